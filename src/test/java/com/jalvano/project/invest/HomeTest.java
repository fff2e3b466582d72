/*
 * Exercises the home tab of MainActivity: the featured bid card, the banner pager and its pages,
 * the notice ticker, the three rows, the buy button and refreshing by a pull down. The second test
 * breaks bid 1 in the backend so the first load fails, then repairs it and checks that a pull
 * hides the failure view. Figures read from the backend state, such as sold(1), are compared with
 * what the screens show.
 */
package com.jalvano.project.invest;

import static com.jalvano.project.Screens.text;
import static com.jalvano.project.invest.InvestFlow.assertStarted;
import static com.jalvano.project.invest.InvestFlow.get;
import static com.jalvano.project.invest.InvestFlow.sold;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jalvano.project.R;
import com.jalvano.project.Screens;
import com.jalvano.project.Waits;
import com.jalvano.project.activity.BidDetailActivity;
import com.jalvano.project.activity.IntegralStoreActivity;
import com.jalvano.project.activity.MainActivity;
import com.jalvano.project.activity.NoticeDetailActivity;
import com.jalvano.project.activity.WebviewActivity;
import com.jalvano.project.widget.ScrollTopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.User;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void theHomeTabShowsTheBannersAndTheFeaturedBidAndOpensWhatItsPartsName() {
		Waits.backend();
		MainActivity main = Screens.start(MainActivity.class);
		// The featured bid's title appears only once the home data has loaded, so the test waits
		// for it before any check.
		InvestFlow.loaded(main, R.id.tv_project_title);
		// one featured bid: the card, with its rate, term, sold shares and progress
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_one_project).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.listView).getVisibility());
		assertEquals("稳盈宝001期", text(main, R.id.tv_project_title));
		assertEquals("期限: 90天", text(main, R.id.tv_right_title));
		assertEquals("8.50", text(main, R.id.tv_rate));
		assertEquals("+0.50", text(main, R.id.tv_exprate_project_rate));
		assertEquals("100元/份", text(main, R.id.tv_start_num));
		assertEquals("" + sold(1), text(main, R.id.tv_sell_num));
		// The figure is an integer percentage; for example, 2500 sold shows 25%.
		assertEquals(sold(1) * 100 / 10000 + "%", text(main, R.id.tv_financing)); // of 10000 shares

		// two banners, one dot each; a tap opens the banner's page, which the replacement serves
		ViewPager banners = (ViewPager) main.findViewById(R.id.vp_image);
		// Banner images are added asynchronously, so the test waits on the pager before counting
		// dots or tapping.
		Waits.until(() -> banners.findViewById(R.id.imageView1) != null);
		assertEquals(2, ((LinearLayout) main.findViewById(R.id.dotContainer)).getChildCount());
		// Each banner is tagged with its index, so tag 0 is the first banner.
		banners.findViewWithTag(0).performClick();
		Intent banner = Screens.nextIntent();
		assertStarted(WebviewActivity.class, banner);
		assertEquals("https://www.appserver.example/Wechat/Activity?id=1", banner.getStringExtra("url"));
		assertTrue(get(banner.getStringExtra("url")).contains("新手福利"));
		// its page: a form resubmission, whose messages carry no object, is only logged
		WebView page = Screens.<WebviewActivity>start(banner).findViewById(R.id.webview);
		Handler handler = new Handler(Looper.getMainLooper());
		// Each Message is obtained with a Handler on the main looper. The step passes as long as
		// the client's handling throws nothing.
		shadowOf(page).getWebViewClient().onFormResubmission(page, Message.obtain(handler), Message.obtain(handler));

		// the notice ticker: a tap opens the notice
		ScrollTopView notices = (ScrollTopView) main.findViewById(R.id.stv_notice);
		// Notices arrive after the first load, so the test waits on the ticker before tapping its
		// first child.
		Waits.until(() -> notices.getChildCount() > 0);
		notices.getChildAt(0).performClick();
		Intent notice = Screens.nextIntent();
		assertStarted(NoticeDetailActivity.class, notice);
		assertEquals("公告", notice.getStringExtra("title"));
		// The notice screen must receive the content of the backend's first notice.
		assertEquals(Waits.backend().state.list("notices").get(0).get("content"), notice.getStringExtra("content"));

		main.findViewById(R.id.rl_item1).performClick();
		Intent brand = Screens.nextIntent();
		// rl_item1 and rl_item2 open web pages by URL, rl_item3 opens the points store, and 立即购买
		// opens the featured bid 1.
		assertEquals("品牌介绍", brand.getStringExtra("title"));
		assertEquals("https://www.appserver.example/Wechat/Aboutus", brand.getStringExtra("url"));
		main.findViewById(R.id.rl_item2).performClick();
		assertEquals("https://www.appserver.example/Wechat/Security", Screens.nextIntent().getStringExtra("url"));
		main.findViewById(R.id.rl_item3).performClick();
		assertStarted(IntegralStoreActivity.class, Screens.nextIntent());
		main.findViewById(R.id.tv_buy_now).performClick();
		Intent detail = Screens.nextIntent();
		assertStarted(BidDetailActivity.class, detail);
		assertEquals(1, detail.getIntExtra("productId", 0));
		assertEquals("JK2024001", detail.getStringExtra("borrowId"));

		// pulled down, it shows what others bought meanwhile
		User other = InvestFlow.investor("13900040100", "5000");
		InvestFlow.hold(other, 1, "2000.00");
		Screens.pull((PullToRefreshScrollView) main.findViewById(R.id.sv), true);
		// 2000.00 at 100 per share adds 20 sold shares, which the card shows once the refresh has
		// arrived.
		Waits.until(() -> text(main, R.id.tv_sell_num).equals("" + sold(1)));
	}

	@Test
	public void aPullThatLoadsTheBidsAfterAFailedLoadTakesTheFailureAway() {
		Map<String, Object> bid = InvestFlow.bid(1);
		Object total;
		synchronized (Waits.backend().state) { // the replacement fails on the home bids (a server error)
			// Text where a number belongs makes the bids reply fail; put keeps the old value for
			// restoring.
			total = bid.put("totalnum", "none");
		}
		try {
			MainActivity main = Screens.start(MainActivity.class);
			View failed = main.findViewById(R.id.rl_disconnect);
			// The failure view appears asynchronously after the screen starts.
			Waits.until(() -> failed.getVisibility() == View.VISIBLE);
			synchronized (Waits.backend().state) { // and then works again
				// The value is restored before the pull, so the reload succeeds.
				bid.put("totalnum", total);
			}
			Screens.pull((PullToRefreshScrollView) main.findViewById(R.id.sv), true);
			InvestFlow.loaded(main, R.id.tv_project_title);
			// A successful load after a failure must hide the failure view.
			assertEquals(View.GONE, failed.getVisibility());
		} finally {
			// The value is restored here as well, so a failed assertion above still leaves bid 1
			// intact for the other tests.
			synchronized (Waits.backend().state) {
				bid.put("totalnum", total);
			}
		}
	}
}
