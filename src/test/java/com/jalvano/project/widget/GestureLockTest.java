/*
 * Robolectric tests of the pattern-lock widget and its store. draw lays a LockPatternView out at
 * 300×300, feeds it touch events through the given cell indices and returns the cells its listener
 * receives in onPatternDetected. The first test checks the cells reported for one path. The second
 * uses drawn patterns as input to PatternStore's set, verify and clear calls.
 */
package com.jalvano.project.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

	/** Lays a 300×300 grid out and draws a finger through the centres of the given cells. */
	private static List<LockPatternView.Cell> draw(int... cells) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LockPatternView view = new LockPatternView(activity, null);
		view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 300, 300);
		// Filled only by onPatternDetected; the other listener callbacks are left empty, so a
		// gesture that never reaches onPatternDetected returns an empty list.
		final List<LockPatternView.Cell> detected = new ArrayList<>();
		view.setOnPatternListener(new LockPatternView.PatternListener() {
			public void onPatternStart() {
			}

			public void onPatternDetected(List<LockPatternView.Cell> pattern) {
				detected.addAll(pattern);
			}

			public void onPatternCleared() {
			}

			public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
			}
		});
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < cells.length; i++) {
			// Index n maps to column n % 3 and row n / 3, and each cell is 100 px wide; for
			// example, index 5 gives the centre (250, 150).
			float x = 50 + 100 * (cells[i] % 3);
			float y = 50 + 100 * (cells[i] / 3);
			// Every event reuses the same time t; only the first point is ACTION_DOWN, and the
			// rest extend the gesture as moves.
			view.onTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
			if (i + 1 < cells.length) {
				// halfway to the next cell: on no dot
				float nx = 50 + 100 * (cells[i + 1] % 3);
				float ny = 50 + 100 * (cells[i + 1] / 3);
				view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, (x + nx) / 2 + 1, (y + ny) / 2 + 1, 0));
			}
		}
		// The lift ends the gesture; its coordinates are not tied to any cell.
		view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
		return detected;
	}

	@Test
	public void aPathDrawnAcrossTheGridReachesTheListenerCellByCell() {
		// Traced: 0 is (row 0, col 0), 1 is (0, 1), 2 is (0, 2), 5 is (1, 2) and 8 is (2, 2); the
		// final return to cell 2 is expected to add nothing, leaving five cells.
		List<LockPatternView.Cell> pattern = draw(0, 1, 2, 5, 8, 2);
		assertEquals(5, pattern.size());
		assertEquals(0, pattern.get(0).row);
		assertEquals(2, pattern.get(2).column);
		assertEquals(1, pattern.get(3).row);
		assertEquals(2, pattern.get(4).row);
	}

	@Test
	public void theStoreVerifiesThePasswordAndTheFirstDrawing() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PatternStore store = new PatternStore(activity);
		// Each pattern is drawn on its own new view, so z and l are independent lists.
		List<LockPatternView.Cell> z = draw(0, 1, 2, 4, 6, 7, 8);
		List<LockPatternView.Cell> l = draw(0, 3, 6, 7, 8);

		// The test expects -1 while no password is stored, 1 on a match and 0 on a mismatch, and
		// an empty string from getFirstPassword when none is set.
		assertEquals(-1, store.verifyPassword(z));
		assertEquals("", store.getFirstPassword());
		store.setFirstPassword(z);
		assertEquals(1, store.verifyFirstPassword(z));
		assertEquals(0, store.verifyFirstPassword(l));
		store.clearFirstPassword();
		assertEquals("", store.getFirstPassword());

		store.setPassword(z);
		// A second PatternStore on the same activity is expected to verify z, so the password must
		// outlive the instance that set it.
		assertEquals(1, new PatternStore(activity).verifyPassword(z));
		assertEquals(0, store.verifyPassword(l));
		store.clearPassword();
		assertEquals(-1, store.verifyPassword(z));
	}
}
