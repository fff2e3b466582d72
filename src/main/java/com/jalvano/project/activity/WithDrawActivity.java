/*
 * Runs the withdrawal screen: once the screen is set up, it posts the user name to load withdrawal
 * info, keeps the reply in withdrawInfo, and shows the bank name with the card's last four digits
 * and the usable balance. A text watcher keeps the amount field to at most two decimal places. The
 * "all" button copies the full usable amount into the field. Submit checks the amount against the
 * balance, then the password, and posts the withdrawal. On success it returns to the main screen.
 * Both click handlers do nothing while withdrawInfo is still null, and a failed info result
 * removes both handlers.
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
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalvano.project.R;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.bean.BaseBean;
import com.jalvano.project.bean.WithdrawInfoBean;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.util.UserCache;
import com.jalvano.project.widget.StatusBarUtils;

import java.io.IOException;
import java.math.BigDecimal;

public class WithDrawActivity extends BaseActivity {

    @BindView(R.id.iv_bank)
    ImageView iv_bank;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_all_money)
    TextView tv_all_money;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    ApiRequest request = new ApiRequest();
    ObjectMapper objectMapper = new ObjectMapper();
    /**
     * Null until the info request returns result code "000". It supplies the balance for the check
     * and the bank id that is sent with a withdrawal.
     */
    private WithdrawInfoBean withdrawInfo;
    @Override
    protected void initParams() {
        setContentView(R.layout.activity_withdraw);
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setColor(WithDrawActivity.this, ContextCompat.getColor(context, R.color.title_color));
        setToolbarTitle(R.string.activity_withdraw);
        setRightTitle("提现记录");
        setupNavigation();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // Trims input past two decimals as it is typed, so the amount string that gets submitted
        // has at most cents.
        et_money.addTextChangedListener(amountWatcher);
        tv_all_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // withdraw info not loaded yet
                if (withdrawInfo == null) {
                    return;
                }
                // The padded amount goes through the same text watcher as typed input, so it is
                // held to two decimals as well.
                et_money.setText(FormatUtils.padToTwoDecimals(withdrawInfo.getUsableamt()));
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String money = et_money.getText().toString();
                String pwd = et_pwd.getText().toString();
                // A lone "." must be rejected here because new BigDecimal(".") would throw
                // NumberFormatException a few lines below.
                if(TextUtils.isEmpty(money) || money.equals(".")){
                    showToast("请输入提现金额");
                    return;
                }else{
                    // withdraw info not loaded yet
                    if (withdrawInfo == null) {
                        return;
                    }
                    // Both sides are compared exactly as decimals, so one cent over the balance
                    // is caught. An amount equal to the balance passes this check.
                    BigDecimal newMoney = new BigDecimal(money);
                    BigDecimal balance = new BigDecimal(withdrawInfo.getUsableamt());
                    if (newMoney.compareTo(balance) > 0 ){
                        showToast("请输入正确的金额");
                        return;
                    }else if (balance.signum() == 0){
                        showToast("请输入正确的金额");
                        return;
                    }else if (TextUtils.isEmpty(pwd)){
                        showToast("请输入交易密码");
                        return;
                    }
                }
                // Reached only when the amount is at most the balance, the balance is not zero,
                // and a password was entered.
                submitWithdraw(money, pwd);
            }
        });
    }

    @Override
    protected void initAfter() {
        params.put("username", UserCache.getUserName());
        // The progress dialog is dismissed in both callbacks, including the parse-error path,
        // which goes through onFailure.
        showProgressDialog();
        request.setUrl("https://www.finance.example/ApiForApp/AppGetWithdrawInfo");
        request.postParams(params, new ResponseCallback() {
            @Override
            public void onFailure(VolleyTaskError error) {
                dismissProgressDialog();
                showToast(error.getMessage());
            }

            @Override
            public void onSuccess(String json) {
                dismissProgressDialog();
                try {
                    WithdrawInfoBean bean = objectMapper.readValue(json, WithdrawInfoBean.class);
                    // Any code other than "000" removes both click listeners, so this screen can
                    // no longer submit. The server message is shown with a 3000 duration argument.
                    if (bean.getResultcode().equals("000")) {
                        withdrawInfo = bean;
                        showWithdrawInfo(bean);
                    } else {
                        tv_submit.setOnClickListener(null);
                        tv_all_money.setOnClickListener(null);
                        showToast(bean.getResultmsg(), 3000);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A reply that fails to parse is reported through the same failure path, with
                    // the generic error text.
                    onFailure(new VolleyTaskError(getString(R.string.common_text_error)));
                }
            }
        });
    }

    @Override
    public void onRightTextClick() {
        super.onRightTextClick();
        Intent intent = new Intent(context, RechargeRecordActivity.class);
        // The right-hand title opens the record list, passing the extra "type" set to 2.
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    private void showWithdrawInfo(WithdrawInfoBean bean) {
        String id = bean.getBankid();
        // Keeps the last four characters of the bank id, for example "6222001234567890" gives
        // "7890". An id shorter than four characters makes substring throw
        // StringIndexOutOfBoundsException.
        String lastFour = id.substring(id.length() - 4, id.length());
        tv_bank.setText(bean.getBankname() + " 尾号为" + lastFour);
        tv_balance.setText(FormatUtils.formatMoney(bean.getUsableamt()));
    }

    private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable editable) {
            // 删除“.”后面超过2位后的数据
            String temp = editable.toString();
            if (!TextUtils.isEmpty(temp)) {
                if (temp.contains(".")) {
                    int posDot = temp.indexOf(".");
                    // Example: for "12.345" the dot is at 2 and 2+3=5 < 6, so the text is cut to
                    // "12.34". The setText call runs this watcher again, but the length of 5 is no
                    // longer past 5, so it stops. The selection call puts the cursor back at the
                    // end.
                    if (posDot + 3 < temp.length()) {
                        temp = temp.substring(0, posDot + 3);
                        et_money.setText(temp);
                        et_money.setSelection(temp.length());
                    }
                }
            }
        }
    };

    /**
     * Sends the amount exactly as typed, not the parsed number.
     */
    private void submitWithdraw(String money, String pwd) {
        params.put("username", UserCache.getUserName());
        params.put("paypassword", pwd);
        // The bank id comes from the loaded info, which the submit handler has already checked is
        // non-null before calling here.
        params.put("bankid", withdrawInfo.getBankid());
        params.put("amount", money);
        params.put("channelid", "3");
        showProgressDialog();
        request.setUrl("https://www.finance.example/ApiForApp/AppWithdraw");
        request.postParams(params, new ResponseCallback() {
            @Override
            public void onFailure(VolleyTaskError error) {
                dismissProgressDialog();
                showToast(error.getMessage());
            }

            @Override
            public void onSuccess(String json) {
                dismissProgressDialog();
                try {
                    BaseBean bean = objectMapper.readValue(json, BaseBean.class);
                    // On "000" the server message is shown and the app moves to the main screen.
                    // Otherwise only the message is shown, and the form stays filled so the user
                    // can retry.
                    if (bean.getResultcode().equals("000")) {
                        showToast(bean.getResultmsg());
                        openMain();
                    } else {
                        showToast(bean.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onFailure(new VolleyTaskError(getString(R.string.common_text_error)));
                }
            }
        });
    }

    private void openMain() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("push_id", 2);
        // With CLEAR_TOP, if a MainActivity is already in the task, the activities above it are
        // finished, including this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
