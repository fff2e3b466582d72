/*
 * Binds the six views TradeDetailActivity uses (the pull list, balance text, withdraw and recharge
 * buttons, error text and retry panel) from a source view by resource ID, and nulls them on
 * unbind.
 */
package com.jalvano.project.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvano.project.R;

public class TradeDetailActivity_ViewBinding implements Unbinder {
  private TradeDetailActivity target;

  public TradeDetailActivity_ViewBinding(TradeDetailActivity target, View source) {
    this.target = target;

    target.rl_disconnect = Utils.findRequiredViewAsType(source, R.id.rl_disconnect, "field 'rl_disconnect'", RelativeLayout.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    // The field is named listView but is looked up under pull_listview, so the ID and the quoted
    // field name must be kept in step if either changes.
    target.listView = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'listView'", PullToRefreshListView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_withdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tv_withdraw'", TextView.class);
    target.tv_recharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
  }

  @Override
  public void unbind() {
    TradeDetailActivity target = this.target;
    // A second unbind finds target null and throws, because this.target is cleared before the
    // fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_disconnect = null;
    target.tv_error = null;
    target.listView = null;
    target.tv_money = null;
    target.tv_withdraw = null;
    target.tv_recharge = null;
  }
}
