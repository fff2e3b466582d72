/*
 * Shows one product's detail screen: it reads the product id from the launching intent, posts it
 * (plus the cached username when there is one) to the detail API, and fills the labels, progress
 * bar and HTML description from the reply. Whether a username is cached decides which bean type
 * the reply is parsed into and whether detailBean or detailNotBean is set, and the click handlers
 * repeat that check to pick the bean they pass to the next screens. initData must run before a
 * reply arrives, because both callbacks use contentScrollView, which it assigns. The retry panel
 * and pull-down refresh both re-run initAfter and differ only in refreshMode.
 */
package com.jalvano.project.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.bean.BidDetailBean;
import com.jalvano.project.bean.BidDetailNotBean;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.util.UserCache;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.widget.CalculationDialog;
import com.jalvano.project.widget.MSeekBar;

import java.io.IOException;

/**
 * 产品详情
 */
public class BidDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_disconnect)
    RelativeLayout rl_disconnect;
    @BindView(R.id.tv_error)
    TextView tv_error;

    @BindView(R.id.sv)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.tv_project_rate)
    TextView tv_project_rate;
    @BindView(R.id.tv_project_title)
    TextView tv_project_title;
    @BindView(R.id.tv_surplus_percent)
    TextView tv_surplus_percent;
    @BindView(R.id.tv_finance_money)
    TextView tv_finance_money;
    @BindView(R.id.tv_sell_num)
    TextView tv_sell_num;
    @BindView(R.id.tv_start_money)
    TextView tv_start_money;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_ensure)
    TextView tv_ensure;
    @BindView(R.id.tv_project_desc)
    TextView tv_project_desc;
    @BindView(R.id.tv_contract)
    TextView tv_contract;
    @BindView(R.id.tv_project_more)
    TextView tv_project_more;
    @BindView(R.id.tv_surplus)
    TextView tv_surplus;
    @BindView(R.id.seekBar)
    MSeekBar seekBar;
    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.ll_buy)
    LinearLayout ll_buy;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.iv_calculation)
    ImageView iv_calculation;


    /**
     * Read from the "productId" extra (0 if absent); sent as "productid" and also handed to the
     * buy screen and the calculation dialog.
     */
    private int productId;
    private String borrowId;
    /**
     * Remaining share count from the last fillData; the buy click refuses to open the purchase
     * screen while it is 0.
     */
    private int surplusNum;
    /**
     * Set only from a logged-in reply that carries userinfo; while null, tapping buy (when logged
     * in) does nothing.
     */
    private BidDetailBean.UserBean userInfo;
    /**
     * One request object reused for every load; its URL is set again on each initAfter call.
     */
    ApiRequest netRequest = new ApiRequest();
    ObjectMapper jsonMapper = new ObjectMapper();
    /**
     * Inner ScrollView of the pull-to-refresh wrapper, assigned in initData; the callbacks hide or
     * show it and fillData scrolls it.
     */
    private ScrollView contentScrollView;

    /**
     * Holds the last accepted logged-in reply, while detailNotBean holds the last accepted guest
     * reply; when both are null no load has succeeded yet, so the desc, contract and more clicks
     * do nothing.
     */
    private BidDetailBean detailBean;
    private BidDetailNotBean detailNotBean;
    /**
     * 0 for the first load and retries, which show the blocking progress dialog; 1 for pull-down,
     * where only the refresh header is shown.
     */
    private int refreshMode = 0;

    /**
     * 填充数据
     * @param bean 详情
     */
    private void fillData(BidDetailBean bean) {

        // With no extra rate the text is "<rate>%", otherwise "<rate>+<extra>%"; the numeric extra
        // rate is turned into a String with "" + before padding.
        if (bean.getExprateofyear() == 0) {
            tv_project_rate.setText(FormatUtils.padToTwoDecimals(bean.getRateofyear()) + "%");
        } else {
            tv_project_rate.setText(FormatUtils.padToTwoDecimals(bean.getRateofyear()) + "+"
                    + FormatUtils.padToTwoDecimals("" + bean.getExprateofyear()) + "%");
        }


        tv_project_title.setText("" + bean.getBorrowtitle());
        // Kept for the buy check; the same count is then written into both remaining-share labels.
        surplusNum = bean.getSurplusnum();
        tv_surplus_percent.setText("剩余份额:" + bean.getSurplusnum() +"份");
        tv_surplus.setText("剩余份数" + bean.getSurplusnum() +"份");

        tv_finance_money.setText(FormatUtils.formatMoney(bean.getBorrowmoney()));
        tv_sell_num.setText("" + bean.getSoldnum());

        tv_start_money.setText(FormatUtils.formatThousands(bean.getUnitmoney()));
        tv_date.setText(bean.getShowdateline());
        tv_ensure.setText(bean.getBorrowtypename());

        // Double.valueOf parses the percentage and the result of roundTwoDecimals is cast to int,
        // which drops any fraction, e.g. 45.68 becomes progress 45.
        int progress = (int) FormatUtils.roundTwoDecimals(Double
                .valueOf(bean.getFinishpercent()));
        seekBar.setProgress(progress);


        // The activity description is rendered as HTML in the WebView, then the inner scroll view
        // is moved to y = 20.
        loadWebContent(bean.getActivitydesc());
        contentScrollView.smoothScrollTo(0, 20);
    }

    /**
     * 填充数据
     * @param bean 详情
     */
    private void fillData(BidDetailNotBean bean) {

        // Mirrors fillData(BidDetailBean) field for field for the guest reply type, so a change to
        // any label has to be made in both methods.
        if (bean.getExprateofyear() == 0) {
            tv_project_rate.setText(FormatUtils.padToTwoDecimals(bean.getRateofyear()) + "%");
        } else {
            tv_project_rate.setText(FormatUtils.padToTwoDecimals(bean.getRateofyear()) + "+"
                    + FormatUtils.padToTwoDecimals("" + bean.getExprateofyear()) + "%");
        }


        tv_project_title.setText("" + bean.getBorrowtitle());
        surplusNum = bean.getSurplusnum();
        tv_surplus_percent.setText("剩余份额:" + bean.getSurplusnum() +"份");
        tv_surplus.setText("剩余份数" + bean.getSurplusnum() +"份");

        tv_finance_money.setText(FormatUtils.formatMoney(bean.getBorrowmoney()));
        tv_sell_num.setText("" + bean.getSoldnum());

        tv_start_money.setText(FormatUtils.formatThousands(bean.getUnitmoney()));
        tv_date.setText(bean.getShowdateline());
        tv_ensure.setText(bean.getBorrowtypename());

        int progress = (int) FormatUtils.roundTwoDecimals(Double
                .valueOf(bean.getFinishpercent()));
        seekBar.setProgress(progress);


        loadWebContent(bean.getActivitydesc());
        contentScrollView.smoothScrollTo(0, 20);

    }



    /**
     * Applies the WebView settings on every call, then loads the body after FormatUtils.wrapHtml,
     * using UTF-8. LOAD_CACHE_ELSE_NETWORK uses cached resources when they exist, even if they are
     * stale, and goes to the network only otherwise.
     */
    private void loadWebContent(String body) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        final WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(false);
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.loadDataWithBaseURL("about：blank", FormatUtils.wrapHtml(body), "text/html", "UTF-8", "");
    }

    /**
     * Builds a new dialog on each tap, passing the product id as a String.
     */
    private void showCalculationDialog() {
        CalculationDialog.Builder builder = new CalculationDialog.Builder(BidDetailActivity.this);
        builder.setTitle("计算预期收益");
        builder.setProductId("" + productId);
        builder.create().show();
    }


    @Override
    protected void initParams() {
        setContentView(R.layout.activity_bid_detail);
    }

    @Override
    protected void initViews() {
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        setToolbarTitle(R.string.activity_bid_detail);
        setupNavigation();

    }

    @Override
    public void initData() {
        // A missing "productId" extra leaves 0, which is then sent to the server as "0".
        productId = getIntent().getIntExtra("productId", 0);
        borrowId = getIntent().getStringExtra("borrowId");

        // 支持下拉刷新
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        contentScrollView = scrollView.getRefreshableView();
    }



    @Override
    public void initListeners() {

        //重新连接
        rl_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry behaves like a first load, so the progress dialog is shown again.
                refreshMode = 0;
                BidDetailActivity.this.initAfter();
            }
        });

        // 下拉刷新
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {

                // Pull-down skips the dialog; both callbacks call onRefreshComplete to end the
                // header animation.
                refreshMode = 1;
                BidDetailActivity.this.initAfter();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {

            }
        });

        // All five views share the onClick switch below.
        tv_project_desc.setOnClickListener(this);
        tv_contract.setOnClickListener(this);
        ll_buy.setOnClickListener(this);
        iv_calculation.setOnClickListener(this);
        tv_project_more.setOnClickListener(this);

    }

    @Override
    protected void initAfter() {
        // The inherited params map gets "username" only when a name is cached, and "productid" is
        // written again on every call.
        String username = UserCache.getUserName();
        if (!TextUtils.isEmpty(username)) {
            params.put("username", username);
        }

        params.put("productid", productId + "");

        // The dialog is shown only when refreshMode is 0, but both callbacks dismiss it
        // regardless.
        if (refreshMode == 0) {
            showProgressDialog();
        }
        netRequest.setUrl("https://www.lending-app.example/ApiForApp/AppBidDetail");
        netRequest.postParams(params, new ResponseCallback() {
            @Override
            public void onFailure(VolleyTaskError e) {
                // Ends the dialog and refresh animation, swaps the content and bottom bar for the
                // retry panel, and picks the message by connectivity: online gives the data-error
                // text, offline the network-error text.
                dismissProgressDialog();
                scrollView.onRefreshComplete();

                contentScrollView.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
                rl_disconnect.setVisibility(View.VISIBLE);
                if (FormatUtils.isNetworkAvailable(context)) {
                    tv_error.setText(R.string.str_data_error);
                } else {
                    tv_error.setText(R.string.str_net_error);
                }
            }

            // The content is made visible before parsing, so a reply whose resultcode is not "000"
            // shows resultmsg as a toast and leaves the previous data on screen. A parse
            // IOException is routed to onFailure, which switches to the retry panel.
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();

                rl_disconnect.setVisibility(View.GONE);
                contentScrollView.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);


                scrollView.onRefreshComplete();
                // The login state is checked again when the reply arrives, so the parser matches
                // the cached username at that moment rather than at request time.
                if (!TextUtils.isEmpty(UserCache.getUserName())) {
                    try {
                        BidDetailBean bidDetailBean = jsonMapper.readValue(response,
                                BidDetailBean.class);
                        if (bidDetailBean.getResultcode().equals("000")) {
                            detailBean = bidDetailBean;
                            // When userinfo is present, its usable amount is copied into
                            // UserCache.
                            if (bidDetailBean.getUserinfo() != null) {
                                userInfo = bidDetailBean.getUserinfo();
                                UserCache.setAccountTotal(userInfo.getUsableamt());
                            }
                            fillData(bidDetailBean);
                        } else {
                            showToast(bidDetailBean.getResultmsg());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        onFailure(new VolleyTaskError());
                    }
                }else {
                    try {
                        BidDetailNotBean bidDetailBean = jsonMapper.readValue(response,
                                BidDetailNotBean.class);
                        if (bidDetailBean.getResultcode().equals("000")) {
                            detailNotBean = bidDetailBean;
                            fillData(bidDetailBean);
                        } else {
                            showToast(bidDetailBean.getResultmsg());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        onFailure(new VolleyTaskError());
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_project_desc:
                // Ignored until a reply has been accepted.
                if (detailBean == null && detailNotBean == null) {
                    break;
                }
                Intent desc = new Intent(context, BidIntroduceActivity.class);
                // The bean goes under "bidDetail"; BidIntroduceActivity casts it using the same
                // username check, so both sides must agree on the type.
                if (TextUtils.isEmpty(UserCache.getUserName())) {
                    desc.putExtra("bidDetail", detailNotBean);
                    startActivity(desc);
                } else {
                    desc.putExtra("bidDetail", detailBean);
                    startActivity(desc);
                }

                break;
            case R.id.tv_contract:
                String url;
                if (detailBean == null && detailNotBean == null) {
                    break;
                }
                if (TextUtils.isEmpty(UserCache.getUserName())) {
                    url = detailNotBean.getContract();
                } else {
                    url = detailBean.getContract();
                }
                if(!url.contains("http")){
                    url = "http://"+url;
                }
                Intent contract = new Intent(context, WebviewActivity.class);
                contract.putExtra("url", url);
                contract.putExtra("title", "合同模板");
                startActivity(contract);
                break;
            case R.id.tv_project_more:
                if (detailBean == null && detailNotBean == null) {
                    break;
                }
                Intent more = new Intent(context, BidMoreDetailActivity.class);
                // The extra key names the type: "BidDetailBean" when logged in, "BidDetailNotBean"
                // otherwise.
                if (!TextUtils.isEmpty(UserCache.getUserName())) {
                    more.putExtra("BidDetailBean", detailBean);
                }else {
                    more.putExtra("BidDetailNotBean", detailNotBean);
                }

                startActivity(more);
                break;
            case R.id.ll_buy:
                // Buy flow: without login, go to phone entry; idcardchecked 0 or an unchecked bank
                // card go to BindCardActivity; with no pay password, go to SetTradePwdActivity
                // with flag 1; otherwise, buy unless surplusNum is 0. Any other idcardchecked
                // value does nothing.
                if (UserCache.isLoggedIn()) {
                    if (userInfo == null) {
                        break;
                    } else if (userInfo.getIdcardchecked() == 0) {
                        startActivity(new Intent(context, BindCardActivity.class));
                    } else if (userInfo.getIdcardchecked() == 1) {
                        if (userInfo.getBankchecked() == 1) {
                            //判断有没有设置交易密码
                            if (userInfo.getPaypwdset() == 1) {
                                //判断有没有剩余份数
                                if (surplusNum == 0){
                                    showToast("产品不在销售中");
                                }else {
                                    Intent intent = new Intent(context, BuyBidActivity.class);
                                    intent.putExtra("productid", productId);
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(context, SetTradePwdActivity.class);
                                intent.putExtra("flag",1);
                                startActivity(intent);
                            }
                        } else {
                            startActivity(new Intent(context, BindCardActivity.class));
                        }
                    }
                } else {
                    startActivity(new Intent(context, InputPhoneActivity.class));
                }
                break;
            case R.id.iv_calculation:
                showCalculationDialog();
                break;
        }
    }

}
