/*
 * Lists gold records, binding each entry's status name, creation time and remaining amount into
 * rows inflated from item_gold_list and reused through a ViewHolder in the view's tag.
 */
package com.jalvano.project.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvano.project.R;
import com.jalvano.project.bean.GoldListBean;

import java.util.ArrayList;
import java.util.List;

public class GoldListAdapter extends BaseAdapter {
    private List<GoldListBean.GoldBean> golds = new ArrayList<>();
    private Context context;

    public GoldListAdapter(Context context) {
        this.context = context;
    }

    public void setGolds(List<GoldListBean.GoldBean> golds) {
        this.golds = golds;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return golds.size();
    }

    @Override
    public Object getItem(int i) {
        return golds.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        final GoldListBean.GoldBean bean = golds.get(pos);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_gold_list, null);
            holder.title = view.findViewById(R.id.tv_title);
            holder.time = view.findViewById(R.id.tv_time);
            holder.money = view.findViewById(R.id.tv_money);
            holder.itemLayout = view.findViewById(R.id.rl_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Rows whose remaining amount is exactly the string "0" are hidden by collapsing the item
        // layout. The comparison is textual, so "0.00" stays visible, and leftamt must not be
        // null. The VISIBLE branch is needed because a recycled row may have been collapsed for an
        // earlier entry.
        if(bean.getLeftamt().equals("0")){
            holder.itemLayout.setVisibility(View.GONE);
        }else {
            holder.itemLayout.setVisibility(View.VISIBLE);
        }
        holder.title.setText(bean.getStatusname());
        holder.time.setText(bean.getCreatetime());
        // The amount is shown with a leading plus sign, so "12.5" becomes "+12.5".
        holder.money.setText("+"+bean.getLeftamt());
        return view;
    }

    class ViewHolder {
        TextView title;
        TextView time;
        TextView money;
        RelativeLayout itemLayout;
    }
}
