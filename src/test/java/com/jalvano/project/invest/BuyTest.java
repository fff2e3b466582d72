/*
 * Follows the purchase of a bid's shares on BuyBidActivity. It covers the gates the 立即购买 row
 * passes through, the coupon that is picked or chosen, the price shown, and the refusals over
 * share counts, sold-out bids, passwords and balance. Each test sets up a user through
 * InvestFlow.investor or Login.as, opens the buy screen, types a share count and pays with pay().
 * The assertions then read the user's backend record for balance, sold shares, coupons, points,
 * holdings and trades.
 */
package com.jalvano.project.invest;

import static com.jalvano.project.Screens.text;
import static com.jalvano.project.Screens.toast;
import static com.jalvano.project.invest.InvestFlow.PAY;
import static com.jalvano.project.invest.InvestFlow.assertStarted;
import static com.jalvano.project.invest.InvestFlow.pay;
import static com.jalvano.project.invest.InvestFlow.sold;
import static com.jalvano.project.invest.InvestFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jalvano.project.Login;
import com.jalvano.project.R;
import com.jalvano.project.Screens;
import com.jalvano.project.Waits;
import com.jalvano.project.activity.BindCardActivity;
import com.jalvano.project.activity.BuyBidActivity;
import com.jalvano.project.activity.InputPhoneActivity;
import com.jalvano.project.activity.MainActivity;
import com.jalvano.project.activity.RechargeActivity;
import com.jalvano.project.activity.SetTradePwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.State;
import backend.User;

@RunWith(RobolectricTestRunner.class)
public class BuyTest {

	/** Where 立即购买 on a freshly opened bid leads. */
	private static Intent gate(Intent bid) {
		// The detail is started afresh on each call, so the gate reflects whatever was changed on
		// the user since the last call.
		InvestFlow.loaded(Screens.start(bid), R.id.tv_project_title).findViewById(R.id.ll_buy).performClick();
		return Screens.nextIntent();
	}

	private static EditText shares(Activity buy) {
		return (EditText) buy.findViewById(R.id.et_num);
	}

	private static void buy(Activity buy, String password) {
		buy.findViewById(R.id.tv_buy).performClick();
		pay(password);
	}

	@Test
	public void buyingPassesTheGatesThenChargesTheAmountLessTheCouponAndRecordsTheInvestment() {
		Waits.backend();
		Intent bid = InvestFlow.openBid(2).getIntent();
		// The gates are checked in turn. No login leads to phone entry; no real name, or no bank
		// card, leads to card binding; no trade password leads to setting one with flag 1. Only
		// after all of them does the buy screen open.
		assertStarted(InputPhoneActivity.class, gate(bid));
		User user = Login.as("13900040300");
		assertStarted(BindCardActivity.class, gate(bid));
		user.realname = "测试用户";
		user.idcard = "110101199001011234";
		// A real name without a card still stops at card binding.
		assertStarted(BindCardActivity.class, gate(bid));
		user.card = Map.of("bankname", "工商银行", "bankid", "6222021234567890123");
		Intent password = gate(bid);
		assertStarted(SetTradePwdActivity.class, password);
		assertEquals(1, password.getIntExtra("flag", 0));
		user.payPassword = PAY;
		user.usable = new BigDecimal("2000");

		BuyBidActivity buy = InvestFlow.loaded(Screens.start(gate(bid)), R.id.tv_title);
		assertEquals("可用余额：2,000.00元", text(buy, R.id.tv_use_money));
		// One coupon is counted as available before any shares are typed.
		assertEquals("1张", text(buy, R.id.tv_coupon));
		int sold = sold(2), points = user.points;
		shares(buy).setText("18"); // 18 × 33.33 = 599.94, and the welcome coupon takes 10 off
		assertEquals("新手代金券", text(buy, R.id.tv_coupon));
		// The coupon applies as soon as shares are typed: 599.94 − 10 = 589.94.
		assertEquals("589.94元", text(buy, R.id.tv_calculation));
		buy(buy, PAY);
		tap(InvestFlow.dialog("您成功购买18份，合计599.94元标").getWindow().getDecorView(), "确定");
		Intent mine = Screens.nextIntent();
		assertStarted(MainActivity.class, mine);
		assertEquals(2, mine.getIntExtra("push_id", 0));

		// 2000 − 589.94 = 1410.06, so only the amount after the coupon is charged.
		assertEquals("1410.06", State.text(user.usable));
		// The 18 shares bought are added to the bid's sold count.
		assertEquals(sold + 18, sold(2));
		assertEquals(true, user.coupons.get(0).get("used"));
		// Points are earned on the whole yuan of the amount before the coupon: 599.94 gives 599
		// times the backend's pointsPerYuan.
		assertEquals(points + 599 * (Integer) Waits.backend().state.settings().get("pointsPerYuan"), user.points);
		assertEquals("月月盈002期", user.lends.get(0).get("BorrowTitle"));
		// The holding records the full 599.94, while the trade records the 589.94 charged and the
		// balance left.
		assertEquals("599.94", user.lends.get(0).get("LendMoney"));
		assertEquals("589.94", user.trades.get(0).get("trademoney"));
		assertEquals("1410.06", user.trades.get(0).get("leftmoney"));
	}

	@Test
	public void onlyAUsableCouponIsPickedAndOneChosenOnTheCouponScreenIsTheOneCharged() {
		User user = InvestFlow.investor("13900040301", "10000");
		// The fifty coupon starts as a copy of the welcome one, so it keeps the same other fields.
		// It then gets its own Id, title, value 50 and minimum 5000.
		Map<String, Object> welcome = user.coupons.get(0), fifty = new LinkedHashMap<>(welcome);
		synchronized (Waits.backend().state) {
			fifty.putAll(Map.of("Id", Waits.backend().state.nextId(), "Title", "五十元代金券", "GoldAmt", "50", "UseAmt", "5000"));
			// It is put first in the list, so the welcome coupon being picked at 1000 shows the
			// choice doesn't follow list order.
			user.coupons.add(0, fifty);
		}
		BuyBidActivity buy = InvestFlow.openBuy(1);
		shares(buy).setText("10"); // 1000: only the 10 reaches its minimum
		assertEquals("新手代金券", text(buy, R.id.tv_coupon));
		assertEquals("990.00元", text(buy, R.id.tv_calculation));
		shares(buy).setText("60"); // 6000: both do, and the 50 is worth more
		assertEquals("五十元代金券", text(buy, R.id.tv_coupon));
		assertEquals("5,950.00元", text(buy, R.id.tv_calculation));

		buy.findViewById(R.id.ll_coupon).performClick();
		// A coupon chosen on the coupon screen overrides the automatic pick: 6000 − 10 = 5990.
		tap(Screens.next().getWindow().getDecorView(), "新手代金券");
		assertEquals("新手代金券", text(buy, R.id.tv_coupon));
		assertEquals("5,990.00元", text(buy, R.id.tv_calculation));
		buy(buy, PAY);
		InvestFlow.dialog("您成功购买60份");
		// 10000 − 5990 = 4010, and only the chosen coupon is marked as used.
		assertEquals("4010.00", State.text(user.usable));
		assertEquals(true, welcome.get("used"));
		assertEquals(false, fifty.get("used"));
	}

	@Test
	public void sharesTypedWhileTheBuyScreenIsStillLoadingArePricedOnceItHasLoaded() {
		InvestFlow.investor("13900040306", "10000");
		InvestFlow.openBid(1).findViewById(R.id.ll_buy).performClick();
		Intent intent = Screens.nextIntent();
		BuyBidActivity buy;
		synchronized (Waits.backend().state) { // the replacement has not answered yet
			buy = Screens.start(intent);
			ShadowDialog.getLatestDialog().onBackPressed(); // the user leaves the loading dialog
			shares(buy).setText("10");
			buy.findViewById(R.id.ll_coupon).performClick(); // no coupon list before the bid is known
			// Tapping the coupon row while the screen is loading starts no screen.
			assertNull(shadowOf(buy).getNextStartedActivity());
		}
		InvestFlow.loaded(buy, R.id.tv_title);
		// The 10 shares typed earlier are priced once the bid arrives: 10 × 100 = 1000, less the
		// 10 coupon, gives 990.
		assertEquals("新手代金券", text(buy, R.id.tv_coupon));
		assertEquals("990.00元", text(buy, R.id.tv_calculation));
	}

	@Test
	public void sharesBelowTheMinimumOrBeyondThoseLeftAreRefusedAndASoldOutBidIsNotForSale() {
		User other = InvestFlow.investor("13900040303", "100000");
		InvestFlow.investor("13900040302", "100000");
		BuyBidActivity buy = InvestFlow.openBuy(2); // 3 shares at least
		shares(buy).setText("2");
		assertEquals("起购份数为3份", toast(() -> buy(buy, PAY)));
		// These are the shares of bid 2 still on sale, out of its 3000.
		int left = 3000 - sold(2);
		shares(buy).setText("" + (left + 1));
		// One share more than are left is refused as soon as buy is tapped, before any payment.
		assertEquals("最多只能申购" + left + "份", toast(() -> buy.findViewById(R.id.tv_buy).performClick()));

		BuyBidActivity late = InvestFlow.openBuy(5);
		// At 100 per share this buys all but two of bid 5's 8000 shares. For example, with 1000
		// sold it holds 6998 shares for 699800.00.
		InvestFlow.hold(other, 5, (8000 - sold(5) - 2) * 100 + ".00"); // meanwhile others buy all but 2
		shares(late).setText("3");
		// The buy screen loaded before that purchase, and the shortfall is reported once the
		// purchase is paid.
		assertEquals("剩余份数不足，最多可购买2份", toast(() -> buy(late, PAY)));

		View soldOut = InvestFlow.openBid(9).findViewById(R.id.ll_buy);
		// A sold-out bid refuses the buy row on its own detail screen.
		assertEquals("产品不在销售中", toast(soldOut::performClick));
	}

	@Test
	public void aNewPayPasswordDialogConfirmedEmptyIsRefusedAfterARefusedPurchase() {
		User user = InvestFlow.investor("13900040305", "10000");
		BuyBidActivity buy = InvestFlow.openBuy(2); // 3 shares at least
		shares(buy).setText("2");
		assertEquals("起购份数为3份", toast(() -> buy(buy, PAY)));
		shares(buy).setText("18");
		buy.findViewById(R.id.tv_buy).performClick();
		View dialog = InvestFlow.dialog("请输入支付密码").getWindow().getDecorView();
		// After the refused purchase a fresh password dialog opens. Confirming it empty is
		// refused, with no charge and no holding recorded.
		assertEquals("支付密码不能为空", toast(() -> tap(dialog, "确定")));
		assertEquals("10000.00", State.text(user.usable));
		assertEquals(0, user.lends.size());
	}

	@Test
	public void aWrongPayPasswordOrTooLittleBalanceIsRefused() {
		User user = InvestFlow.investor("13900040304", "100");
		BuyBidActivity buy = InvestFlow.openBuy(1);
		shares(buy).setText("1");
		// A wrong pay password is refused and leaves the 100.00 balance untouched.
		assertEquals("交易密码错误", toast(() -> buy(buy, "000000")));
		assertEquals("100.00", State.text(user.usable));

		shares(buy).setText("2");
		buy.findViewById(R.id.tv_buy).performClick();
		// Two shares cost 200, more than the 100 balance, so the screen offers a recharge.
		tap(InvestFlow.dialog("余额不足，是否充值?").getWindow().getDecorView(), "确定");
		assertStarted(RechargeActivity.class, Screens.nextIntent());
		// spent elsewhere after the screen showed the balance
		user.usable = new BigDecimal("50");
		shares(buy).setText("1");
		// The screen still shows 100, so this buy goes through to payment, where the real balance
		// of 50 is refused.
		assertEquals("余额不足", toast(() -> buy(buy, PAY)));
	}
}
