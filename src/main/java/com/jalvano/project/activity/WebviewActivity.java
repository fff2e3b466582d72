/*
 * Shows a web page whose URL and toolbar title come from the launching intent, using one of two
 * WebViews chosen by the "flag" extra. initViews reads the extras and sets up the toolbar.
 * initData then picks webview, or webview1 for flag 1 after bringing the toolbar to the front.
 * Each setup method enables JavaScript, zoom, DOM storage and caching, and starts loading the URL.
 * It then installs a client that keeps link navigation inside the view, cancels loads that hit
 * certificate errors, and closes the progress dialog when a page finishes.
 */
package com.jalvano.project.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.jalvano.project.R;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.widget.StatusBarUtils;

public class WebviewActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.webview)
	WebView webview;
	@BindView(R.id.webview1)
	WebView webview1;

	private String url;
	private String title = "";
	/**
	 * A value of 1 selects webview1; any other value, including the default 0, selects webview.
	 */
	private int openMode = 0;

	@SuppressLint("JavascriptInterface")
	private void setupWebView() {
		// The dialog opened here closes in the client's onPageFinished.
		showProgressDialog();

		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);//打开js支持
		webSettings.setSupportZoom(true); 	//支持缩放
		webSettings.setBuiltInZoomControls(true);	//设置显示缩放按钮
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);

		// The database and app cache share one webcache folder under the app's private files
		// directory.
		String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
		System.out.println("cacheDirPath="+cacheDirPath);
		webSettings.setDatabasePath(cacheDirPath);
		webSettings.setAppCachePath(cacheDirPath);

		// 开启 Application Caches 功能
		webSettings.setAppCacheEnabled(true);

		//自适应启动
		webSettings.setUseWideViewPort(true);		//自适应屏幕
		webSettings.setLoadWithOverviewMode(true);

		webview.loadUrl(url);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onFormResubmission(WebView view, Message dontResend, Message resend) {
				super.onFormResubmission(view, dontResend, resend);
				Log.i("info","==onFormResubmission===dontResend="+dontResend.obj);
				Log.i("info","==onFormResubmission===resend="+resend.obj);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Runs after every finished page, including pages reached through links, and
				// passes the body's inner HTML to window.local_obj.showSource.
				view.loadUrl("javascript:window.local_obj.showSource(document.getElementsByTagName('body')[0].innerHTML);");
				dismissProgressDialog();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				Log.i("info","==onPageStarted=url="+url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// The SslError is not inspected, so every certificate error is handled the same
				// way.
				handler.cancel();	// 证书校验失败时停止加载
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.i("info","==shouldOverrideUrlLoading=url="+url);
				// Loading the URL in the same view and returning true keeps each clicked link
				// inside this WebView.
				view.loadUrl(url);
				return true;
			}
		});
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
			}
		});
	}

	/**
	 * Same setup as setupWebView, but for webview1, which is used when flag is 1. Keep the two in
	 * step when changing either.
	 */
	@SuppressLint("JavascriptInterface")
	private void setupSecondWebView(){
		showProgressDialog();

		WebSettings webSettings = webview1.getSettings();
		webSettings.setJavaScriptEnabled(true);//打开js支持
		webSettings.setSupportZoom(true); 	//支持缩放
		webSettings.setBuiltInZoomControls(true);	//设置显示缩放按钮
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);

		String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
		System.out.println("cacheDirPath="+cacheDirPath);
		webSettings.setDatabasePath(cacheDirPath);
		webSettings.setAppCachePath(cacheDirPath);

		// 开启 Application Caches 功能
		webSettings.setAppCacheEnabled(true);

		//自适应启动
		webSettings.setUseWideViewPort(true);		//自适应屏幕
		webSettings.setLoadWithOverviewMode(true);

		webview1.loadUrl(url);
		webview1.setWebViewClient(new WebViewClient() {
			@Override
			public void onFormResubmission(WebView view, Message dontResend, Message resend) {
				super.onFormResubmission(view, dontResend, resend);
				Log.i("info","==onFormResubmission===dontResend="+dontResend.obj);
				Log.i("info","==onFormResubmission===resend="+resend.obj);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				view.loadUrl("javascript:window.local_obj.showSource(document.getElementsByTagName('body')[0].innerHTML);");
				dismissProgressDialog();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				Log.i("info","==onPageStarted=url="+url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				handler.cancel();	// 证书校验失败时停止加载
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.i("info","==shouldOverrideUrlLoading=url="+url);
				view.loadUrl(url);
				return true;
			}
		});
		webview1.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
			}
		});
	}

	@Override
	protected void initParams() {
		setContentView(R.layout.activity_webview);
	}

	@Override
	protected void initViews() {
		// getStringExtra returns null when an extra is absent, so title and url are then null.
		title = getIntent().getStringExtra("title");
		url = getIntent().getStringExtra("url");
		openMode = getIntent().getIntExtra("flag", 0);

		StatusBarUtils.setColor(this, ContextCompat.getColor(context, R.color.title_color));
		setToolbarTitle(title);
		setupNavigation();
	}

	@Override
	public void initData() {
		if(openMode == 1){
			// bringToFront raises the toolbar above its sibling views so webview1 does not cover
			// it.
			toolbar.bringToFront();
			webview.setVisibility(View.GONE);
			webview1.setVisibility(View.VISIBLE);
			setupSecondWebView();
		} else {
			setupWebView();
		}
	}

	@Override
	public void initListeners() {

	}

	@Override
	protected void initAfter() {

	}

	@Override
	public void onClick(View v) {
		// No view IDs are handled, so every click falls through to default.
		switch (v.getId()){
			default:
				break;
		}
	}
}
