/*
 * Builds a dialog layout in code from the values set on the Builder. create(style) adds the title
 * and the message only when they are non-empty. For style 2 it also adds the password field. It
 * then adds a right-aligned button row, with the negative button before the positive one. Every
 * button routes its click through button(), which hands the dialog and the matching BUTTON_
 * constant to the listener, or dismisses the dialog when the listener is null.
 */
package com.jalvano.project.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvano.project.model.PayPasswordEvent;
import com.jalvano.project.util.FormatUtils;

import de.greenrobot.event.EventBus;

/**
 * 自定义弹出框. Style 1: title or message with 确定 (and 取消 when set); style 2: a 6-digit pay
 * password, which is posted as a PayPasswordEvent on EventBus as the field starts (empty) and as it is
 * typed; style 3: a message with one 确定. The buttons hand the dialog to their listener, which
 * dismisses it when it is done.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String positiveText;
		private String negativeText;
		private OnClickListener positiveListener;
		private OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		public CustomDialog create(int style) {
			final CustomDialog dialog = new CustomDialog(context);
			int padding = FormatUtils.dpToPx(16);
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setPadding(padding, padding, padding, padding);
			// A null or empty title adds no view, so no blank gap is left.
			if (!TextUtils.isEmpty(title)) {
				TextView titleView = new TextView(context);
				titleView.setText(title);
				titleView.setTextSize(18);
				titleView.setGravity(Gravity.CENTER);
				layout.addView(titleView);
			}
			if (!TextUtils.isEmpty(message)) {
				TextView messageView = new TextView(context);
				messageView.setText(message);
				messageView.setPadding(0, padding / 2, 0, padding / 2);
				layout.addView(messageView);
			}
			if (style == 2) {
				EditText passwordView = new EditText(context);
				// Digits only, with the typed characters masked.
				passwordView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
				// Input stops at six characters; shorter text is still posted, so a subscriber
				// must check the length itself.
				passwordView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
				passwordView.addTextChangedListener(new TextWatcher() {
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					// Each edit posts the whole current text, e.g. typing 1, 2, 3 posts "1", "12",
					// "123", so the latest value arrives last.
					public void afterTextChanged(Editable s) {
						EventBus.getDefault().post(new PayPasswordEvent(s.toString()));
					}
				});
				layout.addView(passwordView);
				EventBus.getDefault().post(new PayPasswordEvent(passwordView.getText().toString()));
			}
			LinearLayout buttons = new LinearLayout(context);
			buttons.setGravity(Gravity.END);
			// Style 3 drops the negative button even when one was set; a null text leaves out its
			// button in every style.
			if (negativeText != null && style != 3) {
				buttons.addView(button(dialog, negativeText, negativeListener, BUTTON_NEGATIVE));
			}
			if (positiveText != null) {
				buttons.addView(button(dialog, positiveText, positiveListener, BUTTON_POSITIVE));
			}
			layout.addView(buttons);
			dialog.setContentView(layout);
			return dialog;
		}

		/**
		 * which is DialogInterface's BUTTON_NEGATIVE or BUTTON_POSITIVE, so one listener can tell
		 * the two buttons apart.
		 */
		private Button button(final CustomDialog dialog, String text, final OnClickListener listener, final int which) {
			Button button = new Button(context);
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(dialog, which);
					} else {
						dialog.dismiss();
					}
				}
			});
			return button;
		}
	}
}
