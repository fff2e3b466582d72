/*
 * Shows one notice: its title goes to the toolbar, and its HTML content, wrapped by FormatUtils,
 * is rendered in a WebView.
 */
package com.jalvano.project.activity;

import android.support.v4.content.ContextCompat;
import android.webkit.WebView;

import com.jalvano.project.R;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.widget.StatusBarUtils;

/**
 * One notice from the home ticker: "title" in the bar, "content" (HTML) in a WebView.
 */
public class NoticeDetailActivity extends BaseActivity {

	@Override
	protected void initParams() {
		setContentView(R.layout.activity_notice_detail);
	}

	@Override
	protected void initViews() {
		StatusBarUtils.setColor(this, ContextCompat.getColor(context, R.color.title_color));
		setToolbarTitle(getIntent().getStringExtra("title"));
		setupNavigation();
	}

	@Override
	public void initData() {
		WebView webview = (WebView) findViewById(R.id.webview);
		// Makes text without a declared charset read as UTF-8, matching the encoding passed below.
		webview.getSettings().setDefaultTextEncodingName("UTF-8");
		// With about:blank as the base, relative paths in the content don't resolve against any
		// server, and the history URL is empty.
		webview.loadDataWithBaseURL("about:blank", FormatUtils.wrapHtml(getIntent().getStringExtra("content")), "text/html", "UTF-8", "");
	}

	@Override
	public void initListeners() {
	}

	@Override
	protected void initAfter() {
	}
}
