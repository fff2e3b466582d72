/*
 * Shows the user's gold ingots. The total comes ready from the opening intent, and initAfter
 * fetches the list for the cached user and hands it to the adapter. Nothing is fetched without a
 * user name.
 */
package com.jalvano.project.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalvano.project.R;
import com.jalvano.project.adapter.GoldListAdapter;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.bean.GoldListBean;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.util.UserCache;
import com.jalvano.project.widget.StatusBarUtils;

import java.io.IOException;

/**
 * 我的金元宝: the total handed over as "total", and the user's ingots.
 */
public class MyGoldActivity extends BaseActivity {
	private GoldListAdapter adapter;
	private ObjectMapper mapper = new ObjectMapper();

	@Override
	protected void initParams() {
		setContentView(R.layout.activity_my_gold);
	}

	@Override
	protected void initViews() {
		StatusBarUtils.setColor(this, ContextCompat.getColor(context, R.color.title_color));
		setToolbarTitle("我的金元宝");
		setupNavigation();
	}

	@Override
	public void initData() {
		((TextView) findViewById(R.id.tv_total)).setText("" + getIntent().getIntExtra("total", 0));
		adapter = new GoldListAdapter(context);
		ListView listView = (ListView) findViewById(R.id.lv_gold);
		listView.setAdapter(adapter);
		// The empty view stays up when no user is logged in, because initAfter then never loads
		// anything.
		listView.setEmptyView(findViewById(R.id.tv_empty));
	}

	@Override
	public void initListeners() {
	}

	@Override
	protected void initAfter() {
		String userName = UserCache.getUserName();
		if (TextUtils.isEmpty(userName)) {
			// No user name means no request and no progress dialog.
			return;
		}
		showProgressDialog();
		params.put("username", userName);
		new ApiRequest("http://api.example/ApiForApp/AppMyIngotGold").postParams(params, new ResponseCallback() {
			@Override
			public void onFailure(VolleyTaskError error) {
				dismissProgressDialog();
				showToast(error.getMessage());
			}

			@Override
			public void onSuccess(String res) {
				dismissProgressDialog();
				try {
					GoldListBean bean = mapper.readValue(res, GoldListBean.class);
					// "000" with a null ingot list leaves the list empty and shows no message. Any
					// other code shows the server's message.
					if (bean.getResultcode().equals("000") && bean.getIngotlist() != null) {
						adapter.setGolds(bean.getIngotlist());
					} else if (!bean.getResultcode().equals("000")) {
						showToast(bean.getResultmsg());
					}
				} catch (IOException e) {
					// Bad JSON is only printed; the dialog has already been dismissed.
					e.printStackTrace();
				}
			}
		});
	}
}
