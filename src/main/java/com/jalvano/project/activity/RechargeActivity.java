/*
 * Takes a recharge amount, checks it, and creates a recharge order before moving to the detail
 * screen. initAfter fetches the user's recharge info: success shows the bank name and card tail
 * and sets bindStatus to 1, while a non-"000" code sets it to 2. On submit, status 1 goes straight
 * to createRechargeOrder through recharge. Status 2 first repeats the info query and continues
 * only if it now succeeds. RechargeDetailActivity receives rechargeInfo, the amount, the "type"
 * extra and the new order id, and the right toolbar text opens the recharge records.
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
import com.jalvano.project.bean.RechargeInfoBean;
import com.jalvano.project.bean.RechargeOrderBean;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.util.UserCache;

import java.io.IOException;

/*充值选择界面*/

public class RechargeActivity extends BaseActivity{
    @BindView(R.id.iv_bank)
    ImageView iv_bank;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    /**
     * 0 until the first info request answers, 1 when it returned "000", 2 otherwise. While it is
     * 0, a submit tap does nothing.
     */
    private int bindStatus;
    /**
     * From the "type" intent extra, 0 when absent; it is only passed on to RechargeDetailActivity.
     */
    private int rechargeType;
    ApiRequest requester = new ApiRequest();
    ObjectMapper objectMapper = new ObjectMapper();

    /**
     * Last parsed info response. Every info query replaces it, and it is passed whole as the
     * RechargeInfoBean extra.
     */
    RechargeInfoBean  rechargeInfo;

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_recharge);
    }

    @Override
    protected void initViews() {
        rechargeType = getIntent().getIntExtra("type",0);
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        setToolbarTitle(R.string.activity_recharge);
        setRightTitle("充值记录");
        setupNavigation();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // moneyWatcher is a field initializer, so it already exists when the listeners are
        // attached.
        et_money.addTextChangedListener(moneyWatcher);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rejects empty input and a lone "." before parsing, then any amount below 50. For
                // example, "49.99" is refused and "50" passes.
                String money = et_money.getText().toString().trim();
                if(TextUtils.isEmpty(money) || money.equals(".")){
                    showToast("请输入充值金额");
                    return;
                }
                if(Float.valueOf(money)<50){
                    showToast("充值金额不小于50元");
                    return;
                }
                if(bindStatus==1){
                    recharge(money);
                }else if(bindStatus==2){
                    queryRechargeInfo(money);
                }
            }
        });
    }

    @Override
    protected void initAfter() {
        params.clear();
        params.put("username", UserCache.getUserName());
        showProgressDialog();
        requester.setUrl("https://www.mall.example/ApiForApp/AppGetRechargeInfo");
        requester.postParams(params, new ResponseCallback() {
            @Override
            public void onFailure(VolleyTaskError error) {
                dismissProgressDialog();
                showToast(error.getMessage());
            }
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                try {
                     // bindStatus is set only for a parsed reply. A parse error goes through
                     // onFailure, which dismisses the dialog again, shows the common error text
                     // and leaves bindStatus at 0.
                     rechargeInfo = objectMapper.readValue(response, RechargeInfoBean.class);
                    if (rechargeInfo.getResultcode().equals("000")) {
                        String cardNum ="";
                        if(!TextUtils.isEmpty(rechargeInfo.getBankid())){
                            String  bankid = rechargeInfo.getBankid();
                             // Keeps the last four characters as the card tail, so
                             // "6222020012345678" gives "5678". Without a bankid only the bank
                             // name is shown.
                             cardNum = bankid.substring(bankid.length()-4,bankid.length());
                        }
                        if(!TextUtils.isEmpty(cardNum)){
                            tv_bank.setText(rechargeInfo.getBankname()+" 尾号"+cardNum);
                        }else{
                            tv_bank.setText(rechargeInfo.getBankname());
                        }
                         bindStatus=1;
                    }else{
                        showToast(rechargeInfo.getResultmsg());
                         bindStatus=2;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onFailure(new VolleyTaskError(getString(R.string.common_text_error)));
                }
            }
        });

    }

    @Override
    public void onRightTextClick() {
        super.onRightTextClick();
        Intent intent = new Intent(context,RechargeRecordActivity.class);
        intent.putExtra("type",1);
        startActivity(intent);
    }

    /**
     * Fetches the recharge info again after the first check failed. bindStatus is not updated
     * here, so every later submit repeats this query before ordering.
     */
    private void queryRechargeInfo(final String amount) {
        params.clear();
        params.put("username", UserCache.getUserName());
        showProgressDialog();
        requester.setUrl("https://www.mall.example/ApiForApp/AppGetRechargeInfo");
        requester.postParams(params, new ResponseCallback() {
            @Override
            public void onFailure(VolleyTaskError error) {
                dismissProgressDialog();
                showToast(error.getMessage());
            }
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                try {
                     rechargeInfo = objectMapper.readValue(response, RechargeInfoBean.class);
                    if (rechargeInfo.getResultcode().equals("000")) {
                        recharge(amount);
                    }else{
                        showToast(rechargeInfo.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onFailure(new VolleyTaskError(getString(R.string.common_text_error)));
                }
            }
        });
    }

    /**
     * Sends username and amount. The amount is the trimmed text as typed, so "100.5" is sent and
     * forwarded unchanged.
     */
    private void  createRechargeOrder(final String amount) {
        showProgressDialog();
        params.clear();
        params.put("username",UserCache.getUserName());
        params.put("amount",amount);
        requester.setUrl("https://www.mall.example/ApiForApp/AppCreateRechargeOrder");
        requester.postParams(params, new ResponseCallback() {
            @Override
            public void onFailure(VolleyTaskError error) {
                dismissProgressDialog();
                showToast(error.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                try {
                    RechargeOrderBean data = objectMapper.readValue(response, RechargeOrderBean.class);
                    if (data.getResultcode().equals("000")) {
                        Intent intent = new Intent(context, RechargeDetailActivity.class);
                        intent.putExtra("money",amount);
                        intent.putExtra("RechargeInfoBean",rechargeInfo);
                        intent.putExtra("type",rechargeType);
                        intent.putExtra("orderId",data.getOrderid());
                        startActivity(intent);
                    } else {
                        showToast(data.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onFailure(new VolleyTaskError(getString(R.string.common_text_error)));
                }
            }
        });
    }

    /**
     * The single step between both submit paths and order creation.
     */
    private void recharge(String amount) {
        createRechargeOrder(amount);
    }

    private TextWatcher moneyWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String temp = editable.toString();
            // 点后面最多保存两位
            if (!TextUtils.isEmpty(temp) && temp.contains(".")) {
                int posDot = temp.indexOf(".");
                if (posDot + 3 < temp.length()) {
                    temp = temp.substring(0, posDot + 3);
                    et_money.setText(temp);
                    et_money.setSelection(temp.length());
                }
            }
        }
    };


}
