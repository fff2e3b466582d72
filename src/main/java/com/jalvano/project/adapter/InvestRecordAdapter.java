/*
 * Lists investment records, binding each RecordBean's title, a status line, the lent amount and
 * the total income into rows from item_invest_record. Rows are reused through a ViewHolder in the
 * view tag.
 */
package com.jalvano.project.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvano.project.R;
import com.jalvano.project.bean.RecordBean;
import com.jalvano.project.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class InvestRecordAdapter extends BaseAdapter {

    private List<RecordBean> records = new ArrayList<>();
    private Context context;

    public InvestRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the list reference and refreshes the view. Passing null would fail in getCount.
     */
    public void setRecords(List<RecordBean> records) {
        this.records = records;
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
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        RecordBean bean = records.get(pos);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_invest_record, null);
            holder.title = view.findViewById(R.id.tv_title);
            holder.status = view.findViewById(R.id.tv_status);
            holder.money = view.findViewById(R.id.tv_money);
            holder.income = view.findViewById(R.id.tv_income);
            holder.icon = view.findViewById(R.id.iv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.title.setText(bean.getBorrowTitle());
        // While the status name contains "正在还款", the status line shows the remaining days instead,
        // so 12 left days gives "剩余12天". Any other status name is shown as it is. getStatusName
        // must not return null.
        if(bean.getStatusName().contains("正在还款")){
            holder.status.setText("剩余"+bean.getLeftDays()+"天");
            holder.icon.setVisibility(View.GONE);
        }else {
            holder.status.setText(bean.getStatusName());
            holder.icon.setVisibility(View.GONE);
        }
        // Both amounts are passed through FormatUtils.formatMoney as strings and prefixed with the
        // yuan sign. Total income is turned into a string by concatenation first.
        holder.money.setText("￥"+FormatUtils.formatMoney(bean.getLendMoney())) ;
        holder.income.setText("￥"+FormatUtils.formatMoney(bean.getTotalIncome()+""));
        return view;
    }

    class ViewHolder {
        TextView title;
        TextView status;
        TextView money;
        TextView income;
        ImageView icon;
    }
}
