/*
 * Builds the home screen from three separate posts, banners, notices and bids, which loadData
 * starts together and which each parse their own JSON reply. Banners fill a ViewPager whose page
 * positions are mapped onto banners by modulo, with a row of dots and a 4-second auto-advance
 * driven by delayHandler. Notices feed a scrolling notice view capped at four items, and bids fill
 * either a list or, when the server reports a total of exactly one, a single-project card. All
 * three requests share volleyTask and the inherited params map, and pull-down refresh and every
 * resume after the first reset the banner state and reload everything.
 */
package com.jalvano.project.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jalvano.project.R;
import com.jalvano.project.activity.BidDetailActivity;
import com.jalvano.project.activity.IntegralStoreActivity;
import com.jalvano.project.activity.NoticeDetailActivity;
import com.jalvano.project.activity.WebviewActivity;
import com.jalvano.project.adapter.MyPagerAdapter;
import com.jalvano.project.adapter.ProjectListAdapter;
import com.jalvano.project.base.BaseFragment;
import com.jalvano.project.bean.BannerListBean;
import com.jalvano.project.bean.BidBean;
import com.jalvano.project.bean.BidListBean;
import com.jalvano.project.bean.NoticeListBean;
import com.jalvano.project.listener.OnItemClickListener;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.widget.MyListView;
import com.jalvano.project.widget.RoundProgressBar;
import com.jalvano.project.widget.ScrollTopView;
import com.jalvano.project.widget.StatusBarUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.sv)
    PullToRefreshScrollView pullToRefreshScrollView;
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.vp_image)
    ViewPager mViewPager;
    @BindView(R.id.dotContainer)
    LinearLayout mdotContain;
    @BindView(R.id.rl_item1)
    RelativeLayout rl_item1;
    @BindView(R.id.rl_item2)
    RelativeLayout rl_item2;
    @BindView(R.id.rl_item3)
    RelativeLayout rl_item3;
    @BindView(R.id.rl_disconnect)
    RelativeLayout rl_disconnect;
    @BindView(R.id.ll_one_project)
    LinearLayout ll_one_project;
    @BindView(R.id.tv_sell_num)
    TextView tv_sell_num;
    @BindView(R.id.tv_project_title)
    TextView tv_project_title;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.tv_start_num)
    TextView tv_start_num;
    @BindView(R.id.tv_start_buy)
    TextView tv_start_buy;
    @BindView(R.id.tv_financing)
    TextView tv_financing;
    @BindView(R.id.tv_buy_now)
    TextView tv_buy_now;
    @BindView(R.id.tv_exprate_project_rate)
    TextView tv_exprate_project_rate;
    @BindView(R.id.stv_notice)
    ScrollTopView stv_notice;
    @BindView(R.id.roundProgressBar)
    RoundProgressBar roundProgressBar;
    @BindView(R.id.tv_error)
    TextView tv_error;

    private MyPagerAdapter bannerAdapter;
    private ProjectListAdapter bidAdapter;

    /**
     * refreshState 1 marks a pull-down reload, which skips the progress dialog; productId and
     * borrowId hold the bid that openBidDetail opens, set by a list tap or by showBids for a
     * single bid.
     */
    private int refreshState = 0,productId;
    private String borrowId;
    /**
     * Lets onResume skip its reload on the first resume, so reloading starts only from the second
     * resume onward.
     */
    private boolean isFirstResume;

    /**
     * Carries the delayed banner page changes; clearing its queue cancels any pending auto-scroll.
     */
    private Handler delayHandler;
    private BidBean selectedBid;
    private ScrollView scrollView;
    private List<BannerListBean.BannerBean> banners = new ArrayList<>();
    private List<NoticeListBean.NoticeBean> notices = new ArrayList<>();
    private List<BidBean> bids = new ArrayList<>();
    /**
     * One dot per banner, rebuilt by initDots and indexed in onPageSelected by pager position
     * modulo the banner count.
     */
    private ImageView[] dots;
    private ImageView dot;
    ApiRequest volleyTask = new ApiRequest();
    ObjectMapper jsonMapper = new ObjectMapper();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initViews() {
        StatusBarUtils.setColor(getActivity(), ContextCompat.getColor(context,R.color.transparent));
    }

    @Override
    public void initListeners() {
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Kept so showBids can scroll the inner view after filling the list.
        scrollView = pullToRefreshScrollView.getRefreshableView();

        bidAdapter = new ProjectListAdapter(context);
        listView.setAdapter(bidAdapter);
        roundProgressBar.setCricleColor(Color.parseColor("#ffeec5"));
        roundProgressBar.setTextColor(Color.parseColor("#00000000"));
        roundProgressBar.setCricleProgressColor(Color.parseColor("#FFBC1B"));

        delayHandler = new Handler();
        isFirstResume = true;
    }

    @Override
    public void loadData() {
        // The three requests share volleyTask and params, so each sets its own URL and parameters
        // right before posting.
        loadBanners();
        loadNotices();
        loadBids();
    }

    @Override
    public void afterInit() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes bids, which is only filled when the reply did not have a total
                // of exactly one.
                BidBean bidBean = bids.get(position);
                productId = bidBean.getProductid();
                borrowId = bidBean.getBorrowid();
                openBidDetail();
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Maps the pager position onto a banner: with 3 banners, page 7 selects dot 1.
                // Each selection, manual or automatic, then schedules the following page, which
                // keeps auto-scroll running.
                int realPosition = position % banners.size();
                int dotCount = banners.size();
                // 改变小圆点的背景
                for (int j = 0; j < dotCount; j++) {
                    dots[realPosition].setBackgroundResource(R.drawable.shape_circle_little_gray);
                    if(realPosition != j){
                        dots[j].setBackgroundResource(R.drawable.shape_circle_gray);
                    }
                }
                scheduleBannerScroll(mViewPager.getCurrentItem() + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        // A drag cancels the pending auto-scroll and records the page it started
                        // from.
                        delayHandler.removeCallbacksAndMessages(null);
                        lastPosition = mViewPager.getCurrentItem();
                        break;

                    case ViewPager.SCROLL_STATE_IDLE:
                        int length = banners.size();
                        // If scrolling stops on the banner where the drag began, no new page was
                        // selected to re-arm auto-scroll, so it is scheduled here. Example: 3
                        // banners, dragging from page 4 back to page 4 gives 1 == 1 and schedules
                        // page 5.
                        if (lastPosition % length == mViewPager.getCurrentItem() % length) {
                            scheduleBannerScroll(mViewPager.getCurrentItem() + 1);
                        } else {
                            lastPosition++;
                        }
                        break;
                }
            }
        });

        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                // Drops the adapter, pending scrolls and drag position before reloading, and sets
                // refreshState 1 so loadBanners skips the dialog.
                bannerAdapter = null;
                delayHandler.removeCallbacksAndMessages(null);
                lastPosition = -1;
                refreshState = 1;
                loadData();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {

            }
        });

        tv_buy_now.setOnClickListener(this);

        stv_notice.setClickListener(new OnItemClickListener<NoticeListBean.NoticeBean>() {

            Intent intent;
            @Override
            public void onItemClick(View view, NoticeListBean.NoticeBean notice) {
                intent = new Intent(context, NoticeDetailActivity.class);
                intent.putExtra("content",notice.getContent());
                intent.putExtra("title","公告");
                startActivity(intent);
            }
        });

        rl_item1.setOnClickListener(this);
        rl_item2.setOnClickListener(this);
        rl_item3.setOnClickListener(this);

    }

    private void showBids(BidListBean result) {
        // A total of exactly 1 switches to the single-project card and takes the first data item;
        // any other total, including 0, shows the list instead.
        if (result.getTotal() == 1) {
            listView.setVisibility(View.GONE);
            ll_one_project.setVisibility(View.VISIBLE);
            selectedBid = result.getData().get(0);
            productId = selectedBid.getProductid();
            borrowId = selectedBid.getBorrowid();
            tv_project_title .setText(selectedBid.getBorrowtitle());
            tv_right_title.setText("期限: " + selectedBid.getShowdateline());
            tv_rate.setText(FormatUtils.padToTwoDecimals(selectedBid.getRateofyear()));
            tv_sell_num.setText(selectedBid.getSoldnum()+"");//已售
            tv_start_buy.setText(selectedBid.getMinlendnum() + "份起购");//起始购买份数
            tv_start_num.setText(FormatUtils.formatThousands(selectedBid.getUnitmoney()) + "元/份");//每份金额
            // finishpercent is parsed as a double, passed through roundTwoDecimals and cast to
            // int, which drops any fraction before the percentage text and progress ring use it.
            int progress = (int)FormatUtils.roundTwoDecimals(Double.valueOf(selectedBid.getFinishpercent()));
            tv_financing.setText(progress + "%");//已经完成百分比
            roundProgressBar.setProgress(progress,false);

            // The extra rate line appears only when that rate is non-zero.
            if(selectedBid.getExprateofyear() == 0){
                tv_exprate_project_rate.setVisibility(View.GONE);
            }else{
                tv_exprate_project_rate.setVisibility(View.VISIBLE);
                tv_exprate_project_rate.setText("+" + FormatUtils.padToTwoDecimals(selectedBid.getExprateofyear() + ""));
            }
        } else {
            listView.setVisibility(View.VISIBLE);
            ll_one_project.setVisibility(View.GONE);
            bids = result.getData();
            bidAdapter.setBids(bids);
            scrollView.smoothScrollTo(0,20);
        }
    }

    /**打开webView*/
    private void openWebview(String title, String url) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("flag",1);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**轮播图自动滚动*/
    private void scheduleBannerScroll(final int position) {
        // Each call queues one page change 4000 ms later; refresh, resume and drags cancel queued
        // changes through removeCallbacksAndMessages.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(position);
            }
        }, 4000);
    }

    /**
     * 初始化轮播图及其点击跳转事件
     */
    private void initBanners() {
        //初始化图片地址
        bannerAdapter = new MyPagerAdapter(context);
        mViewPager.setAdapter(bannerAdapter);
        bannerAdapter.addBanners(banners);
        mdotContain.removeAllViews();

        // Auto-scroll and dots apply only with two or more banners; with one, the dot row stays
        // empty after the removeAllViews above.
        if (banners != null && banners.size() > 1) {
            scheduleBannerScroll(mViewPager.getCurrentItem() + 1);
            initDots();
        }

        //轮播图点击事件
        bannerAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's tag is unboxed as an int and used as the index into banners to pick
                // the link.
                int position = (int)v.getTag();
                //打开webview
                Intent intent = new Intent(context,WebviewActivity.class);
                intent.putExtra("title","");
                intent.putExtra("url",banners.get(position).getLinkurl());
                startActivity(intent);
            }
        });
    }

    /**获取所有标列表数据*/
    private void loadBids() {
        // Only this request's callbacks end the pull-down refresh and toggle the retry panel, so
        // the error layout depends on the bid request alone.
        params.clear();
        volleyTask.setUrl("https://www.appserver.example/ApiForApp/AppHomeBid");
        volleyTask.postParams(params, new ResponseCallback() {
            @Override
            public void onFailure(VolleyTaskError error) {
                dismissProgressDialog();
                pullToRefreshScrollView.onRefreshComplete();
                rl_disconnect.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String message) {
                // loadBids' success is the only success path that dismisses the dialog loadBanners
                // showed; every failure callback also dismisses it.
                dismissProgressDialog();
                pullToRefreshScrollView.onRefreshComplete();
                rl_disconnect.setVisibility(View.GONE);
                try {
                    BidListBean result = jsonMapper.readValue(message, BidListBean.class);
                    if (result.getResultcode().equals("000")) {
                        showBids(result);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**获取公告信息列表数据*/
    private void loadNotices() {
        params.clear();
        // Requests up to 10 notices, though at most the first four are displayed.
        params.put("pagesize","10");
        volleyTask.setUrl("https://www.appserver.example/ApiForApp/AppNotice");
        volleyTask.postParams(params, new ResponseCallback() {
            @Override
            public void onFailure(VolleyTaskError error) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String message) {
                try {
                    NoticeListBean result = jsonMapper.readValue(message, NoticeListBean.class);
                    if (result.getResultcode().equals("000")) {
                        notices = result.getData();
                        if(notices.size() > 4){
                            // subList is a view over notices, which keeps its full contents.
                            List<NoticeListBean.NoticeBean> noticeList= notices.subList(0,4);
                            stv_notice.setNotices(context, noticeList);
                        }else{
                            stv_notice.setNotices(context, notices);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取banner图列表
     */
    private void loadBanners() {
        params.clear();
        // The dialog is shown once here for the whole loadData round, skipped during a pull-down.
        if (refreshState != 1) {
            showProgressDialog();
        }
        volleyTask.setUrl("https://www.appserver.example/ApiForApp/AppBanner");
        volleyTask.postParams(params, new ResponseCallback() {
            @Override
            public void onFailure(VolleyTaskError error) {
                dismissProgressDialog();
            }
            @Override
            public void onSuccess(String message) {
                try {
                    BannerListBean result = jsonMapper.readValue(message, BannerListBean.class);
                    if (result.getResultcode().equals("000")) {
                        // banners is replaced by the reply's list and the pager and dots are
                        // rebuilt from it.
                        banners = result.getData();
                        initBanners();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Pager position where the last drag began; -1 before any drag and reset on every reload.
     */
    private int lastPosition = -1;
    /**
     * Rebuilds the dot row with one ImageView per banner, drawing the first as selected and the
     * rest as unselected.
     */
    public void initDots(){
        mdotContain.removeAllViews();
        dots = new ImageView[banners.size()];
        for (int j = 0; j < dots.length; j++) {
            dot = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, not dp.
            lp.setMargins(5, 2, 5, 2);
            dot.setLayoutParams(lp);
            dots[j] = dot;
            if (j == 0) {
                // 选中状态
                dots[j].setBackgroundResource(R.drawable.shape_circle_little_gray);
            } else {
                // 未选中状态
                dots[j].setBackgroundResource(R.drawable.shape_circle_gray);
            }
            mdotContain.addView(dots[j]);
        }
    }

    /**跳转到标详情*/
    private void openBidDetail() {
        Intent intent = new Intent(context, BidDetailActivity.class);
        intent.putExtra("productId",productId);
        intent.putExtra("borrowId",borrowId);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The three info rows and the buy button share this listener; the buy button opens the bid
        // stored by showBids.
        switch (v.getId()) {
            case R.id.rl_item1://品牌介绍
                openWebview("品牌介绍","https://www.appserver.example/Wechat/Aboutus");
                break;
            case R.id.rl_item2://安全保障
                openWebview("安全保障","https://www.appserver.example/Wechat/Security");
                break;
            case R.id.rl_item3://积分商城
                startActivity(new Intent(context,IntegralStoreActivity.class));
                break;
            case R.id.tv_buy_now:
                openBidDetail();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels queued auto-scrolls so none changes the pager after destruction.
        delayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every later resume resets the banner state and sets refreshState 0, so the reload shows
        // the dialog again.
        if(!isFirstResume) {
            refreshState = 0;
            bannerAdapter = null;
            delayHandler.removeCallbacksAndMessages(null);
            lastPosition = -1;
            loadData();
        }
        isFirstResume = false;
    }


}
