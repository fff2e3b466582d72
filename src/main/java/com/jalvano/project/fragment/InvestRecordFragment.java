/*
 * Shows one paged list of the user's investment records, of the kind chosen by an int type
 * argument, in a pull-to-refresh list. Setup runs through newInstance, then initListeners (reads
 * the type, attaches the adapter, marks the views ready), then afterInit (wires the retry, pull
 * and item-click listeners). Every fetch goes through loadData: a listener first sets loadMode,
 * pageIndex and dataLoaded, then loadData posts the form and its callback merges the result into
 * records, which both the adapter and the click handler read. dataLoaded blocks repeat fetches
 * until a listener clears it.
 */
package com.jalvano.project.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvano.project.R;
import com.jalvano.project.activity.RecordDetailActivity;
import com.jalvano.project.adapter.InvestRecordAdapter;
import com.jalvano.project.base.BaseFragment;
import com.jalvano.project.bean.RecordBean;
import com.jalvano.project.bean.RecordListBean;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.util.UserCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class InvestRecordFragment extends BaseFragment {

    @BindView(R.id.pull_listview)
    PullToRefreshListView listView;
    @BindView(R.id.rl_disconnect)
    RelativeLayout rl_disconnect;
    @BindView(R.id.tv_error)
    TextView tv_error;

    /**
     * Set on any successful response, even one whose body then fails to parse; loadData returns
     * early while it is true, so each listener resets it before calling.
     */
    private boolean dataLoaded;
    private int fragmentType;

    /**
     * False until initListeners has created the adapter; loadData refuses to run before then, so
     * the callback never meets a null adapter.
     */
    private boolean viewReady;
    /**
     * Zero-based page sent as pageindex; pull-down and retry reset it to 0 and pull-up adds 1, so
     * after a first load and two pull-ups it is 2, asking for rows 40 to 59 at 20 per page.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    private InvestRecordAdapter adapter;

    /**
     * The single list shown by the adapter and indexed by the item-click handler; modes 0 and 1
     * empty it before adding a page, while mode 2 appends.
     */
    private List<RecordBean> records = new ArrayList<>();
    /**
     * The type travels in the arguments bundle, which the platform keeps when the fragment is
     * recreated; initListeners reads it back.
     */
    public static BaseFragment newInstance(int type) {
        InvestRecordFragment fragment = new InvestRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invest_record;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        // Defaults to -1 when no type argument was set, and that -1 is then sent as the type
        // parameter.
        fragmentType = getArguments().getInt("type", -1);

        // BOTH enables pull-down and pull-up, which reach the two callbacks set up in afterInit.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new InvestRecordAdapter(context);
        listView.setAdapter(adapter);
        viewReady = true;
    }

    ApiRequest requestTask = new ApiRequest();
    ObjectMapper objectMapper = new ObjectMapper();
    private int loadMode = 0; // 0.第一次进入加载 1.下拉刷新 2.上拉加载更多

    @Override
    public void loadData() {
        // params is cleared before the guard, so even a skipped call leaves it empty.
        params.clear();
        if (!userVisible || !viewReady || dataLoaded) return;
        String username = UserCache.getUserName();
        if (TextUtils.isEmpty(username))return;
        // Only a first load or a retry shows the progress dialog; pull refreshes show none.
        if (loadMode==0)showProgressDialog();
        params.put("username", username);
        params.put("pageindex", "" + pageIndex);
        params.put("pagesize", "" + pageSize);
        params.put("type", "" + fragmentType);
        requestTask.setUrl("https://www.lending.example/ApiForApp/AppLendList");
        requestTask.postParams(params, new ResponseCallback() {
            @Override
            public void onFailure(VolleyTaskError error) {
                dismissProgressDialog();
                listView.onRefreshComplete();
                rl_disconnect.setVisibility(View.VISIBLE);
                if (FormatUtils.isNetworkAvailable(context)) tv_error.setText(R.string.str_data_error);
                else tv_error.setText(R.string.str_net_error);
            }

            @Override
            public void onSuccess(String content) {
                dismissProgressDialog();
                rl_disconnect.setVisibility(View.GONE);
                // Marked loaded before parsing, so a parse failure below still leaves dataLoaded
                // true and only a listener can trigger another fetch.
                dataLoaded = true;

                try {
                    RecordListBean recordInfo = objectMapper.readValue(content, RecordListBean.class);
                    // Only resultcode 000 counts as success; any other code shows the server's
                    // message both as the empty view and as a toast.
                    if (recordInfo.getResultcode().equals("000")) {
                        List<RecordBean> list = recordInfo.getData();

                        // Example: a pull-down on a list of 40 rows clears it and then adds the
                        // new first page of up to 20 rows, while a pull-up adds the next page
                        // after the 40.
                        if (loadMode == 0 || loadMode == 1) {
                            records.clear();
                            adapter.notifyDataSetChanged();
                        }

                        if (list != null && list.size() > 0) {
                            records.addAll(list);
                            adapter.setRecords(records);
                        } else {
                            // An empty page means there is no data at all for a first load or
                            // refresh, but only the end of the list for a pull-up.
                            if (loadMode == 0 || loadMode == 1) {
                                listView.setEmptyView(showEmptyView(inflater, R.string.str_empty));
                            } else if (loadMode == 2) {
                                showToast("没有更多内容");
                            }
                        }
                    } else {
                        listView.setEmptyView(showEmptyView(inflater, recordInfo.getResultmsg()));
                        showToast(recordInfo.getResultmsg());
                    }
                    // Ends the pull animation for both result codes; the parse-failure path
                    // reaches the same call through onFailure instead.
                    listView.onRefreshComplete();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Sends parse errors to the same disconnect layout as network failures, which
                    // shows the data-error text when the network is up.
                    onFailure(new VolleyTaskError());
                }
            }
        });
    }

    @Override
    public void afterInit() {

        // Tapping the disconnect layout repeats a first load from page 0, with the progress
        // dialog.
        rl_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMode = 0;
                pageIndex = 0;
                dataLoaded = false;
                loadData();
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMode = 1;
                pageIndex = 0;
                dataLoaded = false;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMode = 2;
                pageIndex++;
                dataLoaded = false;
                loadData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions from the pull-to-refresh list count its header row as position 0, so
                // the first record arrives as position 1 and maps to index 0.
                RecordBean recordBean = records.get(position - 1);
                Intent intent = new Intent(context,RecordDetailActivity.class);
                intent.putExtra("RecordBean",recordBean);
                startActivity(intent);
            }
        });
    }


}
