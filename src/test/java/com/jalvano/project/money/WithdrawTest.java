/*
 * Drives the withdrawal screen, opened from the 我的 tab, against the in-process backend. It checks
 * the bound card and balance the screen shows, that a withdrawal lowers the user's usable balance
 * and records one trade, and that an empty amount, a lone point, an amount over the balance and a
 * wrong trade password are refused. Each test logs in its own mobile number, so one test's account
 * changes never reach another.
 */
package com.jalvano.project.money;

import static com.jalvano.project.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.jalvano.project.Login;
import com.jalvano.project.R;
import com.jalvano.project.Screens;
import com.jalvano.project.Waits;
import com.jalvano.project.activity.MainActivity;
import com.jalvano.project.activity.WithDrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.User;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

	/**
	 * Opens the screen through the withdraw row and waits for its progress dialog to close, so the
	 * card and balance views are filled before a test reads them.
	 */
	private static WithDrawActivity open() {
		Taps.accountTab().findViewById(R.id.ll_withdraw).performClick();
		WithDrawActivity withdraw = Screens.next();
		Waits.until(() -> !Taps.busy());
		return withdraw;
	}

	@Test
	public void allFillsTheBalanceAndAWithdrawalLowersIt() {
		User user = Taps.ready(Login.as("13900030031"), "300.75");
		WithDrawActivity withdraw = open();
		// The card line ends with the last four digits of the bank id that Taps.ready put on the
		// card.
		assertEquals("中国工商银行 尾号为0123", text(withdraw, R.id.tv_bank));
		assertEquals("300.75", text(withdraw, R.id.tv_balance));
		withdraw.findViewById(R.id.tv_all_money).performClick();
		assertEquals("300.75", text(withdraw, R.id.et_money));

		Taps.type(withdraw.findViewById(R.id.et_money), "200.70");
		Taps.type(withdraw.findViewById(R.id.et_pwd), "123456");
		Taps.tap(withdraw.findViewById(R.id.tv_submit));
		assertEquals("提现成功", Taps.toast());
		Intent back = Screens.nextIntent();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		assertEquals(2, back.getIntExtra("push_id", 0));
		// 300.75 minus the 200.70 withdrawn leaves 100.05, kept at two decimals.
		assertEquals("100.05", user.usable.toPlainString());
		assertEquals("{tradetype=提现, trademoney=200.70, status=成功, leftmoney=100.05}",
				user.withdraws.get(0).toString().replaceAll(" tradedate=[^,]*,", ""));
		assertEquals(user.withdraws.get(0), user.trades.get(0));
	}

	@Test
	public void noAmountALonePointOneCentOverTheBalanceAndAWrongTradePasswordAreRefused() {
		User user = Taps.ready(Login.as("13900030032"), "300000.00");
		WithDrawActivity withdraw = open();
		Taps.type(withdraw.findViewById(R.id.et_pwd), "123456");
		withdraw.findViewById(R.id.tv_submit).performClick();
		assertEquals("请输入提现金额", Taps.toast());
		// A lone point counts as no amount and gets the same message as an empty field.
		Taps.type(withdraw.findViewById(R.id.et_money), ".");
		assertEquals("请输入提现金额", Screens.toast(() -> withdraw.findViewById(R.id.tv_submit).performClick()));

		// One cent above the 300000.00 balance is refused with its own message.
		Taps.type(withdraw.findViewById(R.id.et_money), "300000.01");
		withdraw.findViewById(R.id.tv_submit).performClick();
		assertEquals("请输入正确的金额", Taps.toast());

		Taps.type(withdraw.findViewById(R.id.et_money), "300000.00");
		Taps.type(withdraw.findViewById(R.id.et_pwd), "654321");
		Taps.tap(withdraw.findViewById(R.id.tv_submit));
		assertEquals("交易密码错误", Taps.toast());
		// After the wrong password, neither the balance nor the trade list has changed.
		assertEquals("300000.00", user.usable.toPlainString());
		assertEquals(0, user.trades.size());
	}
}
