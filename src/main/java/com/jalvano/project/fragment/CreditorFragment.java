/*
 * Lists creditor items from one endpoint in a pull-to-refresh list, with an error panel for failed
 * loads. loadData posts with no parameters. On result code "000" it replaces the shared creditors
 * list and hands it to the adapter; on any other code an empty view shows the server's message.
 * loadMode sets the behaviour: 0 for the initial load or a retry from the error panel, 1 for a
 * pull-down, and 3 for resetPaging. Tapping a row opens a detail screen with that item's lendId
 * and lendType.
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
import com.jalvano.project.activity.CreatorDetailActivity;
import com.jalvano.project.adapter.CreditorListAdapter;
import com.jalvano.project.base.BaseFragment;
import com.jalvano.project.bean.CreditorListBean;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.util.FormatUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CreditorFragment extends BaseFragment {

    @BindView(R.id.pull_listview)
    PullToRefreshListView listView;
    @BindView(R.id.rl_disconnect)
    RelativeLayout rl_disconnect;
    @BindView(R.id.tv_error)
    TextView tv_error;

    /**
     * Inner ListView of the pull-to-refresh wrapper, used to scroll back to the first row.
     */
    private ListView refreshableView;

    private CreditorListAdapter adapter;

    private int pageIndex2 = 0;
    private int pageSize2 = 10;
    private int loadMode = 0;
    /**
     * Backing list shared by the adapter and the item-click handler.
     */
    private List<CreditorListBean.CreditorBean> creditors = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        refreshableView = listView.getRefreshableView();
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new CreditorListAdapter(context);
        listView.setAdapter(adapter);
        loadMode = 0;
        // loadData does nothing until both prepared and userVisible are true, and it returns
        // before sending anything whenever initialized is set.
        prepared = true;
    }

    @Override
    public void loadData() {
        params.clear();
        if (userVisible && prepared) {
            if (initialized) {
                return;
            }
            ApiRequest httpTask = new ApiRequest("https://api.lending.example/ApiForApp/AppCreditingAllList");

            if (loadMode == 0 || loadMode == 3) {
                showProgressDialog();
            }

            // The request carries null instead of params, so the listing does not depend on any
            // user value.
            httpTask.postParams(null, new ResponseCallback() {
                @Override
                public void onFailure(VolleyTaskError error) {
                    dismissProgressDialog();
                    // On failure the list is hidden and the tappable error panel is shown. The
                    // error text tells a lost connection apart from a bad response by checking
                    // whether the network is available.
                    listView.setVisibility(View.GONE);
                    listView.onRefreshComplete();
                    rl_disconnect.setVisibility(View.VISIBLE);
                    if (FormatUtils.isNetworkAvailable(context)) {
                        tv_error.setText(R.string.str_data_error);
                    } else {
                        tv_error.setText(R.string.str_net_error);
                    }
                }

                @Override
                public void onSuccess(String response) {
                    ObjectMapper mapper = new ObjectMapper();
                    dismissProgressDialog();
                    // On success the panel is swapped back for the list before parsing, so a parse
                    // error goes through onFailure and swaps them again.
                    rl_disconnect.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    try {
                        CreditorListBean mLendInfo = mapper.readValue(response, CreditorListBean.class);
                        if (mLendInfo.getResultcode().equals("000")) {
                            List<CreditorListBean.CreditorBean> lendList = mLendInfo.getList();
                            // Every mode used here (0, 1 and 3) clears the list first, so each
                            // load replaces the whole list rather than adding to it. Notifying
                            // right away empties the rows when the new list is empty.
                            if (loadMode == 0 || loadMode == 1 || loadMode == 3) {
                                creditors.clear();
                                adapter.notifyDataSetChanged();
                            }
                            if (lendList != null && lendList.size() > 0) {
                                creditors.addAll(lendList);
                                adapter.setCreditors(creditors);
                                // Only modes 0 and 3 jump back to the first row; a pull-down keeps
                                // its scroll position.
                                if (loadMode == 0 || loadMode == 3) {
                                    refreshableView.setSelection(0);
                                }
                            } else {
                                if (loadMode == 0 || loadMode == 1 || loadMode == 3) {
                                    listView.setEmptyView(showEmptyView(inflater, R.string.str_empty));
                                }
                            }
                        } else {
                            // A code other than "000" keeps the old rows in creditors. The server
                            // message is set as the empty view, which appears only while the list
                            // has no rows.
                            listView.setEmptyView(showEmptyView(inflater, mLendInfo.getResultmsg()));
                        }
                        listView.onRefreshComplete();
                    } catch (IOException e) {
                        e.printStackTrace();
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
                // A retry from the error panel uses mode 0, so it gets the progress dialog.
                loadMode = 0;
                pageIndex2 = 0;
                loadData();
            }
        });
        // 下拉刷新数据
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMode = 1;
                pageIndex2 = 0;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        // 设置item点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One is subtracted from the position, so list position 1 maps to creditors index
                // 0.
                CreditorListBean.CreditorBean creditor = creditors.get(position - 1);
                int lendId = creditor.getLendId();
                int lendType = creditor.getLendType();
                Intent intent = new Intent(context, CreatorDetailActivity.class);
                intent.putExtra("lendId", lendId);
                intent.putExtra("lendType", lendType);
                startActivity(intent);
            }
        });

    }

    /**
     * Mode 3 behaves like mode 0: a progress dialog, full replacement of the list, and a scroll to
     * the first row.
     */
    public void resetPaging() {
        // 滚动到顶部
        loadMode = 3;
        pageIndex2 = 0;
        loadData();
    }
}
