/*
 * Shows guide pages in a ViewPager with a row of indicator images, one per page. initData reads a
 * "type" extra (default 0), which is passed to GuidePagerAdapter. It then inflates three pages and
 * takes that many children of the ll layout as indicators. The current page's indicator is
 * disabled and all others are enabled; onPageSelected moves that state as the user swipes.
 */
package com.jalvano.project.activity;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jalvano.project.R;
import com.jalvano.project.adapter.GuidePagerAdapter;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.widget.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Parallel to pageViews: indicators[i] belongs to page i.
     */
    private ImageView[] indicators;
    /**
     * Index of the indicator that is currently disabled; it starts at 0.
     */
    private int currentIndex;
    private List<View> pageViews;
    private int guideType;
    private GuidePagerAdapter pagerAdapter;
    @BindView(R.id.viewpager)
    ViewPager vp;

    private void setCurrentIndicator(int position) {
        // Ignores out-of-range positions and reselection of the current page. Moving from page 0
        // to page 2 disables indicator 2 and re-enables indicator 0.
        if (position < 0 || position > pageViews.size() - 1 || this.currentIndex == position) {
            return;
        }
        indicators[position].setEnabled(false);
        indicators[this.currentIndex].setEnabled(true);
        this.currentIndex = position;
    }

    private void initPages() {
        LayoutInflater inflater = LayoutInflater.from(this);
        pageViews = new ArrayList<>();
        pageViews.add(inflater.inflate(R.layout.what_new_one, null));
        pageViews.add(inflater.inflate(R.layout.what_new_two, null));
        pageViews.add(inflater.inflate(R.layout.what_new_four, null));
        pagerAdapter = new GuidePagerAdapter(pageViews, this, guideType);
        vp.setAdapter(pagerAdapter);
        vp.setOnPageChangeListener(this);
    }

    private void initIndicators() {
        // The ll layout must hold at least one ImageView child per page; the cast fails on any
        // other view type.
        LinearLayout linearlayout = (LinearLayout) findViewById(R.id.ll);
        indicators = new ImageView[pageViews.size()];
        for (int i = 0; i < pageViews.size(); i++) {
            indicators[i] = (ImageView) linearlayout.getChildAt(i);
            indicators[i].setEnabled(true);
        }
        currentIndex = 0;
        indicators[currentIndex].setEnabled(false);
    }

    @Override
    protected void initParams() {
        setContentView(R.layout.guide);
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(context, R.color.transparent));
    }

    @Override
    public void initData() {
        guideType = getIntent().getIntExtra("type", 0);
        // Order matters: the indicators are sized from the pageViews built in initPages.
        initPages();
        initIndicators();
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected void initAfter() {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentIndicator(position);
    }
}
