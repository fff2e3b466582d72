/*
 * Lets the user pick a delivery address or add a new one. initData builds the list and its tap
 * handler, then parses the region assets into the province spinner. initListeners wires the
 * province spinner to refill the city spinner and wires the add button to addAddress, and
 * initAfter loads the list. The addresses field and the adapter are always set from the same list,
 * so a tapped row index finds its bean. The inherited params map is shared by both requests and is
 * cleared before each one.
 */
package com.jalvano.project.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalvano.project.R;
import com.jalvano.project.adapter.AddressAdapter;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.bean.AddressListBean;
import com.jalvano.project.bean.BaseBean;
import com.jalvano.project.bean.City;
import com.jalvano.project.bean.Province;
import com.jalvano.project.model.AddressSelectEvent;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.parser.RegionXmlHandler;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.util.UserCache;
import com.jalvano.project.widget.StatusBarUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import de.greenrobot.event.EventBus;

/**
 * 收货地址: the user's addresses ("intentFlag" 1 marks "checkId" as the current pick); a tap hands
 * the address back as an AddressSelectEvent. Below them a form adds one, its province and city
 * chosen from the region list in assets.
 */
public class AddressActivity extends BaseActivity {
	private AddressAdapter adapter;
	/**
	 * Replaced, not appended, on each successful load. Item clicks index into it, so it has to
	 * match what the adapter shows.
	 */
	private List<AddressListBean.AddressBean> addresses = new ArrayList<>();
	/**
	 * Filled from region.xml in initData. Its order is the order of the province spinner, which
	 * the city listener relies on when it looks a province up by position.
	 */
	private List<Province> provinces = new ArrayList<>();
	private Spinner sp_province;
	private Spinner sp_city;
	private EditText et_name;
	private EditText et_mobile;
	private EditText et_street;
	private ObjectMapper mapper = new ObjectMapper();

	@Override
	protected void initParams() {
		setContentView(R.layout.activity_address);
	}

	@Override
	protected void initViews() {
		StatusBarUtils.setColor(this, ContextCompat.getColor(context, R.color.title_color));
		setToolbarTitle("收货地址");
		setupNavigation();
		sp_province = (Spinner) findViewById(R.id.sp_province);
		sp_city = (Spinner) findViewById(R.id.sp_city);
		et_name = (EditText) findViewById(R.id.et_name);
		et_mobile = (EditText) findViewById(R.id.et_mobile);
		et_street = (EditText) findViewById(R.id.et_street);
	}

	@Override
	public void initData() {
		// When the extras are missing, both the flag and the checked id default to 0.
		adapter = new AddressAdapter(context, getIntent().getIntExtra("intentFlag", 0), getIntent().getIntExtra("checkId", 0));
		ListView listView = (ListView) findViewById(R.id.lv_address);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AddressListBean.AddressBean bean = addresses.get(position);
				// The address text is the three parts joined with no separator: "广东" + "深圳" +
				// "科技路1号" gives "广东深圳科技路1号".
				EventBus.getDefault().post(new AddressSelectEvent(
						bean.getProvince() + bean.getCity() + bean.getStreet(), bean.getAddressid()));
				finish();
			}
		});
		RegionXmlHandler handler = new RegionXmlHandler();
		try (InputStream in = getAssets().open("region.xml")) {
			// Parse failures are only printed, and the code below still reads the handler's
			// provinces.
			SAXParserFactory.newInstance().newSAXParser().parse(in, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		provinces = handler.getProvinces();
		// Names are added in province order, so spinner position i is provinces.get(i).
		List<String> names = new ArrayList<>();
		for (Province province : provinces) {
			names.add(province.getName());
		}
		sp_province.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
	}

	@Override
	public void initListeners() {
		sp_province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Each province pick replaces the city adapter outright, so a city from the old
				// province can't stay selected.
				List<String> names = new ArrayList<>();
				for (City city : provinces.get(position).getCityList()) {
					names.add(city.getName());
				}
				sp_city.setAdapter(new ArrayAdapter<>(AddressActivity.this, android.R.layout.simple_spinner_dropdown_item, names));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addAddress();
			}
		});
	}

	@Override
	protected void initAfter() {
		loadAddresses();
	}

	private void loadAddresses() {
		// Cleared first because addAddress fills the same map with form fields, which would
		// otherwise go out with the list request.
		params.clear();
		params.put("username", UserCache.getUserName());
		new ApiRequest("http://www.mall.example/ApiForApp/AppAddressList").postParams(params, new ResponseCallback() {
			@Override
			public void onFailure(VolleyTaskError error) {
				showToast(error.getMessage());
			}

			@Override
			public void onSuccess(String res) {
				try {
					AddressListBean bean = mapper.readValue(res, AddressListBean.class);
					// A "000" answer with no list leaves the current rows as they are and shows no
					// message. Any other code shows the server's message.
					if (bean.getResultcode().equals("000") && bean.getList() != null) {
						addresses = bean.getList();
						adapter.setAddresses(addresses);
					} else if (!bean.getResultcode().equals("000")) {
						showToast(bean.getResultmsg());
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void addAddress() {
		String name = et_name.getText().toString().trim();
		String mobile = et_mobile.getText().toString().trim();
		String street = et_street.getText().toString().trim();
		// The checks run in order, and the first failure gives the only toast: name, then phone
		// format, then a chosen city, then street.
		if (TextUtils.isEmpty(name)) {
			showToast("请输入收货人");
		} else if (!FormatUtils.isValidPhone(mobile)) {
			showToast("请输入正确的手机号");
		} else if (sp_city.getSelectedItem() == null) {
			showToast("请选择省市");
		} else if (TextUtils.isEmpty(street)) {
			showToast("请输入详细地址");
		} else {
			params.clear();
			params.put("username", UserCache.getUserName());
			params.put("receivingname", name);
			params.put("receivingmobile", mobile);
			params.put("province", sp_province.getSelectedItem().toString());
			params.put("city", sp_city.getSelectedItem().toString());
			params.put("street", street);
			new ApiRequest("http://www.mall.example/ApiForApp/AppAddAddress").postParams(params, new ResponseCallback() {
				@Override
				public void onFailure(VolleyTaskError error) {
					showToast(error.getMessage());
				}

				@Override
				public void onSuccess(String res) {
					try {
						BaseBean bean = mapper.readValue(res, BaseBean.class);
						// The server's message is shown whatever the code, so the user sees both
						// success text and refusal text.
						showToast(bean.getResultmsg());
						if (bean.getResultcode().equals("000")) {
							// Only the street is cleared on success. Name, phone and the spinners
							// keep their values, and the list is reloaded to show the new address.
							et_street.setText("");
							loadAddresses();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
}
