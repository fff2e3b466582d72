package com.jalvano.project.invest;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvano.project.Login;
import com.jalvano.project.R;
import com.jalvano.project.Screens;
import com.jalvano.project.Waits;
import com.jalvano.project.activity.BidDetailActivity;
import com.jalvano.project.activity.BuyBidActivity;
import com.jalvano.project.activity.MainActivity;
import com.jalvano.project.bean.BidBean;
import com.jalvano.project.util.UserCache;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import backend.User;

/**
 * What the invest tests share: an investor as the other areas leave one, the user's taps, pulls and
 * dialogs, and the replacement's own endpoints for setting up holdings.
 */
class InvestFlow {
	/**
	 * The trade password every investor gets, so buys and the pay dialog can send it without
	 * looking it up.
	 */
	static final String PAY = "135790";

	/**
	 * A logged-in user with an identity, a card, a trade password and this balance, and the app's
	 * cache as the account tab leaves it after AppMyAccount.
	 */
	static User investor(String mobile, String usable) {
		User user = Login.as(mobile);
		// Changes to the user are made under the lock on the backend's state, the same one every
		// other writer in these tests takes.
		synchronized (Waits.backend().state) {
			user.realname = "测试用户";
			user.idcard = "110101199001011234";
			// Map.of is immutable; copying it into a HashMap lets entries of the card be added or
			// replaced later.
			user.card = new HashMap<>(Map.of("bankname", "工商银行", "bankid", "6222021234567890123"));
			user.payPassword = PAY;
			user.usable = new BigDecimal(usable);
		}
		// The screens read the balance and the identity check from UserCache, so it is filled here
		// as well as on the backend.
		UserCache.setAccountTotal(usable);
		UserCache.setUseIdCardCheck(1);
		return user;
	}

	static Map<String, Object> bid(int productId) {
		for (Map<String, Object> bid : Waits.backend().state.list("bids")) {
			// productId is boxed to Integer, so this matches only where the stored productid is an
			// Integer too.
			if (bid.get("productid").equals(productId)) {
				return bid;
			}
		}
		throw new AssertionError("no bid " + productId);
	}

	static int sold(int productId) {
		// soldnum must be stored as an Integer, or the cast throws.
		return (Integer) bid(productId).get("soldnum");
	}

	/**
	 * The list on a page of a ViewPager of fragments (its FragmentPagerAdapter names them so), or null
	 * before the page is made.
	 */
	static PullToRefreshListView page(FragmentManager fragments, int page) {
		// A FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so page
		// 0 is "android:switcher:" + R.id.viewPager + ":0".
		Fragment fragment = fragments.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page);
		// A page that is not yet made, or has no view yet, gives null rather than throwing, so
		// callers can poll with it.
		if (fragment == null || fragment.getView() == null) {
			return null;
		}
		return (PullToRefreshListView) fragment.getView().findViewById(R.id.pull_listview);
	}

	static int rows(PullToRefreshListView pull) {
		if (pull == null) {
			return 0;
		}
		ListView list = pull.getRefreshableView();
		// The count includes header and footer views, so they are taken off and only data rows
		// remain; a null list counts as 0 rows.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Taps the row whose item matches, as a tap on it does. */
	static <T> void tapRow(PullToRefreshListView pull, Class<T> type, Predicate<T> which) {
		Waits.until(() -> rows(pull) > 0);
		ListView list = pull.getRefreshableView();
		// Positions here include header views; those items fail the isInstance check and are
		// skipped.
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (type.isInstance(item) && which.test(type.cast(item))) {
				// The position passed is the list's own, header views included, as a real tap on
				// the row would report it.
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no such row");
	}

	/** The 理财 tab of a new MainActivity, its 优选项目 list loaded. */
	static MainActivity projects() {
		MainActivity main = Screens.start(MainActivity.class);
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		Waits.until(() -> rows(page(projectPages(main), 0)) > 0);
		return main;
	}

	static FragmentManager projectPages(MainActivity main) {
		// The 理财 pages live in the child FragmentManager of the fragment in realtabcontent, not in
		// the activity's own.
		return main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent).getChildFragmentManager();
	}

	/** The bid's detail, opened from its row in the 理财 tab and loaded. */
	static BidDetailActivity openBid(int productId) {
		tapRow(page(projectPages(projects()), 0), BidBean.class, bid -> bid.getProductid() == productId);
		return loaded(Screens.next(), R.id.tv_project_title);
	}

	/** The buy screen of the bid, reached by 立即购买 on its detail, and loaded. */
	static BuyBidActivity openBuy(int productId) {
		openBid(productId).findViewById(R.id.ll_buy).performClick();
		return loaded(Screens.next(), R.id.tv_title);
	}

	static <T extends Activity> T loaded(T activity, int textId) {
		// A screen counts as loaded once this text view shows any text; the id must belong to a
		// TextView.
		Waits.until(() -> ((TextView) activity.findViewById(textId)).getText().length() > 0);
		return activity;
	}

	/** Taps the view showing this text, or the nearest one around it that takes taps. */
	static void tap(View root, String text) {
		Waits.until(() -> Screens.find(root, text) != null);
		View view = Screens.find(root, text);
		// The view with the text often has no listener of its own, so the tap goes to the nearest
		// parent that has one.
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
		Waits.until(() -> true); // what the tap posts
	}

	/** The showing dialog with this text, once it shows. */
	static Dialog dialog(String text) {
		// A one-element array, because the lambda cannot assign a local variable; if several
		// dialogs match, the last one found is returned.
		Dialog[] found = new Dialog[1];
		Waits.until(() -> {
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				// isShowing leaves out any dialog that has been dismissed since it was shown.
				if (dialog.isShowing() && Screens.texts(dialog.getWindow().getDecorView()).contains(text)) {
					found[0] = dialog;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** Types the pay password into the dialog asking for it and taps 确定. */
	static void pay(String password) {
		Dialog dialog = dialog("请输入支付密码");
		input(dialog.getWindow().getDecorView()).setText(password);
		tap(dialog.getWindow().getDecorView(), "确定");
	}

	/** The first text field in the view. */
	static EditText input(View view) {
		// Depth first in child order, so the first EditText in layout order is returned; null when
		// the view holds none.
		if (view instanceof EditText) {
			return (EditText) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				EditText found = input(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void assertStarted(Class<? extends Activity> type, Intent intent) {
		// A null intent is compared as null, so a screen that never started fails the assertion
		// instead of throwing.
		assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
	}

	/** A page or answer of the replacement, as a browser or the app asks for it. */
	static String get(String url) {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Posts a form to one of the replacement's endpoints and returns its answer, which must be "000". */
	@SuppressWarnings("unchecked")
	static Map<String, Object> post(String endpoint, String... params) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL("http://www.lending-app.example/ApiForApp/" + endpoint).openConnection();
			connection.setDoOutput(true);
			StringBuilder form = new StringBuilder();
			// params are name and value pairs; only the values are URL-encoded. For example ("a",
			// "1", "b", "x y") gives "a=1&b=x+y".
			for (int i = 0; i < params.length; i += 2) {
				form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
			}
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			}
			Map<String, Object> answer;
			try (InputStream in = connection.getInputStream()) {
				answer = new ObjectMapper().readValue(in, Map.class);
			}
			// Any resultcode other than "000" fails the test, with resultmsg as the message.
			assertEquals(String.valueOf(answer.get("resultmsg")), "000", answer.get("resultcode"));
			return answer;
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Buys into the bid for this amount (no coupon) and returns the new holding's LendId. */
	static String hold(User user, int productId, String amount) {
		post("AppBuyWithTicket", "username", user.username, "productid", "" + productId, "lendmoney", amount, "ticketid", "0", "paypassword", PAY);
		// The holding at index 0 of the user's lends is taken to be the one just bought.
		return (String) user.lends.get(0).get("LendId");
	}

	/** Puts the user's holding on the transfer market. */
	static void offer(User user, String lendId) {
		post("AppCreditOutApply", "username", user.username, "lendid", lendId, "lendtype", "1");
	}

}
