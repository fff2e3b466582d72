/*
 * Shows bank branches as a single-text-row list with each branch's name. It reuses row views
 * through a holder kept in the view tag.
 */
package com.jalvano.project.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvano.project.R;
import com.jalvano.project.bean.BankBranchBean;

import java.util.ArrayList;
import java.util.List;

public class BankBranchAdapter extends BaseAdapter {

    private Context context;
    /**
     * Empty until setBranches is called. After that the caller's list is used as is and the list
     * is told to redraw.
     */
    private List<BankBranchBean> branches = new ArrayList<>();

    public BankBranchAdapter(Context context) {
        this.context = context;
    }

    public void setBranches(List<BankBranchBean> branches) {
        this.branches = branches;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return branches.size();
    }

    @Override
    public Object getItem(int position) {
        return branches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankBranchViewHolder holder = null;
        BankBranchBean bean = branches.get(position);
        // Inflates a row only when there is no view to recycle, and otherwise takes the stored
        // holder from the tag.
        if (convertView == null) {
            holder = new BankBranchViewHolder();
            convertView = View.inflate(context, R.layout.item_bank_branch_list, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (BankBranchViewHolder) convertView.getTag();
        }
        holder.name.setText(bean.getBranceName());
        return convertView;
    }

    class BankBranchViewHolder {
        TextView name;
    }
}
