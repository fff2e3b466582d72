/*
 * Builds a CustomDialog on a bare activity, types into its password field and taps its positive
 * button. It checks that the typed text is posted on the EventBus as a PayPasswordEvent, and that
 * the button runs its listener without closing the dialog. The test object subscribes itself, so
 * onEvent stores what was posted.
 */
package com.jalvano.project.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.jalvano.project.model.PayPasswordEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {
	private String posted;
	private final List<Integer> clicks = new ArrayList<>();

	public void onEvent(PayPasswordEvent passwordEvent) {
		posted = passwordEvent.text;
	}

	/**
	 * Searches the view tree depth-first for the first view of the given type; a label is compared
	 * only when text is given, and then the view is read as a Button.
	 */
	private static <T extends View> T find(View view, Class<T> type, String text) {
		if (type.isInstance(view) && (text == null || text.equals(((Button) view).getText().toString()))) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void thePayPasswordIsPostedAndOkLeavesTheDialogOpen() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CustomDialog.Builder builder = new CustomDialog.Builder(activity);
		builder.setTitle("请输入支付密码");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				clicks.add(which);
			}
		});
		CustomDialog dialog = builder.create(2);
		dialog.show();
		// Registering after show and before typing means only posts caused by the setText below
		// are seen.
		EventBus.getDefault().register(this);
		try {
			View root = dialog.getWindow().getDecorView();
			// Seven digits are typed but only the first six are posted.
			find(root, EditText.class, null).setText("1234567");
			assertEquals("123456", posted);
			find(root, Button.class, "确定").performClick();
			assertEquals(DialogInterface.BUTTON_POSITIVE, (int) clicks.get(0));
			// The positive button reported BUTTON_POSITIVE to its listener and left the dialog
			// showing.
			assertTrue(dialog.isShowing());
		} finally {
			// Unregistering in finally keeps this test object off the default bus for later tests,
			// even when an assertion fails.
			EventBus.getDefault().unregister(this);
		}
	}
}
