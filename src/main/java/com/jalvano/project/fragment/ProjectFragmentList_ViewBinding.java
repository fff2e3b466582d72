/*
 * Links ProjectFragmentList's checkMenu, vp and view_heads fields to views found by id under the
 * given root, and sets them back to null on unbind.
 */
package com.jalvano.project.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvano.project.R;
import com.jalvano.project.widget.CheckMenu;

public class ProjectFragmentList_ViewBinding implements Unbinder {
    private ProjectFragmentList target;

    public ProjectFragmentList_ViewBinding(ProjectFragmentList target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has
        // another type.
        target.checkMenu = Utils.findRequiredViewAsType(source, R.id.addmenu, "field 'checkMenu'", CheckMenu.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'vp'", ViewPager.class);
        target.view_heads = Utils.findRequiredView(source, R.id.view_heads, "field 'view_heads'");
    }

    @Override
    public void unbind() {
        ProjectFragmentList target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkMenu = null;
        target.vp = null;
        target.view_heads = null;
    }
}
