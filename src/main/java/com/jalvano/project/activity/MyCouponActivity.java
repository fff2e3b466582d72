/*
 * Shows the user's coupons as two pages, usable and used, switched by tapping a tab in a CheckMenu
 * or by swiping the ViewPager. Tabs carry tags 1 and 2, which map to pages 0 and 1, and each
 * MyCouponFragment receives the same number as its tab. Both paths, menuClick and onPageSelected,
 * store the page in currentPage and ask the menu to redraw its highlight, so the tab and the page
 * stay in step.
 */
package com.jalvano.project.activity;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.jalvano.project.R;
import com.jalvano.project.adapter.ViewPagerAdapter;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.base.BaseFragment;
import com.jalvano.project.fragment.MyCouponFragment;
import com.jalvano.project.widget.CheckMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的代金券
 */
public class MyCouponActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
		CheckMenu.MenuClickListener {

	@BindView(R.id.addmenu) CheckMenu checkMenu;
	@BindView(R.id.viewPager) ViewPager vp;
	/**
	 * Index of the page on screen, 0 or 1.
	 */
	private int currentPage;
	private List<BaseFragment> fragments = new ArrayList<>();

	@Override
	protected void initParams() {
		// The shared activity_invest_record layout must contain the addmenu and viewPager IDs
		// bound below.
		setContentView(R.layout.activity_invest_record);
	}

	@Override
	protected void initViews() {
		helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
		setToolbarTitle("我的代金券");
		setupNavigation();
	}

	@Override
	public void initData() {
		// The second argument, 1 or 2, is the value menuClick expects to read back from the tapped
		// view's tag.
		checkMenu.addMenuItemFixedHeight("可使用",1, R.color.title_color,
				R.color.common_line_color, R.color.text_black, R.color.title_color, true,
				true, true, false,this);
		checkMenu.addMenuItemFixedHeight("已使用",2,R.color.title_color,
				R.color.common_line_color,R.color.text_black,R.color.title_color,false,
				true, true, true,this);
		// Fragment order must match tab order: page 0 gets type 1 and page 1 gets type 2.
		fragments.add(MyCouponFragment.newInstance(1));
		fragments.add(MyCouponFragment.newInstance(2));
		vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
		vp.setOnPageChangeListener(this);
		currentPage = 0;
	}


	@Override
	public void initListeners() {

	}

	@Override
	protected void initAfter() {

	}

	@Override
	public void menuClick(View v) {
		// The tag is cast straight to int, so a view with no tag or a non-Integer tag throws here.
		// Any other tag value leaves the page unchanged but still refreshes the menu.
		int tag = (int) v.getTag();
		if (tag == 1) {
			vp.setCurrentItem(0);
			currentPage = 0;
		} else if (tag == 2) {
			vp.setCurrentItem(1);
			currentPage = 1;
		}
		checkMenu.updateSelection(checkMenu, fragments.size(), currentPage,
				R.color.title_color, R.color.text_black, true);
	}


	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// ViewPager also calls this when setCurrentItem in menuClick changes the page, so one tap
		// can update the menu twice.
		currentPage=position;
		checkMenu.updateSelection(checkMenu, fragments.size(), currentPage,
				R.color.title_color, R.color.text_black, true);
	}
}
