/*
 * Robolectric tests of recharging with an SMS code, started from the account tab and from the buy
 * screen. code reads the code the backend keeps for the mobile number; it stays null until a code
 * is sent, and askCode waits on that. The first test checks the masked card and name, that a
 * second tap does not send a second code, and the new balance and records. The second test checks
 * the amount rules and a wrong code. A success there returns to the purchase instead of to
 * MainActivity.
 */
package com.jalvano.project.money;

import static com.jalvano.project.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.jalvano.project.Login;
import com.jalvano.project.R;
import com.jalvano.project.Screens;
import com.jalvano.project.Waits;
import com.jalvano.project.activity.BuyBidActivity;
import com.jalvano.project.activity.MainActivity;
import com.jalvano.project.activity.RechargeActivity;
import com.jalvano.project.activity.RechargeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import backend.User;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

	/**
	 * Read under the state lock because the backend writes codes into the same map.
	 */
	private static String code(User user) {
		synchronized (Waits.backend().state) {
			return Waits.backend().state.codes.get(user.mobile);
		}
	}

	/** Types the amount on the recharge screen and confirms; the order's screen opens. */
	private static RechargeDetailActivity order(RechargeActivity recharge, String amount) {
		Taps.type(recharge.findViewById(R.id.et_money), amount);
		Taps.tap(recharge.findViewById(R.id.tv_submit));
		// Only a valid amount opens the order's screen, so callers pass amounts that pass the
		// checks.
		return Screens.next();
	}

	/** Asks for the SMS code and waits for it to be sent. */
	private static void askCode(RechargeDetailActivity detail, User user) {
		detail.findViewById(R.id.tv_code).performClick();
		Waits.until(() -> code(user) != null);
	}

	@Test
	public void aRechargeFromTheAccountTabRaisesTheBalanceWithTheSmsCode() {
		User user = Taps.ready(Login.as("13900030021"), "10.00");
		Taps.accountTab().findViewById(R.id.ll_recharge).performClick();
		RechargeActivity recharge = Screens.next();
		Waits.until(() -> !Taps.busy());
		// The card 6222021234567890123 shows as its bank and the last four digits, 0123.
		assertEquals("中国工商银行 尾号0123", text(recharge, R.id.tv_bank));

		RechargeDetailActivity detail = order(recharge, "100.50");
		assertEquals("100.50元", text(detail, R.id.tv_money));
		// Of 19 digits, the first six and the last four stay visible and nine are starred, in
		// groups of four.
		assertEquals("6222 02** **** ***0 123", text(detail, R.id.tv_bank_num));
		// Only the first character of the bound name 张三丰 is masked.
		assertEquals("*三丰", text(detail, R.id.tv_user_name));
		askCode(detail, user);
		// a second tap before the countdown's first tick sends no second code
		String sent = code(user);
		Taps.touch(detail.findViewById(R.id.tv_code));
		// The code button's text ending in 秒 shows the countdown has begun.
		Waits.until(() -> text(detail, R.id.tv_code).endsWith("秒"));
		assertEquals(sent, code(user));
		Taps.type(detail.findViewById(R.id.et_code), code(user));
		Taps.tap(detail.findViewById(R.id.tv_next));
		assertEquals("充值成功", Taps.toast());
		Intent back = Screens.nextIntent();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		assertEquals(2, back.getIntExtra("push_id", 0));
		// 10.00 plus 100.50 gives 110.50.
		assertEquals("110.50", user.usable.toPlainString());
		// The trade date depends on the clock, so it is cut out before comparing.
		assertEquals("{tradetype=充值, trademoney=100.50, status=成功, leftmoney=110.50}",
				user.trades.get(0).toString().replaceAll(" tradedate=[^,]*,", ""));
		// The recharge is recorded as the newest entry in both the trade list and the recharge
		// list.
		assertEquals(user.trades.get(0), user.recharges.get(0));
	}

	@Test
	public void fromTheBuyScreenALonePointUnder50AndAWrongCodeAreRefusedThenItReturnsToThePurchase() {
		User user = Taps.ready(Login.as("13900030022"), "0");
		// the buy screen's 充值
		BuyBidActivity buy = Screens.start(new Intent(RuntimeEnvironment.getApplication(), BuyBidActivity.class).putExtra("productid", 2));
		Waits.until(() -> !Taps.busy());
		buy.findViewById(R.id.ll_recharge).performClick();
		RechargeActivity recharge = Screens.next();
		Waits.until(() -> !Taps.busy());
		// A lone "." counts as no amount at all.
		Taps.type(recharge.findViewById(R.id.et_money), ".");
		assertEquals("请输入充值金额", Screens.toast(() -> recharge.findViewById(R.id.tv_submit).performClick()));
		Taps.type(recharge.findViewById(R.id.et_money), "49.99");
		recharge.findViewById(R.id.tv_submit).performClick();
		assertEquals("充值金额不小于50元", Taps.toast());

		RechargeDetailActivity detail = order(recharge, "50");
		askCode(detail, user);
		String right = code(user);
		// Any six digits other than the sent code will do; 111111 is used only when the code is
		// 000000.
		Taps.type(detail.findViewById(R.id.et_code), right.equals("000000") ? "111111" : "000000");
		Taps.tap(detail.findViewById(R.id.tv_next));
		assertEquals("验证码错误", Taps.toast());
		// setScale(2) lets a zero of any scale compare as 0.00, showing the wrong code left the
		// balance alone.
		assertEquals("0.00", user.usable.setScale(2).toPlainString());

		Taps.type(detail.findViewById(R.id.et_code), right);
		Taps.tap(detail.findViewById(R.id.tv_next));
		assertEquals("充值成功", Taps.toast());
		assertEquals(BuyBidActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
		// 0 plus 50 keeps no decimals, so the plain string is 50.
		assertEquals("50", user.usable.toPlainString());
	}
}
