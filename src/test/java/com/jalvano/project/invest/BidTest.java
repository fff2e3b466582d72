/*
 * Covers the bid list on the 理财 tab and a bid's detail screen. It tests paging and refreshing the
 * list, the list's empty and failed states, the detail's fields and the pages it opens, taps made
 * before the detail has loaded, and the interest calculator. The tests change the backend's shared
 * state (the bids list, a bid's fields) under its lock and put it back in finally blocks, so tests
 * that follow see the original data.
 */
package com.jalvano.project.invest;

import static com.jalvano.project.Screens.text;
import static com.jalvano.project.Screens.texts;
import static com.jalvano.project.invest.InvestFlow.assertStarted;
import static com.jalvano.project.invest.InvestFlow.rows;
import static com.jalvano.project.invest.InvestFlow.sold;
import static com.jalvano.project.invest.InvestFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvano.project.R;
import com.jalvano.project.Screens;
import com.jalvano.project.Waits;
import com.jalvano.project.activity.BidDetailActivity;
import com.jalvano.project.activity.BuyBidActivity;
import com.jalvano.project.activity.MainActivity;
import com.jalvano.project.activity.WebviewActivity;
import com.jalvano.project.bean.BidBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class BidTest {

	@Test
	public void theBidListShowsTenAPageMoreOnPullingUpAndOpensATappedBid() {
		Waits.backend();
		MainActivity main = InvestFlow.projects();
		PullToRefreshListView list = InvestFlow.page(InvestFlow.projectPages(main), 0);
		// The first page holds ten bids. A pull up fetches the next page, which brings the total
		// to 12.
		assertEquals(10, rows(list));
		assertTrue(Screens.texts(main).contains("稳盈宝001期"));
		Screens.pull(list, false);
		Waits.until(() -> rows(list) == 12);
		// A further pull up finds nothing more: the toast shows and the row count stays at 12.
		assertEquals("没有更多内容", Screens.toast(() -> Screens.pull(list, false)));
		assertEquals(12, rows(list));

		// The row is picked by the BidBean behind it, and the intent must carry that bid's product
		// id and borrow id.
		InvestFlow.tapRow(list, BidBean.class, bid -> bid.getProductid() == 3);
		Intent detail = Screens.nextIntent();
		assertStarted(BidDetailActivity.class, detail);
		assertEquals(3, detail.getIntExtra("productId", 0));
		assertEquals("JK2024003", detail.getStringExtra("borrowId"));
	}

	@Test
	public void aPullDownThatFindsNoBidsLeftEmptiesTheList() {
		Waits.backend();
		PullToRefreshListView list = InvestFlow.page(InvestFlow.projectPages(InvestFlow.projects()), 0);
		State state = Waits.backend().state;
		// The list is copied before it is cleared, so the finally block can put exactly those bids
		// back.
		List<Map<String, Object>> bids = state.list("bids"), all;
		synchronized (state) { // meanwhile every bid is taken off sale
			all = new ArrayList<>(bids);
			bids.clear();
		}
		try {
			Screens.pull(list, true);
			// A pull down that returns no bids must empty the list rather than keep the ten old
			// rows.
			assertEquals(0, rows(list));
		} finally {
			synchronized (state) {
				bids.addAll(all);
			}
		}
	}

	@Test
	public void aPullDownOnABidListThatCanNotBeReadEndsAndOffersToTryAgain() {
		PullToRefreshListView list = InvestFlow.page(InvestFlow.projectPages(InvestFlow.projects()), 0);
		Map<String, Object> bid = InvestFlow.bid(1);
		Object min;
		synchronized (Waits.backend().state) { // the replacement's reply has a share count that is no number
			// put returns the previous value, which is kept so the finally block can restore it.
			min = bid.put("minlendnum", "x");
		}
		try {
			Screens.pull(list, true);
		} finally {
			synchronized (Waits.backend().state) {
				bid.put("minlendnum", min);
			}
		}
		// The failure text sits in the list's parent layout, not in the list itself.
		assertTrue(texts((View) list.getParent()).contains("数据加载失败，点击重试"));
	}

	@Test
	public void theBidDetailShowsTheBidAndOpensItsDescriptionProductPageWithBanksAndContract() {
		InvestFlow.investor("13900040200", "1000");
		BidDetailActivity detail = InvestFlow.openBid(1);
		assertEquals("8.50+0.50%", text(detail, R.id.tv_project_rate));
		assertEquals("稳盈宝001期", text(detail, R.id.tv_project_title));
		// Remaining shares are the 10000 total less those sold; for example, 2500 sold gives
		// 剩余份额:7500份.
		assertEquals("剩余份额:" + (10000 - sold(1)) + "份", text(detail, R.id.tv_surplus_percent));
		assertEquals("1,000,000.00", text(detail, R.id.tv_finance_money));
		assertEquals("" + sold(1), text(detail, R.id.tv_sell_num));
		assertEquals("100", text(detail, R.id.tv_start_money));
		assertEquals("90天", text(detail, R.id.tv_date));
		assertEquals("信用标", text(detail, R.id.tv_ensure));
		// Progress is the sold share as a whole percentage by integer division: 2500 of 10000
		// gives 25, and 2599 also gives 25.
		assertEquals(sold(1) * 100 / 10000, ((SeekBar) detail.findViewById(R.id.seekBar)).getProgress());
		// The description is loaded into the WebView as HTML data, so its text is checked in the
		// last loaded data.
		assertTrue(shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("稳盈宝：年化8.5%"));

		detail.findViewById(R.id.tv_project_desc).performClick();
		Activity introduce = Screens.next();
		assertTrue(Screens.texts(introduce).contains("借款人为经营稳定的小微企业"));
		assertTrue(Screens.texts(introduce).contains("合作担保机构"));

		detail.findViewById(R.id.tv_project_more).performClick();
		Activity more = Screens.next();
		Waits.until(() -> Screens.texts(more).contains("工商银行"));
		assertTrue(Screens.texts(more).contains("单笔5万，单日20万"));
		assertTrue(Screens.texts(more).contains("100.00元/份 1份起购"));

		detail.findViewById(R.id.tv_contract).performClick();
		Intent contract = Screens.nextIntent();
		assertStarted(WebviewActivity.class, contract);
		assertEquals("合同模板", contract.getStringExtra("title"));
		assertTrue(InvestFlow.get(contract.getStringExtra("url")).contains("稳盈宝001期"));
	}

	@Test
	public void tapsOnABidDetailStillLoadingOpenNothingAndBuyingGoesOnOnceItHasLoaded() {
		InvestFlow.investor("13900040201", "1000");
		Intent bid = InvestFlow.openBid(1).getIntent();
		BidDetailActivity detail;
		synchronized (Waits.backend().state) { // the replacement has not answered yet
			// While this block holds the lock the detail can't load, so every tap below reaches a
			// screen that has no bid yet.
			detail = Screens.start(bid);
			ShadowDialog.getLatestDialog().onBackPressed(); // the user leaves the loading dialog
			for (int id : new int[] { R.id.tv_project_desc, R.id.tv_contract, R.id.tv_project_more, R.id.ll_buy }) {
				detail.findViewById(id).performClick();
			}
		}
		// None of the taps made before loading started any screen.
		assertNull(Screens.nextIntent());
		// Once the lock is released the detail loads, and the same buy row now opens
		// BuyBidActivity.
		InvestFlow.loaded(detail, R.id.tv_project_title).findViewById(R.id.ll_buy).performClick();
		assertStarted(BuyBidActivity.class, Screens.nextIntent());
	}

	@Test
	public void theCalculatorWorksOutTheBidsInterestAndTheBanksForTheBidsTerm() {
		Waits.backend();
		BidDetailActivity detail = InvestFlow.openBid(1);
		detail.findViewById(R.id.iv_calculation).performClick();
		View dialog = InvestFlow.dialog("计算预期收益").getWindow().getDecorView();
		EditText amount = InvestFlow.input(dialog);
		// An amount of 0 is refused before any calculation is made.
		amount.setText("0");
		assertEquals("请输入正确的投资金额", Screens.toast(() -> tap(dialog, "计算")));
		// 12345.67 × (8.5 + 0.5)% × 90 / 365 = 273.972…; at the deposit rate of 1.50%: 45.662…
		amount.setText("12345.67");
		tap(dialog, "计算");
		// The result appears asynchronously, hence the wait; both figures are shown rounded to two
		// decimals.
		Waits.until(() -> texts(dialog).contains("赚取收益：273.97元"));
		assertTrue(texts(dialog).contains("银行利息：45.66元"));
	}
}
