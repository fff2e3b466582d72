/*
 * Shows a reward summary: a total of gold ingots and a count of usable coupons, each fetched by
 * its own POST request keyed on the cached user name. initAfter starts both requests together. It
 * runs again on pull-down and on every resume except the first, which skipLoadOnResume suppresses.
 * Both callbacks write to their own views and share the pull indicator, and failures fall back to
 * showing zero. Tapping the gold row opens MyGoldActivity with the computed total, and the coupon
 * row opens MyCouponActivity.
 */
package com.jalvano.project.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jalvano.project.R;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.bean.CouponListBean;
import com.jalvano.project.bean.GoldListBean;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.util.UserCache;
import com.jalvano.project.widget.StatusBarUtils;

import java.io.IOException;
import java.util.List;

public class MyAwardActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_my_gold)
    TextView tv_my_gold;
    @BindView(R.id.tv_my_red_packet)
    TextView tv_my_red_packet;
    @BindView(R.id.tv_my_coupons)
    TextView tv_my_coupons;
    @BindView(R.id.ll_my_gold)
    LinearLayout ll_my_gold;
    @BindView(R.id.ll_my_red_packet)
    LinearLayout ll_my_red_packet;
    @BindView(R.id.ll_my_coupon)
    LinearLayout ll_my_coupon;
    @BindView(R.id.pull_scrollview)
    PullToRefreshScrollView scrollView;

    /**
     * One request object is reused for every coupon load, while loadGold builds a new one each
     * time.
     */
    ApiRequest couponTask = new ApiRequest();
    /**
     * This mapper is shared by both load callbacks.
     */
    ObjectMapper mapper = new ObjectMapper();

    private int refreshType = 0;
    /**
     * Set to true in initViews and cleared by the first onResume, so only that first resume skips
     * the reload.
     */
    private boolean skipLoadOnResume;
    /**
     * Rebuilt on each successful gold load and passed to MyGoldActivity. A failed load leaves the
     * previous value in place even though the view shows 0.
     */
    private int goldTotal;//金元宝总数

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_my_award);
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setColor(this, ContextCompat.getColor(context, R.color.title_color));
        this.setToolbarTitle("我的奖励");
        this.setupNavigation();
        skipLoadOnResume = true;
    }

    @Override
    public void initData() {
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void initListeners() {
        ll_my_gold.setOnClickListener(this);
        ll_my_red_packet.setOnClickListener(this);
        ll_my_coupon.setOnClickListener(this);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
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
        // Both loads put the same username and exptype values into the shared params map. Only
        // loadGold shows the progress dialog.
        loadGold();
        loadCoupons();
    }


    private void loadCoupons() {
        String userName = UserCache.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            params.put("username", userName);
            // The same exptype value "1" is sent to both endpoints.
            params.put("exptype", "1");
            couponTask.setUrl("http://api.example/ApiForApp/AppMyExpGold");
            couponTask.postParams(params, new ResponseCallback() {
                @Override
                public void onFailure(VolleyTaskError e) {
                    dismissProgressDialog();
                    tv_my_coupons.setText("0张可用");
                    // This is one of the paths that close the pull indicator, which loadGold's
                    // success path relies on.
                    scrollView.onRefreshComplete();
                }

                @Override
                public void onSuccess(String res) {
                    try {
                        CouponListBean bean = mapper.readValue(res, CouponListBean.class);
                        if (bean.getResultcode().equals("000")) {
                            List list = bean.getExplist();
                            if (null != list && list.size() > 0) {
                                // The shown count is the number of list entries: a list of 3 gives
                                // "3张可用".
                                tv_my_coupons.setText(list.size() + "张可用");
                            } else {
                                tv_my_coupons.setText("0张可用");
                            }
                        } else {
                            tv_my_coupons.setText("0张可用");
                        }
                        // The indicator is closed on every successful parse, whatever the result
                        // code.
                        scrollView.onRefreshComplete();
                    } catch (IOException e) {
                        e.printStackTrace();
                        scrollView.onRefreshComplete();
                    }
                }
            });
        }
    }

    /**
     * 加载金元宝
     */
    private void loadGold() {
        String userName = UserCache.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            // The dialog is opened here only, but it is dismissed by the gold callbacks and by the
            // coupon failure callback.
            if (refreshType == 0) {
                showProgressDialog();
            }

            ApiRequest goldTask = new ApiRequest("http://api.example/ApiForApp/AppMyIngotGold");
            params.put("username", userName);
            params.put("exptype", "1");
            goldTask.postParams(params, new ResponseCallback() {
                @Override
                public void onFailure(VolleyTaskError e) {
                    dismissProgressDialog();
                    tv_my_gold.setText("0");
                    scrollView.onRefreshComplete();
                }

                @Override
                public void onSuccess(String res) {
                    dismissProgressDialog();
                    try {
                        GoldListBean bean = mapper.readValue(res, GoldListBean.class);
                        if (bean.getResultcode().equals("000")) {
                            List<GoldListBean.GoldBean> list = bean.getIngotlist();
                            if (null != list && list.size() > 0) {
                                // Resetting before the loop keeps repeated loads from adding onto
                                // the previous total.
                                goldTotal = 0;
                                for (GoldListBean.GoldBean b : list) {
                                    // Each entry's leftamt is parsed as a float and truncated
                                    // toward zero separately: "2.9" and "1.5" give 2 + 1 = 3, not
                                    // 4.
                                    float g = Float.valueOf(b.getLeftamt());
                                    int num = (int) g;
                                    goldTotal = goldTotal + num;
                                }
                                // This branch does not close the pull indicator; the coupon
                                // callback, sent under the same user-name condition, closes it.
                                tv_my_gold.setText(goldTotal + "");
                            } else {
                                tv_my_gold.setText("0");
                            }
                        } else {
                            scrollView.onRefreshComplete();
                            tv_my_gold.setText("0");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        scrollView.onRefreshComplete();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_my_gold:
                intent = new Intent(context, MyGoldActivity.class);
                // The int total is passed under the extra key "total".
                intent.putExtra("total", goldTotal);
                startActivity(intent);
                break;
            case R.id.ll_my_coupon:
                startActivity(new Intent(context, MyCouponActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**防止二次加载*/
        if (!skipLoadOnResume) {
            initAfter();
        }
        skipLoadOnResume = false;
    }
}
