/*
 * Tests the phone entry that the 我的 tab opens for a logged-out user. A registered number goes on
 * to login, showing the number masked. A new number goes to registration, carrying the number
 * along. An empty or malformed number is refused with a toast and opens no screen. The other entry
 * tests reuse login.
 */
package com.jalvano.project.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.jalvano.project.Login;
import com.jalvano.project.R;
import com.jalvano.project.Screens;
import com.jalvano.project.Waits;
import com.jalvano.project.activity.InputPhoneActivity;
import com.jalvano.project.activity.LoginActivity;
import com.jalvano.project.activity.RegisterActivity;
import com.jalvano.project.util.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneEntryTest {

	/** The 我的 tab, as a logged-out user opens it: it asks for the phone. */
	static InputPhoneActivity phoneEntry() {
		Waits.backend();
		Screens.tab(2);
		return Screens.next();
	}

	/** The login screen of a registered number (password abc123), reached by phone entry. */
	static LoginActivity login(String mobile) {
		Login.as(mobile);
		// Login.as registers the number and marks it logged in; clearing the flag makes the tab
		// ask for the phone.
		UserCache.setLoggedIn(false);
		InputPhoneActivity entry = phoneEntry();
		Taps.type(entry, R.id.et_phone, mobile);
		return Taps.open(entry, R.id.tv_next);
	}

	@Test
	public void aRegisteredNumberGoesOnToLoginAndANewOneToRegister() {
		LoginActivity login = login("13900020001");
		assertEquals("139****0001", ((TextView) login.findViewById(R.id.tv_phone)).getText().toString());

		InputPhoneActivity entry = phoneEntry();
		Taps.type(entry, R.id.et_phone, "13900020002");
		RegisterActivity register = Taps.open(entry, R.id.tv_next);
		assertEquals("13900020002", register.getIntent().getStringExtra("phone"));
	}

	@Test
	public void anEmptyOrMalformedNumberIsRefusedOnTheScreen() {
		InputPhoneActivity entry = phoneEntry();
		assertEquals("手机号不能为空", Taps.toast(entry, R.id.tv_next));
		// Eleven digits, yet refused as malformed.
		Taps.type(entry, R.id.et_phone, "12900020003");
		assertEquals("请输入正确的手机号", Taps.toast(entry, R.id.tv_next));
		// Neither refusal started a screen.
		assertNull(Screens.nextIntent());
	}
}
