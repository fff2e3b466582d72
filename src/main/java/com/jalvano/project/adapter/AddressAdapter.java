/*
 * Lists addresses as rows showing name, phone and the combined address. When type is 1, a checkbox
 * is shown and checked only on the row whose address id equals selectedId. Rows flagged as default
 * show a default marker, and when selectedId is 0 they are also checked. The check state is
 * written back into each bean as well as into the checkbox.
 */
package com.jalvano.project.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvano.project.R;
import com.jalvano.project.bean.AddressListBean;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Starts as an empty list so the row count is 0 before setAddresses is called. setAddresses
	 * then keeps the caller's list itself, and a null there would make getCount throw.
	 */
	private List<AddressListBean.AddressBean> addresses = new ArrayList<>();
	private int type;
	private int selectedId;

	public AddressAdapter(Context context, int type, int selectedId){
		this.context = context;
		this.type = type;
		this.selectedId = selectedId;
	}

	public void setAddresses(List<AddressListBean.AddressBean> addresses){
		this.addresses = addresses;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final AddressListBean.AddressBean address = addresses.get(position);
		AddressViewHolder holder = null;
		// Inflates and looks up the child views only for a new row. Recycled rows reuse the holder
		// stored in the view's tag.
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_address, null);
			holder = new AddressViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.phone = (TextView) convertView.findViewById(R.id.tv_phone);
			holder.address = (TextView) convertView.findViewById(R.id.tv_address);
			holder.defaultText = (TextView) convertView.findViewById(R.id.tv_default);
			holder.defaultCheckBox = (CheckBox) convertView.findViewById(R.id.cb_default);
			holder.addressCheckBox = (CheckBox) convertView.findViewById(R.id.cb_address);
			holder.defaultLayout = (LinearLayout) convertView.findViewById(R.id.ll_default);
			convertView.setTag(holder);
		}else{
			holder = (AddressViewHolder) convertView.getTag();
		}

		holder.name.setText(address.getReceivingname());
		holder.phone.setText(address.getReceivingmobile());
		// Province, city and street are joined with no separator between them.
		String addressName = address.getProvince() + address.getCity() + address.getStreet();
		holder.address.setText(addressName);
		if(type == 1) {
			holder.addressCheckBox.setVisibility(View.VISIBLE);
			if (address.getAddressid() == selectedId) {
				holder.addressCheckBox.setChecked(true);
				// Writing the state into the bean lets code holding the list read the current
				// choice without going through the views.
				address.setCheck(true);
			} else {
				holder.addressCheckBox.setChecked(false);
				address.setCheck(false);
			}
		} else {
			holder.addressCheckBox.setVisibility(View.GONE);
		}
		if (address.getIsdefault() == 1) {
			holder.defaultLayout.setVisibility(View.VISIBLE);
			// A selectedId of 0 picks the default address, so it starts checked. This runs even
			// when type is not 1, where the checkbox is hidden.
			if (selectedId == 0) {
				holder.addressCheckBox.setChecked(true);
				address.setCheck(true);
			}
		} else {
			holder.defaultLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

	class AddressViewHolder{
		TextView name;
		TextView phone;
		TextView address;
		TextView defaultText;
		CheckBox defaultCheckBox;
		CheckBox addressCheckBox;
		LinearLayout defaultLayout;
	}
}
