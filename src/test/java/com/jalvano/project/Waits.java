package com.jalvano.project;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.Backend;

import java.util.function.BooleanSupplier;

/**
 * The backend replacement, started once per JVM, and a bounded wait for what Volley delivers on
 * the main looper.
 */
public class Waits {

	/**
	 * Checked exceptions from starting become unchecked, so callers need no throws clause.
	 */
	public static Backend backend() {
		try {
			return Backend.start();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Idles the main looper until the condition holds, then until the replacement has been quiet
	 * for a moment, so that no answer to this test's requests reaches the next test.
	 */
	public static void until(BooleanSupplier condition) {
		// One 15 s deadline covers both loops.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			step();
		}
		Backend backend = backend();
		// Quiet means no request in progress and no answer in the last 100 ms (100_000_000 ns).
		while ((backend.busy.get() > 0 || System.nanoTime() - backend.lastAnswer < 100_000_000L)
				&& System.currentTimeMillis() < end) {
			step();
		}
		// Delivers anything posted during the last step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void step() {
		shadowOf(Looper.getMainLooper()).idle();
		try {
			// Gives the backend and network threads time to run between idles.
			Thread.sleep(20);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}
}
