/*
 * Binds ExchangeRecordActivity's error panel, error text and list by id, and unbind clears them; a
 * second unbind throws.
 */
package com.jalvano.project.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvano.project.R;

public class ExchangeRecordActivity_ViewBinding implements Unbinder {
  private ExchangeRecordActivity target;

  public ExchangeRecordActivity_ViewBinding(ExchangeRecordActivity target, View source) {
    this.target = target;

    target.rl_disconnect = Utils.findRequiredViewAsType(source, R.id.rl_disconnect, "field 'rl_disconnect'", RelativeLayout.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    // The field name differs from the id: R.id.pull_listview is stored in listView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'listView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    ExchangeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_disconnect = null;
    target.tv_error = null;
    target.listView = null;
  }
}
