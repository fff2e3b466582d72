/*
 * Shows the points-store products. initData sets up the list, its empty view and its tap handler,
 * and initAfter fetches the products and hands them to the adapter. The shops field holds the same
 * list the adapter shows, so a row position maps straight to the product id passed to the detail
 * screen.
 */
package com.jalvano.project.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalvano.project.R;
import com.jalvano.project.adapter.IntegralStoreAdapter;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.bean.ShopListBean;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.widget.StatusBarUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城: the products points can buy; a tap opens the product.
 */
public class IntegralStoreActivity extends BaseActivity {
	private IntegralStoreAdapter adapter;
	/**
	 * Starts empty and is replaced only by a successful load.
	 */
	private List<ShopListBean.ShopBean> shops = new ArrayList<>();
	private ObjectMapper mapper = new ObjectMapper();

	@Override
	protected void initParams() {
		setContentView(R.layout.activity_integral_store);
	}

	@Override
	protected void initViews() {
		StatusBarUtils.setColor(this, ContextCompat.getColor(context, R.color.title_color));
		setToolbarTitle("积分商城");
		setupNavigation();
	}

	@Override
	public void initData() {
		adapter = new IntegralStoreAdapter(context);
		ListView listView = (ListView) findViewById(R.id.lv_shop);
		listView.setAdapter(adapter);
		// The empty view shows whenever the adapter has no rows, including before the load and
		// after a failed first load.
		listView.setEmptyView(findViewById(R.id.tv_empty));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, ProductDetailActivity.class);
				intent.putExtra("shopId", shops.get(position).getShopid());
				startActivity(intent);
			}
		});
	}

	@Override
	public void initListeners() {
	}

	@Override
	protected void initAfter() {
		showProgressDialog();
		// The request sends the inherited params without adding any keys.
		new ApiRequest("http://www.mall.example/ApiForApp/AppShopList").postParams(params, new ResponseCallback() {
			@Override
			public void onFailure(VolleyTaskError error) {
				dismissProgressDialog();
				showToast(error.getMessage());
			}

			@Override
			public void onSuccess(String res) {
				// Dismissed first on either path, so a parse error can't leave the dialog up.
				dismissProgressDialog();
				try {
					ShopListBean bean = mapper.readValue(res, ShopListBean.class);
					// "000" with no list changes nothing and shows nothing. Any other code shows
					// the server's message.
					if (bean.getResultcode().equals("000") && bean.getList() != null) {
						shops = bean.getList();
						adapter.setShops(shops);
					} else if (!bean.getResultcode().equals("000")) {
						showToast(bean.getResultmsg());
					}
				} catch (IOException e) {
					// Bad JSON is only printed, and the list keeps what it had.
					e.printStackTrace();
				}
			}
		});
	}
}
