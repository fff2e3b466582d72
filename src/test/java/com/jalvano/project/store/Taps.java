package com.jalvano.project.store;

import android.widget.ListView;

/**
 * What a user does on the store's screens that a performClick can't: tapping a list row and
 * pulling a list down to reload it.
 */
class Taps {

	/**
	 * Calls the item listener with a freshly built row view, as a tap would, without the list
	 * having to be laid out.
	 */
	static void row(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
	}
}
