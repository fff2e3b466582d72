/*
 * Shows one page of the user's coupons in a pull-to-refresh list fed by a POST to the coupon
 * endpoint. newInstance stores the type in the arguments, and initViews finds the views.
 * initListeners reads the type, attaches a CouponAdapter and marks the views ready. afterInit
 * wires both a tap on the error panel and the pull gesture to loadData. An answer with result code
 * 000 fills the adapter; other outcomes switch the list to an empty view or show the error panel.
 */
package com.jalvano.project.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvano.project.R;
import com.jalvano.project.adapter.CouponAdapter;
import com.jalvano.project.base.BaseFragment;
import com.jalvano.project.bean.CouponListBean;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.util.UserCache;

import java.io.IOException;
import java.util.List;

/**
 * The user's coupons of one type: 1 可使用, 2 已使用. Pull down reloads.
 */
public class MyCouponFragment extends BaseFragment {
    private PullToRefreshListView listView;
    private RelativeLayout rl_disconnect;
    private TextView tv_error;
    /**
     * Read from the "type" argument, falling back to 1 when it is missing, and sent to the server
     * as exptype.
     */
    private int couponType;
    /**
     * Set only after the adapter is attached; loadData checks it before touching the list or
     * adapter.
     */
    private boolean viewReady;
    private CouponAdapter adapter;
    private ObjectMapper mapper = new ObjectMapper();
    /**
     * One request object is reused for every load of this page.
     */
    private ApiRequest requestTask = new ApiRequest("http://api.example/ApiForApp/AppMyExpGold");

    public static BaseFragment newInstance(int type) {
        MyCouponFragment fragment = new MyCouponFragment();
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
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_listview);
        rl_disconnect = (RelativeLayout) rootView.findViewById(R.id.rl_disconnect);
        tv_error = (TextView) rootView.findViewById(R.id.tv_error);
    }

    @Override
    public void initListeners() {
        couponType = getArguments().getInt("type", 1);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new CouponAdapter(context, couponType);
        listView.setAdapter(adapter);
        viewReady = true;
    }

    /**
     * Sends nothing before the views exist, while the page is hidden, or with nobody logged in.
     */
    @Override
    public void loadData() {
        String username = UserCache.getUserName();
        if (!userVisible || !viewReady || TextUtils.isEmpty(username)) return;
        // params is an inherited map; clearing it drops keys left over from an earlier request.
        params.clear();
        params.put("username", username);
        // The type goes as text, e.g. couponType 2 is sent as "2".
        params.put("exptype", "" + couponType);
        requestTask.postParams(params, new ResponseCallback() {
            @Override
            public void onFailure(VolleyTaskError error) {
                // The pull spinner is stopped so a failed load doesn't leave it running.
                listView.onRefreshComplete();
                rl_disconnect.setVisibility(View.VISIBLE);
                // With a connection present the failure is reported as a data error, otherwise as
                // a network error.
                if (FormatUtils.isNetworkAvailable(context)) tv_error.setText(R.string.str_data_error);
                else tv_error.setText(R.string.str_net_error);
            }

            @Override
            public void onSuccess(String content) {
                // Any answer from the server hides the error panel, even one that then fails to
                // parse.
                rl_disconnect.setVisibility(View.GONE);
                try {
                    CouponListBean bean = mapper.readValue(content, CouponListBean.class);
                    if (bean.getResultcode().equals("000")) {
                        List<CouponListBean.CouponBean> coupons = bean.getExplist();
                        if (coupons != null && coupons.size() > 0) {
                            adapter.setCoupons(coupons);
                        } else {
                            // A 000 answer with a null or empty explist shows the generic empty
                            // text; a non-000 code shows the server's message instead.
                            listView.setEmptyView(showEmptyView(inflater, R.string.str_empty));
                        }
                    } else {
                        listView.setEmptyView(showEmptyView(inflater, bean.getResultmsg()));
                    }
                } catch (IOException e) {
                    // A parse failure is only logged; the list keeps its old rows, and the spinner
                    // still stops below.
                    e.printStackTrace();
                }
                listView.onRefreshComplete();
            }
        });
    }

    @Override
    public void afterInit() {
        rl_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });
    }
}
