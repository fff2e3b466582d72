/*
 * Lists the user's claims on three pages: transferable, in transfer, and finished. Each page is a
 * CreditorListFragment built with type 5, 6 or 7. A CheckMenu with tabs tagged 1 to 3 and a
 * ViewPager stay in step: a tab tap moves the pager to page tag − 1, and a swipe sets currentPage.
 * Both paths redraw the menu highlight using totalPages. The fragment list is dropped in
 * onDestroy.
 */
package com.jalvano.project.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.jalvano.project.R;
import com.jalvano.project.adapter.ViewPagerAdapter;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.base.BaseFragment;
import com.jalvano.project.fragment.CreditorListFragment;
import com.jalvano.project.widget.CheckMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的债权转让
 */
public class MyCreditorActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, CheckMenu.MenuClickListener {

	@BindView(R.id.addmenu) CheckMenu checkMenu;
	@BindView(R.id.viewPager) ViewPager vp;
	/**
	 * totalPages is set once from fragments.size(), giving 3, and is passed to every
	 * updateSelection call.
	 */
	private int currentPage,totalPages;
	private List<BaseFragment> fragments = new ArrayList<>();

	@Override
	protected void initParams() {
		setContentView(R.layout.activity_invest_record);
	}

	@Override
	protected void initViews() {
		helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
		setToolbarTitle("债权转让");
		setupNavigation();
	}

	@Override
	public void initData() {
		checkMenu.addMenuItem("可转让", 1, R.color.title_color,
				R.color.line, R.color.text_black, R.color.title_color, true,
				true, false, false,35, this);
		checkMenu.addMenuItem("转让中", 2, R.color.title_color,
				R.color.line, R.color.text_black, R.color.title_color, false,
				true, false,false,35, this);
		checkMenu.addMenuItem("已结束", 3, R.color.title_color,
				R.color.line, R.color.text_black, R.color.title_color, false,
				true, true, true,35, this);
		// Tags 1, 2 and 3 map to pages 0, 1 and 2 and to fragment types 5, 6 and 7. For example,
		// tapping tag 2 shows page 1, the fragment built with 6.
		fragments.add(CreditorListFragment.newInstance(5));
		fragments.add(CreditorListFragment.newInstance(6));
		fragments.add(CreditorListFragment.newInstance(7));
		// Computed after all three adds so it equals 3.
		totalPages = fragments.size();
		vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),
				fragments));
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
	protected void onDestroy() {
		super.onDestroy();
		// The pager adapter was given this same list, which is emptied here and then released
		// after super.onDestroy.
		fragments.clear();
		fragments = null;
	}

	@Override
	public void menuClick(View v) {
		// The tag is cast straight to int. A value outside 1 to 3 leaves the page as it is but
		// still refreshes the menu.
		int tag = (int) v.getTag();
		if (tag == 1) {
			vp.setCurrentItem(0);
			currentPage = 0;
		} else if (tag == 2) {
			vp.setCurrentItem(1);
			currentPage = 1;
		} else if (tag == 3) {
			vp.setCurrentItem(2);
			currentPage = 2;
		}
		checkMenu.updateSelection(checkMenu, totalPages, currentPage,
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
		currentPage=position;
		checkMenu.updateSelection(checkMenu, totalPages, currentPage,
				R.color.title_color, R.color.text_black, true);
	}

	// 不保存页面状态
	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
	}
}
