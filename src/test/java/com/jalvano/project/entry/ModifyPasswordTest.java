/*
 * Tests changing the login password from the settings tab. With the right current password, the
 * backend stores the new one and the app sends the user to log in again. With a wrong one, the
 * stored password stays abc123.
 */
package com.jalvano.project.entry;

import static org.junit.Assert.assertEquals;

import com.jalvano.project.Login;
import com.jalvano.project.R;
import com.jalvano.project.Screens;
import com.jalvano.project.activity.LoginActivity;
import com.jalvano.project.activity.MainActivity;
import com.jalvano.project.activity.ModifyPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordTest {

	/** 修改登录密码 on the settings tab, the form filled in. */
	private static ModifyPwdActivity modify(String mobile, String old) {
		// Login.as registers a new number with abc123, which is the password both tests treat as
		// current.
		Login.as(mobile);
		ModifyPwdActivity modify = Taps.open(Screens.tab(3), R.id.ll_item4);
		Taps.type(modify, R.id.et_current_pwd, old);
		Taps.type(modify, R.id.et_new_pwd, "changed1");
		Taps.type(modify, R.id.et_pwd_again, "changed1");
		return modify;
	}

	@Test
	public void theOldPasswordIsReplacedAndTheNewOneLogsInAgain() {
		ModifyPwdActivity modify = modify("13900020401", "abc123");
		assertEquals("密码修改成功，请重新登录", Taps.toast(modify, R.id.tv_submit));
		// The success toast comes with a started LoginActivity, opened here to log in with the new
		// password.
		LoginActivity login = Screens.next();
		Taps.type(login, R.id.et_pwd, "changed1");
		login.findViewById(R.id.tv_login).performClick();
		assertEquals(MainActivity.class.getName(), Screens.started().getComponent().getClassName());
		assertEquals("changed1", Taps.user("13900020401").password);
	}

	@Test
	public void aWrongOldPasswordIsRefused() {
		ModifyPwdActivity modify = modify("13900020402", "abc124");
		assertEquals("当前密码错误", Taps.toast(modify, R.id.tv_submit));
		assertEquals("abc123", Taps.user("13900020402").password);
	}
}
