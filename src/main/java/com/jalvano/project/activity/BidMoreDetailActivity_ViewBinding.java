/*
 * Binds and releases BidMoreDetailActivity's annotated view fields: the constructor looks up each
 * id in the source view and assigns the typed view to the activity field, and unbind nulls them
 * again.
 */
package com.jalvano.project.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvano.project.R;
import com.jalvano.project.widget.MyListView;

public class BidMoreDetailActivity_ViewBinding implements Unbinder {
    private BidMoreDetailActivity target;

    public BidMoreDetailActivity_ViewBinding(BidMoreDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted field name goes into that error message.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
        target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
        target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
        target.tv_start_day = Utils.findRequiredViewAsType(source, R.id.tv_start_day, "field 'tv_start_day'", TextView.class);
        target.tv_end_day = Utils.findRequiredViewAsType(source, R.id.tv_end_day, "field 'tv_end_day'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'listView'", MyListView.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    }

    @Override
    public void unbind() {
        BidMoreDetailActivity target = this.target;
        // Bindings can be cleared once; a second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference before clearing the fields keeps this binding marked as cleared
        // even if a later step fails.
        this.target = null;

        target.tv_title = null;
        target.tv_rate = null;
        target.tv_fee = null;
        target.tv_day = null;
        target.tv_start_day = null;
        target.tv_end_day = null;
        target.tv_money = null;
        target.listView = null;
        target.sv = null;
    }
}
