package com.jalvano.project.widget;

import android.app.Activity;

/**
 * Small view helpers shared by the screens.
 */
public class WidgetHelper {

	/**
	 * Instance form of StatusBarUtils.setStatusBarColor; color is a colour value.
	 */
	public void setStatusBarColor(Activity activity, int color) {
		StatusBarUtils.setStatusBarColor(activity, color);
	}
}
