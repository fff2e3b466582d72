package com.jalvano.project;

import com.jalvano.project.util.UserCache;

import backend.User;

/**
 * A user of the backend replacement, logged in on the app as LoginActivity leaves it.
 */
public class Login {

	/** The account of this number (registered with password "abc123" when new), logged in. */
	public static User as(String mobile) {
		backend.State state = Waits.backend().state;
		User user;
		// Lookup and register happen under the state's lock, so the backend's threads never see a
		// half-registered number.
		synchronized (state) {
			user = state.userByMobile(mobile);
			if (user == null) {
				user = state.register(mobile, "abc123", "");
			}
		}
		// Only the app's cache is set; no login request reaches the backend.
		UserCache.setLoggedIn(true);
		UserCache.setUserName(user.username);
		UserCache.setUserPhone(mobile);
		return user;
	}
}
