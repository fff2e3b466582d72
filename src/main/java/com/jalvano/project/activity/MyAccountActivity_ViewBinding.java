/*
 * Assigns the four balance text views and the pull-to-refresh scroll view (id sv) to the activity
 * from the source view. Each uses Butter Knife's required lookup, whose error message names the
 * field it failed on. unbind clears all five fields and throws IllegalStateException on a repeat
 * call.
 */
package com.jalvano.project.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jalvano.project.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  public MyAccountActivity_ViewBinding(MyAccountActivity target, View source) {
    this.target = target;

    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_hold_money = Utils.findRequiredViewAsType(source, R.id.tv_hold_money, "field 'tv_hold_money'", TextView.class);
    target.tv_use_money = Utils.findRequiredViewAsType(source, R.id.tv_use_money, "field 'tv_use_money'", TextView.class);
    target.tv_freeze_money = Utils.findRequiredViewAsType(source, R.id.tv_freeze_money, "field 'tv_freeze_money'", TextView.class);
    target.pullScrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'pullScrollView'", PullToRefreshScrollView.class);
  }

  @Override
  public void unbind() {
    MyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes this Unbinder single-use, while the local copy keeps the activity
    // reachable for the clears below.
    this.target = null;

    target.tv_total_money = null;
    target.tv_hold_money = null;
    target.tv_use_money = null;
    target.tv_freeze_money = null;
    target.pullScrollView = null;
  }
}
