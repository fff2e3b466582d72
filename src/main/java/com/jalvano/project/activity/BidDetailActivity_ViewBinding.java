/*
 * Connects BidDetailActivity's annotated view fields to the inflated layout and later releases
 * them. The constructor looks up each id in the source view and writes the view straight into the
 * activity's package-private field; findRequiredViewAsType throws if a view is missing or has the
 * wrong type, using the quoted field description in its message. unbind must be called once: it
 * clears the stored target first, then nulls every field, so the activity no longer keeps those
 * views alive.
 */
package com.jalvano.project.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jalvano.project.R;
import com.jalvano.project.widget.MSeekBar;

public class BidDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private BidDetailActivity target;

  public BidDetailActivity_ViewBinding(BidDetailActivity target, View source) {
    this.target = target;

    // Each lookup is keyed by a layout id and checked against the declared class, so changing a
    // field's type means changing the class argument here too.
    target.rl_disconnect = Utils.findRequiredViewAsType(source, R.id.rl_disconnect, "field 'rl_disconnect'", RelativeLayout.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    // The layout id "sv" maps to the field named scrollView; the id and field names differ here
    // only.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'scrollView'", PullToRefreshScrollView.class);
    target.tv_project_rate = Utils.findRequiredViewAsType(source, R.id.tv_project_rate, "field 'tv_project_rate'", TextView.class);
    target.tv_project_title = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'tv_project_title'", TextView.class);
    target.tv_surplus_percent = Utils.findRequiredViewAsType(source, R.id.tv_surplus_percent, "field 'tv_surplus_percent'", TextView.class);
    target.tv_finance_money = Utils.findRequiredViewAsType(source, R.id.tv_finance_money, "field 'tv_finance_money'", TextView.class);
    target.tv_sell_num = Utils.findRequiredViewAsType(source, R.id.tv_sell_num, "field 'tv_sell_num'", TextView.class);
    target.tv_start_money = Utils.findRequiredViewAsType(source, R.id.tv_start_money, "field 'tv_start_money'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_ensure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'tv_ensure'", TextView.class);
    target.tv_project_desc = Utils.findRequiredViewAsType(source, R.id.tv_project_desc, "field 'tv_project_desc'", TextView.class);
    target.tv_contract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tv_contract'", TextView.class);
    target.tv_project_more = Utils.findRequiredViewAsType(source, R.id.tv_project_more, "field 'tv_project_more'", TextView.class);
    target.tv_surplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tv_surplus'", TextView.class);
    // The seek bar is looked up as the app's own MSeekBar class, so the layout must use that
    // widget.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", MSeekBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.ll_buy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'll_buy'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.iv_calculation = Utils.findRequiredViewAsType(source, R.id.iv_calculation, "field 'iv_calculation'", ImageView.class);
  }

  @Override
  public void unbind() {
    BidDetailActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later call takes the exception
    // path above.
    this.target = null;

    target.rl_disconnect = null;
    target.tv_error = null;
    target.scrollView = null;
    target.tv_project_rate = null;
    target.tv_project_title = null;
    target.tv_surplus_percent = null;
    target.tv_finance_money = null;
    target.tv_sell_num = null;
    target.tv_start_money = null;
    target.tv_date = null;
    target.tv_ensure = null;
    target.tv_project_desc = null;
    target.tv_contract = null;
    target.tv_project_more = null;
    target.tv_surplus = null;
    target.seekBar = null;
    target.webView = null;
    target.ll_buy = null;
    target.ll_bottom = null;
    target.iv_calculation = null;
  }
}
