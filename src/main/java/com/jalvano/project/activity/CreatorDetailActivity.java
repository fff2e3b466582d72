/*
 * Loads the details of one creditor listing and lets the signed-in user apply for it with a
 * payment password. initData reads lendId and lendType from the intent, and initAfter posts both
 * to the detail endpoint, so it relies on initData having run first. renderDetail fills the views
 * and stores lendMoney, which the apply button compares with the cached account total to open
 * either a recharge prompt or the password dialog. The password comes in through EventBus into
 * payPassword, and submitApply sends it with the listing ids; on success the user is sent back to
 * MainActivity.
 */
package com.jalvano.project.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalvano.project.R;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.bean.BaseBean;
import com.jalvano.project.bean.CreditorDetailBean;
import com.jalvano.project.model.PayPasswordEvent;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.util.UserCache;
import com.jalvano.project.widget.CustomDialog;
import com.jalvano.project.widget.HalfRoundProgressBar;
import com.jalvano.project.widget.StatusBarUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;

public class CreatorDetailActivity extends BaseActivity {
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.halfpb_jd)
    HalfRoundProgressBar halfpb_jd;
    @BindView(R.id.creator_detail_rate)
    TextView creator_detail_rate;
    @BindView(R.id.tv_percent)
    TextView tv_percent;
    @BindView(R.id.creator_detail_borrow_title)
    TextView creator_detail_borrow_title;
    @BindView(R.id.creator_detail_creditValues)
    TextView creator_detail_creditValues;
    @BindView(R.id.creator_detail_remainCredit)
    TextView creator_detail_remainCredit;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    @BindView(R.id.tv_creator_surplus)
    TextView tv_creator_surplus;
    @BindView(R.id.et_creator_money)
    EditText et_creator_money;
    @BindView(R.id.tv_use_money)
    TextView tv_use_money;
    @BindView(R.id.btn_creator)
    Button btn_creator;
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;
    private String username;
    /**
     * Stays 0 when the intent carries no "lendId" extra, and the apply button does nothing while
     * it is 0.
     */
    private int lendId;
    private int lendType;
    /**
     * Set only by renderDetail. Until the details arrive it is 0, so the balance check in the
     * click handler cannot fail and goes straight to the password dialog.
     */
    private float lendMoney;
    /**
     * Filled only by onEvent. It starts empty, so the password dialog refuses to submit until a
     * PayPasswordEvent has arrived.
     */
    private String payPassword = "";


    /**
     * One client serves both requests: setUrl changes shared state, so each request sets its URL
     * right before postParams.
     */
    ApiRequest httpClient = new ApiRequest();
    ObjectMapper objectMapper = new ObjectMapper();

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_creator_detail);
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setColor(this, ContextCompat.getColor(context, R.color.title_color));
        setToolbarTitle("详情");
        setupNavigation();
        // Without this registration onEvent never receives a password, and the dialog keeps
        // refusing. onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            lendId = getIntent().getIntExtra("lendId", 0);
            lendType = getIntent().getIntExtra("lendType", 0);
        }
        if (halfpb_jd != null) {
            // The eight-digit colour has alpha first; 00 makes the progress bar's own text fully
            // transparent.
            halfpb_jd.setCricleColor(Color.parseColor("#ff0000"));
            halfpb_jd.setTextColor(Color.parseColor("#00707070"));
            halfpb_jd.setCricleProgressColor(Color.parseColor("#ffffff"));
        }
        // Read once here. An empty name makes the apply button ignore presses, and it is also sent
        // as the user field by submitApply.
        username = UserCache.getUserName();

    }

    @Override
    public void initListeners() {
        btn_creator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lendId != 0 && !TextUtils.isEmpty(username)) {
                    // Parses the cached total as a float each time the button is pressed. With a
                    // total of "50.00" and lendMoney 100, 50 < 100 opens the recharge prompt; with
                    // "150" the password dialog opens instead.
                    float usableMoney = Float.valueOf(UserCache.getAccountTotal());
                    if (usableMoney < lendMoney) {
                        showRechargeDialog();
                    } else {
                        showPasswordDialog();
                    }

                }
            }
        });
        tv_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RechargeActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initAfter() {
        // params is reused by every request in this activity, so it is cleared first so that the
        // username and password keys from submitApply are not sent again here.
        params.clear();
        showProgressDialog();
        params.put("lendid", lendId + "");
        params.put("lendtype", lendType + "");
        httpClient.setUrl("https://www.lending.example/ApiForApp/AppCreditDetail");
        httpClient.postParams(params, new ResponseCallback() {
            @Override
            public void onFailure(VolleyTaskError error) {
                dismissProgressDialog();
                showToast(error.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                try {
                    CreditorDetailBean creditorDetailBean = objectMapper.readValue(response, CreditorDetailBean.class);
                    // "000" is the success code; any other code shows the server's own message and
                    // leaves the views unfilled.
                    if (creditorDetailBean.getResultcode().equals("000")) {
                        renderDetail(creditorDetailBean);
                        // Scrolls back to the top after the content has been filled in.
                        sv.smoothScrollTo(0, 0);
                    } else {
                        showToast(creditorDetailBean.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast(getString(R.string.common_text_error));
                }
            }
        });
    }

    /**
     * 提交申请
     */
    private void submitApply(String password) {
        // Clears keys left over from the detail request before building the apply request.
        params.clear();
        showProgressDialog();
        params.put("username", username);
        params.put("password", password);
        params.put("lendid", lendId + "");
        params.put("lendtype", lendType + "");
        httpClient.setUrl("https://www.lending.example/ApiForApp/AppCreditInApply");
        httpClient.postParams(params, new ResponseCallback() {
            @Override
            public void onFailure(VolleyTaskError error) {
                dismissProgressDialog();
                showToast(error.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                try {
                    BaseBean baseBean = objectMapper.readValue(response, BaseBean.class);
                    if (baseBean.getResultcode().equals("000")) {
                        Intent intent = new Intent(context, MainActivity.class);
                        // push_id 2 is passed for MainActivity to read. FLAG_ACTIVITY_CLEAR_TOP
                        // finishes the activities above an existing MainActivity in the task, this
                        // one included.
                        intent.putExtra("push_id", 2);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        showToast(baseBean.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast(getString(R.string.common_text_error));
                }
            }
        });
    }

    /**
     * 充值提示
     */
    private void showRechargeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("余额不足，是否充值?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(context, RechargeActivity.class);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 支付对话框
     */
    private void showPasswordDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("请输入支付密码");
        builder.setMessage("支付密码为6位数字");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes only when a submit goes out. For example, "" or "12345" shows
                // a toast and leaves it open, while "123456" calls submitApply and then dismisses
                // it.
                if (TextUtils.isEmpty(payPassword)) {
                    showToast("支付密码不能为空");
                } else if (payPassword.length() < 6) {
                    showToast("支付密码为6位数字");
                } else {
                    submitApply(payPassword);
                    dialog.dismiss();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create(2).show();
    }

    /**
     * 渲染详情数据
     */
    private void renderDetail(CreditorDetailBean bean) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getRateofyear())) {
                // The rate is padded to two decimals first; the first two elements of the split
                // result go to the large rate view and the percent view.
                String[] result = FormatUtils.splitPercent(FormatUtils.padToTwoDecimals(bean.getRateofyear()));
                creator_detail_rate.setText(result[0]);
                tv_percent.setText(result[1]);
            }
            if (!TextUtils.isEmpty(bean.getLendmoney())) {
                // Kept as a float for the balance check; an empty field leaves the previous value,
                // 0 at first.
                lendMoney = Float.valueOf(bean.getLendmoney());
            }
            creator_detail_borrow_title.setText(bean.getBorrowtitle());
            // Appends the day unit to the remaining days as returned.
            creator_detail_creditValues.setText(bean.getLeftdays() + "天");
            tv_creator_surplus.setText(FormatUtils.padToTwoDecimals(bean.getLendmoney()) + "元");
            tv_use_money.setText(UserCache.getAccountTotal() + "元");
            // The same amount fills three views. The input field is then disabled, so the
            // listing's full amount is shown and cannot be edited.
            creator_detail_remainCredit.setText(FormatUtils.padToTwoDecimals(bean.getLendmoney()));
            et_creator_money.setText(FormatUtils.padToTwoDecimals(bean.getLendmoney()));
            et_creator_money.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so a destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers posted PayPasswordEvents to this method by its name, onEvent. The text
     * becomes the password used by the dialog.
     */
    public void onEvent(PayPasswordEvent passwordEvent) {
        payPassword = passwordEvent.text;
    }
}
