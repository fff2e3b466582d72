/*
 * Shows a pull-to-refresh list of notices fetched by a POST request. initData attaches the
 * adapter. initListeners wires the retry layout and the pull-down gesture, and both set
 * refreshType and then call initAfter to fetch. refreshType only decides whether a blocking
 * progress dialog appears: 0 shows it, while 1 relies on the list's own pull indicator. A
 * successful response is parsed with Jackson and either handed to the adapter or replaced by an
 * empty view. A failure shows the disconnect layout, with a message chosen by whether the network
 * is reachable.
 */
package com.jalvano.project.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvano.project.R;
import com.jalvano.project.adapter.MessageCenterAdapter;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.bean.NoticeListBean;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.widget.StatusBarUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity {
    @BindView(R.id.rl_disconnect)
    RelativeLayout rl_disconnect;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.pull_listview)
    PullToRefreshListView listView;

    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * initAfter reads this only to decide whether to call showProgressDialog.
     */
    private int refreshType = 0;//0初始化加载 1下拉

    private MessageCenterAdapter noticeAdapter;
    private List<NoticeListBean.NoticeBean> noticeList = new ArrayList<>();
    ApiRequest httpTask = new ApiRequest();
    ObjectMapper mapper = new ObjectMapper();

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_message_center);
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setColor(this, ContextCompat.getColor(context, R.color.title_color));
        setToolbarTitle("消息中心");
        setupNavigation();
    }

    @Override
    public void initData() {
        // PULL_FROM_START enables only the pull-down gesture, so the empty onPullUpToRefresh below
        // is not reached.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        noticeAdapter = new MessageCenterAdapter(context);
        listView.setAdapter(noticeAdapter);
    }

    @Override
    public void initListeners() {
        rl_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**重新加载*/
                refreshType = 0;
                // Resetting to 0 makes a retry show the progress dialog again, even after an
                // earlier pull-down had set the value to 1.
                initAfter();
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshType = 1;
                initAfter();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    @Override
    protected void initAfter() {
        if (refreshType == 0) {
            showProgressDialog();
        }

        // params is the map inherited from BaseActivity, not a fresh one, so the page size is put
        // into it on every request.
        params.put("pagesize", "10");
        httpTask.setUrl("http://api.example/ApiForApp/AppNotice");
        httpTask.postParams(params, new ResponseCallback() {
            @Override
            public void onFailure(VolleyTaskError e) {
                // This runs for both load types, including after a pull-down where no dialog was
                // shown.
                dismissProgressDialog();

                listView.onRefreshComplete();
                rl_disconnect.setVisibility(View.VISIBLE);
                // A reachable network means the server or its data failed, so the data-error text
                // is shown; otherwise the network-error text is shown.
                if (FormatUtils.isNetworkAvailable(context)) {
                    tv_error.setText(R.string.str_data_error);
                } else {
                    tv_error.setText(R.string.str_net_error);
                }
            }

            @Override
            public void onSuccess(String res) {
                try {
                    dismissProgressDialog();
                    rl_disconnect.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    NoticeListBean bean = mapper.readValue(res, NoticeListBean.class);
                    if (bean.getResultcode().equals("000")) {
                        // The field is replaced by the server's list rather than appended to.
                        noticeList = bean.getData();
                        if (null != noticeList && noticeList.size() > 0) {
                            noticeAdapter.setNotices(noticeList);
                        } else {
                            listView.setEmptyView(showEmptyView(R.string.str_empty));
                        }
                    } else {
                        // For any code other than "000", the server's own message becomes the
                        // empty-view text.
                        listView.setEmptyView(showEmptyView(bean.getResultmsg()));
                    }
                    listView.onRefreshComplete();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A response that cannot be parsed takes the failure path with a message-less
                    // error, so the disconnect layout appears and the pull indicator is closed.
                    onFailure(new VolleyTaskError());
                }
            }
        });
    }
}
