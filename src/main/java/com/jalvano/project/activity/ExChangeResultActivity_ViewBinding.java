/*
 * Binds ExChangeResultActivity's two buttons by id, failing fast if either is absent, and unbind
 * clears them; a second unbind throws.
 */
package com.jalvano.project.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvano.project.R;

public class ExChangeResultActivity_ViewBinding implements Unbinder {
  private ExChangeResultActivity target;

  public ExChangeResultActivity_ViewBinding(ExChangeResultActivity target, View source) {
    this.target = target;

    target.btn_go_detail = Utils.findRequiredViewAsType(source, R.id.btn_go_detail, "field 'btn_go_detail'", Button.class);
    target.btn_go_home = Utils.findRequiredViewAsType(source, R.id.btn_go_home, "field 'btn_go_home'", Button.class);
  }

  @Override
  public void unbind() {
    ExChangeResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_go_detail = null;
    target.btn_go_home = null;
  }
}
