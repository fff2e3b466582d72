package com.jalvano.project.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalvano.project.util.UserCache;

/**
 * The launcher: the guide on the first run, the gesture lock when it is on and a pattern is stored
 * for a logged-in user, otherwise the main tabs.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent;
		// The guide shows while isFirstSetting is false, and it takes precedence over the lock and
		// the login state.
		if (!UserCache.isFirstSetting()) {
			intent = new Intent(this, GuideActivity.class);
			intent.putExtra("type", 1);
		} else if (UserCache.isLoggedIn() && UserCache.isOpenLockPwd() && UserCache.isLockPwdSet()) {
			intent = new Intent(this, LockMainActivity.class);
			intent.putExtra("type", 6);
		} else {
			intent = new Intent(this, MainActivity.class);
		}
		startActivity(intent);
		// Finishing the launcher keeps it out of the back stack.
		finish();
	}
}
