/*
 * Shows the signed-in user's account summary and sends taps on its tiles to other account screens.
 * loadData posts the cached user name to the account endpoint. On result code "000" it copies the
 * balance, identity and binding flags into UserCache and fills the text views. A pull-down and
 * onResume both call loadData, and loadMode decides whether a progress dialog is shown (0) or the
 * pull gesture is ended (1). onClick reads the UserCache flags written by that load to decide
 * whether a tap opens the requested screen or a setup screen first.
 */
package com.jalvano.project.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jalvano.project.R;
import com.jalvano.project.activity.BindCardActivity;
import com.jalvano.project.activity.ExchangeRecordActivity;
import com.jalvano.project.activity.InputPhoneActivity;
import com.jalvano.project.activity.InvestRecordActivity;
import com.jalvano.project.activity.MainActivity;
import com.jalvano.project.activity.MyAccountActivity;
import com.jalvano.project.activity.MyAwardActivity;
import com.jalvano.project.activity.MyCreditorActivity;
import com.jalvano.project.activity.RechargeActivity;
import com.jalvano.project.activity.SetTradePwdActivity;
import com.jalvano.project.activity.TradeDetailActivity;
import com.jalvano.project.activity.WithDrawActivity;
import com.jalvano.project.base.BaseFragment;
import com.jalvano.project.bean.UserInfoBean;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.util.UserCache;
import com.jalvano.project.widget.StatusBarUtils;

import java.io.IOException;

public class AccountFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.pull_scrollview)
    PullToRefreshScrollView scrollview;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;
    @BindView(R.id.tv_yesterday_interest)
    TextView tv_yesterday_interest;
    @BindView(R.id.tv_total_interest)
    TextView tv_total_interest;
    @BindView(R.id.tv_use_money)
    TextView tv_use_money;
    @BindView(R.id.ll_recharge)
    LinearLayout ll_recharge;
    @BindView(R.id.ll_withdraw)
    LinearLayout ll_withdraw;
    @BindView(R.id.ll_button_item1)
    LinearLayout ll_button_item1;
    @BindView(R.id.ll_button_item2)
    LinearLayout ll_button_item2;
    @BindView(R.id.ll_button_item3)
    LinearLayout ll_button_item3;
    @BindView(R.id.ll_button_item4)
    LinearLayout ll_button_item4;
    @BindView(R.id.ll_button_item5)
    LinearLayout ll_button_item5;
    @BindView(R.id.ll_button_item6)
    LinearLayout ll_button_item6;
    @BindView(R.id.ll_my_message)
    LinearLayout ll_my_message;
    @BindView(R.id.view_heads)
    View view_heads;

    /**
     * Read again from UserCache at the start of every loadData, so a change of cached user takes
     * effect on the next load.
     */
    private String userName;
    /**
     * One request object is reused for every load, and its URL is set again before each post.
     */
    ApiRequest httpTask = new ApiRequest();
    ObjectMapper mapper = new ObjectMapper();
    /**
     * 0 means the load shows a progress dialog; 1 means a pull-down refresh whose indicator must
     * be ended when the request finishes. Callers set it before calling loadData.
     */
    private int loadMode = 0;

    /**
     * Mobile number from the last successful load; it stays empty until then.
     */
    private String mobile = "";

    /**
     * Set by initListeners so that the next onResume does not reload; onResume clears it
     * afterwards, so only one resume is skipped.
     */
    private boolean skipResume;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account;
    }

    @Override
    public void initViews() {
        // When no login is cached, the phone-input screen opens at once instead of waiting for a
        // load.
        StatusBarUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(context, R.color.transparent));
        // 是否自动登录
        if (!UserCache.isLoggedIn()) {
            openInputPhone();
        }
    }

    @Override
    public void initListeners() {
        // The header view is shown only when the API level is above 18 (JELLY_BEAN_MR2), that is
        // from 19 up. At 18 and below it is set to GONE, so it takes no space in the layout.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            view_heads.setVisibility(View.VISIBLE);
        }else {
            view_heads.setVisibility(View.GONE);
        }
        // Only pull-down is enabled, which matches the empty onPullUpToRefresh below.
        scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        skipResume = true;
    }

    @Override
    public void loadData() {
        // params is cleared first so that entries from an earlier call are not sent with this one.
        params.clear();
        userName = UserCache.getUserName();
        // With no cached user name, no request is sent and no dialog is shown; a pull is ended.
        if (!TextUtils.isEmpty(userName)) {
            // A pull-down already shows its own indicator, so the dialog is only shown in mode 0.
            if (loadMode == 0) {
                showProgressDialog();
            }
            params.put("username", userName);
            httpTask.setUrl("https://api.lending.example/ApiForApp/AppMyAccount");
            httpTask.postParams(params, new ResponseCallback() {
                @Override
                public void onFailure(VolleyTaskError error) {
                    // The dialog is dismissed in both modes, but only a pull (mode 1) has an
                    // indicator to end. This method is also reached from onSuccess when the
                    // response cannot be parsed.
                    dismissProgressDialog();
                    showToast(error.getMessage());
                    if (loadMode == 1) {
                        scrollview.onRefreshComplete();
                    }

                }

                @Override
                public void onSuccess(String response) {
                    try {
                        dismissProgressDialog();
                        UserInfoBean userInfo = mapper.readValue(response, UserInfoBean.class);
                        // Any result code other than "000" leaves UserCache and the views
                        // unchanged and shows no message; the dialog and any pull are still ended
                        // below.
                        if (userInfo.getResultcode().equals("000")) {
                            // onClick checks these flags later, so a tap made before the first
                            // successful load sees whatever UserCache already held.
                            UserCache.setAccountTotal(userInfo.getUsableamt());
                            UserCache.setIdCard(userInfo.getIdcard());
                            UserCache.setBankCard(userInfo.getBankcard());
                            UserCache.setRealName(userInfo.getRealname());
                            UserCache.setUsePayPwd(userInfo.getPaypwdset());
                            UserCache.setUseIdCardCheck(userInfo.getIdcardchecked());
                            UserCache.setUseBankCheck(userInfo.getBankchecked());
                            showUserInfo(userInfo);
                        }
                        if (loadMode == 1) {
                            scrollview.onRefreshComplete();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A parse error becomes a failure with a generic message, so the user gets
                        // a toast and a pending pull still ends.
                        onFailure(new VolleyTaskError(getString(R.string.common_text_error)));
                    }
                }
            });
        } else if (loadMode == 1) {
            scrollview.onRefreshComplete();
        }
    }

    @Override
    public void afterInit() {
        // All nine tiles share this fragment as their listener, and onClick tells them apart by
        // view id.
        ll_recharge.setOnClickListener(this);
        ll_withdraw.setOnClickListener(this);
        ll_my_message.setOnClickListener(this);
        ll_button_item1.setOnClickListener(this);
        ll_button_item2.setOnClickListener(this);
        ll_button_item3.setOnClickListener(this);
        ll_button_item4.setOnClickListener(this);
        ll_button_item5.setOnClickListener(this);
        ll_button_item6.setOnClickListener(this);

        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Mode 1 is set before loading so that the callbacks end the pull instead of
                // dismissing only a dialog.
                loadMode = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_recharge: //充值
                // This tile has two gates. A bank check of 0 opens card binding. A bank check of 1
                // then looks at the pay password: 0 opens the trade-password screen and 1 opens
                // recharge. For example, bank 1 and password 0 lead to SetTradePwdActivity. Any
                // other flag value opens nothing.
                if (UserCache.getUseBankCheck() == 0) {
                    startActivity(new Intent(context, BindCardActivity.class));
                } else if (UserCache.getUseBankCheck() == 1) {
                    if (UserCache.getUsePayPwd() == 0) {
                        startActivity(new Intent(context, SetTradePwdActivity.class));
                    } else if (UserCache.getUsePayPwd() == 1) {
                        startActivity(new Intent(context, RechargeActivity.class));
                    }
                }
                break;
            case R.id.ll_withdraw: //提现
                // Same two gates as recharge, ending at the withdraw screen.
                if (UserCache.getUseBankCheck() == 0) {
                    startActivity(new Intent(context, BindCardActivity.class));
                } else if (UserCache.getUseBankCheck() == 1) {
                    if (UserCache.getUsePayPwd() == 0) {
                        startActivity(new Intent(context, SetTradePwdActivity.class));
                    } else if (UserCache.getUsePayPwd() == 1) {
                        startActivity(new Intent(context, WithDrawActivity.class));
                    }
                }
                break;
            case R.id.ll_my_message: //我的消息
                // Goes through MainActivity with push_id 3 rather than opening a message screen
                // directly.
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("push_id", 3);
                startActivity(intent);
                break;
            case R.id.ll_button_item1://我的账户
                // Items 1 to 3 check only the ID-card flag. 0 opens card binding, 1 opens the
                // target screen, and any other value does nothing.
                if (UserCache.getUseIdCardCheck() == 0) {
                    startActivity(new Intent(context, BindCardActivity.class));
                } else if (UserCache.getUseIdCardCheck() == 1) {
                    startActivity(new Intent(context, MyAccountActivity.class));
                }
                break;
            case R.id.ll_button_item2://投资记录
                if (UserCache.getUseIdCardCheck() == 0) {
                    startActivity(new Intent(context, BindCardActivity.class));
                } else if (UserCache.getUseIdCardCheck() == 1) {
                    startActivity(new Intent(context, InvestRecordActivity.class));
                }
                break;
            case R.id.ll_button_item3://交易明细
                if (UserCache.getUseIdCardCheck() == 0) {
                    startActivity(new Intent(context, BindCardActivity.class));
                } else if (UserCache.getUseIdCardCheck() == 1) {
                    startActivity(new Intent(context, TradeDetailActivity.class));
                }
                break;
            case R.id.ll_button_item4:  //我的债权
                // Items 4 to 6 open their screens without checking any flag.
                startActivity(new Intent(context, MyCreditorActivity.class));
                break;
            case R.id.ll_button_item5: //兑换记录
                startActivity(new Intent(context, ExchangeRecordActivity.class));
                break;
            case R.id.ll_button_item6: //我的奖励
                startActivity(new Intent(context, MyAwardActivity.class));
                break;
            default:
                break;
        }
    }

    private void openInputPhone() {
        startActivity(new Intent(context, InputPhoneActivity.class));
    }

    /**
     * 显示用户资金信息
     */
    private void showUserInfo(UserInfoBean user) {
        // Called only after result code "000". The same mobile value is kept in mobile and shown
        // in both the name view and the phone view.
        mobile = user.getMobile();
        tv_user_name.setText(user.getMobile());
        tv_user_phone.setText(user.getMobile());
        tv_yesterday_interest.setText(FormatUtils.formatMoney(user.getYesterdayinterest()));
        tv_total_interest.setText(FormatUtils.formatMoney(user.getTotalinterest()));
        tv_use_money.setText(FormatUtils.formatMoney(user.getUsableamt()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the one skipped resume, each return to the fragment opens phone input if the user
        // is logged out, or reloads otherwise.
        if (!skipResume) {
            if (!UserCache.isLoggedIn()) {
                openInputPhone();
            } else {
                // Reset to 0 because an earlier pull-down leaves loadMode at 1, which would
                // suppress the dialog.
                loadMode = 0;
                loadData();
            }
        }
        skipResume = false;
    }
}
