/*
 * Binds three views of an ExerciseCenterActivity (a RelativeLayout, a TextView and a
 * pull-to-refresh list) from a source view into the activity's fields, and clears them on unbind.
 * The constructor looks up each view by id. The list field listView is bound from the id
 * pull_listview.
 */
package com.jalvano.project.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvano.project.R;

public class ExerciseCenterActivity_ViewBinding implements Unbinder {
	private ExerciseCenterActivity target;

	public ExerciseCenterActivity_ViewBinding(ExerciseCenterActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType fails when the id is absent or the view has another type, and the
		// quoted field name goes into that error.
		target.rl_disconnect = Utils.findRequiredViewAsType(source, R.id.rl_disconnect, "field 'rl_disconnect'", RelativeLayout.class);
		target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
		target.listView = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'listView'", PullToRefreshListView.class);
	}

	@Override
	public void unbind() {
		ExerciseCenterActivity target = this.target;
		if (target == null) {
			// The first unbind nulls target, so any later call ends here.
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.rl_disconnect = null;
		target.tv_error = null;
		target.listView = null;
	}
}
