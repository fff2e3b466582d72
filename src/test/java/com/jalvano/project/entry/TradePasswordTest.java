/*
 * Sets a trade password from the settings tab, then resets it with the verified ID number and the
 * SMS code the backend sent. It also checks that a reset is refused when verification is missing,
 * the ID doesn't match or the code is wrong. tradePassword brings each account to the reset form,
 * identify writes the ID onto the backend's user record, and reset fills the form, which the tests
 * submit through tv_complete.
 */
package com.jalvano.project.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.jalvano.project.Screens;
import com.jalvano.project.Login;
import com.jalvano.project.R;
import com.jalvano.project.activity.SetTradePwdActivity;
import com.jalvano.project.util.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.User;

@RunWith(RobolectricTestRunner.class)
public class TradePasswordTest {
	/**
	 * An 18-character ID ending in X. The first test types it in lower case and still expects
	 * success, so the X is compared without regard to case.
	 */
	private static final String ID = "11010119900101123X";

	/** 交易密码 on the settings tab, set to 123456 there first when it isn't yet. */
	private static SetTradePwdActivity tradePassword(String mobile) {
		Login.as(mobile);
		// A value of 0 means no trade password is set yet, so the row opens the set form (ll_two).
		// Reopening the same row afterwards gives the reset form.
		if (UserCache.getUsePayPwd() == 0) {
			SetTradePwdActivity set = Taps.open(Screens.tab(3), R.id.ll_item7);
			assertEquals(View.VISIBLE, set.findViewById(R.id.ll_two).getVisibility());
			Taps.type(set, R.id.et_pwd, "123456");
			Taps.type(set, R.id.et_pwd_again, "123456");
			assertEquals("交易密码设置成功", Taps.toast(set, R.id.tv_complete_two));
		}
		return Taps.open(Screens.tab(3), R.id.ll_item7);
	}

	private static void reset(SetTradePwdActivity reset, String id, String code) {
		Taps.type(reset, R.id.et_id_num, id);
		Taps.type(reset, R.id.et_trade_pwd, "654321");
		Taps.type(reset, R.id.et_trade_pwd_again, "654321");
		Taps.type(reset, R.id.et_code, code);
	}

	/** The verified identity, as [money]'s AppIdentity leaves it. */
	private static void identify(User user) {
		// The backend state is shared with the code that answers the app, so the write is made
		// under its lock, as every other access in these tests is.
		synchronized (Taps.state()) {
			user.idcard = ID;
		}
	}

	@Test
	public void theTradePasswordIsSetThenResetWithTheIdNumberAndTheCodeSent() {
		SetTradePwdActivity reset = tradePassword("13900020501");
		User user = Taps.user("13900020501");
		assertEquals("123456", user.payPassword);
		assertEquals(View.VISIBLE, reset.findViewById(R.id.ll_one).getVisibility());
		identify(user);
		reset.findViewById(R.id.btn_send_code).performClick();
		// Sending a code disables the button, so a second tap can't ask for another one.
		assertFalse(reset.findViewById(R.id.btn_send_code).isClickable());
		reset(reset, ID.toLowerCase(), Taps.code("13900020501"));
		assertEquals("交易密码已重置", Taps.toast(reset, R.id.tv_complete));
		assertEquals("654321", user.payPassword);
	}

	@Test
	public void aResetWithoutTheVerifiedIdOrWithAWrongCodeIsRefused() {
		SetTradePwdActivity reset = tradePassword("13900020502");
		User user = Taps.user("13900020502");
		reset(reset, ID, "000000");
		assertEquals("请先完成实名认证", Taps.toast(reset, R.id.tv_complete));
		identify(user);
		// This differs from ID only in its last character, 0 in place of X.
		reset(reset, "110101199001011230", "000000");
		assertEquals("身份证号与实名认证的不一致", Taps.toast(reset, R.id.tv_complete));
		reset.findViewById(R.id.btn_send_code).performClick();
		String sent = Taps.code("13900020502");
		// Changing only the first digit guarantees a wrong code: 482113 becomes 982113, and 982113
		// becomes 082113.
		reset(reset, ID, (sent.charAt(0) == '9' ? "0" : "9") + sent.substring(1));
		assertEquals("验证码错误", Taps.toast(reset, R.id.tv_complete));
		// None of the refused resets changed the stored password.
		assertEquals("123456", user.payPassword);
	}
}
