/*
 * Shows the user's account total and a paged list of trade records fetched from the server, with
 * pull-down to reload and pull-up to load the next page. initData sets up the list and adapter,
 * and initListeners hooks up the two pulls, the retry panel and the withdraw and recharge buttons.
 * initAfter posts the page request. loadMode and pageIndex are shared state: each trigger sets
 * them before it calls initAfter, and the response handler reads loadMode to decide whether to
 * replace or append rows and whether to step pageIndex back.
 */
package com.jalvano.project.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvano.project.R;
import com.jalvano.project.adapter.TradeDetailAdapter;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.bean.TradeDetailListBean;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.util.UserCache;
import com.jalvano.project.widget.StatusBarUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TradeDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Zero-based: page 0 is the first page.
	 */
	private int pageIndex = 0;
	private int pageSize = 20;
	private int loadMode = 0;		//0，第一次加载  1，下拉加载   2，上拉加载更多
	private TradeDetailAdapter adapter;
	ApiRequest apiRequest = new ApiRequest();
	ObjectMapper jsonMapper = new ObjectMapper();

	/**
	 * Holds every row shown so far, and the adapter is handed this list after each page, so
	 * appending here is what lengthens the list on screen.
	 */
	private List<TradeDetailListBean.TradeDetailBean> trades = new ArrayList<>();

	@BindView(R.id.pull_listview)	PullToRefreshListView listView;
	@BindView(R.id.tv_money)		TextView tv_money;
	@BindView(R.id.tv_withdraw)		TextView tv_withdraw;
	@BindView(R.id.tv_recharge)		TextView tv_recharge;
	@BindView(R.id.tv_error)		TextView tv_error;
	@BindView(R.id.rl_disconnect)	RelativeLayout rl_disconnect;


	@Override
	protected void initParams() {
		setContentView(R.layout.activity_trade_detail);
	}

	@Override
	protected void initViews() {
		StatusBarUtils.setColor(this, ContextCompat.getColor(context, R.color.title_color));
		setToolbarTitle("交易明细");
		setupNavigation();
	}

	@Override
	public void initData() {
		// BOTH enables both pull directions, which reach onPullDownToRefresh and onPullUpToRefresh
		// below.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new TradeDetailAdapter(context);
		listView.setAdapter(adapter);
		tv_money.setText(FormatUtils.formatMoney(UserCache.getAccountTotal()));
	}

	@Override
	public void initListeners() {
		tv_recharge.setOnClickListener(this);
		tv_withdraw.setOnClickListener(this);

		rl_disconnect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retrying from the error panel starts over as a first load, so the progress
				// dialog shows and the rows are replaced.
				loadMode = 0;
				pageIndex = 0;
				initAfter();
			}
		});

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull-down goes back to page 0 in mode 1, so the rows are replaced but no
				// progress dialog appears.
				loadMode = 1;
				pageIndex = 0;
				initAfter();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadMode = 2;
				// The page index advances before the request is sent; a refused or empty page takes
				// it back, and a failed request leaves it to the retry layer, which starts at page 0.
				pageIndex ++;
				initAfter();
			}
		});
	}

	@Override
	protected void initAfter() {
		String username = UserCache.getUserName();
		// Without a cached username no request is sent, and a pull is ended.
		if(TextUtils.isEmpty(username)){
			listView.onRefreshComplete();
			return ;
		}

		// Only a first load or a retry shows the blocking dialog; pulls rely on the list's own
		// refresh indicator.
		if(loadMode == 0){
			showProgressDialog();
		}

		// params is inherited and every value is sent as a string. For example, the third page
		// sends pageindex "2" and pagesize "20".
		params.put("username", username);
		params.put("pageindex", "" + pageIndex);
		params.put("pagesize", "" + pageSize);

		apiRequest.setUrl("https://www.lending-platform.example/ApiForApp/AppTradeList");
		apiRequest.postParams(params, new ResponseCallback() {
			@Override
			public void onFailure(VolleyTaskError err) {
				// A failure ends any pull and shows the retry panel. The message separates a data
				// error from lost connectivity by checking the network at that moment.
				dismissProgressDialog();
				listView.onRefreshComplete();
				rl_disconnect.setVisibility(View.VISIBLE);

				if(FormatUtils.isNetworkAvailable(context)){
					tv_error.setText(R.string.str_data_error);
				} else {
					tv_error.setText(R.string.str_net_error);
				}
			}

			@Override
			public void onSuccess(String json) {
				dismissProgressDialog();
				rl_disconnect.setVisibility(View.GONE);

				try {
					TradeDetailListBean bean = jsonMapper.readValue(json, TradeDetailListBean.class);
					// A result code of "000" marks success. Any other code puts resultmsg into
					// both the empty view and a toast.
					if (bean.getResultcode().equals("000")) {
						List<TradeDetailListBean.TradeDetailBean> details = bean.getData();
						// A first load or a pull-down clears the list before adding, so page 0
						// replaces what was shown, while a pull-up appends. For example, after
						// pulls up to page 2 at most 60 rows are held.
						if(loadMode == 0 || loadMode == 1){
							trades.clear();
						}

						if (details != null &&details.size() > 0) {
							trades.addAll(details);
							adapter.setDetails(trades);
						} else {
							if(loadMode == 0 || loadMode == 1){
								adapter.setDetails(trades);
								listView.setEmptyView(showEmptyView(R.string.str_empty));
							} else if(loadMode == 2){
								// An empty pull-up page undoes the earlier increment. At pageIndex
								// 3 with no rows it returns to 2, so the next pull asks for page 3
								// again.
								pageIndex --;
								showToast("没有更多内容");
							}
						}
					} else {
						if(loadMode == 2){
							pageIndex --;
						}
						listView.setEmptyView(showEmptyView(bean.getResultmsg()));
						showToast(bean.getResultmsg());
					}

					// Reached for every parsed response, whatever the code, so the pull indicator
					// always stops there.
					listView.onRefreshComplete();

				} catch (IOException e) {
					e.printStackTrace();
					// A parse error is passed through onFailure, so it shows the retry panel, with
					// the data-error text when the network is up.
					onFailure(new VolleyTaskError(getString(R.string.common_text_error)));
				}
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.tv_withdraw:
				// Both buttons use the same gate. A bank-check flag other than 1 sends the user to
				// bind a card. A flag of 1 without a pay-password flag of 1 sends them to set a
				// trade password. Only with both flags at 1 does the user reach the withdraw or
				// recharge screen.
				if(UserCache.getUseBankCheck() == 1){
					if(UserCache.getUsePayPwd() == 1) {
						startActivity(new Intent(context, WithDrawActivity.class));
					} else {
						startActivity(new Intent(context, SetTradePwdActivity.class));
					}
				} else {
					startActivity(new Intent(context, BindCardActivity.class));
				}

				break;

			case R.id.tv_recharge:
				if(UserCache.getUseBankCheck() == 1){
					if(UserCache.getUsePayPwd() == 1) {
						startActivity(new Intent(context, RechargeActivity.class));
					} else {
						startActivity(new Intent(context, SetTradePwdActivity.class));
					}
				} else {
					startActivity(new Intent(context, BindCardActivity.class));
				}

				break;

			default:
				break;
		}
	}
}
