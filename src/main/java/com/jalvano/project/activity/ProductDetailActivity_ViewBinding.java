/*
 * Connects ProductDetailActivity's view fields to the views in its inflated layout, and later
 * releases them. The constructor looks up each id under source and assigns the typed view to the
 * matching field of target, so those fields must stay non-private and every id must exist in the
 * layout. unbind sets the same fields to null, so the activity stops holding the views. The stored
 * target reference lets a second call detect that the bindings are already gone.
 */
package com.jalvano.project.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvano.project.R;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  /**
   * findRequiredViewAsType throws an error naming the field when an id is missing or the view has
   * another type, so a layout change shows up at bind time.
   */
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;

    target.iv_product = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'iv_product'", ImageView.class);
    target.tv_product = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tv_product'", TextView.class);
    target.tv_mark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.rl_reduce = Utils.findRequiredViewAsType(source, R.id.rl_reduce, "field 'rl_reduce'", RelativeLayout.class);
    target.rl_add = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    target.tv_sum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tv_sum'", TextView.class);
    target.tv_total_mark = Utils.findRequiredViewAsType(source, R.id.tv_total_mark, "field 'tv_total_mark'", TextView.class);
    target.btn_exchange = Utils.findRequiredViewAsType(source, R.id.btn_exchange, "field 'btn_exchange'", Button.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A repeated unbind throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_product = null;
    target.tv_product = null;
    target.tv_mark = null;
    target.tv_price = null;
    target.rl_reduce = null;
    target.rl_add = null;
    target.tv_sum = null;
    target.tv_total_mark = null;
    target.btn_exchange = null;
    target.tv_address = null;
    target.webview = null;
  }
}
