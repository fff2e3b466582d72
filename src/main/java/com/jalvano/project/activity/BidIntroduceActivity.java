/*
 * Shows a product's introduction: three HTML descriptions rendered into text views and a column of
 * remote images. initViews takes the bean from the "bidDetail" extra, casting it to the logged-in
 * or guest type by whether a username is cached, and copies out its text and image list. initData,
 * which must run after initViews, renders those copies. Nothing is fetched here; all data comes
 * through the intent.
 */
package com.jalvano.project.activity;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvano.project.R;
import com.jalvano.project.app.AppMain;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.bean.BidDetailBean;
import com.jalvano.project.bean.BidDetailNotBean;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.util.UserCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目介绍
 */
public class BidIntroduceActivity extends BaseActivity {
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    @BindView(R.id.tv_method)
    TextView tv_method;
    @BindView(R.id.tv_guarantee)
    TextView tv_guarantee;
    @BindView(R.id.ll_three)
    LinearLayout ll_three;

    /**
     * Start empty, but are replaced by the bean's list, which may be null; initData checks for
     * that.
     */
    private List<BidDetailBean.ImageBean> imageBeans = new ArrayList<>();
    private List<BidDetailNotBean.ImageBean> imageNotBeans = new ArrayList<>();
    private String borrowDesc;
    private String riskControlDesc;
    private String guaranteeDesc;

    private BidDetailBean detailBean;
    private BidDetailNotBean detailNotBean;

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_bid_introduce);
    }

    @Override
    protected void initViews() {
        // The cast relies on the sender having chosen the bean type with the same username check.
        if (TextUtils.isEmpty(UserCache.getUserName())) {
            detailNotBean = (BidDetailNotBean) getIntent().getSerializableExtra("bidDetail");
            borrowDesc = detailNotBean.getBorrowdesc();
            riskControlDesc = detailNotBean.getRiskcontroldesc();
            guaranteeDesc = detailNotBean.getGuaranteedesc();
            imageNotBeans = detailNotBean.getImglist();
        } else {
            detailBean = (BidDetailBean) getIntent().getSerializableExtra("bidDetail");
            borrowDesc = detailBean.getBorrowdesc();
            riskControlDesc = detailBean.getRiskcontroldesc();
            guaranteeDesc = detailBean.getGuaranteedesc();
            imageBeans = detailBean.getImglist();
        }

        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        setToolbarTitle("项目详情");
        setupNavigation();
    }

    @Override
    public void initData() {
        Spanned borrowDescSpanned;
        Spanned riskControlSpanned;
        Spanned guaranteeSpanned;
        // From API 24 the flag form of Html.fromHtml is used with FROM_HTML_MODE_LEGACY, which
        // keeps the old parsing; earlier versions use the single-argument form.
        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.N) {
            borrowDescSpanned = Html.fromHtml(borrowDesc, Html.FROM_HTML_MODE_LEGACY);
            riskControlSpanned = Html.fromHtml(riskControlDesc, Html.FROM_HTML_MODE_LEGACY);
            guaranteeSpanned = Html.fromHtml(guaranteeDesc, Html.FROM_HTML_MODE_LEGACY);
        } else {
            borrowDescSpanned = Html.fromHtml(borrowDesc);
            riskControlSpanned = Html.fromHtml(riskControlDesc);
            guaranteeSpanned = Html.fromHtml(guaranteeDesc);
        }
        tv_introduce.setText(borrowDescSpanned);
        tv_method.setText(riskControlSpanned);
        tv_guarantee.setText(guaranteeSpanned);
        // The image branch is picked by the same username check, so it reads whichever list
        // initViews filled.
        if (TextUtils.isEmpty(UserCache.getUserName())) {
            int length;
            // A null or empty list adds no images.
            if (imageNotBeans != null && imageNotBeans.size() > 0) {
                length = imageNotBeans.size();
                for (int i = 0; i < length; i++) {
                    BidDetailNotBean.ImageBean imageBean = imageNotBeans.get(i);
                    // Each image is full width with wrapped height and a 15 dp top margin
                    // (converted to pixels by dpToPx), stretched with FIT_XY. It is loaded through
                    // the app-wide image loader and display options and appended in list order.
                    ImageView image = new ImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, FormatUtils.dpToPx(15), 0, 0);
                    image.setLayoutParams(params);
                    image.setScaleType(ImageView.ScaleType.FIT_XY);
                    AppMain.getInstance().imageLoader.displayImage(imageBean.getImgurl(), image, AppMain.getInstance().displayOptions);
                    ll_three.addView(image);
                }
            }
        } else {
            // Same layout and loading as the guest branch, for the logged-in bean's image type.
            if (imageBeans != null && imageBeans.size() > 0) {
                int size = imageBeans.size();
                for (int i = 0; i < size; i++) {
                    BidDetailBean.ImageBean imageBean = imageBeans.get(i);
                    ImageView image = new ImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, FormatUtils.dpToPx(15), 0, 0);
                    image.setLayoutParams(params);
                    image.setScaleType(ImageView.ScaleType.FIT_XY);
                    AppMain.getInstance().imageLoader.displayImage(imageBean.getImgurl(), image, AppMain.getInstance().displayOptions);
                    ll_three.addView(image);
                }
            }
        }
    }

    /**
     * Empty because no network load is needed.
     */
    @Override
    protected void initAfter() {

    }

    @Override
    public void initListeners() {

    }


}
