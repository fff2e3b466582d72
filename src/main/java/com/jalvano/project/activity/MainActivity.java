/*
 * Hosts a four-tab FragmentTabHost whose tab is chosen by the "push_id" extra, both when the
 * activity is created and when a new intent reaches it; other screens use 0 to 3 to land on a tab.
 * Back is intercepted: a first press arms a two-second window, and a second press within it
 * finishes all activities and ends the process.
 */
package com.jalvano.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvano.project.R;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.fragment.AccountFragment;
import com.jalvano.project.fragment.HomeFragment;
import com.jalvano.project.fragment.MoreFragment;
import com.jalvano.project.fragment.ProjectFragmentList;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity  {

    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabHost;

    /**
     * Parallel to tabIcons and tabTitles, so index i describes one tab, and push_id 0 to 3 selects
     * these classes in order. Each title also serves as its tab's tag.
     */
    private Class[] tabClasses = {HomeFragment.class,
            ProjectFragmentList.class,
            AccountFragment.class,
            MoreFragment.class};

    private int[] tabIcons = {R.drawable.tab_home_btn,
            R.drawable.tab_project_btn,
            R.drawable.tab_mine_btn,
            R.drawable.tab_more_btn};

    private String[] tabTitles = {"首页","理财","我的","设置"};

    /**
     * Tab index from "push_id", 0 by default, applied at the end of initData.
     */
    private int initialTab = 0;
    /**
     * 是否有新版本
     */
    boolean isNewVersion = false;
    /**
     * 是否已按过一次返回键，在时限内再按一次即退出
     */
    private static Boolean exitPending = false;
    /**
     * 新版本url
     */
    private String url;

    private boolean pendingFlag = false;
    private View createTabView(int index) {
        View view = inflater.inflate(R.layout.tab_item_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        imageView.setImageResource(tabIcons[index]);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(tabTitles[index]);
        return view;
    }

    private void exitOnSecondBack() {
        // The first press sets the flag and schedules a timer that clears it after 2000 ms; a
        // press while the flag is set exits.
        if (!exitPending) {
            exitPending = true;
            showToast("再按一次退出程序",1500);
            new Timer().schedule(new TimerTask() {
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }else{
            app.finishAllActivities();
            // Ends the process after finishAllActivities, so nothing after this line runs.
            System.exit(0);
        }
    }

    @Override
    protected void initParams() {
        setContentView(R.layout.main_tab_layout);
    }

    @Override
    protected void initViews() {
        initialTab = getIntent().getIntExtra("push_id", 0);
        isNewVersion = getIntent().getBooleanExtra("is_new_ver", false);
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initData() {
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        mTabHost.getTabWidget().setDividerDrawable(null);
        for (int i = 0, len = tabClasses.length; i < len; i++) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabTitles[i]).setIndicator(createTabView(i));
            mTabHost.addTab(tabSpec, tabClasses[i], null);
        }
        mTabHost.setCurrentTab(initialTab);
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void initAfter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation, the tag saved by onSaveInstanceState selects the tab by its title.
        if (savedInstanceState != null) {
            mTabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: // 监控/拦截/屏蔽返回键
                exitOnSecondBack();
                break;
        }
        // Returns false and never calls super for any key, so Back gets no default finish here.
        return false;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Defaults to -1 when the extra is missing; TabHost ignores an index outside 0 to 3 and
        // keeps the current tab.
        int newPosition = intent.getIntExtra("push_id", -1);
        mTabHost.setCurrentTab(newPosition);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current tab's tag, which is its title, for onCreate to restore.
        outState.putString("tab", mTabHost.getCurrentTabTag());
    }

}
