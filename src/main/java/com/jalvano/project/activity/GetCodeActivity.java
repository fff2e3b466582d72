/*
 * Handles the first step of password recovery: the user enters a phone number, requests an SMS
 * code, types the code, and moves on to ForgetPwdActivity with both values. The send button starts
 * a one-second Timer countdown that keeps the button locked. Each tick hops to the UI thread.
 * resetCountdown stops the Timer, restores the label and unlocks the button. The countdown and
 * timer fields are shared by the tick, the network callbacks and goBack. The next button checks
 * only that both fields are non-empty; the code itself is not verified here.
 */
package com.jalvano.project.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.widget.StatusBarUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class GetCodeActivity extends BaseActivity {
	@BindView(R.id.et_code)
	EditText et_code;
	@BindView(R.id.et_phone)
	EditText et_phone;
	@BindView(R.id.btn_send_code)
	Button btn_send_code;
	@BindView(R.id.tv_next)
	TextView tv_next;

	/**
	 * Seconds left until the send button is clickable again. resetCountdown restores this to 60.
	 */
	private int countdown = 60; // 重新获取验证码的倒计时（秒）
	/**
	 * Null while no countdown runs; startCountdown replaces it, and resetCountdown cancels and
	 * clears it.
	 */
	private Timer timer;

	private void goToForgetPwd(String phone, String smsCode) {
		Intent intent = new Intent(context, ForgetPwdActivity.class);
		intent.putExtra("phone", phone);
		intent.putExtra("smscode", smsCode);
		startActivity(intent);
	}

	// 发送验证码
	private void sendSmsCode(final String phone) {
		if (!TextUtils.isEmpty(phone)) {
			// The countdown starts before the request, so the button locks at once. On a failure
			// code or a network error, resetCountdown unlocks it. An unparsable response leaves the
			// countdown running.
			startCountdown();
			params.put("mobile", phone);

			ApiRequest httpRequest = new ApiRequest("https://www.finance.example/ApiForApp/SendCode");
			httpRequest.postParams(params, new ResponseCallback() {

				@Override
				public void onSuccess(String response) {
					ObjectMapper mapper = new ObjectMapper();
					try {
						BaseBean result = mapper.readValue(response,
								BaseBean.class);
						// 提交成功
						if (result.getResultcode().equals("000")) {
							// On "000" the countdown keeps running, so the button stays locked for
							// the remaining seconds.
							showToast(result.getResultmsg());
						} else {
							resetCountdown();
							showToast(result.getResultmsg());
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(VolleyTaskError error) {
					resetCountdown();
					showToast(error.getMessage());
				}
			});
		}
	}

	// 重置发送按钮并停止倒计时
	private void resetCountdown() {
		btn_send_code.setClickable(true);
		countdown = 60;
		btn_send_code.setText("获取验证码");
		// The null check lets reset run when no countdown exists, for example from goBack before
		// any code was sent.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	private void startCountdown() {
		btn_send_code.setClickable(false);
		// Cancels an earlier timer so that only one task decrements countdown.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		// The first tick comes after 1000 ms, then one every 1000 ms. Starting from 60, the label
		// reads 59 after one second, and the 60th tick reaches 0 and calls resetCountdown.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// TimerTask runs on the Timer's own thread, so the countdown and view changes are
				// posted to the UI thread, where they run in turn with the click handlers.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						countdown--;
						btn_send_code.setText(countdown + "秒后重新获取");
						btn_send_code.setClickable(false);
						if (countdown <= 0) {
							resetCountdown();
						}
					}
				});
			}
		}, 1000, 1000);
	}

	@Override
	protected void initParams() {
		setContentView(R.layout.activity_get_code);
	}

	@Override
	protected void initViews() {
		StatusBarUtils.setStatusBarColor(this,
				ContextCompat.getColor(context, R.color.transparent));
		setToolbarTitle(R.string.activity_input_phone, R.color.white);
		setupNavigation();
		toolbar.setBackgroundResource(R.color.transparent);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListeners() {
		tv_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String code = et_code.getText().toString();
				String phone = et_phone.getText().toString();

				if (TextUtils.isEmpty(phone)) {
					showToast("手机号不能为空");
				} else if (TextUtils.isEmpty(code)) {
					showToast("请输入验证码");
				} else {
					goToForgetPwd(phone, code);
				}
			}
		});

		btn_send_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The format check via FormatUtils.isValidPhone happens here; sendSmsCode itself
				// only repeats the empty test.
				String mobile = et_phone.getText().toString();
				if (TextUtils.isEmpty(mobile)) {
					showToast("手机号不能为空");
				} else if (!FormatUtils.isValidPhone(mobile)) {
					showToast("请输入正确的手机号");
				} else {
					sendSmsCode(mobile);
				}
			}
		});

	}

	@Override
	protected void initAfter() {
	}

	@Override
	public void goBack() {
		// Stops the timer before leaving, so no tick touches the button after the screen closes.
		resetCountdown();
		super.goBack();
	}
}
