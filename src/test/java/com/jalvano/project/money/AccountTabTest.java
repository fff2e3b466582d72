package com.jalvano.project.money;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.jalvano.project.Login;
import com.jalvano.project.R;
import com.jalvano.project.Screens;
import com.jalvano.project.Waits;
import com.jalvano.project.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import backend.User;

@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void theTabShowsBalancesAndInterestAndAPullDownReloadsThem() {
		User user = Taps.ready(Login.as("13900030001"), "1234.50");
		user.totalInterest = new BigDecimal("45.6");
		MainActivity main = Taps.accountTab();
		assertEquals("13900030001", text(main, R.id.tv_user_phone));
		assertEquals("1,234.50", text(main, R.id.tv_use_money));
		assertEquals("45.60", text(main, R.id.tv_total_interest));
		assertEquals("0.00", text(main, R.id.tv_yesterday_interest));

		synchronized (Waits.backend().state) {
			user.usable = new BigDecimal("2000000.01");
		}
		Taps.pull(main.findViewById(R.id.pull_scrollview), true);
		Waits.until(() -> text(main, R.id.tv_use_money).equals("2,000,000.01"));
	}
}
