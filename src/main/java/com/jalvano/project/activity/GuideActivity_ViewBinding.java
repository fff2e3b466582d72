/*
 * Binds GuideActivity's ViewPager field from the view with id viewpager, failing if that view is
 * absent or not a ViewPager, and clears the field on unbind. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.jalvano.project.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvano.project.R;

public class GuideActivity_ViewBinding implements Unbinder {
	private GuideActivity target;

	public GuideActivity_ViewBinding(GuideActivity target, View source) {
		this.target = target;

		target.vp = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vp'", ViewPager.class);
	}

	@Override
	public void unbind() {
		GuideActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.vp = null;
	}
}
