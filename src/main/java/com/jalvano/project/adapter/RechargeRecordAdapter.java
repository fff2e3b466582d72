/*
 * Adapter for the recharge and withdrawal list. setRecords replaces the rows and asks the list to
 * redraw. getView binds one record per row through a ViewHolder cached in the row view.
 */
package com.jalvano.project.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvano.project.R;
import com.jalvano.project.bean.RechargeRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists recharges or withdrawals: type, date, amount and status. It keeps its own copy of the
 * records, since the activity passes one list each time and clears it later.
 */
public class RechargeRecordAdapter extends BaseAdapter {
    private List<RechargeRecordBean> records = new ArrayList<>();
    private Context context;

    public RechargeRecordAdapter(Context context) {
        this.context = context;
    }

    public void setRecords(List<RechargeRecordBean> records) {
        // The list passed must not be null, because the ArrayList copy constructor throws on null.
        this.records = new ArrayList<>(records);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int i) {
        return records.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so an id doesn't follow its record when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        RechargeRecordBean bean = records.get(position);
        ViewHolder holder;
        // A row view is inflated only when there is none to reuse. Its holder is stored as the
        // tag, so reused rows skip the four lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_recharge_record, null);
            holder.type = view.findViewById(R.id.tv_type);
            holder.date = view.findViewById(R.id.tv_date);
            holder.money = view.findViewById(R.id.tv_money);
            holder.status = view.findViewById(R.id.tv_status);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.type.setText(bean.getTradetype());
        holder.date.setText(bean.getTradedate());
        // The amount gets the yuan sign, so "200.00" shows as "200.00元".
        holder.money.setText(bean.getTrademoney() + "元");
        holder.status.setText(bean.getStatus());
        return view;
    }

    class ViewHolder {
        TextView type;
        TextView date;
        TextView money;
        TextView status;
    }
}
