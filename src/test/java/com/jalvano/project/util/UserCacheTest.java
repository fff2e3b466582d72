/*
 * Checks that setLoggedIn(false) also resets the stored phone and the pay-password flag, while the
 * first-run flag set earlier survives.
 */
package com.jalvano.project.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserCacheTest {

	@Test
	public void logoutClearsThePersonButNotTheFirstRunFlag() {
		UserCache.setFirstSetting(true);
		UserCache.setLoggedIn(true);
		UserCache.setUserName("u1001");
		UserCache.setUserPhone("13812345678");
		// Setting 1 here makes the reset to 0 after logout visible.
		UserCache.setUsePayPwd(1);
		assertTrue(UserCache.isLoggedIn());

		UserCache.setLoggedIn(false);

		assertFalse(UserCache.isLoggedIn());
		assertEquals(0, UserCache.getUsePayPwd());
		assertEquals("", UserCache.getUserPhone());
		assertTrue(UserCache.isFirstSetting());
	}
}
