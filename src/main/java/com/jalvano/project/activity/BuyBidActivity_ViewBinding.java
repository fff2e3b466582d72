/*
 * Looks up each view of the buy-bid layout by id inside the given root view, checks its widget
 * type, and stores it in the matching BuyBidActivity field. The fields must be set before the
 * activity registers listeners or shows details on them. unbind sets them back to null, and the
 * target reference marks whether the bindings are still live.
 */
package com.jalvano.project.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jalvano.project.R;

public class BuyBidActivity_ViewBinding implements Unbinder {
  private BuyBidActivity target;

  /**
   * Each lookup fails as soon as a view is missing or has a different type, so every id here must
   * exist in the buy-bid layout with the type shown. The quoted name appears only in that error
   * message.
   */
  public BuyBidActivity_ViewBinding(BuyBidActivity target, View source) {
    this.target = target;

    target.rl_disconnect = Utils.findRequiredViewAsType(source, R.id.rl_disconnect, "field 'rl_disconnect'", RelativeLayout.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    // The id sv is bound to the field scrollView; the id and field names differ here, unlike the
    // other lookups.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'scrollView'", PullToRefreshScrollView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_start_num = Utils.findRequiredViewAsType(source, R.id.tv_start_num, "field 'tv_start_num'", TextView.class);
    target.tv_one_money = Utils.findRequiredViewAsType(source, R.id.tv_one_money, "field 'tv_one_money'", TextView.class);
    target.tv_surplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tv_surplus'", TextView.class);
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_use_money = Utils.findRequiredViewAsType(source, R.id.tv_use_money, "field 'tv_use_money'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.tv_buy_title = Utils.findRequiredViewAsType(source, R.id.tv_buy_title, "field 'tv_buy_title'", TextView.class);
    target.tv_calculation = Utils.findRequiredViewAsType(source, R.id.tv_calculation, "field 'tv_calculation'", TextView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    target.ll_recharge = Utils.findRequiredViewAsType(source, R.id.ll_recharge, "field 'll_recharge'", LinearLayout.class);
    target.ll_coupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    target.ll_calculation = Utils.findRequiredViewAsType(source, R.id.ll_calculation, "field 'll_calculation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BuyBidActivity target = this.target;
    // Clearing target first means a second unbind reaches this check and throws, rather than
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards every bound field is null, so callbacks that run after unbinding, such as a late
    // network reply, must not touch these views.
    target.rl_disconnect = null;
    target.tv_error = null;
    target.scrollView = null;
    target.tv_title = null;
    target.tv_start_num = null;
    target.tv_one_money = null;
    target.tv_surplus = null;
    target.tv_fee = null;
    target.tv_day = null;
    target.tv_use_money = null;
    target.tv_coupon = null;
    target.tv_buy_title = null;
    target.tv_calculation = null;
    target.tv_buy = null;
    target.et_num = null;
    target.ll_recharge = null;
    target.ll_coupon = null;
    target.ll_calculation = null;
  }
}
