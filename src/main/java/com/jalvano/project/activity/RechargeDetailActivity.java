/*
 * Confirms a card recharge in two steps: an SMS code request, then a submit that carries the code.
 * initViews reads the amount, order id, type and card info from the launching Intent, and initData
 * and fillRechargeInfo put them on screen, keeping the bind-card id that both requests send.
 * Tapping tv_code posts the order fields and starts a 60-second countdown on tv_code. Tapping
 * tv_next posts order id, code and card id, and on result code "000" leaves for BuyBidActivity
 * when type is 1 or MainActivity otherwise. The countdown Timer is shared state; resetCodeButton
 * cancels it on failures, on going back, on leaving after success and when the count hits zero.
 */
package com.jalvano.project.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalvano.project.R;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.bean.BaseBean;
import com.jalvano.project.bean.RechargeCodeBean;
import com.jalvano.project.bean.RechargeInfoBean;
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
 * 充值投资确认
 */
public class RechargeDetailActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_bank_num)
    TextView tv_bank_num;
    @BindView(R.id.ll_bank)
    LinearLayout ll_bank;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_id_num)
    TextView tv_id_num;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.iv_bank_title)
    ImageView iv_bank_title;
    @BindView(R.id.iv_user_title)
    ImageView iv_user_title;
    @BindView(R.id.iv_id_title)
    ImageView iv_id_title;

    /**
     * Reused by submitRecharge, which sets its URL before each post; sendRechargeCode builds its
     * own ApiRequest instead.
     */
    ApiRequest apiRequest = new ApiRequest();
    ObjectMapper mapper = new ObjectMapper();
    /**
     * From the "type" extra, default 0; only the value 1 sends a successful recharge on to
     * BuyBidActivity.
     */
    private int type;
    /**
     * Raw "money" extra: formatted for tv_money, and sent unchanged as "amount" when asking for a
     * code.
     */
    private String amount;
    private RechargeInfoBean rechargeInfo;

    /**
     * Non-null only while a countdown runs; resetCodeButton cancels it and sets it back to null.
     */
    private Timer countdownTimer;
    /**
     * Decremented once per tick; resetCodeButton restores 60, so the next countdown starts from
     * the full value.
     */
    private int secondsLeft = 60;

    private String orderId = "";
    /**
     * Filled from RechargeInfoBean in fillRechargeInfo and sent as "bindcardid" with both the code
     * request and the submit.
     */
    private String bindCardId = "";

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_recharge_detail);
    }

    @Override
    protected void initViews() {
        // initData uses amount and rechargeInfo, so these extras must be read here before it runs.
        type = getIntent().getIntExtra("type", 0);
        amount = getIntent().getStringExtra("money");
        orderId = getIntent().getStringExtra("orderId");
        rechargeInfo = (RechargeInfoBean) getIntent().getSerializableExtra("RechargeInfoBean");

        StatusBarUtils.setColor(this, ContextCompat.getColor(context, R.color.title_color));
        setToolbarTitle(R.string.activity_recharge_detail);
        setupNavigation();
    }

    @Override
    public void initData() {
        // The phone comes from UserCache and cannot be edited, so the code field is the only input
        // that changes what is sent.
        et_phone.setEnabled(false);
        et_phone.setText(UserCache.getUserPhone());
        tv_money.setText(FormatUtils.formatMoney(amount) + "元");
        fillRechargeInfo(rechargeInfo);
    }

    /**
     * 填充银行卡信息
     */
    private void fillRechargeInfo(RechargeInfoBean data){
        // Kept in a field because both requests read it from here rather than from the bean.
        bindCardId = data.getBindcardid();
        tv_bank_num.setText(FormatUtils.formatBankCard(data.getBankid()));
        tv_bank_name.setText(data.getBankname());
        tv_user_name.setText(FormatUtils.maskMiddle(data.getRealname(), 0, data.getRealname().length() - 1));
        tv_id_num.setText(FormatUtils.maskMiddle(data.getIdcard(), 1, 1));
    }

    @Override
    public void initListeners() {
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the background of tv_next changes here; the button stays clickable, so
                // onClick repeats the empty check. This check is untrimmed: a code of three spaces
                // turns the button red, but onClick trims it to empty and shows the prompt.
                String code = s.toString();
                String phone = et_phone.getText().toString();
                if (TextUtils.isEmpty(code) || TextUtils.isEmpty(phone)) {
                    tv_next.setBackgroundResource(R.color.common_line_color);
                } else {
                    tv_next.setBackgroundResource(R.color.lock_red);
                }
            }
        });
        tv_code.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    @Override
    protected void initAfter() {

    }

    @Override
    public void goBack() {
        // Cancels any running countdown before leaving, so the Timer does not keep ticking after
        // the screen is gone.
        resetCodeButton();
        super.goBack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                String phoneNum = et_phone.getText().toString();
                sendRechargeCode(phoneNum);
                break;
            case R.id.tv_next:
                String smsCode = et_code.getText().toString().trim();
                if (TextUtils.isEmpty(smsCode)) {
                    showToast("请输入短信验证码");
                    return;
                }
                submitRecharge(smsCode);
                break;
        }
    }

    /**
     * 获取充值短信验证码
     */
    private void sendRechargeCode(String phoneNum){
        // params is shared with submitRecharge, so it is cleared first to drop the fields of the
        // last request.
        params.clear();
        // With an empty phone nothing is sent and no countdown starts.
        if (!TextUtils.isEmpty(phoneNum)) {
            params.put("username", UserCache.getUserName());
            params.put("mobile", phoneNum);
            params.put("amount", amount);
            params.put("ordid", orderId);
            params.put("bindcardid", bindCardId);
            // Started before the request is sent, so tv_code is locked at once; it stays locked on
            // "000" and is reset on any other result code or on failure.
            startCountdown();
            new ApiRequest("https://www.p2p-lending.example/ApiForApp/AppSendRechargeCode").postParams(params, new ResponseCallback() {
                @Override
                public void onSuccess(String result) {
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        RechargeCodeBean bean = mapper.readValue(result, RechargeCodeBean.class);
                        // A success keeps the countdown running; other codes unlock the button,
                        // and the server message is shown only when it is not empty.
                        if (!bean.getResultcode().equals("000")) {
                            resetCodeButton();
                            if (!TextUtils.isEmpty(bean.getResultmsg())) {
                                showToast(bean.getResultmsg());
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(VolleyTaskError error) {
                    resetCodeButton();
                    showToast(error.getMessage());
                }
            });
        }
    }

    /**
     * 提交充值
     */
    private void submitRecharge(String smsCode){
        // Only order id, code and card id are sent; the username and amount put in by the code
        // request are cleared away.
        params.clear();
        params.put("ordid", orderId);
        params.put("smscode", smsCode);
        params.put("bindcardid", bindCardId);
        // Dismissed in both callbacks; a parse error is routed to onFailure, which dismisses it as
        // well.
        showProgressDialog();
        apiRequest.setUrl("https://www.p2p-lending.example/ApiForApp/AppRecharge");
        apiRequest.postParams(params, new ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                try {
                    BaseBean baseBean = mapper.readValue(result, BaseBean.class);
                    if (baseBean.getResultcode().equals("000")) {
                        showToast(baseBean.getResultmsg());
                        // Example: launched with type 1, a "000" reply opens BuyBidActivity; with
                        // type 0 or no extra it opens MainActivity.
                        if (type == 1) {
                            openBuyBid();
                        } else {
                            openMain();
                        }
                    }else {
                        showToast(baseBean.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A response that cannot be parsed is reported like a network failure, with
                    // the generic error text.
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

    /**
     * 重置获取验证码按钮
     */
    private void resetCodeButton(){
        // Undoes everything startCountdown sets: clickable again, counter back to 60, label back,
        // Timer cancelled. With no countdown running it only resets the label and flags, as the
        // Timer is null-checked.
        tv_code.setClickable(true);
        secondsLeft = 60;
        tv_code.setText("获取");
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    private void startCountdown() {
        // Timer runs off the UI thread, so each tick is posted with runOnUiThread. The button is
        // unclickable from the start, so a second tap can't start a second timer. The first tick
        // comes after 1000 ms and shows "59秒". After 60 ticks the value reaches 0 and the button
        // returns to "获取".
        tv_code.setClickable(false);
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        secondsLeft--;
                        tv_code.setText(secondsLeft + "秒");
                        tv_code.setClickable(false);
                        if (secondsLeft <= 0) {
                            resetCodeButton();
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    /**
     * 打开购买散标
     */
    private void openBuyBid(){
        resetCodeButton();
        Intent intent = new Intent(context, BuyBidActivity.class);
        // With CLEAR_TOP, if BuyBidActivity is already in the task, the activities above it, this
        // one included, are finished and it is brought forward.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 打开主界面
     */
    private void openMain(){
        resetCodeButton();
        Intent intent = new Intent(context, MainActivity.class);
        // MainActivity receives push_id 2, with the same CLEAR_TOP handling as openBuyBid.
        intent.putExtra("push_id", 2);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
