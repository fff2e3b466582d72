/*
 * Robolectric tests of the account tab, with each test logging in its own mobile number so backend
 * users stay apart. They edit the backend user under the state lock and then pull the tab down to
 * reload it. The tests check the figures and their formatting, the totals on 我的资产, and where each
 * row leads as the user gains an identity, a card and a trade password. The gate checks tap a row
 * and compare the class named by the next started intent.
 */
package com.jalvano.project.money;

import static com.jalvano.project.Screens.text;

import static org.junit.Assert.assertEquals;

import com.jalvano.project.Login;
import com.jalvano.project.R;
import com.jalvano.project.Screens;
import com.jalvano.project.Waits;
import com.jalvano.project.activity.BindCardActivity;
import com.jalvano.project.activity.ExchangeRecordActivity;
import com.jalvano.project.activity.InvestRecordActivity;
import com.jalvano.project.activity.MainActivity;
import com.jalvano.project.activity.MyAccountActivity;
import com.jalvano.project.activity.MyAwardActivity;
import com.jalvano.project.activity.MyCreditorActivity;
import com.jalvano.project.activity.RechargeActivity;
import com.jalvano.project.activity.SetTradePwdActivity;
import com.jalvano.project.activity.TradeDetailActivity;
import com.jalvano.project.activity.WithDrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import backend.User;

@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {

	/**
	 * Only the class name is compared, since the intent carries the target as a component name.
	 */
	private static void opens(MainActivity main, int row, Class<?> screen) {
		main.findViewById(row).performClick();
		assertEquals(screen.getName(), Screens.nextIntent().getComponent().getClassName());
	}

	@Test
	public void theTabShowsBalancesAndInterestAndAPullDownReloadsThem() {
		User user = Taps.ready(Login.as("13900030001"), "1234.50");
		// One decimal here shows as two on the tab: 45.6 becomes 45.60.
		user.totalInterest = new BigDecimal("45.6");
		MainActivity main = Taps.accountTab();
		assertEquals("13900030001", text(main, R.id.tv_user_phone));
		assertEquals("1,234.50", text(main, R.id.tv_use_money));
		assertEquals("45.60", text(main, R.id.tv_total_interest));
		assertEquals("0.00", text(main, R.id.tv_yesterday_interest));

		// Taken under the backend's state lock, as the other edits to the state in these tests
		// are.
		synchronized (Waits.backend().state) {
			user.usable = new BigDecimal("2000000.01");
		}
		// A downward pull (true) reloads the tab; 2000000.01 then shows with two group separators.
		Screens.pull(main.findViewById(R.id.pull_scrollview), true);
		assertEquals("2,000,000.01", text(main, R.id.tv_use_money));
	}

	@Test
	public void myPropertyShowsTotalPendingUsableAndFrozen() {
		User user = Taps.ready(Login.as("13900030002"), "100");
		user.frozen = new BigDecimal("20.00");
		user.pending = new BigDecimal("300.05");
		Taps.accountTab().findViewById(R.id.ll_button_item1).performClick();
		MyAccountActivity property = Screens.next();
		Waits.until(() -> !Taps.busy());
		// Total is usable plus pending plus frozen: 100 + 300.05 + 20.00 = 420.05.
		assertEquals("420.05元", text(property, R.id.tv_total_money));
		assertEquals("300.05元", text(property, R.id.tv_hold_money));
		assertEquals("100.00元", text(property, R.id.tv_use_money));
		assertEquals("20.00元", text(property, R.id.tv_freeze_money));
	}

	@Test
	public void theGatesAskForIdentityThenACardThenATradePassword() {
		// A fresh login with no identity: the first three rows open directly, while 我的资产 and 充值
		// both lead to binding a card.
		User user = Login.as("13900030003");
		MainActivity main = Taps.accountTab();
		opens(main, R.id.ll_button_item4, MyCreditorActivity.class);
		opens(main, R.id.ll_button_item5, ExchangeRecordActivity.class);
		opens(main, R.id.ll_button_item6, MyAwardActivity.class);
		opens(main, R.id.ll_button_item1, BindCardActivity.class);
		opens(main, R.id.ll_recharge, BindCardActivity.class);

		// With an identity but no card, 交易明细 opens, but 提现 still leads to BindCardActivity.
		synchronized (Waits.backend().state) {
			user.realname = "李四";
			user.idcard = "11010119900307123X";
		}
		Screens.pull(main.findViewById(R.id.pull_scrollview), true);
		opens(main, R.id.ll_button_item3, TradeDetailActivity.class);
		opens(main, R.id.ll_withdraw, BindCardActivity.class);

		// The user now shows a bound card but has no trade password, so 充值 and 提现 lead to setting
		// one. The tab must be pulled after each change before it routes differently.
		Taps.ready(user, "0").payPassword = null;
		Screens.pull(main.findViewById(R.id.pull_scrollview), true);
		opens(main, R.id.ll_recharge, SetTradePwdActivity.class);
		opens(main, R.id.ll_withdraw, SetTradePwdActivity.class);

		user.payPassword = "123456";
		Screens.pull(main.findViewById(R.id.pull_scrollview), true);
		opens(main, R.id.ll_recharge, RechargeActivity.class);
		opens(main, R.id.ll_withdraw, WithDrawActivity.class);
		opens(main, R.id.ll_button_item1, MyAccountActivity.class);
		opens(main, R.id.ll_button_item2, InvestRecordActivity.class);
	}
}
