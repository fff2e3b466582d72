/*
 * Binds MyBankActivity's bank image and bank text fields from a root view and clears both again on
 * unbind. A second unbind throws IllegalStateException because the first call drops the target
 * reference.
 */
package com.jalvano.project.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvano.project.R;

public class MyBankActivity_ViewBinding implements Unbinder {
  private MyBankActivity target;

  public MyBankActivity_ViewBinding(MyBankActivity target, View source) {
    this.target = target;

    target.iv_bank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'iv_bank'", ImageView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
  }

  @Override
  public void unbind() {
    MyBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bank = null;
    target.tv_bank = null;
  }
}
