/*
 * Screen for buying shares of one bid product. It loads the product's details with the user's
 * balance and coupon list, lets the user type a share count, and works out the total and the best
 * usable coupon. It then sends the purchase with a pay password. initAfter posts the request,
 * stores a "000" reply in bidDetail and passes it to showBidDetail; the text watcher and
 * calculateCoupon keep amount, ticketId, couponPosition and couponAmount in step with the typed
 * count. The pay password and manual coupon choices arrive through the two onEvent methods, which
 * work only between the register call in initViews and the unregister in onDestroy.
 */
package com.jalvano.project.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jalvano.project.R;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.bean.BaseBean;
import com.jalvano.project.bean.BidDetailBean;
import com.jalvano.project.bean.CouponSelectedEvent;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.util.UserCache;
import com.jalvano.project.model.PayPasswordEvent;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.widget.CustomDialog;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 购买标的
 */
public class BuyBidActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.sv)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.tv_title)
    TextView tv_title;                                  //标题
    @BindView(R.id.tv_start_num)
    TextView tv_start_num;                              //起投份数
    @BindView(R.id.tv_one_money)
    TextView tv_one_money;                              //每份金额
    @BindView(R.id.tv_surplus)
    TextView tv_surplus;                                //剩余份数
    @BindView(R.id.tv_fee)
    TextView tv_fee;                                    //手续费
    @BindView(R.id.tv_day)
    TextView tv_day;                                    //理财期限
    @BindView(R.id.tv_use_money)
    TextView tv_use_money;                              //可用余额
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;                                 //使用礼券
    @BindView(R.id.tv_buy_title)
    TextView tv_buy_title;                              //购买份数
    @BindView(R.id.tv_calculation)
    TextView tv_calculation;                            //计算金额
    @BindView(R.id.tv_buy)
    TextView tv_buy;                                    //购买按钮
    @BindView(R.id.et_num)
    EditText et_num;                                    //输入投资份数
    @BindView(R.id.rl_disconnect)
    RelativeLayout rl_disconnect;                       //断网
    @BindView(R.id.tv_error)
    TextView tv_error;                                  //错误信息
    @BindView(R.id.ll_recharge)
    LinearLayout ll_recharge;                           //充值
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;                             //使用优惠券
    @BindView(R.id.ll_calculation)
    LinearLayout ll_calculation;                        //计算金额

    /**
     * One request object serves both the detail load and the purchase, so setUrl is called before
     * each post.
     */
    ApiRequest requestTask = new ApiRequest();

    ObjectMapper objectMapper = new ObjectMapper();

    /**
     * Stays null until a detail load returns "000". While it is null the coupon and buy clicks do
     * nothing, and submitBuy, which reads it, is reached only through the buy click.
     */
    private BidDetailBean bidDetail;                    //标详细
    private int productId;                              //标的id
    /**
     * Integer part of the typed number, e.g. "12.7" gives 12. It is 0 while the field is empty.
     */
    private int buyCount;                               //购买份数
    /**
     * Once this is 1, goBack no longer finishes the screen, so the success dialog's button is the
     * way out.
     */
    private int buyStatus;                              //购买标的状态,0:未购买成功，1:购买成功
    private int surplusNum;                             //剩余份数
    private float usableAmount;                         //可用余额
    private float amount;                               //投资总额
    private float couponAmount;                         //礼券面额
    /**
     * Sent as ticketid; 0 means no coupon.
     */
    private int ticketId = 0;                           //使用礼券id
    private float useAmount = 0f;                       //使用礼券时的使用金额

    /**
     * Filled by a PayPasswordEvent, not by this class; stays empty until one arrives.
     */
    private String payPassword = "";
    private int refreshMode = 0;                                //刷新模式（0:普通模式，1:下拉刷新）
    List<BidDetailBean.UseCouponBean> useCoupons = new ArrayList<>();   //使用礼券列表
    /**
     * -1 means no coupon is chosen. The value is passed to UseCouponActivity as "pos", and a
     * CouponSelectedEvent sets it back.
     */
    private int couponPosition = -1;                            //选中礼券的位置

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_buy_bid);
    }

    @Override
    protected void initViews() {
        // Defaults to 0 when the extra is absent. The same id is sent in both requests.
        productId = getIntent().getIntExtra("productid", 0);

        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        setToolbarTitle(R.string.activity_buy_bid);
        setupNavigation();

        // Needed for the two onEvent methods to receive events; it is paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // Only a pull from the top triggers a refresh, which is why onPullUpToRefresh is left
        // empty.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void initListeners() {
        ll_recharge.setOnClickListener(this);
        ll_coupon.setOnClickListener(this);
        tv_buy.setOnClickListener(this);

        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //内容改变之前调用
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //内容改变时调用
            }

            @Override
            public void afterTextChanged(Editable s) {
                //内容改变之后调用
                String num = s.toString();
                if (!TextUtils.isEmpty(num.trim())) {
                    // Parsed as a float and then truncated. For example, typing "3" with unit
                    // money "1000" gives buyCount 3 and amount 3000.
                    float mNum = Float.valueOf(num);
                    buyCount = (int) mNum;
                    // bidDetail is null until the first detail load succeeds; showBidDetail then
                    // works out the amount for the shares typed.
                    if (bidDetail != null) {
                        amount = buyCount * Float.valueOf(bidDetail.getUnitmoney());
                        calculateCoupon(amount);
                    }
                    ll_calculation.setVisibility(View.VISIBLE);
                } else {
                    // With empty input the total panel is hidden, the coupon label goes back to
                    // the number of coupons, and no coupon position is kept.
                    amount = 0f;
                    buyCount = 0;
                    ll_calculation.setVisibility(View.GONE);
                    tv_calculation.setText("");
                    if (useCoupons != null && useCoupons.size() > 0) {
                        tv_coupon.setText(useCoupons.size() + "张");
                    } else {
                        tv_coupon.setText("0张");
                        ticketId = 0;
                    }
                    couponPosition = -1;
                }
            }
        });

        //点击加载/刷新
        rl_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 0 shows the progress dialog while the reload runs.
                refreshMode = 0;
                initAfter();
            }
        });

        //下拉刷新
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Mode 1 skips the progress dialog and relies on the pull indicator, which the
                // callbacks end with onRefreshComplete.
                refreshMode = 1;
                initAfter();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
    }

    @Override
    protected void initAfter() {
        // Username is added only when one is cached; productid is always sent. Both are written
        // into the same params map that submitBuy later fills.
        String username = UserCache.getUserName();
        if (!TextUtils.isEmpty(username)) {
            params.put("username", username);
        }
        params.put("productid", "" + productId);

        if (refreshMode == 0) {
            showProgressDialog();
        }
        requestTask.setUrl("https://www.api-host.example/ApiForApp/AppBidDetail");
        requestTask.postParams(params, new ResponseCallback() {
            @Override
            public void onFailure(VolleyTaskError error) {
                // Any failure shows the disconnect panel. The message depends on whether a network
                // is available: data error if it is, network error if not.
                dismissProgressDialog();
                rl_disconnect.setVisibility(View.VISIBLE);
                if (FormatUtils.isNetworkAvailable(context)) {
                    tv_error.setText(R.string.str_data_error);
                } else {
                    tv_error.setText(R.string.str_net_error);
                }
                if (refreshMode == 1) {
                    scrollView.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(String response) {
                rl_disconnect.setVisibility(View.GONE);
                dismissProgressDialog();
                try {
                    BidDetailBean bidDetailBean = objectMapper.readValue(response, BidDetailBean.class);
                    // Only result code "000" replaces bidDetail. Any other code keeps the previous
                    // details on screen and shows the server's message.
                    if (bidDetailBean.getResultcode().equals("000")) {
                        bidDetail = bidDetailBean;
                        userInfo = bidDetail.getUserinfo();
                        // Caches the latest usable balance for other screens on each successful
                        // load.
                        UserCache.setAccountTotal(userInfo.getUsableamt());
                        showBidDetail(bidDetail);
                    } else {
                        showToast(bidDetailBean.getResultmsg());
                    }
                    //当是下拉刷新状态，加载完成以后恢复到空闲状态
                    if (refreshMode == 1) {
                        scrollView.onRefreshComplete();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    showToast(getString(R.string.common_text_error));
                    // A reply that cannot be parsed ends the pull animation whatever the refresh
                    // mode.
                    scrollView.onRefreshComplete();
                }
            }
        });

    }

    /**
     * 显示标的详情信息
     *
     * @param bidDetail
     */
    private void showBidDetail(BidDetailBean bidDetail) {
        tv_title.setText(bidDetail.getBorrowtitle());
        tv_start_num.setText("起投份数：" + bidDetail.getMinlendnum() + "份");
        tv_one_money.setText("每份金额：" + FormatUtils.formatMoney(bidDetail.getUnitmoney()) + "元");
        // surplusNum and usableAmount are kept for the buy-click checks. Both come from this load,
        // so they go stale until the next reload.
        surplusNum = bidDetail.getSurplusnum();
        tv_surplus.setText("剩余份数：" + bidDetail.getSurplusnum() + "份");
        tv_fee.setText("手续费：无");
        tv_day.setText("理财期限：" + bidDetail.getShowdateline());
        usableAmount = Float.valueOf(bidDetail.getUserinfo().getUsableamt());
        tv_use_money.setText("可用余额：" + FormatUtils.formatMoney(bidDetail.getUserinfo().getUsableamt()) + "元");
        tv_buy_title.setText("起购份数" + bidDetail.getMinlendnum() + "份，每份" + FormatUtils.formatMoney(bidDetail.getUnitmoney()) + "元");

        // The server's coupon list replaces the previous one. When it is empty, ticketId is reset
        // so no old coupon is sent.
        useCoupons = bidDetail.getExpgoldlist();
        if (useCoupons != null && useCoupons.size() > 0) {
            tv_coupon.setText(useCoupons.size() + "张");
        } else {
            tv_coupon.setText("0张");
            ticketId = 0;
        }

        // Works out the amount and coupon for shares typed before this load, e.g. while it ran or
        // before leaving for recharge.
        if (buyCount != 0) {
            amount = buyCount * Float.valueOf(bidDetail.getUnitmoney());
            calculateCoupon(amount);
        }
    }

    /**
     * 计算礼券,选出最适合的礼券位置和其面额
     *
     * @param amount 使用礼券的基数
     */
    private void calculateCoupon(float amount) {
        // Picks, among coupons whose use threshold the amount reaches, the one with the largest
        // face value. For example, with amount 3000 and coupons (threshold 1000, value 10), (5000,
        // 50) and (2000, 20), the second is skipped. The third then beats the first, giving
        // position 2 and a shown total of 3000 - 20 = 2980.
        if (useCoupons != null && useCoupons.size() > 0) {
            int useful = 0;     //实际可用礼券张数
            int size = useCoupons.size();
            //先设置默认：不用礼券
            couponAmount = 0f;
            couponPosition = -1;
            ticketId = 0;
            tv_coupon.setText(useCoupons.size() + "张");
            tv_calculation.setText(FormatUtils.formatMoney("" + amount) + "元");

            //计算并保存选择合适的礼券位置和其面额
            for (int i = 0; i < size; i++) {
                BidDetailBean.UseCouponBean useCouponBean = useCoupons.get(i);
                float money = Float.valueOf(useCouponBean.getGoldAmt());
                //投资金额未达到礼券的使用金额，则不使用
                if (amount >= Float.valueOf(useCouponBean.getUseAmt())) {
                    useful++;
                    // Strictly greater, so on equal values the earlier coupon wins.
                    if (couponAmount < money) {
                        couponPosition = i;
                        couponAmount = money;
                        ticketId = useCoupons.get(i).getId();
                        tv_coupon.setText(useCoupons.get(i).getTitle());
                        tv_calculation.setText(FormatUtils.formatMoney("" + (amount - money)) + "元");

                    }
                }
            }

            //如果没有可用的同时改过默认显示值
            if (useful == 0) {
                couponAmount = 0f;
                couponPosition = -1;
                ticketId = 0;
                tv_coupon.setText(useCoupons.size() + "张");
                tv_calculation.setText(FormatUtils.formatMoney("" + amount) + "元");
            }
        } else {
            // Without any coupons only the plain total is shown.
            tv_calculation.setText(FormatUtils.formatMoney("" + amount) + "元");
        }
    }

    /**
     * 显示购买成功弹出框
     *
     * @param buyCount 购买份数
     * @param total    购买总价
     */
    private void showBuySuccessDialog(String buyCount, String total) {
        CustomDialog.Builder builder = new CustomDialog.Builder(BuyBidActivity.this);
        builder.setTitle("提示");
        builder.setMessage("您成功购买" + buyCount + "份，合计" + FormatUtils.formatMoney(total) + "元标");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                // Confirming the success dialog hides the keyboard and goes to the main screen;
                // the dialog's buttons are the way out once buyStatus is 1.
                hideKeyboard();
                goToMain();
                dialog.dismiss();
            }
        });
        builder.create(3).show();
    }

    /**
     * 提交标购买
     * ticketid: 使用礼券id，0表示不使用礼券购买
     */
    private void submitBuy(String payPassword) {
        // With no cached username nothing is sent and no message is shown.
        String username = UserCache.getUserName();
        if (!TextUtils.isEmpty(username)) {
            params.put("username", username);
            params.put("productid", "" + productId);
            // Sends shares × unit price with two decimals, e.g. "1000.00"; the coupon is sent
            // separately by id, not subtracted.
            params.put("lendmoney", new BigDecimal(bidDetail.getUnitmoney()).multiply(new BigDecimal(buyCount)).setScale(2, RoundingMode.HALF_UP).toPlainString());
            params.put("ticketid", "" + ticketId);
            params.put("channelId", "3");
            // The password is the one last delivered by a PayPasswordEvent and checked by
            // showPasswordDialog.
            params.put("paypassword", payPassword);

            showProgressDialog();
            requestTask.setUrl("https://www.api-host.example/ApiForApp/AppBuyWithTicket");
            requestTask.postParams(params, new ResponseCallback() {
                @Override
                public void onFailure(VolleyTaskError error) {
                    dismissProgressDialog();
                    // Failure shows the same disconnect panel and message choice as a failed
                    // detail load.
                    rl_disconnect.setVisibility(View.VISIBLE);
                    if (FormatUtils.isNetworkAvailable(context)) {
                        tv_error.setText(R.string.str_data_error);
                    } else {
                        tv_error.setText(R.string.str_net_error);
                    }
                }

                @Override
                public void onSuccess(String response) {
                    rl_disconnect.setVisibility(View.GONE);
                    dismissProgressDialog();
                    try {
                        BaseBean baseBean = objectMapper.readValue(response, BaseBean.class);
                        if (baseBean.getResultcode().equals("000")) {
                            //显示购买成功弹出框
                            buyStatus = 1;
                            // amount is the total before any coupon, the same value sent as
                            // lendmoney.
                            showBuySuccessDialog("" + buyCount, FormatUtils.padToTwoDecimals("" + amount));
                        } else {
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

    @Override
    public void goBack() {
        // After a successful purchase the back action does nothing.
        if (buyStatus != 1) {
            hideKeyboard();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_recharge:
                // Opens recharge with type 1. The recharge dialog opens the same screen without
                // this extra.
                Intent rechargeIntent = new Intent(context, RechargeActivity.class);
                rechargeIntent.putExtra("type", 1);
                startActivity(rechargeIntent);
                break;

            case R.id.ll_coupon:
                if (bidDetail == null) {
                    break;
                }
                Intent couponIntent = new Intent(context, UseCouponActivity.class);
                couponIntent.putExtra("BidDetailBean", bidDetail);
                couponIntent.putExtra("pos", couponPosition);
                // The pre-coupon total lets the coupon screen judge which coupons reach their
                // threshold.
                couponIntent.putExtra("total", amount);
                startActivity(couponIntent);
                break;

            case R.id.tv_buy:
                // Checks run in order: details loaded, a count typed, count not above the
                // remaining shares, total not above the balance, then the password dialog. For
                // example, with 5 shares left, typing 8 shows "最多只能申购5份".
                if (bidDetail == null) {
                    break;
                } else if (TextUtils.isEmpty(et_num.getText().toString())) {
                    showToast("请输入购买份数!");
                } else if (buyCount > surplusNum) {
                    showToast("最多只能申购" + surplusNum + "份");
                } else if (amount > usableAmount) {
                    showRechargeDialog();
                } else {
                    showPasswordDialog();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 输入支付密码弹出框
     */
    private void showPasswordDialog() {

        CustomDialog.Builder builder = new CustomDialog.Builder(BuyBidActivity.this);
        builder.setTitle("请输入支付密码");
        builder.setMessage("支付密码为6位数字");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                // Reads the payPassword field, not anything typed into this dialog. The dialog is
                // dismissed only on the path that submits, after the value is non-empty and at
                // least 6 characters long.
                if (TextUtils.isEmpty(payPassword)) {
                    showToast("支付密码不能为空");
                } else if (payPassword.length() < 6) {
                    showToast("支付密码为6位数字");
                } else {
                    submitBuy(payPassword);
                    dialog.dismiss();
                }
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create(2).show();
    }

    /**
     * Replaced on each successful detail load.
     */
    private BidDetailBean.UserBean userInfo;       //用户资金信息

    /**
     * 余额不足弹出框
     */
    private void showRechargeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("余额不足，是否充值?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(context, RechargeActivity.class);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, later PayPasswordEvent and CouponSelectedEvent posts no longer
        // reach this screen.
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(PayPasswordEvent passwordEvent) {
        payPassword = passwordEvent.text;
    }

    /**
     * ticketId 0 means the user chose no coupon, and the text is shown with "张" appended.
     * Otherwise position must be a valid index into useCoupons, whose face value is taken off the
     * total. For example, 3000 - 20 gives 2980 shown.
     */
    public void onEvent(CouponSelectedEvent couponSelectedEvent) {
        ticketId = couponSelectedEvent.ticketId;
        String couponText = couponSelectedEvent.couponText;
        couponPosition = couponSelectedEvent.position;
        //如果礼券id非0
        if (ticketId != 0) {
            useAmount = Float.valueOf(useCoupons.get(couponPosition).getUseAmt());
            float money = Float.valueOf(useCoupons.get(couponPosition).getGoldAmt());

            tv_coupon.setText(couponText);
            tv_calculation.setText(FormatUtils.formatMoney("" + (amount - money)) + "元");
        } else {
            tv_coupon.setText(couponText + "张");
            tv_calculation.setText(FormatUtils.formatMoney("" + amount) + "元");
        }
    }

    private void goToMain() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("push_id", 2);
        // If MainActivity is already in the task, the activities above it, this screen included,
        // are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reloads the details so balance and coupons are current. productId is not
        // read again from the new intent.
        initAfter();
    }

}
