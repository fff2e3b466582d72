/*
 * Hosts two pages in a ViewPager, the bid list (ProjectFragment) and CreditorFragment, switched by
 * swiping or by the two CheckMenu items. Menu clicks and page changes both store the page in
 * selectedPage and redraw the menu highlight, so the menu and the pager stay in step. On every
 * resume after the first, the page in selectedPage reloads its list through resetPaging.
 */
package com.jalvano.project.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.jalvano.project.R;
import com.jalvano.project.adapter.ViewPagerAdapter;
import com.jalvano.project.base.BaseFragment;
import com.jalvano.project.widget.CheckMenu;
import com.jalvano.project.widget.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ProjectFragmentList extends BaseFragment implements ViewPager.OnPageChangeListener, CheckMenu.MenuClickListener {

    @BindView(R.id.addmenu)
    CheckMenu checkMenu;
    @BindView(R.id.viewPager)
    ViewPager vp;
    @BindView(R.id.view_heads)
    View view_heads;

    /**
     * The order fixes the page positions, which menuClick and onResume rely on: 0 is
     * projectFragment and 1 is creditorFragment.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    private int selectedPage;

    /**
     * Set true in initListeners and cleared at the end of the first onResume, so only later
     * resumes reload.
     */
    private boolean isFirstResume;

    private ProjectFragment projectFragment;
    private CreditorFragment creditorFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project_list;
    }

    @Override
    public void initViews() {
        StatusBarUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(context, R.color.transparent));
        setTitle(R.string.fragment_project);
        // JELLY_BEAN_MR2 is API 18, so the header spacer shows on API 19 and above and is hidden
        // on 18 and below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            view_heads.setVisibility(View.VISIBLE);
        } else {
            view_heads.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListeners() {
        checkMenu.addMenuItemFixedHeight("优选项目", 1, R.color.title_color, R.color.common_line_color, R.color.text_black, R.color.title_color, true, true, true, false, this);
        checkMenu.addMenuItemFixedHeight("转让项目", 2, R.color.title_color, R.color.common_line_color, R.color.text_black, R.color.title_color, false, true, true, true, this);
        projectFragment = new ProjectFragment();
        creditorFragment = new CreditorFragment();
        fragments.add(projectFragment);
        fragments.add(creditorFragment);
        vp.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
        vp.setOnPageChangeListener(this);
        selectedPage = 0;
        isFirstResume = true;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void afterInit() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void menuClick(View v) {
        // Tag 1 selects page 0 and tag 2 selects page 1. Any other tag leaves the page as it was,
        // though the highlight is still redrawn.
        int index = (int) v.getTag();
        if (index == 1) {
            vp.setCurrentItem(0);
            selectedPage = 0;
        } else if (index == 2) {
            vp.setCurrentItem(1);
            selectedPage = 1;
        }
        checkMenu.updateSelection(checkMenu, fragments.size(), selectedPage, R.color.title_color, R.color.text_black, true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Swipes also arrive here, so selectedPage follows the visible page whatever changed it.
        this.selectedPage = position;
        checkMenu.updateSelection(checkMenu, fragments.size(), selectedPage, R.color.title_color, R.color.text_black, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to this screen with the first tab showing calls
        // projectFragment.resetPaging(), which reloads the bid list from page 0.
        if (!isFirstResume) {
            if (selectedPage == 0) {
                projectFragment.resetPaging();
            } else if (selectedPage == 1) {
                creditorFragment.resetPaging();
            }
        }
        isFirstResume = false;
    }
}
