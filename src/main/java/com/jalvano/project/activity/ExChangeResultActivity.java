/*
 * Confirms a finished exchange and offers two ways on. The order id from the intent is passed to
 * ExchangeRecordActivity by one button, and the other returns to MainActivity with push_id 0,
 * clearing the activities above it.
 */
package com.jalvano.project.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.jalvano.project.R;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.widget.StatusBarUtils;

public class ExChangeResultActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_go_detail)
    Button btn_go_detail;
    @BindView(R.id.btn_go_home)
    Button btn_go_home;
    private int orderId;

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_exchange_result);
    }

    @Override
    protected void initViews() {
        // Defaults to 0 when the intent has no "orderid" extra; ExchangeRecordActivity then sends
        // no order filter.
        orderId = getIntent().getIntExtra("orderid", 0);
        StatusBarUtils.setColor(this, ContextCompat.getColor(context, R.color.title_color));
        setToolbarTitle("兑换成功");
        setupNavigation();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        btn_go_detail.setOnClickListener(this);
        btn_go_home.setOnClickListener(this);
    }

    @Override
    protected void initAfter() {

    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so it tells them apart by view id.
        switch (v.getId()) {
            case R.id.btn_go_detail:
                Intent intent = new Intent(context, ExchangeRecordActivity.class);
                intent.putExtra("orderid", orderId);
                startActivity(intent);
                break;
            case R.id.btn_go_home:
                intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("push_id", 0);
                startActivity(intent);
                break;

        }
    }
}
