/*
 * Connects the views of the trade-password screen to SetTradePwdActivity's fields, and clears
 * those fields again when the screen no longer needs them. The constructor looks up eleven views
 * in the given source view by resource ID and casts each one to its widget type. unbind() nulls
 * the same eleven fields and drops its reference to the activity, so a binding can be released
 * only once.
 */
package com.jalvano.project.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvano.project.R;

public class SetTradePwdActivity_ViewBinding implements Unbinder {
  private SetTradePwdActivity target;

  /**
   * Every lookup goes through Utils.findRequiredViewAsType, which fails when the ID is absent from
   * source or names a view of another type; the quoted string names the field in that failure. The
   * lookups run in order, so if one throws, the fields bound before it stay set.
   */
  public SetTradePwdActivity_ViewBinding(SetTradePwdActivity target, View source) {
    this.target = target;

    target.ll_one = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'll_one'", LinearLayout.class);
    target.et_id_num = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'et_id_num'", EditText.class);
    target.et_trade_pwd = Utils.findRequiredViewAsType(source, R.id.et_trade_pwd, "field 'et_trade_pwd'", EditText.class);
    target.et_trade_pwd_again = Utils.findRequiredViewAsType(source, R.id.et_trade_pwd_again, "field 'et_trade_pwd_again'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.btn_send_code = Utils.findRequiredViewAsType(source, R.id.btn_send_code, "field 'btn_send_code'", Button.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.ll_two = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'll_two'", LinearLayout.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_pwd_again = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'et_pwd_again'", EditText.class);
    target.tv_complete_two = Utils.findRequiredViewAsType(source, R.id.tv_complete_two, "field 'tv_complete_two'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is cleared before the fields are nulled. A
    // second call therefore meets the null check and throws IllegalStateException instead of
    // clearing the fields twice.
    SetTradePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_one = null;
    target.et_id_num = null;
    target.et_trade_pwd = null;
    target.et_trade_pwd_again = null;
    target.et_code = null;
    target.btn_send_code = null;
    target.tv_complete = null;
    target.ll_two = null;
    target.et_pwd = null;
    target.et_pwd_again = null;
    target.tv_complete_two = null;
  }
}
