package com.jalvano.project.widget;

import android.app.Activity;

/**
 * Colours the status bar of a screen; color is a colour value, not a resource id.
 */
public class StatusBarUtils {

	/**
	 * Same as setStatusBarColor.
	 */
	public static void setColor(Activity activity, int color) {
		setStatusBarColor(activity, color);
	}

	/**
	 * Window.setStatusBarColor exists from API 21 on.
	 */
	public static void setStatusBarColor(Activity activity, int color) {
		activity.getWindow().setStatusBarColor(color);
	}
}
