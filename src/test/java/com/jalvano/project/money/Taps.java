package com.jalvano.project.money;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jalvano.project.Screens;
import com.jalvano.project.Waits;
import com.jalvano.project.activity.MainActivity;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.User;

/**
 * What a user of the money screens does: opens the 我的 tab, types, drags a list, picks from a
 * choice list; and an account set up on the replacement as binding and SetTradePwd leave it.
 */
class Taps {

	/**
	 * Waits until no progress dialog is up, so the tab's request has been answered before the
	 * caller reads its views.
	 */
	static MainActivity accountTab() {
		MainActivity main = Screens.tab(2);
		Waits.until(() -> !busy());
		return main;
	}

	/** The account with identity, a bound card and the trade password 123456. */
	static User ready(User user, String usable) {
		// The replacement answers nothing while its state is held, so no request sees an account
		// with only some of these fields set.
		synchronized (Waits.backend().state) {
			user.realname = "张三丰";
			user.idcard = "110101199003071234";
			user.payPassword = "123456";
			Map<String, Object> card = new LinkedHashMap<>();
			card.put("bankcode", "ICBC");
			card.put("bankname", "中国工商银行");
			card.put("bankid", "6222021234567890123");
			// "9" followed by the mobile gives each user a different card id.
			card.put("bindcardid", "9" + user.mobile);
			user.card = card;
			// Built from the string, so the scale stays as written: "300.75" keeps two decimals
			// for toPlainString.
			user.usable = new BigDecimal(usable);
		}
		return user;
	}

	static void type(View field, String text) {
		((EditText) field).setText(text);
	}

	static void tap(View view) {
		view.performClick();
		Waits.until(() -> !busy());
	}

	/** A finger's tap: unlike performClick, it does nothing on a view that isn't clickable. */
	static void touch(View view) {
		long t = SystemClock.uptimeMillis();
		// The up follows the down by 50 ms at the same point, so the view takes it as a tap.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		// A tap's click is posted to the main looper rather than run at once, so the looper is
		// idled to let it happen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Whether a progress dialog is up (an answer is awaited). */
	static boolean busy() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Alert dialogs such as messages and choice lists don't count; any other dialog that
			// is showing is taken as the progress dialog.
			if (!(dialog instanceof AlertDialog) && dialog.isShowing()) {
				return true;
			}
		}
		return false;
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Taps a field that opens a choice list and picks a row, tapping again while the list is still empty. */
	static void pick(View field, int row) {
		// A list opened before its rows arrived is dismissed and the field tapped again, but only
		// once no request is pending, so the next list is not opened empty as well. Returning
		// false keeps the wait going.
		Waits.until(() -> {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog.isShowing()) {
				if (dialog.getListView() != null && dialog.getListView().getCount() > row) {
					shadowOf(dialog).clickOnItem(row);
					return true;
				}
				dialog.dismiss();
			}
			if (!busy()) {
				field.performClick();
			}
			return false;
		});
	}
}
