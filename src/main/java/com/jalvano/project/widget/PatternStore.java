package com.jalvano.project.widget;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * Keeps the gesture password, the first drawing while a new one is confirmed, and the wrong tries
 * left against the password, across restarts. A pattern is kept as its cell numbers (row * 3 +
 * column).
 */
public class PatternStore {
	private static final String PATTERN_CACHE = "pattern_cache";
	private static final String PASSWORD = "password";
	private static final String FIRST_PASSWORD = "first_password";
	private static final String ATTEMPTS = "attempts";
	private SharedPreferences prefs;

	/**
	 * A private preferences file shared by every instance; each write is committed at once.
	 */
	public PatternStore(Context context) {
		prefs = context.getSharedPreferences(PATTERN_CACHE, Context.MODE_PRIVATE);
	}

	private static String toText(List<LockPatternView.Cell> pattern) {
		StringBuilder text = new StringBuilder();
		for (LockPatternView.Cell cell : pattern) {
			// Cell numbers 0–8 are joined: (0,0), (0,1), (1,1) gives "014".
			text.append(cell.row * 3 + cell.column);
		}
		return text.toString();
	}

	public void setPassword(List<LockPatternView.Cell> pattern) {
		// A new password also resets the try counter.
		prefs.edit().putString(PASSWORD, toText(pattern)).remove(ATTEMPTS).commit();
	}

	/**
	 * @return 1 when the pattern matches, 0 when it doesn't, -1 when no password is set
	 */
	public int verifyPassword(List<LockPatternView.Cell> pattern) {
		return verify(PASSWORD, pattern);
	}

	public void clearPassword() {
		prefs.edit().remove(PASSWORD).remove(ATTEMPTS).commit();
	}

	/** @return the wrong tries left, or fresh when none has been counted since the last reset */
	public int getAttempts(int fresh) {
		return prefs.getInt(ATTEMPTS, fresh);
	}

	public void setAttempts(int attempts) {
		prefs.edit().putInt(ATTEMPTS, attempts).commit();
	}

	public void clearAttempts() {
		prefs.edit().remove(ATTEMPTS).commit();
	}

	public void setFirstPassword(List<LockPatternView.Cell> pattern) {
		prefs.edit().putString(FIRST_PASSWORD, toText(pattern)).commit();
	}

	/**
	 * @return 1 when the pattern is the first drawing, 0 when it isn't, -1 when there is none
	 */
	public int verifyFirstPassword(List<LockPatternView.Cell> pattern) {
		return verify(FIRST_PASSWORD, pattern);
	}

	public String getFirstPassword() {
		// Returns empty text when no first drawing is kept.
		return prefs.getString(FIRST_PASSWORD, "");
	}

	public void clearFirstPassword() {
		prefs.edit().remove(FIRST_PASSWORD).commit();
	}

	private int verify(String key, List<LockPatternView.Cell> pattern) {
		String stored = prefs.getString(key, "");
		// An absent key reads as empty and yields -1, which is kept apart from a mismatch.
		if (stored.isEmpty()) {
			return -1;
		}
		return stored.equals(toText(pattern)) ? 1 : 0;
	}
}
