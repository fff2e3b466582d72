/*
 * Shows the about screen: initViews colours the status bar and sets up the toolbar, then initData
 * fills in the version text and loads the about page from the server into a WebView. Neither
 * listeners nor a later step are needed.
 */
package com.jalvano.project.activity;

import android.support.v4.content.ContextCompat;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvano.project.R;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.widget.StatusBarUtils;

/**
 * 关于我们: the app's version and the about page the home screen also opens.
 */
public class AboutUsActivity extends BaseActivity {

	@Override
	protected void initParams() {
		setContentView(R.layout.activity_about_us);
	}

	@Override
	protected void initViews() {
		StatusBarUtils.setColor(this, ContextCompat.getColor(context, R.color.title_color));
		setToolbarTitle("关于我们");
		setupNavigation();
	}

	/**
	 * The version label is "当前版本" followed directly by the version name, with no space between
	 * them.
	 */
	@Override
	public void initData() {
		((TextView) findViewById(R.id.tv_version)).setText("当前版本" + FormatUtils.getVersionName());
		((WebView) findViewById(R.id.webview)).loadUrl("https://www.appserver.example/Wechat/Aboutus");
	}

	@Override
	public void initListeners() {
	}

	@Override
	protected void initAfter() {
	}
}
