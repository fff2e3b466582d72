/*
 * Butter Knife binding for CreditorListFragment: the constructor finds the three required views in
 * the inflated layout and assigns them to the fragment's fields, failing if a view is missing or
 * has the wrong type. unbind nulls those fields and the target reference.
 */
package com.jalvano.project.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvano.project.R;

public class CreditorListFragment_ViewBinding implements Unbinder {
  private CreditorListFragment target;

  public CreditorListFragment_ViewBinding(CreditorListFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'listView'", PullToRefreshListView.class);
    target.rl_disconnect = Utils.findRequiredViewAsType(source, R.id.rl_disconnect, "field 'rl_disconnect'", RelativeLayout.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
  }

  @Override
  public void unbind() {
    CreditorListFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.rl_disconnect = null;
    target.tv_error = null;
  }
}
