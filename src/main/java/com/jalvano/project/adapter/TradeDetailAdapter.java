/*
 * Adapter for the trade detail list. setDetails replaces the rows and asks for a redraw. getView
 * fills one row per trade and reuses row views through a ViewHolder kept in the view tag.
 */
package com.jalvano.project.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvano.project.R;
import com.jalvano.project.bean.TradeDetailListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists trades: type, date, amount, status and the balance after each. It keeps its own copy of
 * the trades, since the activity passes one list each time and clears it later.
 */
public class TradeDetailAdapter extends BaseAdapter {
    /**
     * Starts empty, so the list can draw before the first setDetails.
     */
    private List<TradeDetailListBean.TradeDetailBean> details = new ArrayList<>();
    private Context context;

    public TradeDetailAdapter(Context context) {
        this.context = context;
    }

    public void setDetails(List<TradeDetailListBean.TradeDetailBean> details) {
        // The list passed must not be null, because the ArrayList copy constructor throws on null.
        this.details = new ArrayList<>(details);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int i) {
        return details.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are positions, not trade ids.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        TradeDetailListBean.TradeDetailBean bean = details.get(position);
        ViewHolder holder;
        // Inflation and the five lookups happen only for a fresh row. Reused rows get their holder
        // back from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_trade_detail, null);
            holder.type = view.findViewById(R.id.tv_type);
            holder.date = view.findViewById(R.id.tv_date);
            holder.money = view.findViewById(R.id.tv_money);
            holder.status = view.findViewById(R.id.tv_status);
            holder.balance = view.findViewById(R.id.tv_balance);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.type.setText(bean.getTradetype());
        holder.date.setText(bean.getTradedate());
        // An amount of "50" shows as "50元".
        holder.money.setText(bean.getTrademoney() + "元");
        holder.status.setText(bean.getStatus());
        // The balance reads "余额 " plus the left money plus "元", so it shows as, say, "余额
        // 1200.00元", with a space after the label.
        holder.balance.setText("余额 " + bean.getLeftmoney() + "元");
        return view;
    }

    class ViewHolder {
        TextView type;
        TextView date;
        TextView money;
        TextView status;
        TextView balance;
    }
}
