/*
 * Callback contract that passes a clicked view together with its typed item.
 */
package com.jalvano.project.listener;

import android.view.View;

public interface OnItemClickListener<T> {
	void onItemClick(View view, T item);//泛型
}
