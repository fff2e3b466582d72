/*
 * Feeds a fixed list of guide page views to a ViewPager. On the last page it wires the start
 * button. With mode 1 the button records that the guide was seen, opens the main screen and
 * finishes the activity. With mode 2 it only finishes the activity. Any other mode leaves the
 * button without an action.
 */
package com.jalvano.project.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvano.project.R;
import com.jalvano.project.activity.MainActivity;
import com.jalvano.project.util.UserCache;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {

	// 界面列表
	private List<View> pages;
	private Activity activity;
	private int mode;

	public GuidePagerAdapter(List<View> pages, Activity activity, int mode) {
		this.pages = pages;
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public void finishUpdate(ViewGroup container) {
	}

	@Override
	public int getCount() {
		// A null page list yields no pages rather than an exception.
		if (pages != null) {
			return pages.size();
		}
		return 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(pages.get(position), 0);
		// The start button is looked up across the whole container, in which the page just added
		// sits at child index 0. A new listener is set each time the last page is created.
		if (position == pages.size() - 1) {
			TextView tv_start = (TextView) container.findViewById(R.id.tv_start);
			tv_start.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mode == 1) {
						markGuideSeen(); // 标识引导界面已经见过
						startMainActivity(); // 启动APP主界面
					} else if(mode == 2) {
						activity.finish();
					}
				}
			});
		}
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null means the adapter saves no state across recreation.
		return null;
	}

	@Override
	public void startUpdate(ViewGroup container) {
	}

	/**
	 * The guide activity is finished after the start, so back does not return to it.
	 */
	private void startMainActivity() {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	private void markGuideSeen() {
		UserCache.setFirstSetting(true);
	}
}
