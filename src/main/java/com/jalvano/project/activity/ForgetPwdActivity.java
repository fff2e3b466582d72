/*
 * Collects a new password twice, checks it on the device, and posts it to a reset endpoint
 * together with the phone number and SMS code from the previous screen. initData reads the phone
 * and code from the launching Intent. The tv_complete click validates both fields and only then
 * calls requestPasswordReset. The JSON reply is parsed into a BaseBean: result code "000" opens
 * LoginActivity with the phone number, and any other code shows the server's message. A progress
 * dialog covers the request and is dismissed on both outcomes.
 */
package com.jalvano.project.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalvano.project.R;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.bean.BaseBean;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.widget.StatusBarUtils;

import java.io.IOException;

public class ForgetPwdActivity extends BaseActivity {
	@BindView(R.id.et_pwd)
	EditText et_pwd;
	@BindView(R.id.et_pwd_again)
	EditText et_pwd_again;
	@BindView(R.id.tv_complete)
	TextView tv_complete;

	private String phone; // 手机号码
	private String smsCode; // 验证码

	/**
	 * Both password fields are sent, though the click handler only calls this once they are equal.
	 */
	private void requestPasswordReset(String pwd, String pwdAgain) {
		params.put("mobile", phone);
		params.put("smscode", smsCode);
		params.put("newpassword", pwd);
		params.put("newpassword2", pwdAgain);
		showProgressDialog();

		ApiRequest httpRequest = new ApiRequest("https://www.finance.example/ApiForApp/AppFindLoginPwd");
		httpRequest.postParams(params, new ResponseCallback() {
			@Override
			public void onSuccess(String response) {
				dismissProgressDialog();

				ObjectMapper mapper = new ObjectMapper();
				try {
					BaseBean result = mapper.readValue(response,
							BaseBean.class);
					// 密码重置成功
					if (result.getResultcode().equals("000")) {
						// The phone number is passed on so the login screen can receive it as the
						// "phone" extra.
						goToLogin(phone);
					} else {
						// A failure code with an empty message shows nothing.
						if (!TextUtils.isEmpty(result.getResultmsg())) {
							showToast(result.getResultmsg());
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
					// An unparsable reply is routed into this callback's own onFailure with a
					// generic string, which dismisses the dialog and shows that string.
					onFailure(new VolleyTaskError(getString(R.string.common_text_error)));
				}
			}

			@Override
			public void onFailure(VolleyTaskError error) {
				dismissProgressDialog();
				showToast(error.getMessage());
			}
		});
	}

	private void goToLogin(String mobile) {
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("phone", mobile);
		// If LoginActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes every activity
		// above it, including this one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	protected void initParams() {
		setContentView(R.layout.activity_forget_pwd);
	}

	@Override
	protected void initViews() {
		StatusBarUtils.setStatusBarColor(this,
				ContextCompat.getColor(context, R.color.transparent));
		setToolbarTitle(R.string.activity_forget_pwd, R.color.white);
		setupNavigation();
		toolbar.setBackgroundResource(R.color.transparent);
	}

	@Override
	public void initData() {
		// Both extras are put there by GetCodeActivity.goToForgetPwd.
		phone = getIntent().getStringExtra("phone");
		smsCode = getIntent().getStringExtra("smscode");
	}

	@Override
	public void initListeners() {
		tv_complete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String pwd = et_pwd.getText().toString();
				String pwdAgain = et_pwd_again.getText().toString();

				// Checks run in order and stop at the first failure, so accepted lengths are 6 to
				// 12 inclusive. For example, "abc" in both fields fails at 3 < 6 before equality
				// is tested.
				if (TextUtils.isEmpty(pwd)) {
					showToast("请输入登录密码");
				} else if (TextUtils.isEmpty(pwdAgain)) {
					showToast("请再次输入登陆密码");
				} else if (pwd.length() < 6) {
					showToast("密码长度应大于6位");
				} else if (pwd.length() > 12) {
					showToast("密码长度应小于12位");
				} else if (!pwd.equals(pwdAgain)) {
					showToast("两次输入的密码不一致");
				} else {
					requestPasswordReset(pwd, pwdAgain);
				}
			}
		});
	}

	@Override
	protected void initAfter() {
	}

	@Override
	public void goBack() {
		super.goBack();
	}
}
