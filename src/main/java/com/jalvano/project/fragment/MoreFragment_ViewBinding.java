/*
 * Binds MoreFragment's view fields to the views of its inflated layout and clears them again. The
 * constructor looks each field up in source by its id and writes it straight into the target.
 * Every field but view_heads is cast to LinearLayout or TextView. unbind nulls the same set of
 * fields and drops the target, so it can run only once per binding.
 */
package com.jalvano.project.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvano.project.R;

/**
 * Finds the settings rows, the version and the logout button by id. A missing view or a view of
 * the wrong type throws during binding.
 */
public class MoreFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    private MoreFragment target;

    public MoreFragment_ViewBinding(MoreFragment target, View source) {
        this.target = target;

        // view_heads is kept as a plain View, so a view of any type with that id is accepted.
        target.view_heads = Utils.findRequiredView(source, R.id.view_heads, "field 'view_heads'");
        target.ll_item1 = Utils.findRequiredViewAsType(source, R.id.ll_item1, "field 'll_item1'", LinearLayout.class);
        target.ll_item2 = Utils.findRequiredViewAsType(source, R.id.ll_item2, "field 'll_item2'", LinearLayout.class);
        target.ll_item3 = Utils.findRequiredViewAsType(source, R.id.ll_item3, "field 'll_item3'", LinearLayout.class);
        target.ll_item4 = Utils.findRequiredViewAsType(source, R.id.ll_item4, "field 'll_item4'", LinearLayout.class);
        target.ll_item5 = Utils.findRequiredViewAsType(source, R.id.ll_item5, "field 'll_item5'", LinearLayout.class);
        target.ll_item6 = Utils.findRequiredViewAsType(source, R.id.ll_item6, "field 'll_item6'", LinearLayout.class);
        target.ll_item7 = Utils.findRequiredViewAsType(source, R.id.ll_item7, "field 'll_item7'", LinearLayout.class);
        target.ll_item8 = Utils.findRequiredViewAsType(source, R.id.ll_item8, "field 'll_item8'", LinearLayout.class);
        target.ll_item9 = Utils.findRequiredViewAsType(source, R.id.ll_item9, "field 'll_item9'", LinearLayout.class);
        target.ll_item10 = Utils.findRequiredViewAsType(source, R.id.ll_item10, "field 'll_item10'", LinearLayout.class);
        target.ll_item11 = Utils.findRequiredViewAsType(source, R.id.ll_item11, "field 'll_item11'", LinearLayout.class);
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
        target.tv_login_out = Utils.findRequiredViewAsType(source, R.id.tv_login_out, "field 'tv_login_out'", TextView.class);
    }

    @Override
    public void unbind() {
        MoreFragment target = this.target;
        // A second unbind throws here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the fragment's references to these views while the fragment
        // object itself lives on.
        target.view_heads = null;
        target.ll_item1 = null;
        target.ll_item2 = null;
        target.ll_item3 = null;
        target.ll_item4 = null;
        target.ll_item5 = null;
        target.ll_item6 = null;
        target.ll_item7 = null;
        target.ll_item8 = null;
        target.ll_item9 = null;
        target.ll_item10 = null;
        target.ll_item11 = null;
        target.tv_version = null;
        target.tv_login_out = null;
    }
}
