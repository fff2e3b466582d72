/*
 * Connects the award screen's views to the fields of a MyAwardActivity and later detaches them.
 * The constructor looks up each view by its resource ID under the given root view and stores it in
 * the matching activity field. unbind then nulls the same fields so the activity no longer holds
 * the views. The constructor must run before unbind, and unbind works once per binding.
 */
package com.jalvano.project.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jalvano.project.R;

public class MyAwardActivity_ViewBinding implements Unbinder {
  private MyAwardActivity target;

  public MyAwardActivity_ViewBinding(MyAwardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the ID is absent or the view
    // has another type, so the layout must contain all seven IDs.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.pull_scrollview, "field 'scrollView'", PullToRefreshScrollView.class);
    target.ll_my_gold = Utils.findRequiredViewAsType(source, R.id.ll_my_gold, "field 'll_my_gold'", LinearLayout.class);
    target.ll_my_red_packet = Utils.findRequiredViewAsType(source, R.id.ll_my_red_packet, "field 'll_my_red_packet'", LinearLayout.class);
    target.ll_my_coupon = Utils.findRequiredViewAsType(source, R.id.ll_my_coupon, "field 'll_my_coupon'", LinearLayout.class);
    target.tv_my_gold = Utils.findRequiredViewAsType(source, R.id.tv_my_gold, "field 'tv_my_gold'", TextView.class);
    target.tv_my_red_packet = Utils.findRequiredViewAsType(source, R.id.tv_my_red_packet, "field 'tv_my_red_packet'", TextView.class);
    target.tv_my_coupons = Utils.findRequiredViewAsType(source, R.id.tv_my_coupons, "field 'tv_my_coupons'", TextView.class);
  }

  @Override
  public void unbind() {
    MyAwardActivity target = this.target;
    // A second unbind call ends here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.ll_my_gold = null;
    target.ll_my_red_packet = null;
    target.ll_my_coupon = null;
    target.tv_my_gold = null;
    target.tv_my_red_packet = null;
    target.tv_my_coupons = null;
  }
}
