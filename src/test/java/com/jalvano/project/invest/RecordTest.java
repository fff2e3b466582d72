/*
 * A Robolectric test of the investment-record list, set up only through the backend's endpoints.
 * It buys 22 holdings for one investor and sells the first to a second investor through the
 * transfer market. It then checks the held list's pages of 20, the 已结束 page, and a record's detail
 * and contract.
 */
package com.jalvano.project.invest;

import static com.jalvano.project.invest.InvestFlow.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvano.project.R;
import com.jalvano.project.Screens;
import com.jalvano.project.Waits;
import com.jalvano.project.activity.InvestRecordActivity;
import com.jalvano.project.bean.RecordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.User;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {

	@Test
	public void investmentRecordsListTwentyAPageByStateAndOpenARecordWithItsContract() {
		// The buyer gets a card, a pay password and 5000 so it can buy the offered holding at the
		// next steps.
		User buyer = InvestFlow.investor("13900040501", "5000");
		User user = InvestFlow.investor("13900040500", "10000");
		String sold = InvestFlow.hold(user, 1, "100.00");
		InvestFlow.offer(user, sold);
		// Once bought, the first holding shows under 已结束 as 已转让 instead of in the held list.
		InvestFlow.post("AppCreditInApply", "username", buyer.username, "password", InvestFlow.PAY, "lendid", sold, "lendtype", "1");
		// 20 more holdings plus the newest make 21 held rows: one full page of 20, then one row on
		// the next.
		for (int i = 0; i < 20; i++) {
			InvestFlow.hold(user, 1, "100.00");
		}
		String newest = InvestFlow.hold(user, 3, "300.00");

		Screens.tab(2).findViewById(R.id.ll_button_item2).performClick();
		FragmentActivity records = Screens.next();
		assertTrue(records instanceof InvestRecordActivity);
		Waits.until(() -> rows(InvestFlow.page(records.getSupportFragmentManager(), 0)) == 20);
		PullToRefreshListView held = InvestFlow.page(records.getSupportFragmentManager(), 0);
		String texts = Screens.texts(records);
		// The newest holding leads the first page, with no income yet.
		assertTrue(texts, texts.contains("季季享003期\n剩余90天\n￥300.00\n投资金额\n￥0.00\n累计收益"));
		// An upward pull (false) asks for the next page, which adds the 21st row.
		Screens.pull(held, false);
		Waits.until(() -> rows(held) == 21);
		assertEquals("没有更多内容", Screens.toast(() -> Screens.pull(held, false)));

		// 已结束 is page 1 of the same pager.
		InvestFlow.tap(records.getWindow().getDecorView(), "已结束");
		Waits.until(() -> rows(InvestFlow.page(records.getSupportFragmentManager(), 1)) == 1);
		assertTrue(Screens.texts(records).contains("稳盈宝001期\n已转让\n￥100.00"));

		InvestFlow.tapRow(held, RecordBean.class, record -> record.getLendId().equals(newest));
		Activity detail = Screens.next();
		String shown = Screens.texts(detail);
		// The newest holding is first in user.lends, which is why hold reads its LendId from index
		// 0.
		assertTrue(shown, shown.contains("￥300.00") && shown.contains("正在还款") && shown.contains((String) user.lends.get(0).get("LendDate")));
		detail.findViewById(R.id.tv_contract).performClick();
		Intent contract = Screens.nextIntent();
		assertEquals("合同", contract.getStringExtra("title"));
		// The contract URL is fetched from the replacement itself to check the amount it shows.
		assertTrue(InvestFlow.get(contract.getStringExtra("url")).contains("出借金额：300.00元"));
	}
}
