/*
 * Tests registration of an unknown number, reached by phone entry. The code sent when the screen
 * opens, a password typed twice and a referrer number create the backend account and lead to
 * login. Mismatched passwords, or a code sent to another number, are refused and create no
 * account.
 */
package com.jalvano.project.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalvano.project.R;
import com.jalvano.project.Screens;
import com.jalvano.project.activity.InputPhoneActivity;
import com.jalvano.project.activity.LoginActivity;
import com.jalvano.project.activity.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.User;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	/** The register screen of a new number, reached by phone entry; it sends the code on open. */
	private static RegisterActivity register(String mobile) {
		InputPhoneActivity entry = PhoneEntryTest.phoneEntry();
		Taps.type(entry, R.id.et_phone, mobile);
		return Taps.open(entry, R.id.tv_next);
	}

	private static void passwords(RegisterActivity register, String password, String again) {
		Taps.type(register, R.id.et_pwd, password);
		Taps.type(register, R.id.et_pwd_again, again);
	}

	@Test
	public void theCodeSentOnOpenAndAPasswordTypedTwiceCreateTheAccount() {
		RegisterActivity register = register("13900020101");
		// The code entered is the one for this same number, the case the backend accepts.
		Taps.type(register, R.id.et_code, Taps.code("13900020101"));
		passwords(register, "pass1234", "pass1234");
		Taps.type(register, R.id.et_recommended_phone, "13900020001");
		assertEquals("注册成功，请登录", Taps.toast(register, R.id.tv_complete));

		LoginActivity login = Screens.next();
		assertEquals("13900020101", login.getIntent().getStringExtra("phone"));
		User user = Taps.user("13900020101");
		assertEquals("pass1234", user.password);
		// The recommended phone is stored as the account's referrer.
		assertEquals("13900020001", user.referrer);
		assertTrue(register.isFinishing());
	}

	@Test
	public void aCodeSentToAnotherNumberOrMismatchedPasswordsAreRefused() {
		// This screen is opened for 13900020102 only so that a code is sent there; that code is
		// then entered for 13900020103.
		register("13900020102");
		RegisterActivity register = register("13900020103");
		Taps.type(register, R.id.et_code, Taps.code("13900020102"));
		passwords(register, "pass1234", "pass12345");
		// The password check comes first: the wrong code is reported only once the passwords
		// match.
		assertEquals("两次输入的密码不一致", Taps.toast(register, R.id.tv_complete));
		passwords(register, "pass1234", "pass1234");
		assertEquals("验证码错误", Taps.toast(register, R.id.tv_complete));
		assertNull(Taps.user("13900020103"));
	}
}
