/*
 * Presents the activity-centre screen with the same list setup as the other list screens, but
 * loads nothing. initData disables pulling and shows the error panel with a fixed no-content text,
 * and initAfter makes no request.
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
import com.jalvano.project.widget.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ExerciseCenterActivity extends BaseActivity {
    @BindView(R.id.rl_disconnect)
    RelativeLayout rl_disconnect;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.pull_listview)
    PullToRefreshListView listView;
    private MessageCenterAdapter adapter;
    private int pageNo = 1;
    private int pageSize = 20;
    private int refreshFlag = 0;
    private List<NoticeListBean.NoticeBean> notices = new ArrayList<>();

    ApiRequest httpClient = new ApiRequest();
    ObjectMapper objectMapper = new ObjectMapper();

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_exercise_center);
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setColor(this, ContextCompat.getColor(context, R.color.title_color));
        setToolbarTitle("活动中心");
        setupNavigation();
    }

    @Override
    public void initData() {
        // With pulling disabled, the refresh listener below is not triggered by the user.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new MessageCenterAdapter(context);
        listView.setAdapter(adapter);
        // The panel is made visible with fixed text at start, so the screen shows the no-content
        // message rather than an empty list.
        rl_disconnect.setVisibility(View.VISIBLE);
        tv_error.setText("暂无内容");
    }

    @Override
    public void initListeners() {
        //下拉刷新
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Sets refreshFlag to 1 and calls initAfter, which does nothing, so this listener
                // changes no list data.
                refreshFlag = 1;
                initAfter();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    @Override
    protected void initAfter() {
    }

}
