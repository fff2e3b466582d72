/*
 * Adapter for the coupon picker. It draws each coupon from its selected and checked flags and
 * never changes a bean itself. Instead it reports taps to the handler given at construction, so a
 * check mark moves only once the bean's flag has changed and the list redraws.
 */
package com.jalvano.project.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalvano.project.R;
import com.jalvano.project.bean.BidDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the coupons a purchase may use: title, face value, minimum spend and a check mark. Coupons
 * the purchase doesn't reach (not selected) are greyed and can't be tapped; a tap on a usable one
 * sends the handler what 1 with "pos" and its new "isChecked".
 */
public class UseCouponAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so flag changes made to these beans elsewhere show on the
     * next redraw.
     */
    private List<BidDetailBean.UseCouponBean> coupons = new ArrayList<>();
    private Context context;
    private Handler handler;

    public UseCouponAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void setCoupons(List<BidDetailBean.UseCouponBean> coupons) {
        // The list must not be null, or getCount throws on the next redraw.
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int i) {
        return coupons.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final BidDetailBean.UseCouponBean bean = coupons.get(position);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_use_coupon, null);
            holder.title = view.findViewById(R.id.tv_title);
            holder.money = view.findViewById(R.id.tv_money);
            holder.useAmt = view.findViewById(R.id.tv_use_amt);
            holder.check = view.findViewById(R.id.cb_check);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.title.setText(bean.getTitle());
        holder.money.setText("￥" + bean.getGoldAmt());
        holder.useAmt.setText("满" + bean.getUseAmt() + "元可用");
        // The check mark is set from the bean every time, so a reused row never keeps another
        // coupon's state.
        holder.check.setChecked(bean.isChecked());
        int color = ContextCompat.getColor(context, bean.isSelected() ? R.color.text_black : R.color.text_gray_black);
        holder.title.setTextColor(color);
        holder.useAmt.setTextColor(color);
        // The face value has its own colour when the coupon is usable; otherwise all three texts
        // turn grey.
        holder.money.setTextColor(ContextCompat.getColor(context, bean.isSelected() ? R.color.home_item_round_4 : R.color.text_gray_black));
        holder.check.setEnabled(bean.isSelected());
        // A listener is set on every row, null for unusable coupons, so a recycled row can't keep
        // a tap handler from a usable coupon.
        view.setOnClickListener(bean.isSelected() ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = handler.obtainMessage(1);
                Bundle data = new Bundle();
                data.putInt("pos", position);
                // The message asks for the opposite of the current state: a checked coupon at
                // position 2 sends pos 2 and isChecked false.
                data.putBoolean("isChecked", !bean.isChecked());
                msg.setData(data);
                handler.sendMessage(msg);
            }
        } : null);
        return view;
    }

    class ViewHolder {
        TextView title;
        TextView money;
        TextView useAmt;
        CheckBox check;
    }
}
