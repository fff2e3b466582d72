/*
 * Binds InvestRecordFragment's pull-to-refresh list, disconnect layout and error text to their
 * views by id; unbind clears those three fields and the target once, and a second unbind throws.
 * The listView field is looked up by pull_listview, and a missing or wrongly typed view fails in
 * the constructor.
 */
package com.jalvano.project.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvano.project.R;

public class InvestRecordFragment_ViewBinding implements Unbinder {
  private InvestRecordFragment target;

  public InvestRecordFragment_ViewBinding(InvestRecordFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'listView'", PullToRefreshListView.class);
    target.rl_disconnect = Utils.findRequiredViewAsType(source, R.id.rl_disconnect, "field 'rl_disconnect'", RelativeLayout.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
  }

  @Override
  public void unbind() {
    InvestRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.rl_disconnect = null;
    target.tv_error = null;
  }
}
