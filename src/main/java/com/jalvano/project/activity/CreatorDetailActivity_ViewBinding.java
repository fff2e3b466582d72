/*
 * Connects CreatorDetailActivity's annotated fields to the views in its layout and releases them
 * again. The constructor looks up each view by id in the source view, and unbind sets the same
 * fields back to null. Every field marked with @BindView in the activity has one line in each
 * method, so a field added or removed there needs matching lines in both.
 */
package com.jalvano.project.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvano.project.R;
import com.jalvano.project.widget.HalfRoundProgressBar;

public class CreatorDetailActivity_ViewBinding implements Unbinder {
  private CreatorDetailActivity target;

  /**
   * Utils.findRequiredViewAsType fails with an exception naming the field if the id is missing
   * from the layout or the view has another type, so a layout change shows up when the activity
   * binds rather than later.
   */
  public CreatorDetailActivity_ViewBinding(CreatorDetailActivity target, View source) {
    this.target = target;

    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.halfpb_jd = Utils.findRequiredViewAsType(source, R.id.halfpb_jd, "field 'halfpb_jd'", HalfRoundProgressBar.class);
    target.creator_detail_rate = Utils.findRequiredViewAsType(source, R.id.creator_detail_rate, "field 'creator_detail_rate'", TextView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.creator_detail_borrow_title = Utils.findRequiredViewAsType(source, R.id.creator_detail_borrow_title, "field 'creator_detail_borrow_title'", TextView.class);
    target.creator_detail_creditValues = Utils.findRequiredViewAsType(source, R.id.creator_detail_creditValues, "field 'creator_detail_creditValues'", TextView.class);
    target.creator_detail_remainCredit = Utils.findRequiredViewAsType(source, R.id.creator_detail_remainCredit, "field 'creator_detail_remainCredit'", TextView.class);
    target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    target.tv_creator_surplus = Utils.findRequiredViewAsType(source, R.id.tv_creator_surplus, "field 'tv_creator_surplus'", TextView.class);
    target.tv_use_money = Utils.findRequiredViewAsType(source, R.id.tv_use_money, "field 'tv_use_money'", TextView.class);
    target.et_creator_money = Utils.findRequiredViewAsType(source, R.id.et_creator_money, "field 'et_creator_money'", EditText.class);
    target.btn_creator = Utils.findRequiredViewAsType(source, R.id.btn_creator, "field 'btn_creator'", Button.class);
    target.tv_recharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
  }

  @Override
  public void unbind() {
    CreatorDetailActivity target = this.target;
    // target is cleared before the fields, so a second call to unbind finds it null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv = null;
    target.halfpb_jd = null;
    target.creator_detail_rate = null;
    target.tv_percent = null;
    target.creator_detail_borrow_title = null;
    target.creator_detail_creditValues = null;
    target.creator_detail_remainCredit = null;
    target.tv_end_date = null;
    target.tv_creator_surplus = null;
    target.tv_use_money = null;
    target.et_creator_money = null;
    target.btn_creator = null;
    target.tv_recharge = null;
  }
}
