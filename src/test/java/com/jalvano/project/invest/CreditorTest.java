/*
 * Tests the claim (债权) transfer market. A seller's holding in a bid is put up for transfer and
 * bought by another investor. A purchase is refused when the buyer is the seller or pays with a
 * wrong password. openClaim opens a listed claim's buy screen from the 转让项目 list, myClaims opens
 * one tab of the user's own claims, and lend finds a holding in a user's backend record by its
 * LendId. InvestFlow.hold and offer create the holding and put it up.
 */
package com.jalvano.project.invest;

import static com.jalvano.project.Screens.text;
import static com.jalvano.project.Screens.toast;
import static com.jalvano.project.invest.InvestFlow.PAY;
import static com.jalvano.project.invest.InvestFlow.assertStarted;
import static com.jalvano.project.invest.InvestFlow.pay;
import static com.jalvano.project.invest.InvestFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvano.project.R;
import com.jalvano.project.Screens;
import com.jalvano.project.Waits;
import com.jalvano.project.activity.CreatorDetailActivity;
import com.jalvano.project.activity.MainActivity;
import com.jalvano.project.bean.CreditorListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.State;
import backend.User;

@RunWith(RobolectricTestRunner.class)
public class CreditorTest {

	/** The claim's 购买 screen, from its row in the 理财 tab's 转让项目 list, loaded. */
	private static CreatorDetailActivity openClaim(String lendId) {
		MainActivity main = InvestFlow.projects();
		tap(main.getWindow().getDecorView(), "转让项目");
		// The 转让项目 page only exists after the tab switch, so the test waits for it before using
		// its list.
		Waits.until(() -> InvestFlow.page(InvestFlow.projectPages(main), 1) != null);
		PullToRefreshListView market = InvestFlow.page(InvestFlow.projectPages(main), 1);
		// getLendId is turned into a string so that it compares with the lend id that hold
		// returned.
		InvestFlow.tapRow(market, CreditorListBean.CreditorBean.class, claim -> ("" + claim.getLendId()).equals(lendId));
		return InvestFlow.loaded(Screens.next(), R.id.creator_detail_borrow_title);
	}

	/** 我的债权 from the 我的 tab, on the tab with this label, its list loaded. */
	private static PullToRefreshListView myClaims(String tab) {
		MainActivity main = Screens.tab(2);
		main.findViewById(R.id.ll_button_item4).performClick();
		FragmentActivity mine = Screens.next();
		tap(mine.getWindow().getDecorView(), tab);
		// The tab label picks the fragment index: 可转让 is 0, 转让中 is 1, and any other label is 2.
		int page = tab.equals("可转让") ? 0 : tab.equals("转让中") ? 1 : 2;
		// The wait needs at least one row on the chosen tab, so an empty tab never satisfies it.
		Waits.until(() -> InvestFlow.rows(InvestFlow.page(mine.getSupportFragmentManager(), page)) > 0);
		return InvestFlow.page(mine.getSupportFragmentManager(), page);
	}

	private static Map<String, Object> lend(User user, String lendId) {
		for (Map<String, Object> lend : user.lends) {
			if (lend.get("LendId").equals(lendId)) {
				return lend;
			}
		}
		// A missing holding fails the test here instead of handing null to the caller.
		throw new AssertionError("no lend " + lendId);
	}

	@Test
	public void aClaimBoughtOnTheMarketPaysTheSellerAndMovesToTheBuyer() {
		User seller = InvestFlow.investor("13900040400", "5000");
		String claim = InvestFlow.hold(seller, 1, "1000.00");
		InvestFlow.offer(seller, claim);
		User buyer = InvestFlow.investor("13900040401", "3000");

		CreatorDetailActivity detail = openClaim(claim);
		assertEquals("稳盈宝001期", text(detail, R.id.creator_detail_borrow_title));
		// Bid 1's rate of 8.50 + 0.50 is shown split across two views: 9 in one and .00% in the
		// other.
		assertEquals("9", text(detail, R.id.creator_detail_rate));
		assertEquals(".00%", text(detail, R.id.tv_percent));
		assertEquals("1000.00元", text(detail, R.id.tv_creator_surplus));
		assertEquals("90天", text(detail, R.id.creator_detail_creditValues));
		detail.findViewById(R.id.btn_creator).performClick();
		pay(PAY);
		Intent back = Screens.started();
		assertStarted(MainActivity.class, back);
		assertEquals(2, back.getIntExtra("push_id", 0));
		// The buyer paid for the 1000.00 claim out of 3000, and the seller ends at 5000.00 after
		// the sale.
		assertEquals("2000.00", State.text(buyer.usable));
		assertEquals("5000.00", State.text(seller.usable));
		// The seller's holding is marked as transferred, and a new repaying holding becomes the
		// buyer's first.
		assertEquals("已转让", lend(seller, claim).get("StatusName"));
		assertEquals("稳盈宝001期", buyer.lends.get(0).get("BorrowTitle"));
		assertEquals("1000.00", buyer.lends.get(0).get("LendMoney"));
		assertEquals("正在还款", buyer.lends.get(0).get("StatusName"));
	}

	@Test
	public void aHoldingPutUpForTransferMovesToTransferring() {
		User user = InvestFlow.investor("13900040402", "5000");
		String claim = InvestFlow.hold(user, 3, "500.00");
		PullToRefreshListView transferable = myClaims("可转让");
		Activity mine = (Activity) transferable.getContext();
		tap(mine.getWindow().getDecorView(), "转让");
		Activity sell = Screens.next();
		String texts = Screens.texts(sell);
		// The whole screen text serves as the failure message, so a mismatch shows what the screen
		// held.
		assertTrue(texts, texts.contains("季季享003期") && texts.contains("500.00元") && texts.contains("7.20%") && texts.contains("90天"));
		sell.findViewById(R.id.my_creator_detail_child_btn).performClick();
		assertEquals("转让成功", toast(() -> tap(InvestFlow.dialog("您确定要出售债权吗？").getWindow().getDecorView(), "确定")));
		Intent back = Screens.nextIntent();
		assertStarted(MainActivity.class, back);
		assertEquals(2, back.getIntExtra("push_id", 0));

		// The sale moves the holding to 转让中.
		assertEquals("转让中", lend(user, claim).get("StatusName"));
		PullToRefreshListView transferring = myClaims("转让中");
		// Nobody has bought any of the offered claim yet, so its progress reads 0.00%.
		assertTrue(Screens.texts((Activity) transferring.getContext()).contains("进度(0.00%)"));
	}

	@Test
	public void buyingOnesOwnClaimOrWithAWrongPasswordIsRefused() {
		User seller = InvestFlow.investor("13900040403", "5000");
		String claim = InvestFlow.hold(seller, 1, "300.00");
		InvestFlow.offer(seller, claim);
		CreatorDetailActivity own = openClaim(claim);
		own.findViewById(R.id.btn_creator).performClick();
		// Buying one's own claim is refused only after the password is entered.
		assertEquals("不能购买自己的债权", toast(() -> pay(PAY)));

		User buyer = InvestFlow.investor("13900040404", "5000");
		CreatorDetailActivity detail = openClaim(claim);
		detail.findViewById(R.id.btn_creator).performClick();
		assertEquals("交易密码错误", toast(() -> pay("000000")));
		// The refused buyer keeps 5000.00, and the claim stays on offer.
		assertEquals("5000.00", State.text(buyer.usable));
		assertEquals("转让中", lend(seller, claim).get("StatusName"));
	}
}
