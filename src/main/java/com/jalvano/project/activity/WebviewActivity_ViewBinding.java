/*
 * Binds WebviewActivity's two WebViews from a source view by resource ID and nulls both on unbind.
 * A second unbind throws because target is cleared first.
 */
package com.jalvano.project.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvano.project.R;

public class WebviewActivity_ViewBinding implements Unbinder {
  private WebviewActivity target;

  public WebviewActivity_ViewBinding(WebviewActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // Both views are required lookups even though the activity shows only one at a time, so the
    // layout must contain both IDs.
    target.webview1 = Utils.findRequiredViewAsType(source, R.id.webview1, "field 'webview1'", WebView.class);
  }

  @Override
  public void unbind() {
    WebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.webview1 = null;
  }
}
