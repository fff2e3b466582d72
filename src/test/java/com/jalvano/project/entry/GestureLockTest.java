/*
 * Tests the gesture lock. Covered: setting a pattern from the settings tab, and the lock screen
 * shown at launch for a logged-in user. Also covered: the forgotten-pattern path through login,
 * three counted wrong tries before a fourth logs out, and turning the lock off, on and changing
 * it. lockOn logs in and draws a pattern twice to store it. launch marks the guide as seen and
 * returns whatever screen the splash opens.
 */
package com.jalvano.project.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.jalvano.project.Login;
import com.jalvano.project.R;
import com.jalvano.project.Screens;
import com.jalvano.project.Waits;
import com.jalvano.project.activity.InputPhoneActivity;
import com.jalvano.project.activity.LockMainActivity;
import com.jalvano.project.activity.LoginActivity;
import com.jalvano.project.activity.MainActivity;
import com.jalvano.project.activity.SplashActivity;
import com.jalvano.project.util.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

	/** The app started from the home screen, the guide already seen: the screen it opens. */
	private static <T extends Activity> T launch() {
		// Without this flag the splash leads to the guide, as StartTest's first launch shows,
		// instead of the lock or the tabs.
		UserCache.setFirstSetting(true);
		Screens.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
		return Screens.next();
	}

	/** 手势密码 on the settings tab of a logged-in user: the lock screen it opens. */
	private static LockMainActivity lockRow(MainActivity settings) {
		return Taps.open(settings, R.id.ll_item5);
	}

	/**
	 * Drawing the same dots twice is what a new pattern needs before it is stored, as
	 * aNewPatternNeedsFourDotsDrawnTheSameTwice shows.
	 */
	private static MainActivity lockOn(String mobile, int... dots) {
		Login.as(mobile);
		MainActivity settings = Screens.tab(3);
		LockMainActivity lock = lockRow(settings);
		Taps.draw(lock, dots);
		Taps.draw(lock, dots);
		return settings;
	}

	private static String message(Activity lock) {
		return ((TextView) lock.findViewById(R.id.tv_lock_name)).getText().toString();
	}

	@Test
	public void aForgottenPatternIsSetAgainAfterLoginAndAskedForAtLaunch() {
		lockOn("13900020601", 0, 1, 2, 5);
		LockMainActivity lock = launch();
		// The lock screen shows the logged-in number masked: 13900020601 becomes 139****0601.
		assertEquals("139****0601", message(lock));
		InputPhoneActivity entry = Taps.open(lock, R.id.tv_lock_wj);
		Taps.type(entry, R.id.et_phone, "13900020601");
		LoginActivity login = Taps.open(entry, R.id.tv_next);
		Taps.type(login, R.id.et_pwd, "abc123");
		lock = Taps.open(login, R.id.tv_login);
		assertEquals(7, lock.getIntent().getIntExtra("type", -1));
		Taps.draw(lock, 3, 4, 5, 8);
		Taps.draw(lock, 3, 4, 5, 8);
		// push_id 0 is the home tab, so setting the new pattern ends on MainActivity's first tab.
		assertEquals(0, Screens.started().getIntExtra("push_id", -1));

		lock = launch();
		Taps.draw(lock, 3, 4, 5, 8);
		assertEquals("密码正确", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class.getName(), Screens.started().getComponent().getClassName());
	}

	@Test
	public void withTheLockOnButNoPatternStoredTheLaunchOpensTheMainTabs() {
		lockOn("13900020605", 0, 1, 2, 5);
		// The tap leaves the user logged in with the lock flag still on, yet the next launch opens
		// the tabs rather than the lock.
		Taps.open(launch(), R.id.tv_lock_wj); // 忘记手势密码, then Back from the phone entry
		assertTrue(UserCache.isLoggedIn() && UserCache.isOpenLockPwd());
		assertEquals(MainActivity.class, launch().getClass());
	}

	@Test
	public void theFourthWrongDrawingLogsOutAndAsksForThePhoneEvenAcrossLaunches() {
		lockOn("13900020602", 0, 4, 8, 7);
		LockMainActivity lock = launch();
		// left counts down 3, 2, 1 as the message reports it; the app is relaunched before the
		// third wrong try, so the count must survive a new launch.
		for (int left = 3; left > 0; left--) {
			if (left == 1) {
				lock = launch();
			}
			Taps.draw(lock, 0, 4, 8, 5);
			assertEquals("输入错误，你还可以输入" + left + "次", message(lock));
		}
		// The fourth wrong drawing gives the toast and the phone-entry screen, and clears both the
		// login flag and the lock flag.
		Taps.draw(lock, 0, 4, 8, 5);
		assertEquals("输入错误", ShadowToast.getTextOfLatestToast());
		assertEquals(InputPhoneActivity.class.getName(), Screens.started().getComponent().getClassName());
		assertFalse(UserCache.isLoggedIn());
		assertFalse(UserCache.isOpenLockPwd());
	}

	@Test
	public void aPatternSetAfterAWrongTryAndALogoutGetsFourTries() {
		MainActivity settings = lockOn("13900020606", 2, 4, 6, 7);
		settings.findViewById(R.id.ll_item5).performClick();
		// Item 0 turns the lock off; it opens a lock screen that first asks for the old pattern.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// This wrong try must not carry over: after logout and a new account's pattern, one wrong
		// drawing at launch still leaves three tries.
		Taps.draw(Screens.next(), 0, 1, 2, 5); // one wrong try at turning it off, then the user leaves
		settings.findViewById(R.id.tv_login_out).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Waits.until(() -> !UserCache.isLoggedIn());
		lockOn("13900020607", 3, 4, 5, 8);
		LockMainActivity lock = launch();
		Taps.draw(lock, 0, 1, 2, 5);
		assertEquals("输入错误，你还可以输入3次", message(lock));
	}

	@Test
	public void aNewPatternNeedsFourDotsDrawnTheSameTwiceAndBackDropsAFirstDrawing() {
		Login.as("13900020603");
		MainActivity settings = Screens.tab(3);
		LockMainActivity lock = lockRow(settings);
		Taps.draw(lock, 3, 4, 5, 8);
		// Back after the first drawing drops it, so reopening the row starts a new pattern instead
		// of asking to confirm it.
		lock.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		lock = lockRow(settings);
		Taps.draw(lock, 0, 1, 2);
		assertEquals("至少连接四个点，请重新绘制", message(lock));
		Taps.draw(lock, 0, 1, 2, 5);
		assertEquals("请再次绘制解锁图案", message(lock));
		// This differs from the first drawing only in its last dot, which is enough to be refused
		// as a mismatch.
		Taps.draw(lock, 0, 1, 2, 4);
		assertEquals("与首次绘制不一致,请重新绘制解锁图案!", message(lock));
		Taps.draw(lock, 0, 1, 2, 5);
		assertEquals("手势密码已经设置", ShadowToast.getTextOfLatestToast());
		assertTrue(lock.isFinishing());
	}

	@Test
	public void theSettingsRowTurnsTheLockOffOnAndChangesIt() {
		MainActivity settings = lockOn("13900020604", 2, 4, 6, 7);
		assertTrue(UserCache.isOpenLockPwd());

		settings.findViewById(R.id.ll_item5).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		LockMainActivity lock = Screens.next();
		assertEquals("请输入原来的手势密码", message(lock));
		Taps.draw(lock, 2, 4, 6, 7);
		assertFalse(UserCache.isOpenLockPwd());

		// With the lock off, one drawing on the row's lock screen turns it back on, unlike the two
		// drawings a new pattern takes.
		lock = lockRow(settings);
		Taps.draw(lock, 2, 4, 6, 7);
		assertTrue(UserCache.isOpenLockPwd());

		settings.findViewById(R.id.ll_item5).performClick();
		// Item 1 changes the pattern: one lock screen checks the old pattern, then a second one
		// takes the new pattern twice.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Taps.draw(Screens.next(), 2, 4, 6, 7);
		lock = Screens.next();
		Taps.draw(lock, 1, 4, 7, 8);
		Taps.draw(lock, 1, 4, 7, 8);
		assertTrue(UserCache.isOpenLockPwd());
		Taps.draw(launch(), 1, 4, 7, 8);
		assertEquals("密码正确", ShadowToast.getTextOfLatestToast());
	}
}
