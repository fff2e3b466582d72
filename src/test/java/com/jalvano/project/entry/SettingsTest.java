/*
 * Drives the settings tab of MainActivity under Robolectric. With a user logged in, its rows open
 * the version dialog, the WeChat share, the bank card screen and the guide. Logging out hides the
 * logout row and sends the account tab to phone entry. Without a login, the rows ll_item4,
 * ll_item5, ll_item7 and ll_item10 each lead to InputPhoneActivity. The two tests that log in use
 * different mobile numbers.
 */
package com.jalvano.project.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalvano.project.Screens;
import com.jalvano.project.Login;
import com.jalvano.project.R;
import com.jalvano.project.Waits;
import com.jalvano.project.activity.GuideActivity;
import com.jalvano.project.activity.InputPhoneActivity;
import com.jalvano.project.activity.MainActivity;
import com.jalvano.project.activity.MyBankActivity;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.util.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void theRowsShowTheDialogsTheBankCardAndTheGuideAgain() {
		Login.as("13900020701");
		MainActivity settings = Screens.tab(3);
		// ll_item8 shows the version dialog. The dialog is found by its text, which is built from
		// FormatUtils.getVersionName, and its 确定 button must close it.
		settings.findViewById(R.id.ll_item8).performClick();
		assertNotNull(Taps.inDialog("当前版本号：" + FormatUtils.getVersionName()));
		Taps.inDialog("确定").performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// With activity checking on, Robolectric throws when no installed activity matches a
		// started intent. That is how the absent WeChat app is met here, turning into the toast
		// asserted below.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		settings.findViewById(R.id.ll_item6).performClick();
		Taps.inDialog("确定").performClick();
		assertEquals("检查到您手机没有安装微信，请安装后使用该功能", ShadowToast.getTextOfLatestToast());

		assertTrue(Taps.open(settings, R.id.ll_item10) instanceof MyBankActivity);
		// The guide's start button sits on its third page, so the pager is moved to index 2 before
		// the tap, and that tap must finish the guide.
		GuideActivity guide = Taps.open(settings, R.id.ll_item11);
		((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
		guide.findViewById(R.id.tv_start).performClick();
		assertTrue(guide.isFinishing());
	}

	@Test
	public void loggingOutHidesTheRowAndTheAccountTabThenAsksForThePhone() {
		Login.as("13900020702");
		MainActivity main = Screens.tab(3);
		main.findViewById(R.id.tv_login_out).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Logout completes asynchronously, so the visibility check waits until UserCache no longer
		// reports a login.
		Waits.until(() -> !UserCache.isLoggedIn());
		assertEquals(View.GONE, main.findViewById(R.id.tv_login_out).getVisibility());
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
		assertEquals(InputPhoneActivity.class.getName(), Screens.started().getComponent().getClassName());
	}

	@Test
	public void rowsThatNeedALoginSendALoggedOutUserToPhoneEntry() {
		Waits.backend();
		MainActivity settings = Screens.tab(3);
		// Each of these rows leads to phone entry, including ll_item10, which opened
		// MyBankActivity while logged in.
		for (int row : new int[] { R.id.ll_item4, R.id.ll_item5, R.id.ll_item7, R.id.ll_item10 }) {
			assertTrue(Taps.open(settings, row) instanceof InputPhoneActivity);
		}
	}
}
