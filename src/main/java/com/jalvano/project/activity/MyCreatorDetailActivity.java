/*
 * Shows one creditor claim passed in through the Intent and lets the user apply to transfer it
 * after a confirmation dialog. initData reads the CreditorBean extra and fills the text fields
 * from it. The button opens the dialog, and its positive choice calls submitTransfer.
 * submitTransfer posts the user name with the claim's lend id and type, parses the reply with
 * Jackson into a BaseBean, and on result code "000" returns to MainActivity with push_id 2.
 * Network and parse errors appear as toasts.
 */
package com.jalvano.project.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalvano.project.R;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.bean.BaseBean;
import com.jalvano.project.bean.CreditorListBean;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.util.UserCache;

import java.io.IOException;

/**
 * 债权转让详情页
 */
public class MyCreatorDetailActivity extends BaseActivity {
    @BindView(R.id.mycreator_detail_child_borrow_title) TextView title;
    @BindView(R.id.mycreator_detail_child_zqyz) TextView zqyz_tv;
    @BindView(R.id.mycreator_detail_child_ybnh) TextView ybnh_tv;
    @BindView(R.id.mycreator_detail_child_syqx) TextView syqx_tv;
    @BindView(R.id.mycreator_detail_child_bjje) TextView bjje_tv;
    @BindView(R.id.mycreator_detail_child_yslx) TextView yslx_tv;
    @BindView(R.id.mycreator_detail_child_jyjg) TextView jyjg_tv;
    @BindView(R.id.mycreator_detail_child_fwf) TextView fwf_tv;
    @BindView(R.id.sv_creator) ScrollView sv_creator;
    @BindView(R.id.rl_disconnect) RelativeLayout rl_disconnect;
    @BindView(R.id.tv_error) TextView tv_error;//断网时的提示
    @BindView(R.id.my_creator_detail_child_btn) Button child_btn;//申请转让按钮
    /**
     * One request object is reused, and submitTransfer sets its URL before each post.
     */
    ApiRequest request=new ApiRequest();
    /**
     * Jackson mapper that turns the transfer reply into a BaseBean.
     */
    ObjectMapper mapper = new ObjectMapper();

    /**
     * Null when the Intent lacks the extra or holds another type there.
     */
    private CreditorListBean.CreditorBean creditorBean;

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_mycreator_detail);
    }

    @Override
    protected void initViews() {
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        setToolbarTitle("申请转让");
        setupNavigation();
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            // A failed cast is only logged. creditorBean stays null, and showCreditorDetail then fills
            // nothing.
            try {
                creditorBean = (CreditorListBean.CreditorBean) getIntent()
                        .getSerializableExtra("CreditorBean");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Raises the apply button above its sibling views so overlapping content does not cover
        // it.
        child_btn.bringToFront();
        showCreditorDetail();
    }

    @Override
    public void initListeners() {
        rl_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initAfter();//这个方法在该Activity里为空方法
            }
        });
        child_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTransferDialog();
            }
        });
    }

    @Override
    protected void initAfter() {

    }

    /**
     * The dialog only asks; the transfer request starts only from the positive button.
     */
    private void showTransferDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您确定要出售债权吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                submitTransfer();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void submitTransfer(){
        // params is inherited and reused between requests, so it is cleared first to keep keys
        // from an earlier request out of this one.
        params.clear();
        String name=UserCache.getUserName();
        // With no cached user name the method returns silently, with no progress dialog or toast.
        if(!TextUtils.isEmpty(name)) {
            showProgressDialog();
            params.put("username",name);
            // Prefixing "" turns the numeric ids into strings for the form parameters.
            params.put("lendid",""+creditorBean.getLendId());
            params.put("lendtype",""+creditorBean.getLendType());
            request.setUrl("https://www.lending-app.example/ApiForApp/AppCreditOutApply");
            request.postParams(params, new ResponseCallback() {
                @Override
                public void onFailure(VolleyTaskError error) {
                    dismissProgressDialog();
                    showToast(error.getMessage());
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        // The progress dialog is dismissed before parsing, so it also closes when
                        // parsing fails.
                        dismissProgressDialog();
                        BaseBean baseBean = mapper.readValue(response, BaseBean.class);
                        // Only "000" counts as success; any other code shows the server's own
                        // message.
                        if(baseBean.getResultcode().equals("000")){
                            showToast("转让成功");
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.putExtra("push_id",2);
                            // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the
                            // task, the activities above it, this one included, are finished.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }else{
                            showToast(baseBean.getResultmsg());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        showToast(getString(R.string.common_text_error));
                    }
                }
            });
        }
    }

    /**
     * When creditorBean is null, every field keeps the text from the layout.
     */
    private void showCreditorDetail() {
        if(creditorBean != null){
            title.setText(creditorBean.getBorrowTitle());
            zqyz_tv.setText(FormatUtils.padToTwoDecimals(creditorBean.getLendMoney()));
            // Remaining days are shown unformatted with the 天 suffix, while money and rate go
            // through padToTwoDecimals.
            syqx_tv.setText(creditorBean.getLeftDays()+"天");
            ybnh_tv.setText(FormatUtils.padToTwoDecimals(creditorBean.getRateOfYear())+"%");
            bjje_tv.setText(FormatUtils.padToTwoDecimals(creditorBean.getLendMoney())+"元");
            yslx_tv.setText(FormatUtils.padToTwoDecimals(creditorBean.getCreditInterest())+"元");

            // The service fee is blanked, and the trade price below shows the same lent amount as
            // zqyz_tv.
            fwf_tv.setText("");
            jyjg_tv.setText(FormatUtils.padToTwoDecimals(creditorBean.getLendMoney()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
