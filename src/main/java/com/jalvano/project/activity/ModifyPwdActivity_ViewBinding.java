/*
 * Finds the three password fields and the submit button in the source view by id through Butter
 * Knife's required-view lookup. The lookup throws if a view is missing or has another type. unbind
 * clears the fields and can succeed only once.
 */
package com.jalvano.project.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvano.project.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target, View source) {
    this.target = target;

    target.et_current_pwd = Utils.findRequiredViewAsType(source, R.id.et_current_pwd, "field 'et_current_pwd'", EditText.class);
    target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_new_pwd'", EditText.class);
    target.et_pwd_again = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'et_pwd_again'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // The first unbind set target to null, so any repeat call throws here before touching the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_current_pwd = null;
    target.et_new_pwd = null;
    target.et_pwd_again = null;
    target.tv_submit = null;
  }
}
