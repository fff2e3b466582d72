/*
 * Shows a paged, pull-to-refresh list of bids fetched by POST, and opens a detail screen when a
 * row is tapped. Each trigger sets pageIndex as the load mode and pageOffset as the page number,
 * then calls loadData. The triggers are first load, pull down, pull up, a tap on the retry panel,
 * and resetPaging from the parent. The response callback reads the mode to choose whether to
 * replace or append rows, which empty state to show and whether to scroll to the top. The rows
 * live in bids, which the adapter and the click handler share.
 */
package com.jalvano.project.fragment;

import android.content.Intent;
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
import com.jalvano.project.activity.BidDetailActivity;
import com.jalvano.project.adapter.ProjectListAdapter;
import com.jalvano.project.base.BaseFragment;
import com.jalvano.project.bean.BidBean;
import com.jalvano.project.bean.BidListBean;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.util.FormatUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 项目页
 */
public class ProjectFragment extends BaseFragment {

    @BindView(R.id.pull_listview)
    PullToRefreshListView listView;
    @BindView(R.id.rl_disconnect)
    RelativeLayout rl_disconnect;
    @BindView(R.id.tv_error)
    TextView tv_error;

    /**
     * Every row loaded so far across pages. It is reset for modes 0, 1 and 3, appended to for mode
     * 2, and indexed directly by the item click handler.
     */
    private List<BidBean> bids = new ArrayList<>();
    /**
     * Inner ListView of the pull-to-refresh wrapper, kept so a reload can jump back to the first
     * row.
     */
    private ListView refreshableListView;

    private ProjectListAdapter bidAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project;
    }

    @Override
    public void initViews() {

    }

    /*
        初始化列表
     */
    @Override
    public void initListeners() {
        // Mode.BOTH enables pull down (refresh) and pull up (load more), which fire the two
        // listener methods registered in afterInit.
        refreshableListView = listView.getRefreshableView();
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        bidAdapter = new ProjectListAdapter(context);
        listView.setAdapter(bidAdapter);
        pageIndex = 0;
        pageOffset = 0;
        // loadData sends nothing until prepared is true, so this setup must run before any load.
        prepared = true;
    }

    /*
        加载数据
        pageIndex: 0 首次加载, 1 下拉刷新, 2 加载更多, 3 重新加载
     */
    @Override
    public void loadData() {
        // params is cleared on every call, even when the guard below skips the request.
        params.clear();
        // A request goes out only while the fragment is visible, set up and not flagged
        // initialized; otherwise the call does nothing.
        if (userVisible && prepared && !initialized) {
            ApiRequest apiRequest = new ApiRequest("https://api.example/ApiForApp/AppBidList");
            params.put("pageSize", "" + pageSize);
            // The server's "pageIndex" parameter carries pageOffset, the zero-based page number,
            // not the load mode; after two pull-ups it is 2.
            params.put("pageIndex", "" + pageOffset);
            // The blocking progress dialog appears only for first load and reload; pull gestures
            // rely on the list's own indicator.
            if (pageIndex == 0 || pageIndex == 3) {
                showProgressDialog();
            }
            apiRequest.postParams(params, new ResponseCallback() {
                @Override
                public void onFailure(VolleyTaskError error) {
                    dismissProgressDialog();
                    // On failure the list is hidden and the disconnect panel shown. The text is a
                    // data error if the device is online and a network error otherwise.
                    listView.setVisibility(View.GONE);
                    // onRefreshComplete stops the pull indicator so another pull can start.
                    listView.onRefreshComplete();
                    rl_disconnect.setVisibility(View.VISIBLE);
                    if (FormatUtils.isNetworkAvailable(context)) {
                        tv_error.setText(R.string.str_data_error);
                    } else {
                        tv_error.setText(R.string.str_net_error);
                    }
                }

                @Override
                public void onSuccess(String result) {
                    ObjectMapper mapper = new ObjectMapper();
                    dismissProgressDialog();
                    rl_disconnect.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    BidListBean data;
                    try {
                        data = mapper.readValue(result, BidListBean.class);
                        // Only result code "000" counts as success; any other code shows the
                        // server's resultmsg as the empty view.
                        if (data.getResultcode().equals("000")) {
                            List<BidBean> list = data.getData();
                            // First load, pull down and reload replace the rows; load more (mode
                            // 2) keeps them and appends the new page.
                            if (pageIndex == 0 || pageIndex == 1 || pageIndex == 3) {
                                bids.clear();
                                bidAdapter.notifyDataSetChanged();
                            }
                            if (list != null && list.size() > 0) {
                                bids.addAll(list);
                                bidAdapter.setBids(bids);
                                // After a reload the list jumps back to the first row instead of
                                // keeping the old scroll position.
                                if (pageIndex == 3) {
                                    refreshableListView.setSelection(0);
                                }
                            } else {
                                // An empty page means no data at all for the replacing modes, but
                                // only "no more" for load more, where the existing rows stay.
                                if (pageIndex == 0 || pageIndex == 1 || pageIndex == 3) {
                                    listView.setEmptyView(showEmptyView(inflater, R.string.str_empty));
                                } else {
                                    if (pageIndex == 2) {
                                        showToast("没有更多内容");
                                    }

                                }
                            }

                        } else {
                            listView.setEmptyView(showEmptyView(inflater, data.getResultmsg()));
                        }
                        listView.onRefreshComplete();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A response Jackson cannot parse into BidListBean is handled like a
                        // network failure, using a fresh error object.
                        onFailure(new VolleyTaskError());
                    }
                }
            });
        }
    }

    @Override
    public void afterInit() {
        rl_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the disconnect panel retries from page 0 as a first load, so the
                // progress dialog shows again.
                pageIndex = 0;
                pageOffset = 0;
                loadData();
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                pageOffset = 0;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 2;
                // Load more advances the page number before requesting: from the first page, one
                // pull up asks for page 1 and appends it.
                pageOffset += 1;
                loadData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one past the bids index, so position 1 opens bids[0].
                BidBean bidBean = bids.get(position - 1);
                int productId = bidBean.getProductid();
                String borrowId = bidBean.getBorrowid();
                Intent intent = new Intent(context, BidDetailActivity.class);
                intent.putExtra("productId", productId);
                intent.putExtra("borrowId", borrowId);
                startActivity(intent);
            }
        });
    }

    /**
     * Reloads from page 0 in mode 3, which shows the progress dialog, replaces the rows and
     * scrolls to the first one; ProjectFragmentList calls it on resume.
     */
    public void resetPaging() {
        this.pageIndex = 3;
        this.pageOffset = 0;
        loadData();
    }
}
