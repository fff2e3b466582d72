package com.jalvano.project.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A seek bar that only shows a percentage (0–100); the user can't drag it.
 */
public class MSeekBar extends SeekBar {

	public MSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMax(100);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false ignores every touch, so progress changes only from code.
		return false;
	}
}
