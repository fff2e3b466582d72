/*
 * Shows the signed-in user's exchange records in a pull-to-refresh list. initAfter posts the
 * username, and the order id when one was passed in, to the trade endpoint, and the callback fills
 * records and hands it to the adapter. loadType records what started the load: 0 for the first
 * load or a retry from the error panel, which shows a progress dialog, and 1 for a pull-down,
 * which must end with onRefreshComplete. onDestroy nulls objectMapper, and both callbacks return
 * early when it is null, so a reply arriving after the screen closes touches no views.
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
import com.jalvano.project.adapter.ExchangeRecordAdapter;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.bean.ExchangeRecordListBean;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.util.UserCache;
import com.jalvano.project.widget.StatusBarUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordActivity extends BaseActivity {
    @BindView(R.id.rl_disconnect)
    RelativeLayout rl_disconnect;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.pull_listview)
    PullToRefreshListView listView;
    /**
     * 0 shows the progress dialog. 1 is used for a pull-down, where the list shows its own spinner
     * and the callbacks must call onRefreshComplete.
     */
    private int loadType = 0;
    private int orderId;
    private ExchangeRecordAdapter adapter;
    /**
     * The list handed to the adapter; it is cleared before each fresh load so refreshed rows
     * replace old ones.
     */
    private List<ExchangeRecordListBean.ExchangeRecordBean> records = new ArrayList<ExchangeRecordListBean.ExchangeRecordBean>();
    ApiRequest httpClient;
    ObjectMapper objectMapper;

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_exchange_record);
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setColor(this, ContextCompat.getColor(context, R.color.title_color));
        setToolbarTitle("兑换明细");
        setupNavigation();
    }

    @Override
    public void initData() {
        httpClient = new ApiRequest();
        objectMapper = new ObjectMapper();
        orderId = getIntent().getIntExtra("orderid", 0);
        adapter = new ExchangeRecordAdapter(context);
        // Only pull-down is enabled, so onPullUpToRefresh is not triggered by the user.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {

        //加载失败， 重新加载
        rl_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry counts as a first load, so the progress dialog shows again.
                loadType = 0;
                initAfter();
            }
        });
        //下拉刷新
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadType = 1;
                initAfter();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

    }

    @Override
    protected void initAfter() {
        params.clear();
        String username = UserCache.getUserName();
        // With no cached username nothing is requested, and the list keeps its current state.
        if (!TextUtils.isEmpty(username)) {
            if (loadType == 0) {
                showProgressDialog();
            }
            params.put("username", username);
            // 0 means no order was given; the key is left out so the request is for all of the
            // user's records.
            if (orderId != 0) {
                params.put("orderid", orderId + "");
            }
            httpClient.setUrl("https://www.lending.example/ApiForApp/AppShopTrade");
            httpClient.postParams(params, new ResponseCallback() {
                @Override
                public void onFailure(VolleyTaskError error) {
                    // onDestroy sets objectMapper to null, so this check stops a late reply from
                    // updating a closed screen.
                    if (objectMapper == null) {
                        return;
                    }
                    dismissProgressDialog();
                    rl_disconnect.setVisibility(View.VISIBLE);
                    // Ends the pull-down spinner, which otherwise stays visible after a failed
                    // refresh.
                    if (loadType == 1) {
                        listView.onRefreshComplete();
                    }
                    // Chooses the message: network available means the server or data failed,
                    // otherwise the connection is reported.
                    if (FormatUtils.isNetworkAvailable(context)) {
                        tv_error.setText(R.string.str_data_error);
                    } else {
                        tv_error.setText(R.string.str_net_error);
                    }
                }

                @Override
                public void onSuccess(String response) {
                    if (objectMapper == null) {
                        return;
                    }
                    dismissProgressDialog();
                    rl_disconnect.setVisibility(View.GONE);
                    try {
                        ExchangeRecordListBean listBean = objectMapper.readValue(response, ExchangeRecordListBean.class);
                        if (listBean.getResultcode().equals("000")) {
                            List<ExchangeRecordListBean.ExchangeRecordBean> list = listBean.getList();
                            // Fresh loads replace the old rows. For example, three rows on screen
                            // and two returned leaves two.
                            if (loadType == 0 || loadType == 1) {
                                records.clear();
                            }
                            if (list != null && list.size() > 0) {
                                records.addAll(list);
                                adapter.setExchangeRecords(records);
                            } else {
                                // An empty result on a fresh load refreshes the adapter and shows
                                // the empty view.
                                if(loadType == 0 || loadType == 1) {
                                    adapter.notifyDataSetChanged();
                                    listView.setEmptyView(showEmptyView(R.string.str_empty));
                                }else if(loadType == 2) {
                                    showToast("没有更多内容");
                                }
                            }
                        } else {
                            // A non-"000" code shows the server's message both as the empty view
                            // and as a toast.
                            listView.setEmptyView(showEmptyView(listBean.getResultmsg()));
                            showToast(listBean.getResultmsg());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        rl_disconnect.setVisibility(View.VISIBLE);
                        tv_error.setText(R.string.str_data_error);
                    }
                    // Runs after every branch above, including the parse error, so a pull-down
                    // always ends.
                    if (loadType == 1) {
                        listView.onRefreshComplete();
                    }
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        httpClient = null;
        objectMapper = null;
    }
}
