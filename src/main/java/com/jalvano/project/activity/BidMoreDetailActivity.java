/*
 * Shows a loan product's detail screen. initViews takes the product bean from the launching
 * intent, choosing the logged-in or logged-out bean by whether a cached user name exists. initData
 * writes the title, rate, term and purchase terms into the bound text views and attaches an empty
 * bank adapter. initAfter fetches the supported-bank list and feeds it into that adapter. The
 * user-name test in initViews and initData must agree, because each branch reads only the bean its
 * own branch loaded and the other stays null.
 */
package com.jalvano.project.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalvano.project.R;
import com.jalvano.project.adapter.BankAdapter;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.bean.BankBean;
import com.jalvano.project.bean.BidBankListBean;
import com.jalvano.project.bean.BidDetailBean;
import com.jalvano.project.bean.BidDetailNotBean;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.util.UserCache;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.widget.MyListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 产品详情
 */

public class BidMoreDetailActivity extends BaseActivity {


    //标题
    @BindView(R.id.tv_title)
    TextView tv_title;
    //利率
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    //手续费
    @BindView(R.id.tv_fee)
    TextView tv_fee;
    //收益天数
    @BindView(R.id.tv_day)
    TextView tv_day;
    //开始起息时间
    @BindView(R.id.tv_start_day)
    TextView tv_start_day;
    //结束起息时间
    @BindView(R.id.tv_end_day)
    TextView tv_end_day;
    //起购金额
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.lv)
    MyListView listView;
    @BindView(R.id.sv)
    ScrollView sv;

    /**
     * Created in initData and filled from initAfter's callback, so initData has to have run before
     * a bank response arrives.
     */
    private BankAdapter bankAdapter;

    /**
     * Exactly one of these two is set in initViews: bidDetail when a cached user name exists,
     * bidNotDetail otherwise.
     */
    private BidDetailBean bidDetail;
    private BidDetailNotBean bidNotDetail;

    /**
     * Replaced by the parsed list on a successful bank response; the initial empty list is never
     * handed to the adapter.
     */
    private List<BankBean> bankList = new ArrayList<>();

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_bid_more_detail);
    }

    @Override
    protected void initViews() {
        // A non-empty cached user name selects the logged-in extra key; initData repeats the same
        // test to decide which bean to read.
        if(!TextUtils.isEmpty(UserCache.getUserName())){
            bidDetail = (BidDetailBean)getIntent().getSerializableExtra("BidDetailBean");
        }else{
            bidNotDetail = (BidDetailNotBean)getIntent().getSerializableExtra("BidDetailNotBean");
        }
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        setToolbarTitle("产品详情");
        setupNavigation();
    }

    @Override
    public void initData() {
        if(!TextUtils.isEmpty(UserCache.getUserName())){
            tv_title.setText(bidDetail.getBorrowtitle());
            // The rate reads as base% when the extra rate is exactly 0.0, otherwise as
            // base+extra%, with the extra converted to a string before formatting.
            if (bidDetail.getExprateofyear() == 0.0) {
                tv_rate.setText(FormatUtils.padToTwoDecimals(bidDetail.getRateofyear()) + "%");
            } else {
                tv_rate.setText(FormatUtils.padToTwoDecimals(bidDetail.getRateofyear()) + "+" + FormatUtils.padToTwoDecimals(bidDetail.getExprateofyear() + "") + "%");
            }

            // Fee and start-of-interest lines are fixed text; the end line embeds the same term
            // string shown in tv_day.
            tv_fee.setText("无");
            tv_day.setText(bidDetail.getShowdateline());
            tv_start_day.setText("放款日当日开始计息");
            tv_end_day.setText("放款后" + bidDetail.getShowdateline() + "自动回款至账户可用余额");
            // Purchase terms: the formatted unit amount per share, then the minimum number of
            // shares.
            tv_money.setText(FormatUtils.formatMoney(bidDetail.getUnitmoney()) + "元/份 " + bidDetail.getMinlendnum() + "份起购");
        }else{
            tv_title.setText(bidNotDetail.getBorrowtitle());
            if (bidNotDetail.getExprateofyear() == 0.0) {
                tv_rate.setText(FormatUtils.padToTwoDecimals(bidNotDetail.getRateofyear()) + "%");
            } else {
                tv_rate.setText(FormatUtils.padToTwoDecimals(bidNotDetail.getRateofyear()) + "+" + FormatUtils.padToTwoDecimals(bidNotDetail.getExprateofyear() + "") + "%");
            }

            tv_fee.setText("无");
            tv_day.setText(bidNotDetail.getShowdateline());
            tv_start_day.setText("放款日当日开始计息");
            tv_end_day.setText("放款后" + bidNotDetail.getShowdateline() + "自动回款至账户可用余额");
            tv_money.setText(FormatUtils.formatMoney(bidNotDetail.getUnitmoney()) + "元/份 " + bidNotDetail.getMinlendnum() + "份起购");
        }

        // The adapter starts empty; initAfter supplies the banks.
        bankAdapter = new BankAdapter(context);
        listView.setAdapter(bankAdapter);
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void initAfter() {
        ApiRequest apiRequest = new ApiRequest("https://www.lender.example/ApiForApp/AppSupportBank");
        // The dialog is dismissed first in both callbacks, so it closes whether the request
        // succeeds, fails or returns unparseable text.
        showProgressDialog();
        apiRequest.sendJsonRequest(new ResponseCallback() {
            @Override
            public void onFailure(VolleyTaskError error) {
                dismissProgressDialog();
                showToast(error.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                ObjectMapper mapper = new ObjectMapper();
                BidBankListBean bidBankListBean = null;
                try {
                    // A response that cannot be parsed lands in the catch below and shows the
                    // common error text instead of the list.
                    bidBankListBean = mapper.readValue(response, BidBankListBean.class);
                    bankList = bidBankListBean.getData();
                    // Null or empty data leaves the adapter contents and scroll position
                    // untouched.
                    if (bankList != null && bankList.size() > 0) {
                        bankAdapter.setBanks(bankList);
                        // Scrolls the page to y = 20 once the bank list has been set.
                        sv.smoothScrollTo(0, 20);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast(getString(R.string.common_text_error));
                }
            }
        }, null, true);
    }
}
