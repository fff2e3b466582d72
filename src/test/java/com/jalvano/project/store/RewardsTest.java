/*
 * Checks the 我的奖励 screens against the backend user's gold and coupons. It covers the summary
 * counts, a pull that reloads them after a coupon is marked used, the gold list's rows, and the
 * coupon pager's usable and used pages. Tests change the backend's coupon map directly, as a
 * purchase would, and then let the screens fetch it again.
 */
package com.jalvano.project.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.FragmentTabHost;
import android.widget.ListView;

import com.jalvano.project.Login;
import com.jalvano.project.R;
import com.jalvano.project.Screens;
import com.jalvano.project.Waits;
import com.jalvano.project.activity.MainActivity;
import com.jalvano.project.activity.MyAwardActivity;
import com.jalvano.project.activity.MyCouponActivity;
import com.jalvano.project.activity.MyGoldActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.User;

@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

	/** 我的奖励 from the 我的 tab, once it shows the user's gold. */
	static MyAwardActivity award(User user) {
		// Starts the main screen, switches to tab 2 and opens 我的奖励 through its row.
		MainActivity main = Screens.start(MainActivity.class);
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
		Waits.until(() -> true);
		main.findViewById(R.id.ll_button_item6).performClick();
		MyAwardActivity award = Screens.next();
		// The first ingot's leftamt showing on screen is the sign that the award screen has
		// loaded.
		String gold = (String) user.ingots.get(0).get("leftamt");
		Waits.until(() -> Screens.text(award, R.id.tv_my_gold).equals(gold));
		return award;
	}

	@Test
	public void myRewardsShowTheWelcomeGoldAndCouponAndAPullReloadsThem() {
		User user = Login.as("13900050001");
		MyAwardActivity award = award(user);
		// A new user's welcome coupon shows as one usable coupon.
		Waits.until(() -> Screens.text(award, R.id.tv_my_coupons).equals("1张可用"));

		user.coupons.get(0).put("used", true); // as a purchase leaves it
		// The pull requests the data again, so the coupon now marked used drops the usable count
		// to 0.
		Screens.pull(award.findViewById(R.id.pull_scrollview), true);
		Waits.until(() -> Screens.text(award, R.id.tv_my_coupons).equals("0张可用"));
	}

	@Test
	public void myGoldShowsTheTotalAndEachIngot() {
		User user = Login.as("13900050002");
		award(user).findViewById(R.id.ll_my_gold).performClick();
		MyGoldActivity gold = Screens.next();
		ListView list = gold.findViewById(R.id.lv_gold);
		Waits.until(() -> list.getCount() == user.ingots.size());
		Map<String, Object> ingot = user.ingots.get(0);
		// The total equals the one ingot's leftamt; the row text below shows that the list holds
		// exactly that ingot.
		assertEquals(ingot.get("leftamt"), Screens.text(gold, R.id.tv_total));
		// Each gold row shows the amount with a plus sign, its status name and its creation time.
		assertEquals("+" + ingot.get("leftamt") + "\n" + ingot.get("statusname") + "\n" + ingot.get("createtime") + "\n",
				Screens.texts(list));
	}

	@Test
	public void aCouponUsedByAPurchaseMovesFromUsableToUsed() {
		User user = Login.as("13900050003");
		MyAwardActivity award = award(user);
		user.coupons.get(0).put("used", true); // as a purchase leaves it
		award.findViewById(R.id.ll_my_coupon).performClick();
		MyCouponActivity coupons = Screens.next();
		Map<String, Object> coupon = user.coupons.get(0);
		// Page 0 lists usable coupons; with the only coupon used, it shows the empty-data text.
		Waits.until(() -> page(coupons, 0).contains("暂无数据"));
		assertFalse(page(coupons, 0).contains((String) coupon.get("Title")));

		// The menu item tagged 2 switches the pager to page 1, the used coupons.
		coupons.findViewById(R.id.addmenu).findViewWithTag(2).performClick();
		Waits.until(() -> page(coupons, 1).contains((String) coupon.get("Title")));
		// A used coupon's row shows its kind, title, expiry and amount.
		assertEquals("代金券\n" + coupon.get("Title") + "\n有效期至" + coupon.get("expiredate") + "\n￥ " + coupon.get("GoldAmt") + "\n",
				page(coupons, 1));
	}

	/** What a page of the coupon screen's pager shows. */
	static String page(MyCouponActivity coupons, int page) {
		// FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
		// which is how a page's fragment is found here.
		return Screens.texts(coupons.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page).getView());
	}
}
