/*
 * Backs the user's own creditor list, where one layout serves several tabs chosen by an integer
 * state set through setState. getView binds each entry's title, rate, remaining days and lent
 * amount, then shows or hides buttons and sections for the current state. Clicks are not handled
 * here: the two buttons post messages to the Handler supplied by the caller, what 1 for details
 * and what 2 for a transfer, so the owner of that Handler does the actual work.
 */
package com.jalvano.project.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvano.project.R;
import com.jalvano.project.bean.CreditorListBean;
import com.jalvano.project.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCreditorAdapter extends BaseAdapter {
    private List<CreditorListBean.CreditorBean> creditors = new ArrayList<>();
    private Context context;
    private Handler handler;
    /**
     * Selects the row layout. States 5 and 6 show the detail section and both buttons, and state 7
     * shows the progress section with no buttons. Any other value leaves visibility as the layout
     * or a recycled row had it.
     */
    int state;


    public MyCreditorAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;

    }

    /**
     * Only stores the value, and rows pick it up the next time they are bound, so call
     * setCreditors or notifyDataSetChanged afterwards to redraw. Click listeners read the field at
     * click time, so a later change also affects rows that are already bound.
     */
    public void setState(int state) {
        this.state = state;
    }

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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final CreditorListBean.CreditorBean bean = creditors.get(position);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_my_creditor, null);
            holder.title = view.findViewById(R.id.mycreditor_item_title);
            holder.rate = view.findViewById(R.id.mycreditor_item_1);
            holder.days = view.findViewById(R.id.mycreditor_item_2);
            holder.amount = view.findViewById(R.id.mycreditor_item_3);
            holder.lendMoney = view.findViewById(R.id.mycreditor_item_3_1);
            holder.progressLayout = view.findViewById(R.id.mycreditor_item_3_1_layout);
            holder.detailLayout = view.findViewById(R.id.mycreditor_item_3_layout);
            holder.divider = view.findViewById(R.id.line);
            holder.detailButton = view.findViewById(R.id.mycreditor_item_4);
            holder.actionButton = view.findViewById(R.id.mycreditor_item_5);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The action label is reset on every bind, so a row recycled from state 6, where it shows
        // the progress text, gets its transfer label back.
        holder.actionButton.setText("转让");
        if (state == 7) {
            holder.detailButton.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.GONE);

            holder.detailLayout.setVisibility(View.GONE);

            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);

        } else if (state == 6) {
            holder.detailButton.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setText("进度(0.00%)");

            holder.detailLayout.setVisibility(View.VISIBLE);

            holder.progressLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        } else if (state == 5) {
            holder.detailButton.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.VISIBLE);

            holder.detailLayout.setVisibility(View.VISIBLE);

            holder.progressLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.lendMoney.setText(bean.getLendMoney());
        holder.title.setText(bean.getBorrowTitle());
        holder.rate.setText(FormatUtils.padToTwoDecimals(bean.getRateOfYear())+"%");
        holder.days.setText(bean.getLeftDays() + "天");
        holder.amount.setText(bean.getLendMoney());
        // Listeners are set again on every bind so the captured bean and position belong to the
        // row now shown, not to the entry a recycled view held before.
        holder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Message msg = handler.obtainMessage();

                // The detail message carries the lend id under "borrowId", the annual rate
                // formatted to two decimals, and the row position.
                msg.what = 1;
                Bundle data = new Bundle();
                data.putInt("borrowId", bean.getLendId());
                data.putString("rate",FormatUtils.formatTwoDecimalPlaces(bean.getRateOfYear()));
                data.putInt("pos", position);
                msg.setData(data);
                msg.sendToTarget();
            }
        });

        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // no transfer action while in state 6
                if (state != 6) {

                    Message msg = handler.obtainMessage();

                    // The transfer message carries the whole bean, serialized into the Bundle
                    // under "CreditorBean".
                    msg.what = 2;
                    Bundle data = new Bundle();
                    data.putSerializable("CreditorBean", bean);
                    msg.setData(data);
                    msg.sendToTarget();
                }


            }
        });

        return view;
    }

    class ViewHolder {
        TextView title;
        TextView rate;
        TextView days;
        TextView amount;

        TextView lendMoney;
        View progressLayout;
        View detailLayout;
        View divider;
        TextView detailButton;
        TextView actionButton;


    }
}
