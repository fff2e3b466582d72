/*
 * Connects BidIntroduceActivity's four annotated view fields to the layout by id and nulls them on
 * unbind. A missing or wrongly typed view makes the constructor throw; calling unbind a second
 * time throws IllegalStateException.
 */
package com.jalvano.project.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvano.project.R;

public class BidIntroduceActivity_ViewBinding implements Unbinder {
  private BidIntroduceActivity target;

  public BidIntroduceActivity_ViewBinding(BidIntroduceActivity target, View source) {
    this.target = target;

    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.tv_method = Utils.findRequiredViewAsType(source, R.id.tv_method, "field 'tv_method'", TextView.class);
    target.tv_guarantee = Utils.findRequiredViewAsType(source, R.id.tv_guarantee, "field 'tv_guarantee'", TextView.class);
    target.ll_three = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'll_three'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BidIntroduceActivity target = this.target;
    // The stored target doubles as the only-once flag for unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_introduce = null;
    target.tv_method = null;
    target.tv_guarantee = null;
    target.ll_three = null;
  }
}
