/*
 * Shows the branches of one bank in a chosen province and city, filtered by a key, and returns the
 * one the user taps. initData reads the four filters from the intent, and initAfter posts them and
 * fills the adapter with the list from the response. The item listener posts the tapped branch's
 * union bank number and name as a TextPair on the default EventBus, then finishes. The branches
 * field is shared: the response replaces it and the click handler reads from it.
 */
package com.jalvano.project.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvano.project.R;
import com.jalvano.project.adapter.BankBranchAdapter;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.bean.BankBranchBean;
import com.jalvano.project.bean.BankBranchListBean;
import com.jalvano.project.bean.BankBranchListsBean;
import com.jalvano.project.model.TextPair;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.widget.StatusBarUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索银行支行
 */
public class SearchBankBranchActivity extends BaseActivity {

    @BindView(R.id.pull_listview)
    PullToRefreshListView listView;
    @BindView(R.id.rl_disconnect)
    RelativeLayout rl_disconnect;
    @BindView(R.id.tv_error)
    TextView tv_error;

    /**
     * One request object is reused for every call; initAfter sets its URL before each post.
     */
    ApiRequest request = new ApiRequest();
    ObjectMapper mapper = new ObjectMapper();
    private BankBranchAdapter adapter;
    private List<BankBranchBean> branches = new ArrayList<>();
    /**
     * These defaults are overwritten in initData. getStringExtra returns null for a missing extra,
     * so a missing filter is posted as null rather than "".
     */
    private String bankCode = "";
    private String province = "";
    private String city = "";
    private String key = "";

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_search_bank_branch);
    }

    @Override
    protected void initViews() {

        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        setToolbarTitle("支行选择");
        setupNavigation();
    }

    @Override
    public void initData() {

        bankCode = getIntent().getStringExtra("bankCode");
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        key = getIntent().getStringExtra("key");
        // Pull-to-refresh is turned off, so pulling the list starts no reload.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new BankBranchAdapter(context);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // List positions run one ahead of branches, so position 1 maps to branches.get(0).
                BankBranchBean branch = branches.get(position - 1);
                if (branch != null) {
                    TextPair textPair = new TextPair();
                    textPair.setUnionBankNum(branch.getUnionBankNum());
                    textPair.setBranchName(branch.getBranceName());
                    // The result goes back through EventBus rather than an activity result, so the
                    // receiving screen must be subscribed to TextPair events.
                    EventBus.getDefault().post(textPair);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initAfter() {

        // The map is cleared first, so entries left in the inherited map by earlier requests are
        // not sent with this one.
        params.clear();
        params.put("bankCode", bankCode);
        params.put("province", province);
        params.put("city", city);
        params.put("key", key);
        showProgressDialog();
        request.setUrl("http://www.p2p-finance.example/Bank/GetUnionBankNum");
        request.postParams(params, new ResponseCallback() {

            @Override
            public void onFailure(VolleyTaskError error) {

                // Both callbacks dismiss the dialog first, so it never stays up after the request
                // ends.
                dismissProgressDialog();
                showToast(error.getMessage());
            }

            @Override
            public void onSuccess(String response) {

                dismissProgressDialog();
                try {

                    BankBranchListBean listBeans = mapper.readValue(response,
                            BankBranchListsBean.class).getData();

                    branches = listBeans.getList();

                    // A null or empty list shows the empty view instead of updating the adapter.
                    if (branches != null && branches.size() > 0) {
                        adapter.setBranches(branches);

                    } else {
                        listView.setEmptyView(showEmptyView(R.string.str_empty));
                    }

                } catch (IOException e) {
                    // Parse errors are only logged; the dialog is already gone and the list stays
                    // as it was.
                    e.printStackTrace();
                }
            }
        });
    }
}
