/*
 * Lists coupons, each row with its title, its amount in thousands format and an expiry line. When
 * type is 1, the texts are dark with a highlight color for the amount. When type is 2, every text
 * is gray.
 */
package com.jalvano.project.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvano.project.R;
import com.jalvano.project.bean.CouponListBean;
import com.jalvano.project.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 我的电子券适配器
 */
public class CouponAdapter extends BaseAdapter{

	private Context context;
	private List<CouponListBean.CouponBean> coupons = new ArrayList<>();
	/**
	 * Chooses the row colors: 1 is dark, 2 is gray, and any other value leaves the colors the row
	 * view already had.
	 */
	private int type;

	public CouponAdapter(Context context, int type){
		this.context = context;
		this.type = type;
	}

	public void setCoupons(List<CouponListBean.CouponBean> coupons){
		this.coupons = coupons;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponListBean.CouponBean couponBean = coupons.get(position);
		CouponViewHolder holder = null;
		if(convertView == null){
			holder = new CouponViewHolder();
			// Row views and their lookups are created once and then taken back from the tag on
			// reuse.
			convertView = View.inflate(context, R.layout.item_my_coupon, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.date = (TextView) convertView.findViewById(R.id.tv_date);
			convertView.setTag(holder);
		}else{
			holder = (CouponViewHolder) convertView.getTag();
		}

		if (type == 1) {
			holder.name.setTextColor(ContextCompat.getColor(context, R.color.text_dark_black));
			holder.title.setTextColor(ContextCompat.getColor(context, R.color.text_dark_black));
			holder.money.setTextColor(ContextCompat.getColor(context, R.color.home_item_round_4));
		} else if (type == 2){
			holder.name.setTextColor(ContextCompat.getColor(context, R.color.text_gray_black));
			holder.title.setTextColor(ContextCompat.getColor(context, R.color.text_gray_black));
			holder.money.setTextColor(ContextCompat.getColor(context, R.color.text_gray_black));
		}

		// The amount string is parsed as a float and then cut to whole units, for example "150.75"
		// becomes 150 and is shown as "￥ 150" after thousands formatting. Text that isn't a number
		// makes Float.valueOf throw NumberFormatException.
		float goldamt = Float.valueOf(couponBean.getGoldamt());

		holder.title.setText(couponBean.getTitle());
		holder.money.setText("￥ " + FormatUtils.formatThousands((int)goldamt + ""));
		holder.date.setText("有效期至" + couponBean.getExpiredate());
		return convertView;
	}

	class CouponViewHolder{
		TextView name;
		TextView title;
		TextView money;
		TextView date;
	}
}
