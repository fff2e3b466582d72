/*
 * Binds the home screen's views into a HomeFragment's fields and clears them again. The
 * constructor looks up each of 21 views by id in the given root view and stores it in the matching
 * field, so the fragment can use them as soon as the binding exists. unbind sets the same 21
 * fields back to null and drops the target. The constructor must run before the fragment reads any
 * of these fields, and unbind may run only once per binding.
 */
package com.jalvano.project.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jalvano.project.R;
import com.jalvano.project.widget.MyListView;
import com.jalvano.project.widget.RoundProgressBar;
import com.jalvano.project.widget.ScrollTopView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private HomeFragment target;

  /**
   * ButterKnife's findRequiredViewAsType throws IllegalStateException, naming the field from the
   * quoted text, when the id is absent from source or the view has another type, so a layout
   * missing any of these views fails here rather than at first use.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.rl_disconnect = Utils.findRequiredViewAsType(source, R.id.rl_disconnect, "field 'rl_disconnect'", RelativeLayout.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    // Field and id names differ here and below: pullToRefreshScrollView comes from sv, mViewPager
    // from vp_image and mdotContain from dotContainer, so renaming an id means editing these
    // lines, not the field names.
    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.tv_project_title = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'tv_project_title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.tv_buy_now = Utils.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'tv_buy_now'", TextView.class);
    target.tv_sell_num = Utils.findRequiredViewAsType(source, R.id.tv_sell_num, "field 'tv_sell_num'", TextView.class);
    target.tv_financing = Utils.findRequiredViewAsType(source, R.id.tv_financing, "field 'tv_financing'", TextView.class);
    target.tv_start_buy = Utils.findRequiredViewAsType(source, R.id.tv_start_buy, "field 'tv_start_buy'", TextView.class);
    target.tv_start_num = Utils.findRequiredViewAsType(source, R.id.tv_start_num, "field 'tv_start_num'", TextView.class);
    target.roundProgressBar = Utils.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'roundProgressBar'", RoundProgressBar.class);
    target.rl_item1 = Utils.findRequiredViewAsType(source, R.id.rl_item1, "field 'rl_item1'", RelativeLayout.class);
    target.rl_item2 = Utils.findRequiredViewAsType(source, R.id.rl_item2, "field 'rl_item2'", RelativeLayout.class);
    target.rl_item3 = Utils.findRequiredViewAsType(source, R.id.rl_item3, "field 'rl_item3'", RelativeLayout.class);
    target.stv_notice = Utils.findRequiredViewAsType(source, R.id.stv_notice, "field 'stv_notice'", ScrollTopView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'mViewPager'", ViewPager.class);
    target.mdotContain = Utils.findRequiredViewAsType(source, R.id.dotContainer, "field 'mdotContain'", LinearLayout.class);
    target.ll_one_project = Utils.findRequiredViewAsType(source, R.id.ll_one_project, "field 'll_one_project'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.tv_exprate_project_rate = Utils.findRequiredViewAsType(source, R.id.tv_exprate_project_rate, "field 'tv_exprate_project_rate'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the binding lets go of the
    // fragment while the resets below can still reach it.
    HomeFragment target = this.target;
    // A second call finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset here; a field added there without a reset here
    // keeps pointing at the old view after unbind.
    target.rl_disconnect = null;
    target.tv_error = null;
    target.pullToRefreshScrollView = null;
    target.tv_project_title = null;
    target.tv_right_title = null;
    target.tv_rate = null;
    target.tv_buy_now = null;
    target.tv_sell_num = null;
    target.tv_financing = null;
    target.tv_start_buy = null;
    target.tv_start_num = null;
    target.roundProgressBar = null;
    target.rl_item1 = null;
    target.rl_item2 = null;
    target.rl_item3 = null;
    target.stv_notice = null;
    target.mViewPager = null;
    target.mdotContain = null;
    target.ll_one_project = null;
    target.listView = null;
    target.tv_exprate_project_rate = null;
  }
}
