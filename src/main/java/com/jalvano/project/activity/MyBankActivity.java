/*
 * Shows the user's bank card on a screen with a themed status bar and a toolbar with back
 * navigation. The card text is filled from the cached user data once the views are bound.
 */
package com.jalvano.project.activity;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvano.project.R;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.util.UserCache;

/**
 * 我的银行卡
 */
public class MyBankActivity extends BaseActivity{

	@BindView(R.id.iv_bank) ImageView iv_bank;
	@BindView(R.id.tv_bank) TextView tv_bank;

	@Override
	protected void initParams() {
		setContentView(R.layout.activity_my_bank);
	}



	@Override
	protected void initViews() {
		helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
		setToolbarTitle(R.string.activity_my_bank);
		setupNavigation();
	}

	@Override
	public void initData() {
		// The text is read from UserCache, not the network, so it shows whatever value the cache
		// holds when initData runs.
		tv_bank.setText(UserCache.getBankCard());
	}

	@Override
	public void initListeners() {

	}

	@Override
	protected void initAfter() {

	}
}
