/*
 * Shows one of three lists of the user's creditor records, picked by the integer type argument (5,
 * 6 or 7), which decides the endpoint the request is posted to. initListeners must run before
 * loadData: it reads the type, sets the request URL and adapter, and raises the inherited prepared
 * flag that loadData checks together with visibility and the initialized flag. Each load posts the
 * cached username, parses the JSON reply into CreditorListBean and refills the shared creditors
 * list, which both the adapter and messageHandler read. Retry taps and pull-down refresh clear
 * initialized and call loadData again, and messageHandler turns messages 1 and 2 into detail
 * screens.
 */
package com.jalvano.project.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.jalvano.project.activity.CreatorDetailActivity;
import com.jalvano.project.activity.MyCreatorDetailActivity;
import com.jalvano.project.adapter.MyCreditorAdapter;
import com.jalvano.project.base.BaseFragment;
import com.jalvano.project.bean.CreditorListBean;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.util.UserCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CreditorListFragment extends BaseFragment {

    @BindView(R.id.pull_listview)
    PullToRefreshListView listView;
    @BindView(R.id.rl_disconnect)
    RelativeLayout rl_disconnect;
    @BindView(R.id.tv_error)
    TextView tv_error;

    private MyCreditorAdapter adapter;
    private String username;
    /**
     * loadMode 0 is a first or retry load that shows the progress dialog; 1 is a pull-down
     * refresh, whose header must be closed with onRefreshComplete in every callback.
     */
    private int listType, page = 1, loadMode = 0, pageSize3 = 10;
    private String requestUrl;
    /**
     * Rows given to the adapter; each successful load clears and refills it, and message 1 indexes
     * it by row position, so it has to match what the adapter shows.
     */
    List<CreditorListBean.CreditorBean> creditors = new ArrayList<>();

    /**
     * A single request object serves every load; setUrl is called right before each post.
     */
    ApiRequest volleyTask = new ApiRequest();
    ObjectMapper jsonMapper = new ObjectMapper();

    /**
     * Stores the list type under the "type" key; initListeners reads it back with -1 as the
     * default, which matches none of the three types and leaves requestUrl null.
     */
    public static BaseFragment newInstance(int type){
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        BaseFragment fragment = new CreditorListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_creditor_list;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        listType = getArguments().getInt("type", -1);
        if(listType == 5){//可转让债权
            requestUrl = "https://www.appserver.example/ApiForApp/AppCreditList";
        }else if(listType == 6){//转让中债权
            requestUrl = "https://www.appserver.example/ApiForApp/AppCreditingList";
        }else if(listType == 7){//已转让债权
            requestUrl = "https://www.appserver.example/ApiForApp/AppCreditedList";
        }

        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The adapter is handed messageHandler and the list type, so the handler below is where
        // its messages land.
        adapter = new MyCreditorAdapter(context,messageHandler);
        adapter.setState(listType);
        listView.setAdapter(adapter);
        // Until this is set, loadData returns without doing anything.
        prepared = true;
    }

    /**
     * 获取债权信息列表
     */
    @Override
    public void loadData() {
        // params is inherited shared state, cleared so keys from an earlier request are not sent
        // again.
        params.clear();
        // Runs at most one load per visible, prepared fragment; callers reset initialized to force
        // another. An empty cached username skips the request, so no dialog is shown and the list
        // stays as it was.
        if (userVisible && prepared && !initialized) {
            username = UserCache.getUserName();
            if (!TextUtils.isEmpty(username)) {
                // Only mode 0 shows the dialog; a pull-down already shows the refresh header.
                if(loadMode == 0){
                    showProgressDialog();
                }
                params.put("username",username);
                volleyTask.setUrl(requestUrl);
                volleyTask.postParams(params, new ResponseCallback() {
                    @Override
                    public void onFailure(VolleyTaskError error) {
                        dismissProgressDialog();
                        // Set even on failure, so a later visibility change does not reload by
                        // itself; the retry panel tap clears it again.
                        initialized = true;
                        if (loadMode == 1) {
                            listView.onRefreshComplete();
                        }

                        listView.setVisibility(View.GONE);
                        rl_disconnect.setVisibility(View.VISIBLE);
                        // Offline shows the network message, online shows the data message, since
                        // the request failed for a different reason.
                        if(FormatUtils.isNetworkAvailable(context)){
                            tv_error.setText(R.string.str_data_error);
                        }else{
                            tv_error.setText(R.string.str_net_error);
                        }
                    }

                    @Override
                    public void onSuccess(String message) {
                        try {
                            rl_disconnect.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            initialized = true;
                            CreditorListBean result = jsonMapper.readValue(message, CreditorListBean.class);
                            // Only result code "000" touches the list; any other code keeps the
                            // old rows and empty view as they were.
                            if(result.getResultcode().equals("000")){
                                // Both modes used here replace rather than append: the rows are
                                // cleared and the adapter notified first, so stale rows disappear
                                // even when the reply is empty.
                                if(loadMode == 0 || loadMode ==1) {
                                    creditors.clear();
                                    adapter.notifyDataSetChanged();
                                }

                                List<CreditorListBean.CreditorBean> tempList = result.getList();
                                // Example: a refresh whose reply holds 3 items leaves creditors
                                // with 3 rows; a null or empty list installs the empty view
                                // instead.
                                if (tempList != null && tempList.size() > 0) {
                                    creditors.addAll(tempList);
                                    adapter.setCreditors(creditors);
                                } else {
                                    if(loadMode ==0 || loadMode == 1) {
                                        listView.setEmptyView(showEmptyView(inflater, R.string.str_empty));
                                    }
                                }
                            }
                        } catch (IOException e) {
                            // A parse error goes through onFailure, which shows the retry panel;
                            // the dismissal and refresh completion below still run afterwards.
                            e.printStackTrace();
                            onFailure(new VolleyTaskError());
                        }
                        // Runs after both a parsed reply and a parse error, so the dialog and the
                        // pull header are released in either case.
                        dismissProgressDialog();
                        if (loadMode == 1) {
                            listView.onRefreshComplete();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void afterInit() {

        rl_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry tap performs a fresh mode-0 load with the progress dialog.
                loadMode = 0;
                page = 1;
                initialized = false;
                loadData();
            }
        });
        //设置手动刷新
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Mode 1 makes the callbacks close the refresh header instead of showing a dialog.
                loadMode = 1;
                page = 0;
                initialized = false;
                loadData();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    /**
     * Message 1 carries a row position under "pos" and opens CreatorDetailActivity only when the
     * list type is 6; message 2 carries a serialized CreditorBean and opens
     * MyCreatorDetailActivity for any type. Nothing is started once the activity is finishing.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(!activity.isFinishing()){
                Intent intent;
                switch (msg.what) {
                    case 1:
                        if(listType == 6){//转让中债权
                            int pos = msg.getData().getInt("pos");
                            // pos must be a valid index into creditors, or get throws.
                            CreditorListBean.CreditorBean creditor = creditors.get(pos);
                            int lendId = creditor.getLendId();
                            int lendType = creditor.getLendType();
                            intent = new Intent(context, CreatorDetailActivity.class);
                            intent.putExtra("lendId",lendId);
                            intent.putExtra("lendType",lendType);
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        CreditorListBean.CreditorBean bean = (CreditorListBean.CreditorBean) msg.getData().getSerializable("CreditorBean");
                        intent = new Intent(context, MyCreatorDetailActivity.class);
                        intent.putExtra("CreditorBean",bean);
                        startActivity(intent);
                        break;
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Discards queued messages so none can open a screen after the fragment is destroyed.
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
