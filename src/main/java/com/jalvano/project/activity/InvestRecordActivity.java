/*
 * A two-tab pager of investment records. initData adds the two menu items, builds one
 * InvestRecordFragment per type and attaches them to the pager. A tap on the menu moves the pager,
 * and a swipe on the pager moves the menu highlight. Both paths end in updateSelection with the
 * same currentPage.
 */
package com.jalvano.project.activity;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalvano.project.R;
import com.jalvano.project.adapter.ViewPagerAdapter;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.base.BaseFragment;
import com.jalvano.project.fragment.InvestRecordFragment;
import com.jalvano.project.widget.CheckMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资记录: the investments still held (type 1) and those that have ended (type 2), one tab each.
 */
public class InvestRecordActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, CheckMenu.MenuClickListener {

	private CheckMenu checkMenu;
	private ViewPager vp;
	/**
	 * currentPage is 0-based. totalPages is the fragment count, set once in initData.
	 */
	private int currentPage, totalPages;
	private List<BaseFragment> fragments = new ArrayList<>();

	@Override
	protected void initParams() {
		setContentView(R.layout.activity_invest_record);
	}

	@Override
	protected void initViews() {
		helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
		setToolbarTitle("投资记录");
		setupNavigation();
		checkMenu = (CheckMenu) findViewById(R.id.addmenu);
		vp = (ViewPager) findViewById(R.id.viewPager);
	}

	@Override
	public void initData() {
		checkMenu.addMenuItem("持有中", 1, R.color.title_color,
				R.color.line, R.color.text_black, R.color.title_color, true,
				true, false, false, 35, this);
		checkMenu.addMenuItem("已结束", 2, R.color.title_color,
				R.color.line, R.color.text_black, R.color.title_color, false,
				true, true, true, 35, this);
		// Fragment order matches the menu items: page 0 holds type 1 and page 1 holds type 2.
		fragments.add(InvestRecordFragment.newInstance(1));
		fragments.add(InvestRecordFragment.newInstance(2));
		totalPages = fragments.size();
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
		// The tag is read as a 1-based tab number, so tag 2 gives page 1, the ended tab.
		currentPage = (int) v.getTag() - 1;
		// If the page actually changes, the pager also calls onPageSelected, which repeats the
		// same highlight update.
		vp.setCurrentItem(currentPage);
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
		// Keeps currentPage in step with swipes, so the next highlight uses the right index.
		currentPage = position;
		checkMenu.updateSelection(checkMenu, totalPages, currentPage,
				R.color.title_color, R.color.text_black, true);
	}
}
