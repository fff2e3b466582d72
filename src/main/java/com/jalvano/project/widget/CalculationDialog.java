/*
 * Builds a dialog in code that asks for an amount and shows the income the server calculates for
 * it. The Builder keeps the activity, title and product id. create lays out a title, an amount
 * field, two result lines and a 计算 button. Each tap of the button posts the product id and amount,
 * then writes the two returned values into the result lines.
 */
package com.jalvano.project.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalvano.project.bean.IncomeBean;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.util.FormatUtils;

import java.io.IOException;
import java.util.HashMap;

/**
 * 计算预期收益: for an amount the user types, the server works out what the product earns
 * (赚取收益) against the same amount left in a bank (银行利息).
 */
public class CalculationDialog extends Dialog {

	public CalculationDialog(Activity activity) {
		super(activity);
	}

	public static class Builder {
		private Activity activity;
		private String title;
		/**
		 * Read when the button is tapped, not when create runs, because the click handler refers
		 * to the Builder's field.
		 */
		private String productId;

		public Builder(Activity activity) {
			this.activity = activity;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setProductId(String productId) {
			this.productId = productId;
			return this;
		}

		public CalculationDialog create() {
			CalculationDialog dialog = new CalculationDialog(activity);
			int padding = FormatUtils.dpToPx(16);
			LinearLayout layout = new LinearLayout(activity);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setPadding(padding, padding, padding, padding);
			TextView titleView = new TextView(activity);
			titleView.setText(title);
			titleView.setTextSize(18);
			titleView.setGravity(Gravity.CENTER);
			layout.addView(titleView);
			final EditText amountView = new EditText(activity);
			amountView.setHint("请输入投资金额(元)");
			// The number type with the decimal flag limits typing to digits and a decimal point;
			// no range check is made here.
			amountView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			layout.addView(amountView);
			final TextView interestView = new TextView(activity);
			interestView.setText("赚取收益：--");
			layout.addView(interestView);
			final TextView bankView = new TextView(activity);
			bankView.setText("银行利息：--");
			layout.addView(bankView);
			Button button = new Button(activity);
			button.setText("计算");
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Trimming means an amount made only of spaces counts as empty and is refused
					// with a toast.
					String amount = amountView.getText().toString().trim();
					if (TextUtils.isEmpty(amount)) {
						Toast.makeText(activity, "请输入投资金额", Toast.LENGTH_SHORT).show();
						return;
					}
					HashMap<String, String> params = new HashMap<>();
					params.put("productid", productId);
					params.put("amount", amount);
					// A new request is created and sent on every tap.
					new ApiRequest("http://www.lending-app.example/ApiForApp/AppCalculateIncome").postParams(params, new ResponseCallback() {
						@Override
						public void onSuccess(String result) {
							try {
								IncomeBean bean = new ObjectMapper().readValue(result, IncomeBean.class);
								// The constant comes first, so a null result code falls to the
								// else branch rather than throwing.
								if ("000".equals(bean.getResultcode())) {
									// Both values are shown as sent, e.g. an interest of 12.5
									// gives 赚取收益：12.5元.
									interestView.setText("赚取收益：" + bean.getInterest() + "元");
									bankView.setText("银行利息：" + bean.getBankinterest() + "元");
								} else {
									Toast.makeText(activity, bean.getResultmsg(), Toast.LENGTH_SHORT).show();
								}
							} catch (IOException e) {
								// An unparseable answer is only logged; both lines keep their
								// previous text.
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(VolleyTaskError error) {
							Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
						}
					});
				}
			});
			layout.addView(button);
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
