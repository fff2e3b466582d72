package com.jalvano.project.entry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvano.project.R;
import com.jalvano.project.Screens;
import com.jalvano.project.Waits;
import com.jalvano.project.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
		int shown = ShadowToast.shownToastCount();
		screen.findViewById(id).performClick();
		Waits.until(() -> ShadowToast.shownToastCount() > shown);
		return ShadowToast.getTextOfLatestToast();
	}

	/** The intent the app starts next (waiting for the replacement's answer), not yet followed. */
	static Intent started() {
		Waits.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
	}

	/** Taps the view and opens the screen it leads to. */
	static <T extends Activity> T open(Activity screen, int id) {
		screen.findViewById(id).performClick();
		started();
		return Screens.next();
	}

	/** The main tabs on the given tab (0 首页 … 3 设置). */
	static MainActivity tab(int pushId) {
		return Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("push_id", pushId));
	}

	static State state() {
		return Waits.backend().state;
	}

	/** The SMS code the replacement sent to the number last. */
	static String code(String mobile) {
		Waits.until(() -> {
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
		return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
	}

	private static TextView find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		TextView found = null;
		for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			found = find(((ViewGroup) view).getChildAt(i), text);
		}
		return found;
	}

	/** Draws a finger through the centres of the given dots (0..8, row by row) of the lock screen. */
	static void draw(Activity lock, int... dots) {
		View view = lock.findViewById(R.id.lpv_lock);
		float size = Math.min(view.getWidth(), view.getHeight()) / 3f;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i <= dots.length; i++) {
			int dot = dots[Math.min(i, dots.length - 1)];
			float x = (view.getWidth() - size * 3) / 2 + size * (dot % 3 + 0.5f);
			float y = (view.getHeight() - size * 3) / 2 + size * (dot / 3 + 0.5f);
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
		}
	}
}
