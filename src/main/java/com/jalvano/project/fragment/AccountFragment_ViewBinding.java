/*
 * Connects AccountFragment's view fields to views in its inflated layout, and clears them again
 * later. The constructor looks up each field by resource id. unbind sets every field back to null,
 * and a second unbind throws because the target reference is already gone.
 */
package com.jalvano.project.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jalvano.project.R;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, so it also marks whether the bindings are still
   * live.
   */
  private AccountFragment target;

  public AccountFragment_ViewBinding(AccountFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // a different type, so the layout and the field types must match.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.pull_scrollview, "field 'scrollview'", PullToRefreshScrollView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
    target.tv_yesterday_interest = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_interest, "field 'tv_yesterday_interest'", TextView.class);
    target.tv_total_interest = Utils.findRequiredViewAsType(source, R.id.tv_total_interest, "field 'tv_total_interest'", TextView.class);
    target.tv_use_money = Utils.findRequiredViewAsType(source, R.id.tv_use_money, "field 'tv_use_money'", TextView.class);
    target.ll_recharge = Utils.findRequiredViewAsType(source, R.id.ll_recharge, "field 'll_recharge'", LinearLayout.class);
    target.ll_withdraw = Utils.findRequiredViewAsType(source, R.id.ll_withdraw, "field 'll_withdraw'", LinearLayout.class);
    target.ll_my_message = Utils.findRequiredViewAsType(source, R.id.ll_my_message, "field 'll_my_message'", LinearLayout.class);
    target.ll_button_item1 = Utils.findRequiredViewAsType(source, R.id.ll_button_item1, "field 'll_button_item1'", LinearLayout.class);
    target.ll_button_item2 = Utils.findRequiredViewAsType(source, R.id.ll_button_item2, "field 'll_button_item2'", LinearLayout.class);
    target.ll_button_item3 = Utils.findRequiredViewAsType(source, R.id.ll_button_item3, "field 'll_button_item3'", LinearLayout.class);
    target.ll_button_item4 = Utils.findRequiredViewAsType(source, R.id.ll_button_item4, "field 'll_button_item4'", LinearLayout.class);
    target.ll_button_item5 = Utils.findRequiredViewAsType(source, R.id.ll_button_item5, "field 'll_button_item5'", LinearLayout.class);
    target.ll_button_item6 = Utils.findRequiredViewAsType(source, R.id.ll_button_item6, "field 'll_button_item6'", LinearLayout.class);
    // view_heads is declared as a plain View, so it is found without a type check.
    target.view_heads = Utils.findRequiredView(source, R.id.view_heads, "field 'view_heads'");
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // The field is copied to a local and nulled before the views are cleared, so any later unbind
    // hits this null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any AccountFragment code that runs later and touches these fields gets a
    // NullPointerException.
    target.scrollview = null;
    target.tv_user_name = null;
    target.tv_user_phone = null;
    target.tv_yesterday_interest = null;
    target.tv_total_interest = null;
    target.tv_use_money = null;
    target.ll_recharge = null;
    target.ll_withdraw = null;
    target.ll_my_message = null;
    target.ll_button_item1 = null;
    target.ll_button_item2 = null;
    target.ll_button_item3 = null;
    target.ll_button_item4 = null;
    target.ll_button_item5 = null;
    target.ll_button_item6 = null;
    target.view_heads = null;
  }
}
