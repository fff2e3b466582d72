/*
 * Lets the user check at most one coupon from the list carried in by the calling screen, then
 * reports the choice over EventBus and closes. initViews reads the bid details, the preselected
 * position and the order total from the intent. initData checks the preselected coupon and flags
 * each coupon whose minimum use amount the total reaches. The adapter is given the Handler, and a
 * message with what 1 carries a position and a check state.
 */
package com.jalvano.project.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvano.project.R;
import com.jalvano.project.adapter.UseCouponAdapter;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.bean.BidDetailBean;
import com.jalvano.project.bean.CouponSelectedEvent;
import com.jalvano.project.widget.StatusBarUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UseCouponActivity extends BaseActivity {

	/**
	 * The order amount, compared in initData against each coupon's required use amount.
	 */
	private float total;
	private int pageIndex = 0;
	private int pageSize = 20;
	private int position;
	private UseCouponAdapter adapter;
	private int selectedCount = 0;

	private List<BidDetailBean.UseCouponBean> coupons = new ArrayList<>();

	@BindView(R.id.pull_listview)	PullToRefreshListView listView;
	@BindView(R.id.tv_error)		TextView tv_error;
	@BindView(R.id.rl_disconnect)	RelativeLayout rl_disconnect;


	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message 1 first unchecks every coupon so that at most one ends up checked. When
			// checked, it posts the coupon's id, title and position; when unchecked, it posts id
			// 0, the coupon count as text and position -1. It then finishes the screen.
			if(msg.what == 1){
				int pos = msg.getData().getInt("pos", -1);
				boolean isChecked = msg.getData().getBoolean("isChecked");
				for(BidDetailBean.UseCouponBean bean : coupons){
					bean.setChecked(false);
				}

				if(pos >= 0) {
					coupons.get(pos).setChecked(isChecked);
				}

				if(isChecked){
					EventBus.getDefault().post(new CouponSelectedEvent(coupons.get(pos).getId(), coupons.get(pos).getTitle(), pos));
				} else {

					EventBus.getDefault().post(new CouponSelectedEvent(0, "" + coupons.size(), -1));
				}

				finish();
			}

			// Runs for every message, including after finish() has been called for message 1.
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void initParams() {
		setContentView(R.layout.activity_use_coupon);
	}

	@Override
	protected void initViews() {
		StatusBarUtils.setColor(this, ContextCompat.getColor(context, R.color.title_color));
		setToolbarTitle("可用代金券");
		setupNavigation();

		BidDetailBean details = (BidDetailBean)getIntent().getSerializableExtra("BidDetailBean");
		position = getIntent().getIntExtra("pos", -1);
		total = getIntent().getFloatExtra("total", 0);
		coupons = details.getExpgoldlist();
	}

	@Override
	public void initData() {
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		adapter = new UseCouponAdapter(context, handler);
		listView.setAdapter(adapter);

		if(coupons != null && coupons.size() > 0){
			// A position of -1, used when no "pos" extra was passed, leaves nothing preselected.
			if(position >= 0){
				coupons.get(position).setChecked(true);
			}

			int count = coupons.size();
			for(int i=0; i<count; i++){
				// getUseAmt is parsed as a float. With a total of 100, a coupon needing 100 is
				// flagged and one needing 100.5 is not.
				float needAmount = Float.valueOf(coupons.get(i).getUseAmt());
				if(total >= needAmount){
					coupons.get(i).setSelected(true);
				} else {
					coupons.get(i).setSelected(false);
				}
			}

			adapter.setCoupons(coupons);
		} else {
			listView.setEmptyView(showEmptyView(R.string.str_empty));
		}
	}

	@Override
	public void initListeners() {

	}

	@Override
	protected void initAfter() {

	}
}
