/*
 * Binds CreditorFragment's list, error panel and error text to views from its layout, and unbind
 * sets them back to null. A second unbind throws.
 */
package com.jalvano.project.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvano.project.R;

public class CreditorFragment_ViewBinding implements Unbinder {
  private CreditorFragment target;

  public CreditorFragment_ViewBinding(CreditorFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'listView'", PullToRefreshListView.class);
    target.rl_disconnect = Utils.findRequiredViewAsType(source, R.id.rl_disconnect, "field 'rl_disconnect'", RelativeLayout.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
  }

  @Override
  public void unbind() {
    CreditorFragment target = this.target;
    // Because target is nulled on the first unbind, this check makes unbind work only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.rl_disconnect = null;
    target.tv_error = null;
  }
}
