/*
 * Lets the user set a trade password for the first time or reset an existing one, choosing the
 * panel from the cached UserCache.getUsePayPwd() value. The set path checks two matching
 * six-character entries and posts them with the cached user name. On success it records the
 * password as set and then either opens the main screen or finishes, depending on the "flag"
 * extra. The reset path also needs an ID number and an SMS code; sendCode requests the code for
 * the cached phone while a sixty-second countdown keeps the send button disabled. Both posts use
 * the inherited params map and count resultcode "000" as success, and onDestroy stops the
 * countdown.
 */
package com.jalvano.project.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalvano.project.R;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.bean.BaseBean;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.util.UserCache;
import com.jalvano.project.widget.StatusBarUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 设置交易密码
 */
public class SetTradePwdActivity extends BaseActivity {

    @BindView(R.id.ll_one)
    LinearLayout ll_one;
    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_pwd_again)
    EditText et_pwd_again;
    @BindView(R.id.tv_complete_two)
    TextView tv_complete_two;

    @BindView(R.id.et_id_num)
    EditText et_id_num;
    @BindView(R.id.et_trade_pwd)
    EditText et_trade_pwd;
    @BindView(R.id.et_trade_pwd_again)
    EditText et_trade_pwd_again;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_send_code)
    Button btn_send_code;
    @BindView(R.id.tv_complete)
    TextView tv_complete;

    ObjectMapper mapper = new ObjectMapper();
    private Timer timer;
    /**
     * Read from the "flag" intent extra, with 0 as the default; only 1 sends a successful
     * first-time set to the main screen.
     */
    private int flag;
    /**
     * Seconds left before the send button is clickable again; it starts at 60, and resetCountdown
     * puts it back to 60.
     */
    private int countdown = 60;

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_set_trade_pwd);
    }

    @Override
    protected void initViews() {
        flag = getIntent().getIntExtra("flag", 0);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        setToolbarTitle("设置交易密码");
        setupNavigation();
    }

    @Override
    public void initData() {

        // A value of 0 shows ll_two and 1 shows ll_one; any other value changes neither panel's
        // visibility here.
        if (UserCache.getUsePayPwd() == 0) {
            ll_two.setVisibility(View.VISIBLE);

        } else if (UserCache.getUsePayPwd() == 1) {
            ll_one.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListeners() {

        btn_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone comes from UserCache rather than from a field, so an empty cached
                // phone means no code is sent.
                sendCode(UserCache.getUserPhone());
            }
        });

        tv_complete_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = et_pwd.getText().toString();
                String pwd_again = et_pwd_again.getText().toString();
                // Checks stop at the first failure, and only the length is tested. For example,
                // "12345" is rejected before the two entries are compared.
                if (TextUtils.isEmpty(pwd)) {
                    showToast("请输入支付密码！");
                } else if (TextUtils.isEmpty(pwd_again)) {
                    showToast("请重复输入支付密码！");
                } else if (pwd.length() != 6) {
                    showToast("支付密码为6位数字！");
                } else if (!pwd.equals(pwd_again)) {
                    showToast("两次输入的支付密码不一致！");
                } else {
                    setTradePassword(pwd, pwd_again);
                }
            }
        });

        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String id_num = et_id_num.getText().toString();
                String trade_pwd = et_trade_pwd.getText().toString();
                String trade_pwd_again = et_trade_pwd_again.getText().toString();
                String code = et_code.getText().toString();
                // All four fields are checked for emptiness before the length and match checks, so
                // an empty code is reported even when the password is too short.
                if (TextUtils.isEmpty(id_num)) {
                    showToast("请输入身份证号！");
                } else if (TextUtils.isEmpty(trade_pwd)) {
                    showToast("请输入支付密码！");
                } else if (TextUtils.isEmpty(trade_pwd_again)) {
                    showToast("请再次输入支付密码！");
                } else if (TextUtils.isEmpty(code)) {
                    showToast("请输入短信验证码！");
                } else if (trade_pwd.length() != 6) {
                    showToast("支付密码为6位数字！");
                } else if (!trade_pwd.equals(trade_pwd_again)) {
                    showToast("两次输入的支付密码不一致！");
                } else {
                    resetTradePassword(id_num, trade_pwd, trade_pwd_again, code);
                }
            }
        });
    }

    /**
     * Nothing loads when the screen opens; every request here starts from a button click.
     */
    @Override
    protected void initAfter() {
    }

    /**
     * 设置交易密码
     */
    private void setTradePassword(String pwd, String pwd_again) {

        // username comes from UserCache, not from any field on this screen.
        params.put("username", UserCache.getUserName());
        params.put("newpassword", pwd);
        params.put("newpassword2", pwd_again);

        showProgressDialog();
        new ApiRequest("https://www.p2p-finance.example/ApiForApp/AppSetPayPwd").postParams(params, new ResponseCallback() {

            @Override
            public void onFailure(VolleyTaskError error) {
                dismissProgressDialog();
                showToast(error.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                try {
                    BaseBean baseBean = mapper.readValue(response,
                            BaseBean.class);
                    if (baseBean.getResultcode().equals("000")) {
                        showToast(baseBean.getResultmsg());
                        // Records the password as set, so later reads of getUsePayPwd return 1,
                        // the value that selects ll_one.
                        UserCache.setUsePayPwd(1);
                        // Flag 1 opens the main screen; any other flag just closes this one.
                        if (flag == 1) {
                            navigateToMain();
                        } else {
                            finish();
                        }
                    } else {
                        // Any non-"000" code shows resultmsg as the server gave it.
                        showToast(baseBean.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // An unparseable body goes through onFailure, so the generic error text
                    // appears as a toast.
                    onFailure(new VolleyTaskError(getString(R.string.common_text_error)));
                }
            }
        });
    }

    /**
     * 重置交易密码
     */
    private void resetTradePassword(String id_num, String pwd, String pwd_again, String code) {

        params.put("username", UserCache.getUserName());
        // The reset request adds idcard and smscode to the fields the set request sends.
        params.put("idcard", id_num);
        params.put("smscode", code);
        params.put("newpassword", pwd);
        params.put("newpassword2", pwd_again);

        showProgressDialog();
        new ApiRequest("https://www.p2p-finance.example/ApiForApp/AppResetPayPwd").postParams(params, new ResponseCallback() {

            @Override
            public void onFailure(VolleyTaskError error) {
                dismissProgressDialog();
                showToast(error.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                try {
                    BaseBean baseBean = mapper.readValue(response,
                            BaseBean.class);
                    if (baseBean.getResultcode().equals("000")) {
                        showToast(baseBean.getResultmsg());
                        // Unlike the set path, a successful reset leaves UserCache untouched and
                        // simply closes the screen.
                        finish();
                    } else {
                        showToast(baseBean.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onFailure(new VolleyTaskError(getString(R.string.common_text_error)));
                }
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendCode(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            // The countdown starts before the request, so the button is disabled while the request
            // is pending.
            startCountdown();
            params.put("mobile", phone);
            new ApiRequest("https://www.p2p-finance.example/ApiForApp/SendCode").postParams(params, new ResponseCallback() {

                @Override
                public void onFailure(VolleyTaskError error) {
                    showToast(error.getMessage());
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        BaseBean baseBean = mapper.readValue(response, BaseBean.class);
                        if (!baseBean.getResultcode().equals("000")) {
                            // Success is silent; any other code shows the server message.
                            showToast(baseBean.getResultmsg());
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        onFailure(new VolleyTaskError(getString(R.string.common_text_error)));
                    }
                }
            });
        }
    }

    private void navigateToMain() {
        Intent goMain = new Intent(this, MainActivity.class);
        goMain.putExtra("push_id", 2);
        // With CLEAR_TOP, if MainActivity is already in the task, every activity above it is
        // finished, this one included.
        goMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(goMain);
    }

    /**
     * Returns the button to its idle, clickable state, then cancels and drops the timer so no more
     * ticks run.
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

    private void startCountdown() {

        // Any running timer is cancelled first, so only one timer ever decrements countdown.
        btn_send_code.setClickable(false);
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // Ticks start after 1 s and repeat every 1 s on the timer's thread, so each one moves to
        // the UI thread before changing the button.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The first tick shows "剩余59秒"; the sixtieth tick reaches 0, and
                        // resetCountdown ends the timer.
                        countdown--;
                        btn_send_code.setText("剩余" + countdown + "秒");
                        btn_send_code.setClickable(false);
                        if (countdown <= 0) resetCountdown();
                    }
                });
            }
        }, 1000, 1000);
    }

    @Override
    protected void onDestroy() {

        // Cancels the timer when the screen is destroyed, so ticks do not keep posting to it.
        resetCountdown();
        super.onDestroy();
    }
}
