/*
 * Shows a paged list of recharge records (type 1) or withdrawal records (type 2) for the cached
 * user, 20 rows per page. Loads go through initAfter, which posts username, page index and page
 * size to the list URL for the type; the retry area, pull-down and pull-up each set refreshMode
 * and pageIndex first and then call it. The response handler uses refreshMode to choose between
 * replacing the list and appending to it, and records is the one list handed to the adapter.
 * Failures show rl_disconnect with a data or network error text.
 */
package com.jalvano.project.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvano.project.R;
import com.jalvano.project.adapter.RechargeRecordAdapter;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.bean.RechargeRecordBean;
import com.jalvano.project.bean.RechargeRecordListBean;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.util.UserCache;
import com.jalvano.project.widget.StatusBarUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 充值、提现记录
 */
public class RechargeRecordActivity extends BaseActivity {

    @BindView(R.id.rl_disconnect)
    RelativeLayout rl_disconnect;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.pull_listview)
    PullToRefreshListView listView;
    private RechargeRecordAdapter adapter;
    /**
     * From the "type" extra; it picks both the title and the list URL, and any value other than 1
     * or 2 gets neither.
     */
    private int type;

    /**
     * Zero-based page number. It is reset to 0 on first load, retry and pull-down, and increased
     * by one on pull-up; a pull-up answered with no rows takes it back.
     */
    private int pageIndex = 0;
    /**
     * Sent as "pagesize"; with pageIndex it fixes which rows the server returns.
     */
    private int pageSize = 20;
    private int refreshMode = 0; //刷新模式 0 初始化，1 下拉刷新，2 上拉加载
    /**
     * Accumulates pages across pull-ups; emptied only by a mode-0 or mode-1 "000" response and
     * passed whole to the adapter.
     */
    private List<RechargeRecordBean> records = new ArrayList<>();
    ApiRequest apiRequest = new ApiRequest();
    ObjectMapper mapper = new ObjectMapper();

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_recharge_record);
    }

    @Override
    protected void initViews() {
        type = getIntent().getIntExtra("type", 0);
        StatusBarUtils.setColor(this, ContextCompat.getColor(context, R.color.title_color));
        if (type == 1) {
            setToolbarTitle("充值记录");
        }else if (type == 2) {
            setToolbarTitle("提现记录");
        }

        setupNavigation();
    }

    @Override
    public void initData() {
        // BOTH enables pull-down and pull-up, which drive the two refresh callbacks below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new RechargeRecordAdapter(context);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        //重试
        rl_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 0 brings back the progress dialog, as on the first load.
                refreshMode = 0;
                pageIndex = 0;
                initAfter();
            }
        });
        //刷新
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                refreshMode = 1;
                pageIndex = 0;
                initAfter();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载
                refreshMode = 2;
                // Incremented before the request; the response handler undoes it when the page
                // comes back empty or refused.
                pageIndex++;
                initAfter();
            }
        });
    }

    @Override
    protected void initAfter() {
        params.clear();
        String username = UserCache.getUserName();
        // Without a cached user name no request is made, and a pull is ended.
        if (!TextUtils.isEmpty(username)){
            //首次进入界面显示进度条
            if (refreshMode == 0) {
                showProgressDialog();
            }
            String url = "";
            if (type == 1) {
                url = "https://www.p2p-lending.example/ApiForApp/AppRechargeList";
            }else if (type == 2) {
                url = "https://www.p2p-lending.example/ApiForApp/AppWithdrawList";
            }
            params.put("username",username);
            // Example: after two pull-ups pageIndex is 2, so "pageindex" is "2" and "pagesize" is
            // "20".
            params.put("pageindex",pageIndex + "");
            params.put("pagesize",pageSize + "");
            apiRequest.setUrl(url);
            apiRequest.postParams(params, new ResponseCallback() {
                @Override
                public void onSuccess(String result) {
                    dismissProgressDialog();
                    // Any response that arrives hides the retry area, even one with a non-"000"
                    // code.
                    rl_disconnect.setVisibility(View.GONE);
                    try {
                        RechargeRecordListBean data = mapper.readValue(result, RechargeRecordListBean.class);
                        if (data.getResultcode().equals("000")) {
                            List<RechargeRecordBean> newRecords = data.getData();
                            // Cleared only after a parsable "000" reply, so a failed refresh
                            // leaves the old rows in place.
                            if (refreshMode == 0 || refreshMode == 1) {
                                records.clear();
                            }
                            //有数据
                            if (newRecords != null && newRecords.size() > 0) {
                                records.addAll(newRecords);
                                adapter.setRecords(records);
                            }else {
                                // On a first load or refresh an empty page still clears the list,
                                // and the adapter gets the empty list before the empty view is
                                // set.
                                if (refreshMode == 0 || refreshMode == 1) {
                                    adapter.setRecords(records);
                                    listView.setEmptyView(showEmptyView(R.string.str_empty));
                                }else if (refreshMode == 2) {
                                    // Example: a pull-up from page 1 asks for page 2; an empty
                                    // reply sets pageIndex back to 1, so the next pull-up asks for
                                    // page 2 again.
                                    pageIndex--;
                                    showToast("没有更多内容");
                                }
                            }
                        }else {
                            // For a non-"000" result the server message is used both as the
                            // empty-view text and as a toast. A refused page is asked for again.
                            if (refreshMode == 2) {
                                pageIndex--;
                            }
                            listView.setEmptyView(showEmptyView(data.getResultmsg()));
                            showToast(data.getResultmsg());
                        }
                        // Ends the pull animation for every parsed result; the failure path ends
                        // it separately.
                        listView.onRefreshComplete();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A parse failure takes the failure path, so it shows the retry area like
                        // a network error.
                        onFailure(new VolleyTaskError(getString(R.string.common_text_error)));
                    }
                }
                @Override
                public void onFailure(VolleyTaskError error) {
                    dismissProgressDialog();
                    listView.onRefreshComplete();
                    rl_disconnect.setVisibility(View.VISIBLE);
                    // The error text depends on whether the device has a network, not on the error
                    // that came back.
                    if (FormatUtils.isNetworkAvailable(context)) {
                        tv_error.setText(R.string.str_data_error);
                    }else {
                        tv_error.setText(R.string.str_net_error);
                    }
                }
            });
        }else {
            listView.onRefreshComplete();
        }
    }
}
