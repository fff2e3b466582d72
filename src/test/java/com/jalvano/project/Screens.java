package com.jalvano.project;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvano.project.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app's screens as Android would: starts an activity, follows the one it starts, and
 * reads what a screen shows.
 */
public class Screens {

	/**
	 * The class named by the intent is taken to be a T; a wrong T fails at the caller's cast.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) {
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			// setup() takes the activity through create, start and resume, as a real launch does.
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static <T extends Activity> T start(Class<T> type) {
		return start(new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** The intent the app started last (and not yet followed), or null. */
	public static Intent nextIntent() {
		// The intent is removed from those recorded, so each started activity is followed once.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opens the activity the app started last. */
	public static <T extends Activity> T next() {
		Intent intent = nextIntent();
		assertNotNull("no activity was started", intent);
		return start(intent);
	}

	/** The intent the app starts next, once it does (not yet followed). */
	public static Intent started() {
		// Peeks rather than takes, so a later next() can still open the same intent.
		Waits.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
	}

	/** The main tabs, on the tab the app names by push_id (0 首页, 1 理财, 2 我的, 3 设置). */
	public static MainActivity tab(int pushId) {
		return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("push_id", pushId));
	}

	/** Does what the user does and returns the toast it leads to, once it shows. */
	public static String toast(Runnable action) {
		// Counted before acting, so a toast shown earlier cannot end the wait.
		int shown = ShadowToast.shownToastCount();
		action.run();
		Waits.until(() -> ShadowToast.shownToastCount() > shown);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Drags a pull-to-refresh view down (reload) or up (more, after scrolling a list to its end), and lets go. */
	public static void pull(View view, boolean down) {
		if (!down && view instanceof PullToRefreshListView) {
			ListView rows = ((PullToRefreshListView) view).getRefreshableView();
			// Scrolls near the end and waits until the last row shows; a pull up only starts from
			// the list's end.
			rows.setSelection(rows.getCount() - 2);
			Waits.until(() -> rows.getLastVisiblePosition() == rows.getCount() - 1);
		}
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		float y = view.getHeight() / 2f;
		// Sends 41 events 10 ms apart: down at i = 0, up at i = 40, the pointer ending 400 px
		// below or above the centre.
		for (int i = 0; i <= 40; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 40 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, y + (down ? i : -i) * 10, 0));
		}
		// The view must be a PullToRefreshBase, or this cast throws.
		Waits.until(() -> !((PullToRefreshBase<?>) view).isRefreshing());
	}

	public static String text(Activity activity, int id) {
		// The id must name a TextView on the screen, or this throws.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Every visible text on the screen, one per line. */
	public static String texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** Every visible text under the view, one per line. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		// A view that is not VISIBLE hides its whole subtree; empty texts add no line.
		if (view.getVisibility() == View.VISIBLE) {
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				out.append(((TextView) view).getText()).append('\n');
			}
			// Depth-first, in child order, so texts come out in layout order.
			for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}

	/** The visible view under this one that shows exactly the text, or null. */
	public static TextView find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return (TextView) view;
		}
		TextView found = null;
		// Stops at the first match, depth-first.
		for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			found = find(((ViewGroup) view).getChildAt(i), text);
		}
		return found;
	}
}
