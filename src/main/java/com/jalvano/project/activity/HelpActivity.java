/*
 * Shows a help screen that lists question-and-answer items in a pull-to-refresh list. initData
 * creates the HelpAdapter, attaches it to the list, and fills it with three HelpBean entries built
 * in code rather than fetched. Clicking rl_disconnect resets the paging fields to the first page
 * and calls initAfter.
 */
package com.jalvano.project.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvano.project.R;
import com.jalvano.project.adapter.HelpAdapter;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.bean.HelpBean;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.widget.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity {
  ApiRequest httpRequest = new ApiRequest();
  ObjectMapper objectMapper = new ObjectMapper();
  @BindView(R.id.rl_disconnect) RelativeLayout rl_disconnect;
  @BindView(R.id.tv_error) TextView tv_error;
  @BindView(R.id.pull_listview) PullToRefreshListView listView;
  private HelpAdapter helpAdapter;
  /**
   * Paging state: page number from 1, page size 20 and offset 0. The rl_disconnect click puts page
   * and offset back to these starting values.
   */
  private int currentPage = 1, pageSize = 20, offset = 0;

  /**
   * Builds three entries with the same question and answer and hands them to the adapter in a
   * single setHelpItems call. It must run after initData has created helpAdapter.
   */
  private void fillHelpItems(){
    List<HelpBean> helpItems = new ArrayList<>();

    HelpBean helpBean = new HelpBean();
    helpBean.setQuestion("示例理财技术安全吗?");
    helpBean.setAnswer(
        "示例理财采取了各种物理、网络和系统风险控制的措施来保护数据和客户隐私。我们支持128加密技术和安全套接层协议。这种技术水平是银行级别的互联网安全技术行业标准，确保用户的数据信息、账户信息和个人信息都是在深度加密后在互联网上进行传输。");
    helpItems.add(helpBean);

    helpBean = new HelpBean();
    helpBean.setQuestion("示例理财技术安全吗?");
    helpBean.setAnswer(
        "示例理财采取了各种物理、网络和系统风险控制的措施来保护数据和客户隐私。我们支持128加密技术和安全套接层协议。这种技术水平是银行级别的互联网安全技术行业标准，确保用户的数据信息、账户信息和个人信息都是在深度加密后在互联网上进行传输。");
    helpItems.add(helpBean);

    helpBean = new HelpBean();
    helpBean.setQuestion("示例理财技术安全吗?");
    helpBean.setAnswer(
        "示例理财采取了各种物理、网络和系统风险控制的措施来保护数据和客户隐私。我们支持128加密技术和安全套接层协议。这种技术水平是银行级别的互联网安全技术行业标准，确保用户的数据信息、账户信息和个人信息都是在深度加密后在互联网上进行传输。");
    helpItems.add(helpBean);
    helpAdapter.setHelpItems(helpItems);
  }

  @Override protected void initParams() {
    setContentView(R.layout.activity_help);
  }

  @Override protected void initViews() {
    StatusBarUtils.setStatusBarColor(this,
        ContextCompat.getColor(context, R.color.title_color));
    setToolbarTitle("帮助中心");
    setupNavigation();
  }

  @Override
  public void initData() {
    // DISABLED mode turns off both the pull-down and the pull-up gesture.
    listView.setMode(PullToRefreshBase.Mode.DISABLED);
    helpAdapter = new HelpAdapter(context);
    listView.setAdapter(helpAdapter);
    // The adapter is attached before it is filled, so the list shows the items once setHelpItems
    // runs.
    fillHelpItems();
  }

  @Override
  public void initListeners() {
    rl_disconnect.setOnClickListener(new View.OnClickListener() {

      @Override public void onClick(View v) {
        offset = 0;
        currentPage = 1;
        initAfter();
      }
    });
    listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
      @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
      }

      @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
      }
    });
  }

  @Override
  protected void initAfter() {
  }
}
