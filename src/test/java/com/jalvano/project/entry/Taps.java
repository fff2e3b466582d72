package com.jalvano.project.entry;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvano.project.R;
import com.jalvano.project.Screens;
import com.jalvano.project.Waits;

import org.robolectric.shadows.ShadowDialog;

import backend.State;
import backend.User;

/**
 * What a user does on this area's screens: type, tap, draw the gesture lock; and what follows:
 * the next toast, the next screen, the SMS code the replacement sent.
 */
class Taps {

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Taps the view and returns the toast it leads to, once the replacement has answered. */
	static String toast(Activity screen, int id) {
		return Screens.toast(() -> screen.findViewById(id).performClick());
	}

	/** Taps the view and opens the screen it leads to. */
	static <T extends Activity> T open(Activity screen, int id) {
		screen.findViewById(id).performClick();
		Screens.started();
		return Screens.next();
	}

	static State state() {
		// Every read of the state goes through the running replacement.
		return Waits.backend().state;
	}

	/** The SMS code the replacement sent to the number last. */
	static String code(String mobile) {
		// The code is sent when the replacement answers, so poll until the number has one.
		Waits.until(() -> {
			// The state is read under its lock, which the tests also hold while changing it.
			synchronized (state()) {
				return state().codes.containsKey(mobile);
			}
		});
		synchronized (state()) {
			return state().codes.get(mobile);
		}
	}

	static User user(String mobile) {
		synchronized (state()) {
			return state().userByMobile(mobile);
		}
	}

	/** The view of the dialog shown last that shows the text, or null. */
	static TextView inDialog(String text) {
		return Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
	}

	/** Draws a finger through the centres of the given dots (0..8, row by row) of the lock screen. */
	static void draw(Activity lock, int... dots) {
		View view = lock.findViewById(R.id.lpv_lock);
		// One cell is a third of the shorter side; the 3×3 grid is centred. A 900×1200 view gives
		// cells of 300 and a vertical margin of 150, so dot 4 is at (450, 600).
		float size = Math.min(view.getWidth(), view.getHeight()) / 3f;
		long t = SystemClock.uptimeMillis();
		// One pass more than there are dots: the first is DOWN, the extra one repeats the last dot
		// as UP. At least one dot is needed, as dots[-1] is read otherwise.
		for (int i = 0; i <= dots.length; i++) {
			int dot = dots[Math.min(i, dots.length - 1)];
			float x = (view.getWidth() - size * 3) / 2 + size * (dot % 3 + 0.5f);
			float y = (view.getHeight() - size * 3) / 2 + size * (dot / 3 + 0.5f);
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
		}
	}
}
