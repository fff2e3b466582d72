/*
 * Backs a list view with creditor rows: a caller hands in the list through setCreditors, and
 * getView binds each entry's title, annual rate and remaining days into a row built from
 * item_creditor_fragment. Rows are recycled through a ViewHolder stored as the view's tag, so a
 * row's child views are looked up only once per inflated row.
 */
package com.jalvano.project.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvano.project.R;
import com.jalvano.project.bean.CreditorListBean;
import com.jalvano.project.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class CreditorListAdapter extends BaseAdapter {
    private List<CreditorListBean.CreditorBean> creditors = new ArrayList<>();
    private Context context;
    private Handler handler = new Handler();

    public CreditorListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, not copied, and must not be null because getCount calls
     * size() on it. notifyDataSetChanged makes the list view re-query the count and rebind the
     * rows.
     */
    public void setCreditors(List<CreditorListBean.CreditorBean> creditors) {
        this.creditors = creditors;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return creditors.size();
    }

    @Override
    public Object getItem(int i) {
        return creditors.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        final CreditorListBean.CreditorBean bean = creditors.get(pos);
        ViewHolder holder;
        // A null view means no recycled row is available, so the layout is inflated and its views
        // are cached in a new holder. Otherwise the holder saved in the tag is reused.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_creditor_fragment, null);
            holder.title = view.findViewById(R.id.tv_project_title);
            holder.hint = view.findViewById(R.id.tv_project_hint);
            holder.rightTitle = view.findViewById(R.id.tv_right_title);
            holder.rate = view.findViewById(R.id.tv_project_rate);
            holder.date = view.findViewById(R.id.tv_project_date);
            holder.content = view.findViewById(R.id.tv_data_content);
            holder.buy = view.findViewById(R.id.tv_buy);

            holder.sell = view.findViewById(R.id.tv_project_sell);
            holder.expRate = view.findViewById(R.id.tv_exprate_project_rate);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.title.setText(bean.getBorrowTitle());
        holder.rate.setText(FormatUtils.padToTwoDecimals(bean.getRateOfYear()));
        // Left days is turned into text by concatenation. The fixed unit label is written to the
        // separate content view on every bind.
        holder.date.setText(bean.getLeftDays() + "");
        holder.content.setText("天");

        return view;
    }


    class ViewHolder {
        TextView title;
        TextView hint;
        TextView rightTitle;
        TextView rate;
        TextView date;
        TextView content;
        TextView buy;
        TextView sell;
        TextView expRate;

    }
}
