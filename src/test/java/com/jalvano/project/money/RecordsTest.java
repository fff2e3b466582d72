/*
 * Robolectric tests of the paged record lists: 充值记录, 提现记录 and 交易明细. history builds, under the
 * state lock, 25 recharges of 100 and then 2 withdrawals of 10.50, newest first. The trade list
 * shows all 27 of them, and the balance ends at 2479.00. rows counts only data rows, through the
 * wrapped adapter. lists opens 充值记录 through the recharge screen's toolbar and 交易明细 from the
 * account tab, then waits until both have rows. The tests check pages of 20, what an upward pull
 * adds, and the 没有更多内容 toast. They also check that an empty reload clears a list, that an
 * unreadable answer shows a retry panel which reloads on tap, and that an empty page is asked for
 * again once more rows exist.
 */
package com.jalvano.project.money;

import static com.jalvano.project.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvano.project.Login;
import com.jalvano.project.R;
import com.jalvano.project.Screens;
import com.jalvano.project.Waits;
import com.jalvano.project.activity.RechargeActivity;
import com.jalvano.project.activity.RechargeRecordActivity;
import com.jalvano.project.activity.TradeDetailActivity;
import com.jalvano.project.activity.WithDrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Map;

import backend.State;
import backend.User;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

	/** An account with 25 recharges of 100 and then 2 withdrawals of 10.50. */
	private static User history(String mobile) {
		// The balance starts at 0 so the totals below come out exact.
		User user = Taps.ready(Login.as(mobile), "0");
		synchronized (Waits.backend().state) {
			for (int i = 1; i <= 27; i++) {
				BigDecimal amount = new BigDecimal(i <= 25 ? "100" : "10.50");
				// 25 × 100 = 2500, and 2500 − 2 × 10.50 = 2479.00, the figure 交易明细 shows.
				user.usable = i <= 25 ? user.usable.add(amount) : user.usable.subtract(amount);
				(i <= 25 ? user.recharges : user.withdraws).add(0, user.trade(i <= 25 ? "充值" : "提现", amount, "成功", State.now()));
			}
		}
		return user;
	}

	private static int rows(Activity screen) {
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.pull_listview)).getRefreshableView();
		// The wrapped adapter's count leaves out the pull-to-refresh header and footer. The cast
		// holds only while the list has such views.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	private static void recharged(User user, int times) {
		synchronized (Waits.backend().state) {
			for (int i = 0; i < times; i++) {
				// Each recharge goes in at index 0, so the newest comes first, as in history.
				user.usable = user.usable.add(new BigDecimal("100"));
				user.recharges.add(0, user.trade("充值", new BigDecimal("100"), "成功", State.now()));
			}
		}
	}

	/** 充值记录 and 交易明细, reached from the account tab, with their first page shown. */
	private static Activity[] lists() {
		Taps.accountTab().findViewById(R.id.ll_recharge).performClick();
		// 充值记录 opens from the right-hand toolbar text of the recharge screen.
		Screens.<RechargeActivity>next().findViewById(R.id.toolbar_tv_right).performClick();
		RechargeRecordActivity records = Screens.next();
		Taps.accountTab().findViewById(R.id.ll_button_item3).performClick();
		TradeDetailActivity trades = Screens.next();
		Waits.until(() -> rows(records) > 0 && rows(trades) > 0);
		return new Activity[] { records, trades };
	}

	@Test
	public void rechargeAndWithdrawRecordsCome20APage() {
		history("13900030041");
		Taps.accountTab().findViewById(R.id.ll_recharge).performClick();
		RechargeActivity recharge = Screens.next();
		recharge.findViewById(R.id.toolbar_tv_right).performClick();
		RechargeRecordActivity records = Screens.next();
		Waits.until(() -> rows(records) > 0);
		assertEquals("充值记录", text(records, R.id.toolbar_title));
		assertEquals(20, rows(records));
		Screens.pull(records.findViewById(R.id.pull_listview), false);
		// 25 recharges fill one page of 20, and one pull adds the last 5.
		assertEquals(25, rows(records));
		assertTrue(Screens.texts(records).contains("100.00元"));
		Screens.pull(records.findViewById(R.id.pull_listview), false);
		// A third page has nothing, so the list answers with a toast instead of rows.
		assertEquals("没有更多内容", Taps.toast());

		Taps.accountTab().findViewById(R.id.ll_withdraw).performClick();
		WithDrawActivity withdraw = Screens.next();
		withdraw.findViewById(R.id.toolbar_tv_right).performClick();
		RechargeRecordActivity withdraws = Screens.next();
		Waits.until(() -> rows(withdraws) > 0);
		assertEquals("提现记录", text(withdraws, R.id.toolbar_title));
		assertEquals(2, rows(withdraws));
		assertTrue(Screens.texts(withdraws).contains("10.50元"));
	}

	@Test
	public void tradeDetailsShowTheBalanceAfterEachAndItsButtonsOpenWithdrawAndRecharge() {
		history("13900030042");
		Taps.accountTab().findViewById(R.id.ll_button_item3).performClick();
		TradeDetailActivity trades = Screens.next();
		Waits.until(() -> rows(trades) > 0);
		// The header shows the balance with grouping, while each row shows it plain, as 余额
		// 2479.00元.
		assertEquals("2,479.00", text(trades, R.id.tv_money));
		assertEquals(20, rows(trades));
		assertTrue(Screens.texts(trades).contains("余额 2479.00元"));
		Screens.pull(trades.findViewById(R.id.pull_listview), false);
		// 27 = 20 on the first page plus the 7 left over.
		assertEquals(27, rows(trades));

		trades.findViewById(R.id.tv_withdraw).performClick();
		assertEquals(WithDrawActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
		trades.findViewById(R.id.tv_recharge).performClick();
		assertEquals(RechargeActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
	}

	@Test
	public void aReloadThatFindsNoRowsEmptiesTheLists() {
		User user = history("13900030043");
		Activity[] lists = lists();
		synchronized (Waits.backend().state) {
			user.recharges.clear();
			user.trades.clear();
		}
		for (Activity list : lists) {
			// The reload comes back empty, and the list must drop its old 20 rows instead of
			// keeping them.
			Screens.pull(list.findViewById(R.id.pull_listview), true);
			assertEquals(0, rows(list));
			assertTrue(Screens.texts(list).contains("暂无数据"));
		}
	}

	@Test
	public void aListThatCanNotBeReadOffersToTryAgain() {
		User user = history("13900030044");
		Activity[] lists = lists();
		// The newest recharge is also the newest trade, so changing it spoils the first page of
		// both lists.
		Map<String, Object> row = user.recharges.get(0); // on the first page of both lists
		for (Activity list : lists) {
			Object money;
			synchronized (Waits.backend().state) {
				// A map in place of the amount makes the answer unreadable, and the old value is
				// kept so it can be put back.
				money = row.put("trademoney", Collections.singletonMap("yuan", "100.00"));
			}
			Screens.pull(list.findViewById(R.id.pull_listview), true);
			assertTrue(Screens.texts(list).contains("数据加载失败，点击重试"));
			synchronized (Waits.backend().state) {
				row.put("trademoney", money);
			}
			// Tapping the retry panel reloads the first page of 20 and hides the panel.
			Taps.tap(list.findViewById(R.id.rl_disconnect));
			assertEquals(20, rows(list));
			assertEquals(View.GONE, list.findViewById(R.id.rl_disconnect).getVisibility());
		}
	}

	@Test
	public void aPageThatCameBackEmptyIsAskedForAgainOnceMoreCame() {
		User user = Taps.ready(Login.as("13900030045"), "0");
		// Exactly 20 recharges fill the first page, so the next page comes back empty.
		recharged(user, 20);
		RechargeRecordActivity records = (RechargeRecordActivity) lists()[0];
		Screens.pull(records.findViewById(R.id.pull_listview), false);
		assertEquals("没有更多内容", Taps.toast());
		recharged(user, 5);
		// The same upward pull asks for the second page again and now gets the 5 new rows: 25 in
		// all.
		Screens.pull(records.findViewById(R.id.pull_listview), false);
		assertEquals(25, rows(records));
	}
}
