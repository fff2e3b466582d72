/*
 * Runs the phone sign-up screen for the number passed in the "phone" intent extra. It shows that
 * number masked, lets the user request an SMS code, and checks a code and password pair before
 * posting them for registration. The send-code button and the timer methods share countdown and
 * timer, so each request disables the button until sixty ticks, one second apart, have passed.
 * Both requests put their fields into the inherited params map and treat a resultcode of "000" as
 * success. A successful registration caches the phone, opens the login screen with it and closes
 * this screen, and leaving through goBack stops any running countdown first.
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
import com.jalvano.project.util.UserCache;
import com.jalvano.project.widget.StatusBarUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 手机注册页
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_pwd_again)
    EditText et_pwd_again;
    @BindView(R.id.et_recommended_phone)
    EditText et_recommended_phone;
    @BindView(R.id.tv_send_code_title)
    TextView tv_send_code_title;
    @BindView(R.id.btn_send_code)
    Button btn_send_code;
    @BindView(R.id.tv_complete)
    TextView tv_complete;

    /**
     * Phone number from the launching intent; it is null if the extra was absent, and then
     * initAfter sends nothing.
     */
    private String phone;
    /**
     * Seconds left before the send-code button is clickable again; it counts down from 60, and
     * resetCountdown puts it back to 60.
     */
    private int countdown = 60;
    /**
     * Timer that drives the countdown; it is non-null only while a countdown runs.
     */
    private Timer timer;

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void initViews() {

        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(context, R.color.transparent));
        setToolbarTitle(R.string.activity_register, R.color.white);
        toolbar.setBackgroundResource(R.color.transparent);

        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public void initData() {

        String phone_num = FormatUtils.maskMiddle(phone, 3, 4);
        tv_send_code_title.setText("已向" + phone_num + "发送短信,");
        // The button starts out unclickable; only resetCountdown makes it clickable again.
        btn_send_code.setClickable(false);
    }

    @Override
    public void initListeners() {

        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String code = et_code.getText().toString();
                String pwd = et_pwd.getText().toString();
                String pwd_again = et_pwd_again.getText().toString();

                // Checks run in order and stop at the first failure, so only one toast appears. A
                // password must be 6 to 12 characters inclusive: 5 characters fails the first
                // length check and 13 fails the second.
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入手机验证码");

                } else if (TextUtils.isEmpty(pwd)) {
                    showToast("登录密码不能为空");

                } else if (pwd.length() < 6) {
                    showToast("密码长度应大于6位");

                } else if (pwd.length() > 12) {
                    showToast("密码长度应小于12位");

                } else if (TextUtils.isEmpty(pwd_again)) {
                    showToast("确认密码不能为空");

                } else if (!pwd.equals(pwd_again)) {
                    showToast("两次输入的密码不一致");

                } else {
                    // pwd_again is sent as well, even though it equals pwd by this point.
                    register(code, pwd, pwd_again);
                }
            }
        });

        btn_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The button reuses initAfter, so each click restarts the countdown and requests a
                // new code.
                initAfter();
            }
        });
    }

    @Override
    protected void initAfter() {
        // With no phone nothing happens: no countdown starts and no request is made.
        if (!TextUtils.isEmpty(phone)) {
            // The countdown starts before the request, so the button is already disabled while the
            // request is in flight.
            startCountdown();
            params.put("mobile", phone);
            new ApiRequest("https://www.p2p-finance.example/ApiForApp/SendCode").postParams(params, new ResponseCallback() {

                @Override
                public void onFailure(VolleyTaskError error) {
                    showToast(error.getMessage());
                }

                @Override
                public void onSuccess(String response) {

                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        BaseBean baseBean = mapper.readValue(response, BaseBean.class);
                        // Success stays silent; a non-"000" result shows the server message only
                        // when one was given.
                        if (!baseBean.getResultcode().equals("000")) {
                            if (!TextUtils.isEmpty(baseBean.getResultmsg())) {
                                showToast(baseBean.getResultmsg());
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        // A body that cannot be parsed is routed through onFailure, so the user
                        // sees the generic error text as a toast.
                        onFailure(new VolleyTaskError(getString(R.string.common_text_error)));
                    }
                }
            });
        }
    }

    private void register(String smscode, String password, String re_password) {

        // The referral number is optional; an empty field is sent as an empty string.
        String recommend = et_recommended_phone.getText().toString();
        params.put("mobile", phone);
        params.put("smscode", smscode);
        params.put("password", password);
        params.put("repassword", re_password);
        params.put("recommend", recommend);
        params.put("platform", "Android");
        params.put("channelid", "0");

        new ApiRequest("https://www.p2p-finance.example/ApiForApp/AppRegister").postParams(params, new ResponseCallback() {

            @Override
            public void onFailure(VolleyTaskError error) {
                showToast(error.getMessage());
            }

            @Override
            public void onSuccess(String response) {

                ObjectMapper mapper = new ObjectMapper();
                try {

                    BaseBean baseBean = mapper.readValue(response, BaseBean.class);
                    // On "000" the phone is cached and the login screen is started before finish()
                    // removes this screen, so going back from login does not return to
                    // registration.
                    if (baseBean.getResultcode().equals("000")) {
                        UserCache.setUserPhone(phone);
                        navigateToLogin(phone);
                        showToast(baseBean.getResultmsg());
                        finish();
                    } else if (!TextUtils.isEmpty(baseBean.getResultmsg())) {
                        showToast(baseBean.getResultmsg());
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    onFailure(new VolleyTaskError(getString(R.string.common_text_error)));
                }
            }
        });
    }

    private void navigateToLogin(String phone) {

        // Passes the registered number to the login screen under the "phone" key.
        Intent goLogin = new Intent(context, LoginActivity.class);
        goLogin.putExtra("phone", phone);
        startActivity(goLogin);
    }

    /**
     * Restores the idle state: clickable button, 60 seconds and the default label. It also cancels
     * and drops the timer so no further ticks run.
     */
    private void resetCountdown() {

        btn_send_code.setClickable(true);
        countdown = 60;
        btn_send_code.setText("获取验证码");

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Any older timer is cancelled first, so two timers never decrement countdown together.
     */
    private void startCountdown() {

        btn_send_code.setClickable(false);
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // The first tick fires after 1 s, then every 1 s. TimerTask runs off the main thread, so
        // each tick is posted with runOnUiThread before it touches the button.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The first tick shows 59; the sixtieth tick brings countdown to 0, which
                        // calls resetCountdown and ends the timer.
                        countdown--;
                        btn_send_code.setText(countdown + "秒后重新获取");
                        // Clickability is set to false again on every tick.
                        btn_send_code.setClickable(false);
                        if (countdown <= 0) resetCountdown();
                    }
                });
            }
        }, 1000, 1000);
    }

    @Override
    public void goBack() {

        // Cancels the timer before leaving, so ticks do not keep running for a closed screen.
        resetCountdown();
        super.goBack();
    }
}
