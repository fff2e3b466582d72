/*
 * Takes a phone number from a logged-out user, checks its format locally, then asks the server
 * whether it is registered. Depending on the answer it opens the login or the register screen with
 * the number. type and code are read from the intent in initData and forwarded only on the login
 * path. Back from here always returns to the main screen.
 */
package com.jalvano.project.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalvano.project.R;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.bean.PhoneExistBean;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.widget.StatusBarUtils;

import java.io.IOException;

/**
 * Entry for logged-out users: the phone number decides between logging in (registered) and
 * registering. "type" and "code" (from the gesture lock's forget / switch buttons) are handed on
 * to LoginActivity.
 */
public class InputPhoneActivity extends BaseActivity {
	private EditText et_phone;
	private int type;
	private int code;
	private ObjectMapper mapper = new ObjectMapper();

	@Override
	protected void initParams() {
		setContentView(R.layout.activity_input_phone);
	}

	@Override
	protected void initViews() {
		StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(context, R.color.transparent));
		setToolbarTitle(R.string.activity_input_phone, R.color.white);
		setupNavigation();
		toolbar.setBackgroundResource(R.color.transparent);
		et_phone = (EditText) findViewById(R.id.et_phone);
	}

	@Override
	public void initData() {
		// Both default to -1 when the opener sent none.
		type = getIntent().getIntExtra("type", -1);
		code = getIntent().getIntExtra("code", -1);
	}

	@Override
	public void initListeners() {
		findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String phone = et_phone.getText().toString().trim();
				// The empty check comes first, so a blank field gets its own message rather than
				// the format error.
				if (TextUtils.isEmpty(phone)) {
					showToast("手机号不能为空");
				} else if (!FormatUtils.isValidPhone(phone)) {
					showToast("请输入正确的手机号");
				} else {
					checkPhone(phone);
				}
			}
		});
	}

	@Override
	protected void initAfter() {
	}

	private void checkPhone(final String phone) {
		showProgressDialog();
		params.put("mobile", phone);
		new ApiRequest("https://www.finance-app.example/ApiForApp/AppPhoneExist").postParams(params, new ResponseCallback() {
			@Override
			public void onSuccess(String response) {
				// The dialog is dismissed before anything else on both outcomes, so neither a bad
				// answer nor a parse error leaves it showing.
				dismissProgressDialog();
				try {
					PhoneExistBean bean = mapper.readValue(response, PhoneExistBean.class);
					// A non-"000" code shows the server's message and stays on this screen.
					if (!bean.getResultcode().equals("000")) {
						showToast(bean.getResultmsg());
						return;
					}
					Intent intent;
					// Exist 1 means the number is registered. Any other value goes to
					// registration.
					if (bean.getExist() == 1) {
						intent = new Intent(context, LoginActivity.class);
						intent.putExtra("type", type);
						intent.putExtra("code", code);
					} else {
						intent = new Intent(context, RegisterActivity.class);
					}
					intent.putExtra("phone", phone);
					startActivity(intent);
					// Finishing removes this screen from the stack, so back from login or register
					// doesn't return here.
					finish();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(VolleyTaskError error) {
				dismissProgressDialog();
				showToast(error.getMessage());
			}
		});
	}

	/**
	 * The account tab reopens this screen while nobody is logged in, so back goes to the home tab.
	 */
	@Override
	public void goBack() {
		// The keyboard is hidden before leaving so it isn't left open over the main screen.
		hideKeyboard();
		Intent intent = new Intent(context, MainActivity.class);
		// With CLEAR_TOP, a main screen already in the task is brought forward and everything
		// above it is closed, rather than a second one being stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("push_id", 0);
		startActivity(intent);
		finish();
	}
}
