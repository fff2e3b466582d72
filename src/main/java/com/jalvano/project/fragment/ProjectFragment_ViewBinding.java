/*
 * Links ProjectFragment's listView, rl_disconnect and tv_error fields to views found by id under
 * the given root, and sets them back to null on unbind, after which the fragment must not use
 * them.
 */
package com.jalvano.project.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvano.project.R;

public class ProjectFragment_ViewBinding implements Unbinder {
    private ProjectFragment target;

    public ProjectFragment_ViewBinding(ProjectFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is missing or the view is not of the
        // expected type, so a layout without these views fails at bind time.
        target.listView = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'listView'", PullToRefreshListView.class);
        target.rl_disconnect = Utils.findRequiredViewAsType(source, R.id.rl_disconnect, "field 'rl_disconnect'", RelativeLayout.class);
        target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    }

    @Override
    public void unbind() {
        ProjectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of running again.
        this.target = null;

        target.listView = null;
        target.rl_disconnect = null;
        target.tv_error = null;
    }
}
