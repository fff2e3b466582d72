/*
 * Shows a list of banks, each row with the bank name, its limit text and an icon. The icon is
 * loaded from the bean's image URL through the app-wide image loader. Rows are reused through a
 * view holder kept in the row's tag.
 */
package com.jalvano.project.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvano.project.R;
import com.jalvano.project.app.AppMain;
import com.jalvano.project.bean.BankBean;

import java.util.ArrayList;
import java.util.List;

public class BankAdapter extends BaseAdapter {

    private Context context;
    /**
     * An empty list keeps the row count at 0 until setBanks hands in the caller's list, which is
     * then used directly.
     */
    private List<BankBean> banks = new ArrayList<>();

    public BankAdapter(Context context) {
        this.context = context;
    }

    public void setBanks(List<BankBean> banks) {
        this.banks = banks;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankViewHolder holder = null;
        BankBean bean = banks.get(position);
        // Lookups happen only for a new row. A recycled row's holder comes back from its tag.
        if (convertView == null) {
            holder = new BankViewHolder();
            convertView = View.inflate(context, R.layout.item_bank_list, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_bank);
            holder.name = (TextView) convertView.findViewById(R.id.tv_bank_name);
            holder.limit = (TextView) convertView.findViewById(R.id.tv_bank_limit);
            convertView.setTag(holder);
        } else {
            holder = (BankViewHolder) convertView.getTag();
        }
        holder.name.setText(bean.getBankname());
        holder.limit.setText(bean.getBanklimit());
        // A recycled row gets a new load request for this position's URL, so the icon follows the
        // bound bean.
        AppMain.getInstance().imageLoader.displayImage(bean.getImageurl(), holder.icon);
        return convertView;
    }

    class BankViewHolder {
        ImageView icon;
        TextView name;
        TextView limit;
    }
}
