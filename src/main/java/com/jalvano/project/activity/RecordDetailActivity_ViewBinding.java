/*
 * Wires the eight TextView fields of RecordDetailActivity to their layout ids with
 * findRequiredViewAsType, which throws on a missing or mistyped view, and unbind nulls the same
 * eight fields. unbind is single-use: target is cleared first, so a second call throws
 * IllegalStateException instead of running again.
 */
package com.jalvano.project.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvano.project.R;

public class RecordDetailActivity_ViewBinding implements Unbinder {
  private RecordDetailActivity target;

  public RecordDetailActivity_ViewBinding(RecordDetailActivity target, View source) {
    // Stored so unbind can reach the same activity later.
    this.target = target;

    target.tv_yesterday_interest = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_interest, "field 'tv_yesterday_interest'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_total_interest = Utils.findRequiredViewAsType(source, R.id.tv_total_interest, "field 'tv_total_interest'", TextView.class);
    target.tv_buy_time = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tv_buy_time'", TextView.class);
    target.tv_money1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tv_money1'", TextView.class);
    target.tv_interest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tv_interest'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_contract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tv_contract'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views; the fields are package-private so this class
    // in the same package can write them.
    target.tv_yesterday_interest = null;
    target.tv_money = null;
    target.tv_total_interest = null;
    target.tv_buy_time = null;
    target.tv_money1 = null;
    target.tv_interest = null;
    target.tv_status = null;
    target.tv_contract = null;
  }
}
