/*
 * Looks up the tab menu (ID addmenu) and the ViewPager in the given root view and stores them in
 * MyCouponActivity's checkMenu and vp, then nulls both on unbind. A repeated unbind throws
 * IllegalStateException because the target was already cleared.
 */
package com.jalvano.project.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvano.project.R;
import com.jalvano.project.widget.CheckMenu;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
    this.target = target;

    target.checkMenu = Utils.findRequiredViewAsType(source, R.id.addmenu, "field 'checkMenu'", CheckMenu.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkMenu = null;
    target.vp = null;
  }
}
