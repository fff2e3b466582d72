/*
 * Tests password login reached through phone entry. The right password caches the user's name and
 * number and starts MainActivity on the account tab. A wrong one shows 密码错误 and leaves the user
 * logged out.
 */
package com.jalvano.project.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalvano.project.Screens;
import com.jalvano.project.R;
import com.jalvano.project.activity.LoginActivity;
import com.jalvano.project.activity.MainActivity;
import com.jalvano.project.util.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void thePasswordLogsInCachesTheUserAndGoesToTheAccountTab() {
		LoginActivity login = PhoneEntryTest.login("13900020201");
		Taps.type(login, R.id.et_pwd, "abc123");
		login.findViewById(R.id.tv_login).performClick();

		Intent main = Screens.started();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// push_id 2 is the 我的 tab, per Screens.tab.
		assertEquals(2, main.getIntExtra("push_id", -1));
		assertTrue(UserCache.isLoggedIn());
		// The cached name must match the backend's record for this number.
		assertEquals(Taps.user("13900020201").username, UserCache.getUserName());
		assertEquals("13900020201", UserCache.getUserPhone());
	}

	@Test
	public void aWrongPasswordIsRefused() {
		LoginActivity login = PhoneEntryTest.login("13900020202");
		Taps.type(login, R.id.et_pwd, "abc124");
		assertEquals("密码错误", Taps.toast(login, R.id.tv_login));
		// PhoneEntryTest.login clears the flag that Login.as set, so this shows the failed attempt
		// set nothing.
		assertFalse(UserCache.isLoggedIn());
	}
}
