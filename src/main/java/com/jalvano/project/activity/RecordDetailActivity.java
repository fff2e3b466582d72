/*
 * Shows one investment record passed in the Intent as a serialized RecordBean and opens its
 * contract in WebviewActivity on tap. initViews reads the bean, initData writes its fields, with
 * amounts passed through FormatUtils.formatMoney, and the contract listener passes the bean's
 * contract URL on. initAfter does nothing, so nothing is loaded from the network.
 */
package com.jalvano.project.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvano.project.R;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.bean.RecordBean;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.widget.StatusBarUtils;

/**
 * 投资记录详情
 */
public class RecordDetailActivity extends BaseActivity {

    @BindView(R.id.tv_yesterday_interest)
    TextView tv_yesterday_interest;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_total_interest)
    TextView tv_total_interest;
    @BindView(R.id.tv_buy_time)
    TextView tv_buy_time;
    @BindView(R.id.tv_money1)
    TextView tv_money1;
    @BindView(R.id.tv_interest)
    TextView tv_interest;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_contract)
    TextView tv_contract;

    private RecordBean record;

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_record_detail);
    }

    @Override
    protected void initViews() {
        // This may be null. initData then leaves every field unfilled and the contract tap does
        // nothing.
        record = (RecordBean) getIntent().getSerializableExtra("RecordBean");
        StatusBarUtils.setColor(this, ContextCompat.getColor(context, R.color.title_color));
        setToolbarTitle("投资记录");
        setupNavigation();
    }

    @Override
    public void initData() {
        if (record != null) {
            tv_yesterday_interest.setText(FormatUtils.formatMoney(record.getYesterDayIncome()));
            // tv_money and tv_money1 both show the lent amount with a ￥ prefix;
            // tv_yesterday_interest and tv_interest both show yesterday's income without one.
            tv_money.setText("￥" + FormatUtils.formatMoney(record.getLendMoney()));
            tv_total_interest.setText("￥" + FormatUtils.formatMoney(record.getTotalIncome()));
            tv_buy_time.setText(record.getLendDate());
            tv_money1.setText("￥" + FormatUtils.formatMoney(record.getLendMoney()));
            tv_interest.setText(FormatUtils.formatMoney(record.getYesterDayIncome()));
            tv_status.setText(record.getStatusName());
        }
    }

    @Override
    public void initListeners() {
        /**
         * 合同
         */
        tv_contract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (record == null) {
                    return;
                }
                // WebviewActivity gets the page title and the contract URL as the "title" and
                // "url" extras.
                Intent intent = new Intent(context, WebviewActivity.class);
                intent.putExtra("title", "合同");
                intent.putExtra("url", record.getContract());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initAfter() {

    }
}
