/*
 * Fills the seven view fields of a WithDrawActivity from the given root view by resource id.
 * Butter Knife's findRequiredViewAsType throws IllegalStateException when an id is missing or the
 * view has the wrong type. unbind nulls the fields again and may run only once.
 */
package com.jalvano.project.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvano.project.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  public WithDrawActivity_ViewBinding(WithDrawActivity target, View source) {
    this.target = target;

    // Each lookup passes the field name, which Butter Knife puts in its error message if the view
    // can't be found.
    target.iv_bank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'iv_bank'", ImageView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_all_money = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tv_all_money'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    WithDrawActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bank = null;
    target.tv_bank = null;
    target.et_money = null;
    target.et_pwd = null;
    target.tv_balance = null;
    target.tv_all_money = null;
    target.tv_submit = null;
  }
}
