/*
 * Covers exchanging points for store products. It walks through picking an address, keeping the
 * count within the stock, and the backend's refusals for too few points, too little stock or an
 * address the user doesn't own. It also covers the result screen's two links, the exchange records
 * list, and screens closed before their answer arrives. detailWithAddress builds on
 * StoreTest.detail, and the helpers read stock and price from the backend's shop list on every
 * call, so a change an exchange makes there is seen at once.
 */
package com.jalvano.project.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvano.project.Login;
import com.jalvano.project.R;
import com.jalvano.project.Screens;
import com.jalvano.project.Waits;
import com.jalvano.project.activity.AddressActivity;
import com.jalvano.project.activity.ExChangeResultActivity;
import com.jalvano.project.activity.ExchangeRecordActivity;
import com.jalvano.project.activity.MainActivity;
import com.jalvano.project.activity.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.User;

@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

	/** A user of this number with one address of their own, logged in. */
	static User withAddress(String mobile) {
		// The address goes straight into the backend user's record; its id comes from the backend
		// state's nextId, and isdefault is 1.
		User user = Login.as(mobile);
		Map<String, Object> address = new LinkedHashMap<>();
		address.put("addressid", Waits.backend().state.nextId());
		address.put("receivingname", "李四");
		address.put("receivingmobile", mobile);
		address.put("province", "广东省");
		address.put("city", "广州市");
		address.put("street", "天河路1号");
		address.put("isdefault", 1);
		user.addresses.add(address);
		return user;
	}

	/** The product page of the store's row with the user's address picked on the address screen. */
	static ProductDetailActivity detailWithAddress(int row) {
		ProductDetailActivity detail = StoreTest.detail(row);
		// Opening the address screen and tapping its first row hands that address back to the
		// product page.
		detail.findViewById(R.id.tv_address).performClick();
		AddressActivity addresses = Screens.next();
		ListView list = addresses.findViewById(R.id.lv_address);
		// The address list is filled by a request, so the test waits for a row before tapping it.
		Waits.until(() -> list.getCount() > 0);
		Taps.row(list, 0);
		return detail;
	}

	static Map<String, Object> shop(int row) {
		return StoreTest.shops().get(row);
	}

	static int left(int row) {
		// leftcount is read live from the shop map, so after an exchange it gives the lowered
		// stock.
		return (Integer) shop(row).get("leftcount");
	}

	/** Taps 立即兑换 and waits for the refusal's toast. */
	static void refused(ProductDetailActivity detail, String message) {
		detail.findViewById(R.id.btn_exchange).performClick();
		// The test waits for the exact refusal text; the assertion after it checks that no result
		// screen was started.
		Waits.until(() -> message.equals(ShadowToast.getTextOfLatestToast()));
		assertNull(Screens.nextIntent());
	}

	/** Opens the screen and leaves it (back) before the replacement answers its request, then lets the answer in. */
	static <T extends Activity> void leaveBeforeTheAnswer(Class<T> type, Intent intent) {
		Backend backend = Waits.backend();
		// lastAnswer changes when the backend answers. Recording it first lets the wait below tell
		// when the held request has been answered.
		long answered = backend.lastAnswer;
		synchronized (backend.state) { // the replacement answers nothing while this holds its state
			// The whole lifecycle, through destroy, runs while the lock is held, so the screen is
			// gone before its request is answered.
			Robolectric.buildActivity(type, intent).setup().pause().stop().destroy();
		}
		// Once the lock is released, the answer reaches a destroyed screen; the test passes if
		// nothing throws.
		Waits.until(() -> backend.lastAnswer != answered);
	}

	@Test
	public void aProductLeftBeforeItsDetailArrivesCrashesNothing() {
		Taps.row(StoreTest.store().findViewById(R.id.lv_shop), 0);
		leaveBeforeTheAnswer(ProductDetailActivity.class, Screens.nextIntent());
	}

	@Test
	public void theRecordsLeftBeforeTheyArriveCrashNothing() {
		Login.as("13900050028");
		Screens.tab(2).findViewById(R.id.ll_button_item5).performClick();
		leaveBeforeTheAnswer(ExchangeRecordActivity.class, Screens.nextIntent());
	}

	@Test
	public void anExchangeSpendsThePointsLowersTheStockAndShowsItsOrder() {
		User user = withAddress("13900050021");
		// An older order is added first, so the test can check that the new order goes ahead of it
		// at index 0.
		user.exchanges.add(new LinkedHashMap<>(Map.of("orderid", 1, "title", "旧订单", "integral", 10, "buycount", 1)));
		ProductDetailActivity detail = detailWithAddress(0);
		int points = user.points, left = left(0), integral = (Integer) shop(0).get("integral");
		// rl_add raises the count from 1 to 2, so the exchange costs 2 × integral points and
		// lowers the stock by 2.
		detail.findViewById(R.id.rl_add).performClick();
		detail.findViewById(R.id.btn_exchange).performClick();
		Intent[] started = new Intent[1];
		// The result screen is started after the answer arrives; the one-slot array lets the
		// lambda keep the intent it finds.
		Waits.until(() -> (started[0] = Screens.nextIntent()) != null);
		assertEquals(points - 2 * integral, user.points);
		assertEquals(left - 2, left(0));
		assertEquals(2, user.exchanges.size());

		ExChangeResultActivity result = Screens.start(started[0]);
		result.findViewById(R.id.btn_go_detail).performClick();
		ExchangeRecordActivity records = Screens.next();
		ListView list = ((PullToRefreshListView) records.findViewById(R.id.pull_listview)).getRefreshableView();
		Waits.until(() -> Screens.texts(list).contains("待发货"));
		// The record row shows the title with its status, the new order's trade time, and the
		// points spent as a negative number.
		assertEquals(shop(0).get("title") + " ( 状态:待发货 )\n" + user.exchanges.get(0).get("tradetime") + "\n-" + 2 * integral + "\n",
				Screens.texts(list));

		result.findViewById(R.id.btn_go_home).performClick();
		Intent home = Screens.nextIntent();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// Going home asks for tab 0 and clears the stack above the main screen.
		assertEquals(0, home.getIntExtra("push_id", -1));
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void theExchangeRecordsOfTheMyTabListTheUsersExchangesNewestFirst() {
		User user = Login.as("13900050022");
		user.exchanges.add(new LinkedHashMap<>(Map.of("orderid", 2, "title", "定制笔记本", "integral", 100, "buycount", 3,
				"status", "已发货", "tradetime", "2024-05-01 10:00:00")));
		// Inserting at index 0 makes this the user's first order; the expected text shows the
		// screen keeps the user's order.
		user.exchanges.add(0, new LinkedHashMap<>(Map.of("orderid", 3, "title", "品牌保温杯 500ml", "integral", 200, "buycount", 1,
				"status", "待发货", "tradetime", "2024-06-01 09:30:00")));
		MainActivity main = Screens.start(MainActivity.class);
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
		Waits.until(() -> true);
		main.findViewById(R.id.ll_button_item5).performClick();
		ExchangeRecordActivity records = Screens.next();
		ListView list = ((PullToRefreshListView) records.findViewById(R.id.pull_listview)).getRefreshableView();
		Waits.until(() -> Screens.texts(list).contains("已发货"));
		assertEquals("品牌保温杯 500ml ( 状态:待发货 )\n2024-06-01 09:30:00\n-200\n"
				+ "定制笔记本 ( 状态:已发货 )\n2024-05-01 10:00:00\n-300\n", Screens.texts(list));
	}

	@Test
	public void notEnoughPointsIsRefusedAndNothingChanges() {
		User user = withAddress("13900050023");
		ProductDetailActivity detail = detailWithAddress(0);
		// The points are set after the page loads, one short of a single item; the count is still
		// 1, so the price of one item is refused.
		user.points = (Integer) shop(0).get("integral") - 1;
		int left = left(0);
		refused(detail, "积分不足，需要" + shop(0).get("integral") + "积分，当前" + user.points + "积分");
		assertEquals((Integer) shop(0).get("integral") - 1, user.points);
		assertEquals(left, left(0));
		assertTrue(user.exchanges.isEmpty());
	}

	@Test
	public void theCountStaysWithinTheStockAndAnExchangeBeyondWhatIsLeftIsRefused() {
		User user = withAddress("13900050024");
		user.points = 100000;
		ProductDetailActivity detail = detailWithAddress(1);
		int left = left(1), integral = (Integer) shop(1).get("integral");
		// Reducing at a count of 1 leaves it at 1; the count never goes below one while stock
		// remains.
		detail.findViewById(R.id.rl_reduce).performClick();
		assertEquals("1", Screens.text(detail, R.id.tv_sum));
		// Tapping add left + 2 times stops at left. For example, with 5 in stock, 7 taps still
		// show 5.
		for (int i = 0; i < left + 2; i++) {
			detail.findViewById(R.id.rl_add).performClick();
		}
		assertEquals("" + left, Screens.text(detail, R.id.tv_sum));
		// The total follows the clamped count: integral × left.
		assertEquals(integral * left + "积分", Screens.text(detail, R.id.tv_total_mark));

		shop(1).put("leftcount", left - 1); // another user exchanged one meanwhile
		// The count is now one above the stock, so the backend refuses it with the remaining
		// number, and no points are spent.
		refused(detail, "库存不足，仅剩" + (left - 1) + "件");
		assertEquals(100000, user.points);
	}

	@Test
	public void aSoldOutProductShowsNothingToExchangeAndSendsNothing() {
		withAddress("13900050025");
		// Row 3 is the sold-out product in the backend's data; the next line checks it.
		int row = 3;
		assertEquals(0, left(row));
		ProductDetailActivity detail = detailWithAddress(row);
		// With no stock the count starts at 0, add does not raise it, and exchanging sends no
		// request, starts no screen and shows no toast.
		assertEquals("0", Screens.text(detail, R.id.tv_sum));
		assertEquals("0积分", Screens.text(detail, R.id.tv_total_mark));
		detail.findViewById(R.id.rl_add).performClick();
		detail.findViewById(R.id.btn_exchange).performClick();
		Waits.until(() -> true);
		assertEquals("0", Screens.text(detail, R.id.tv_sum));
		assertNull(Screens.nextIntent());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anAddressThatIsNotTheUsersIsRefused() {
		withAddress("13900050026");
		ProductDetailActivity detail = detailWithAddress(0);
		User other = Login.as("13900050027"); // another account logs in on this phone
		int points = other.points;
		// The page still carries the first user's address id, which the newly logged-in account
		// does not own, so the exchange is refused.
		refused(detail, "收货地址不存在，请重新选择");
		assertEquals(points, other.points);
	}
}
