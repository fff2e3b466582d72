/*
 * Shows exchange records, one row per entry with the item title and status, the trade time and the
 * points deducted. Rows are inflated from item_exchange_detail once and reused through a
 * ViewHolder kept in the view's tag.
 */
package com.jalvano.project.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvano.project.R;
import com.jalvano.project.bean.ExchangeRecordListBean;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordAdapter extends BaseAdapter {
    private List<ExchangeRecordListBean.ExchangeRecordBean> exchangeRecords = new ArrayList<>();
    private Context context;

    public ExchangeRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference and refreshes the view. A null list would fail in getCount.
     */
    public void setExchangeRecords(List<ExchangeRecordListBean.ExchangeRecordBean> exchangeRecords) {
        this.exchangeRecords = exchangeRecords;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return exchangeRecords.size();
    }

    @Override
    public Object getItem(int i) {
        return exchangeRecords.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ExchangeRecordListBean.ExchangeRecordBean bean = exchangeRecords.get(position);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_exchange_detail, null);
            holder.name = view.findViewById(R.id.tv_name);
            holder.time = view.findViewById(R.id.tv_time);
            holder.integral = view.findViewById(R.id.tv_integral);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Title and status are joined into one line, so title "Cup" with status 1 gives "Cup (
        // 状态:1 )".
        String nameText = bean.getTitle() + " ( 状态:" + bean.getStatus() + " )";
        holder.name.setText(nameText);
        holder.time.setText(bean.getTradetime());
        // A buy count of zero is treated as a single unit. Integral 50 with buycount 3 shows
        // "-150", and with buycount 0 it shows "-50".
        int integral = 0;
        if (bean.getBuycount() != 0) {
            integral = bean.getIntegral() * bean.getBuycount();
        }else integral = bean.getIntegral();

        holder.integral.setText("-"+integral);
        return view;
    }

    class ViewHolder {
        TextView name;
        TextView time;
        TextView integral;
    }
}
