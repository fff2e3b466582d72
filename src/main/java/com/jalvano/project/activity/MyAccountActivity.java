/*
 * Shows the user's account balances in four text views, loaded by a POST request keyed on the
 * cached user name. initAfter does the fetch, and a pull-down sets refreshType to 1 and calls it
 * again. With refreshType 0 a progress dialog is shown. With 1 the pull indicator is already
 * running and is closed with onRefreshComplete on each exit path. A "000" response fills the
 * views, while other codes and errors show a toast.
 */
package com.jalvano.project.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jalvano.project.R;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.bean.AccountBean;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.util.UserCache;
import com.jalvano.project.widget.StatusBarUtils;

import java.io.IOException;

public class MyAccountActivity extends BaseActivity {
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_hold_money)
    TextView tv_hold_money;
    @BindView(R.id.tv_use_money)
    TextView tv_use_money;
    @BindView(R.id.tv_freeze_money)
    TextView tv_freeze_money;
    @BindView(R.id.sv)
    PullToRefreshScrollView pullScrollView;

    /**
     * Starts at 0 and is only ever set to 1 here, so after the first pull every later call skips
     * the dialog and completes the refresh view.
     */
    private int refreshType = 0;

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_my_account);
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setColor(this, ContextCompat.getColor(context, R.color.title_color));
        setToolbarTitle("账户资产");
        setupNavigation();
    }

    @Override
    public void initData() {
        pullScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void initListeners() {
        pullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refreshType = 1;
                initAfter();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
    }

    @Override
    protected void initAfter() {
        final String userName = UserCache.getUserName();
        // Without a cached user name no request is sent. The else branch below still ends a
        // running pull so the indicator does not spin forever.
        if (!TextUtils.isEmpty(userName)) {
            if (refreshType == 0) {
                showProgressDialog();
            }

            // The user name is put into the params map shared from BaseActivity.
            params.put("username", userName);
            ApiRequest task = new ApiRequest();
            task.setUrl("https://api.example/ApiForApp/AppMyProperty");
            task.postParams(params, new ResponseCallback() {
                @Override
                public void onFailure(VolleyTaskError volleyTaskError) {
                    dismissProgressDialog();
                    showToast(volleyTaskError.getMessage());
                    // The indicator is only closed when a pull-down started it.
                    if (refreshType == 1) {
                        pullScrollView.onRefreshComplete();
                    }
                }

                @Override
                public void onSuccess(String res) {
                    dismissProgressDialog();
                    try {
                        ObjectMapper mapper = new ObjectMapper();
                        AccountBean bean = mapper.readValue(res, AccountBean.class);
                        if (bean.getResultcode().equals("000")) {
                            showAccount(bean);
                        } else {
                            showToast(bean.getResultmsg());
                        }
                        if (refreshType == 1) {
                            pullScrollView.onRefreshComplete();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // An exception skips the onRefreshComplete call above, so onFailure closes
                        // the indicator and shows the generic error text instead.
                        onFailure(new VolleyTaskError(getString(R.string.common_text_error)));
                    }
                }
            });
        } else if (refreshType == 1) {
            // Covers a pull-down made while no user name is cached.
            pullScrollView.onRefreshComplete();
        }
    }

    private void showAccount(AccountBean bean) {
        // Each amount goes through FormatUtils.formatMoney and gets the 元 suffix appended.
        tv_total_money.setText(FormatUtils.formatMoney(bean.getTotalamt()) + "元");
        tv_hold_money.setText(FormatUtils.formatMoney(bean.getYetmoney()) + "元");
        tv_use_money.setText(FormatUtils.formatMoney(bean.getUsableamt()) + "元");
        tv_freeze_money.setText(FormatUtils.formatMoney(bean.getFrozenamt()) + "元");
    }
}
