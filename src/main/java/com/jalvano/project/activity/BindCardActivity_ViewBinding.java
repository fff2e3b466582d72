/*
 * Looks up each view of the bind-card layout by id inside the given root view, checks it has the
 * expected widget type, and stores it in the matching field of the BindCardActivity. The activity
 * can use those fields only after the constructor has run. unbind sets them back to null, and the
 * target reference marks whether the bindings are still live.
 */
package com.jalvano.project.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvano.project.R;

public class BindCardActivity_ViewBinding implements Unbinder {
  private BindCardActivity target;

  /**
   * Each lookup fails as soon as a view is missing or has another type, so a layout change that
   * drops or retypes one of these ids stops construction. The quoted field name appears only in
   * that error message.
   */
  public BindCardActivity_ViewBinding(BindCardActivity target, View source) {
    this.target = target;

    target.ll_one = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'll_one'", LinearLayout.class);
    target.ll_two = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'll_two'", LinearLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_id_card = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'et_id_card'", EditText.class);
    target.et_bankcard_num = Utils.findRequiredViewAsType(source, R.id.et_bankcard_num, "field 'et_bankcard_num'", EditText.class);
    target.et_bank_phone = Utils.findRequiredViewAsType(source, R.id.et_bank_phone, "field 'et_bank_phone'", EditText.class);
    target.tv_bank_branch = Utils.findRequiredViewAsType(source, R.id.tv_bank_branch, "field 'tv_bank_branch'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.et_key = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'et_key'", EditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
  }

  @Override
  public void unbind() {
    BindCardActivity target = this.target;
    // Clearing target before the fields are nulled makes a second unbind reach this check and
    // throw, rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding on to the view tree after unbinding. Any
    // code that runs later must not read these fields.
    target.ll_one = null;
    target.ll_two = null;
    target.et_name = null;
    target.et_id_card = null;
    target.et_bankcard_num = null;
    target.et_bank_phone = null;
    target.tv_bank_branch = null;
    target.tv_name = null;
    target.tv_bank = null;
    target.tv_province = null;
    target.tv_city = null;
    target.tv_submit = null;
    target.et_key = null;
    target.tv_search = null;
  }
}
