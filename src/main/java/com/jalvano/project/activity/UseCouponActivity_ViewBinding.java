/*
 * Binds UseCouponActivity's pull list, error text and retry panel from a source view by resource
 * ID, and nulls those three fields on unbind. The listView field is read from the pull_listview
 * ID.
 */
package com.jalvano.project.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvano.project.R;

public class UseCouponActivity_ViewBinding implements Unbinder {
  private UseCouponActivity target;

  public UseCouponActivity_ViewBinding(UseCouponActivity target, View source) {
    this.target = target;

    target.rl_disconnect = Utils.findRequiredViewAsType(source, R.id.rl_disconnect, "field 'rl_disconnect'", RelativeLayout.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'listView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    UseCouponActivity target = this.target;
    // A second unbind throws here, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_disconnect = null;
    target.tv_error = null;
    target.listView = null;
  }
}
