/*
 * Binds LockMainActivity's eight view fields from a root view by resource id, and sets them back
 * to null on unbind.
 */
package com.jalvano.project.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvano.project.R;
import com.jalvano.project.widget.LockPatternView;

public class LockMainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; unbind nulls it and uses that null to detect a second call.
   */
  private LockMainActivity target;

  /**
   * Each findRequiredViewAsType call throws with the quoted field name when the id is absent or
   * the view has another type, so binding stops at the first bad view.
   */
  public LockMainActivity_ViewBinding(LockMainActivity target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_lock_name, "field 'tv_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_goback = Utils.findRequiredViewAsType(source, R.id.iv_goback, "field 'iv_goback'", ImageView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lpv_lock, "field 'lockPatternView'", LockPatternView.class);
    target.tv_lock_wj = Utils.findRequiredViewAsType(source, R.id.tv_lock_wj, "field 'tv_lock_wj'", TextView.class);
    target.tv_qt_zh = Utils.findRequiredViewAsType(source, R.id.tv_qt_zh, "field 'tv_qt_zh'", TextView.class);
  }

  /**
   * Works once only: the second call finds the target already null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    LockMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_title = null;
    target.iv_goback = null;
    target.rl_title = null;
    target.ll_bottom = null;
    target.lockPatternView = null;
    target.tv_lock_wj = null;
    target.tv_qt_zh = null;
  }
}
