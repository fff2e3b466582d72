/*
 * Feeds a help screen's list with question and answer pairs, one HelpBean per row. It inflates
 * item_help_list only when no recycled row is passed in and otherwise reuses the ViewHolder stored
 * in the row's tag.
 */
package com.jalvano.project.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvano.project.R;
import com.jalvano.project.bean.HelpBean;

import java.util.ArrayList;
import java.util.List;

public class HelpAdapter extends BaseAdapter {
    private List<HelpBean> helpItems = new ArrayList<>();
    private Context context;

    public HelpAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference and asks the list view to redraw. The list must not be
     * null, since getCount reads its size.
     */
    public void setHelpItems(List<HelpBean> helpItems) {
        this.helpItems = helpItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return helpItems.size();
    }

    @Override
    public Object getItem(int i) {
        return helpItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_help_list, null);
            holder.question = view.findViewById(R.id.tv_question);
            holder.answer = view.findViewById(R.id.tv_answer);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The bean is read after the holder is ready, and both texts are overwritten on every
        // bind, so a recycled row never keeps old text.
        HelpBean bean = helpItems.get(pos);
        holder.question.setText(bean.getQuestion());
        holder.answer.setText(bean.getAnswer());
        return view;
    }

    class ViewHolder {
        TextView question;
        TextView answer;
    }
}
