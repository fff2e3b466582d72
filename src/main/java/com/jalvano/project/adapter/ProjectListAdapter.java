/*
 * Backs the project list, turning each BidBean into a row from item_project_fragment_list. A row
 * shows the title, type name, annual rate, a duration split into number and unit, the unit price
 * with minimum lots, a progress bar for the sold percentage, an optional extra rate, and a buy
 * button styled by status. Rows are reused through a ViewHolder stored in the view tag, so every
 * field whose state can change is set on each bind.
 */
package com.jalvano.project.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvano.project.R;
import com.jalvano.project.bean.BidBean;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.widget.MSeekBar;

import java.util.ArrayList;
import java.util.List;

public class ProjectListAdapter extends BaseAdapter {
    private List<BidBean> bids = new ArrayList<>();
    private Context context;


    public ProjectListAdapter(Context context) {
        this.context = context;

    }

    /**
     * Keeps the list reference and refreshes the view. The list must not be null.
     */
    public void setBids(List<BidBean> bids) {
        this.bids = bids;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bids.size();
    }

    @Override
    public Object getItem(int i) {
        return bids.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        final BidBean bean = bids.get(pos);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_project_fragment_list, null);
            holder.title = view.findViewById(R.id.tv_project_title);
            holder.hint = view.findViewById(R.id.tv_project_hint);
            holder.rightTitle = view.findViewById(R.id.tv_right_title);
            holder.rate = view.findViewById(R.id.tv_project_rate);
            holder.date = view.findViewById(R.id.tv_project_date);
            holder.content = view.findViewById(R.id.tv_data_content);
            holder.buy = view.findViewById(R.id.tv_buy);
            holder.sell = view.findViewById(R.id.tv_project_sell);
            holder.expRate = view.findViewById(R.id.tv_exprate_project_rate);
            holder.seekBar = view.findViewById(R.id.seekBar);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.title.setText(bean.getBorrowtitle());
        holder.hint.setText(bean.getBorrowtypename());
        holder.rate.setText(bean.getRateofyear());
        String date = bean.getShowdateline();
        // The last character of the date line is taken as its unit and the rest as the number, so
        // "30天" gives "30" and "天". An empty or null string would throw here.
        String dateNumber = date.substring(0, date.length() - 1);
        String dateUnit = date.substring(date.length() - 1, date.length());
        holder.date.setText(dateNumber);
        holder.content.setText(dateUnit);
        // Builds the lot text from the unit money's integer part and the minimum lot count, so an
        // integer part of 100 with 2 lots gives "每份100元/2份起投".
        String sell = "每份" + FormatUtils.toIntegerPart(bean.getUnitmoney()) + "元/" + bean.getMinlendnum() + "份起投";
        holder.sell.setText(sell);
        String per = bean.getFinishpercent();
        // The finish percentage is parsed from text, so it must be numeric. After rounding, the
        // cast to int drops any fraction, so 87.46 sets the bar to 87.
        double percent = FormatUtils.roundTwoDecimals(Double.valueOf(per));
        holder.seekBar.setProgress((int) percent);

        // An extra rate of zero hides the bonus label. Otherwise the label is shown padded to two
        // decimals with a plus sign.
        if (bean.getExprateofyear() == 0) {
            holder.expRate.setVisibility(View.GONE);
        } else {
            holder.expRate.setVisibility(View.VISIBLE);
            holder.expRate.setText("+" + FormatUtils.padToTwoDecimals(bean.getExprateofyear() + ""));
        }

        // 销售中时按钮显示“立即购买”并高亮，其他状态以状态名称为按钮文字，灰色显示
        if (!TextUtils.isEmpty(bean.getStatusname())) {
            if (bean.getStatusname().equals("销售中")) {
                holder.buy.setText("立即购买");
                holder.buy.setBackgroundResource(R.drawable.selector_btn_buy_project);
                holder.buy.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                holder.buy.setText(bean.getStatusname());
                holder.buy.setBackgroundResource(R.drawable.shape_btn_buy_grey);
                holder.buy.setTextColor(ContextCompat.getColor(context, R.color.text_gray_black));

            }

        } else {
            // Without a status name the button is blanked and greyed, so a recycled row does not
            // keep an earlier button.
            holder.buy.setText("");
            holder.buy.setBackgroundResource(R.drawable.shape_btn_buy_grey);
            holder.buy.setTextColor(ContextCompat.getColor(context, R.color.text_gray_black));
        }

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
        MSeekBar seekBar;
    }
}
