/*
 * Connects RechargeDetailActivity's view fields to the views of its layout and clears them again.
 * The constructor looks each id up in source with Butterknife's findRequiredViewAsType, which
 * throws if a view is missing or of another type, and writes it straight into the activity's
 * package-private fields. unbind is single-use: it drops the target, nulls all fourteen fields,
 * and throws IllegalStateException on a second call.
 */
package com.jalvano.project.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvano.project.R;

public class RechargeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private RechargeDetailActivity target;

  /**
   * source is the view tree to search; each lookup names its field in the error text, so a failed
   * lookup points at the field that needed it.
   */
  public RechargeDetailActivity_ViewBinding(RechargeDetailActivity target, View source) {
    this.target = target;

    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_bank_num = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tv_bank_num'", TextView.class);
    target.ll_bank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'll_bank'", LinearLayout.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_id_num = Utils.findRequiredViewAsType(source, R.id.tv_id_num, "field 'tv_id_num'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.iv_bank_title = Utils.findRequiredViewAsType(source, R.id.iv_bank_title, "field 'iv_bank_title'", ImageView.class);
    target.iv_user_title = Utils.findRequiredViewAsType(source, R.id.iv_user_title, "field 'iv_user_title'", ImageView.class);
    target.iv_id_title = Utils.findRequiredViewAsType(source, R.id.iv_id_title, "field 'iv_id_title'", ImageView.class);
  }

  @Override
  public void unbind() {
    RechargeDetailActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views; the same fields set in the constructor are
    // cleared here.
    target.tv_money = null;
    target.tv_bank_num = null;
    target.ll_bank = null;
    target.tv_bank_name = null;
    target.tv_user_name = null;
    target.tv_id_num = null;
    target.tv_code = null;
    target.tv_agreement = null;
    target.tv_next = null;
    target.et_phone = null;
    target.et_code = null;
    target.iv_bank_title = null;
    target.iv_user_title = null;
    target.iv_id_title = null;
  }
}
