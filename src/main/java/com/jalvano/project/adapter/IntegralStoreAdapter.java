/*
 * Backs the points store list. Each ShopBean row shows a product image loaded through the
 * application's shared image loader, its title, its price in points and a sold-out marker. Rows
 * come from item_integral_store and are recycled through a ViewHolder kept in the view tag.
 */
package com.jalvano.project.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvano.project.R;
import com.jalvano.project.app.AppMain;
import com.jalvano.project.bean.ShopListBean;

import java.util.ArrayList;
import java.util.List;

public class IntegralStoreAdapter extends BaseAdapter {
    private List<ShopListBean.ShopBean> shops = new ArrayList<>();
    private Context context;

    public IntegralStoreAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list reference as given and triggers a redraw. It must not be null because
     * getCount reads its size.
     */
    public void setShops(List<ShopListBean.ShopBean> shops) {
        this.shops = shops;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int i) {
        return shops.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        final ShopListBean.ShopBean bean = shops.get(pos);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_integral_store, null);
            holder.image = view.findViewById(R.id.iv_product);
            holder.productTitle = view.findViewById(R.id.tv_product);
            holder.mark = view.findViewById(R.id.tv_mark);
            holder.remark = view.findViewById(R.id.tv_remark);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // With no image url the load is skipped and a recycled row's image (or its pending load)
        // is cleared, so the row doesn't show the previous product's image.
        if (!TextUtils.isEmpty(bean.getImageurl())) {
            // Image loading goes through the loader and display options held by the AppMain
            // instance, with the row's image view as target.
            AppMain.getInstance().imageLoader.
                    displayImage(bean.getImageurl(), holder.image, AppMain.getInstance().displayOptions);
        } else {
            AppMain.getInstance().imageLoader.cancelDisplayTask(holder.image);
            holder.image.setImageDrawable(null);
        }
        holder.productTitle.setText(bean.getTitle());
        // The price is the integral value followed by the points label, so 200 becomes "200积分".
        holder.mark.setText(bean.getIntegral()+"积分");
        // A positive left count hides the marker, while zero or a negative count shows "已售罄". Both
        // branches set visibility because the row may be recycled from another product.
        if(bean.getLeftcount()>0){
            holder.remark.setVisibility(View.GONE);
        }else {
            holder.remark.setVisibility(View.VISIBLE);
            holder.remark.setText("已售罄");
        }


        return view;
    }

    class ViewHolder {
        ImageView image;
        TextView productTitle;
        TextView mark;
        TextView remark;
    }
}
