/*
 * Tests a password reset from the login screen. A code is sent to one number, then the form is
 * filled in for the account's number. The reset is accepted when the code went to that same
 * number, after which only the new password logs in. It is refused when the code went to another
 * number.
 */
package com.jalvano.project.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.jalvano.project.Screens;
import com.jalvano.project.R;
import com.jalvano.project.activity.ForgetPwdActivity;
import com.jalvano.project.activity.GetCodeActivity;
import com.jalvano.project.activity.LoginActivity;
import com.jalvano.project.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

	/** 忘记密码 on the number's login screen: the code sent to sendTo, then a new password. */
	private static ForgetPwdActivity forget(String mobile, String sendTo) {
		// This relies on PhoneEntryTest.login, which registers the account with the password
		// abc123.
		GetCodeActivity getCode = Taps.open(PhoneEntryTest.login(mobile), R.id.tv_forget_pwd);
		Taps.type(getCode, R.id.et_phone, sendTo);
		View send = getCode.findViewById(R.id.btn_send_code);
		assertEquals("验证码已发送", Screens.toast(() -> {
			send.performClick();
			// Checked inside the action, before Screens.toast idles the looper, so it sees the
			// button's state right after the tap and not after the countdown has run.
			assertFalse("the button takes a second tap before the countdown's first tick", send.isClickable());
		}));
		// The field is retyped with the account's own number, so aCodeSentToAnotherNumberIsRefused
		// pairs a code sent to 13900020303 with account 13900020302.
		Taps.type(getCode, R.id.et_phone, mobile);
		Taps.type(getCode, R.id.et_code, Taps.code(sendTo));
		ForgetPwdActivity forget = Taps.open(getCode, R.id.tv_next);
		Taps.type(forget, R.id.et_pwd, "newpass1");
		Taps.type(forget, R.id.et_pwd_again, "newpass1");
		return forget;
	}

	@Test
	public void theCodeSentToTheNumberReplacesThePasswordAndOnlyTheNewOneLogsIn() {
		LoginActivity login = Taps.open(forget("13900020301", "13900020301"), R.id.tv_complete);
		assertEquals("13900020301", login.getIntent().getStringExtra("phone"));
		Taps.type(login, R.id.et_pwd, "abc123");
		assertEquals("密码错误", Taps.toast(login, R.id.tv_login));
		Taps.type(login, R.id.et_pwd, "newpass1");
		login.findViewById(R.id.tv_login).performClick();
		assertEquals(MainActivity.class.getName(), Screens.started().getComponent().getClassName());
	}

	@Test
	public void aCodeSentToAnotherNumberIsRefused() {
		ForgetPwdActivity forget = forget("13900020302", "13900020303");
		assertEquals("验证码错误", Taps.toast(forget, R.id.tv_complete));
		// The stored password is unchanged, so the refusal also held in the backend's record and
		// not only on screen.
		assertEquals("abc123", Taps.user("13900020302").password);
	}
}
