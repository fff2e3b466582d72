/*
 * Binds LoginActivity's password field and three text views from a root view by id, and nulls them
 * on unbind.
 */
package com.jalvano.project.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvano.project.R;
import com.jalvano.project.widget.CleanEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * A missing id or a wrong view type makes findRequiredViewAsType throw an exception naming the
   * field.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", CleanEditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_forget_pwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd'", TextView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_pwd = null;
    target.tv_phone = null;
    target.tv_forget_pwd = null;
    target.tv_login = null;
  }
}
