/*
 * Shows one shop item fetched by its shopId, lets the user pick a quantity, and submits an
 * exchange order to a chosen delivery address. initData reads shopId and creates the request and
 * JSON helpers, and initAfter posts the detail request. Its callback fills the screen through
 * bindProduct, which also seeds leftCount, integral, buyCount and totalMark. onClick then keeps
 * buyCount within 1..leftCount, opens address selection, or calls submitExchange, which posts
 * shopid, username, addressid and buycount and opens the result screen with the returned order id.
 * Address choices arrive through the EventBus subscription held from initViews to onDestroy.
 */
package com.jalvano.project.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalvano.project.R;
import com.jalvano.project.app.AppMain;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.bean.ExchangeResultBean;
import com.jalvano.project.bean.ProductBean;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.util.UserCache;
import com.jalvano.project.model.AddressSelectEvent;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;

import de.greenrobot.event.EventBus;

import java.io.IOException;

public class ProductDetailActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.iv_product)
    ImageView iv_product;
    @BindView(R.id.tv_product)
    TextView tv_product;
    @BindView(R.id.tv_mark)
    TextView tv_mark;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.rl_reduce)
    RelativeLayout rl_reduce;
    @BindView(R.id.rl_add)
    RelativeLayout rl_add;
    @BindView(R.id.tv_sum)
    TextView tv_sum;
    @BindView(R.id.tv_total_mark)
    TextView tv_total_mark;
    @BindView(R.id.btn_exchange)
    Button btn_exchange;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.webview)
    WebView webview;


    /**
     * requester and objectMapper are created in initData, which has to run before initAfter or any
     * click uses them, and are set to null in onDestroy.
     */
    ApiRequest requester;
    /**
     * Response callbacks return early when this is null, so a reply that arrives after onDestroy
     * touches no views.
     */
    ObjectMapper objectMapper;
    /**
     * Item id from the "shopId" intent extra, 0 when absent; it is sent as shopid in both
     * requests.
     */
    private int shopId;
    /**
     * Quantity to exchange. It is 1 after a successful load when stock remains and 0 when sold
     * out, and the +/- buttons keep it between 1 and leftCount.
     */
    private  int buyCount;
    /**
     * Always integral × buyCount, recomputed after each quantity change.
     */
    private  int totalMark;
    private int integral;
    private  String address;
    private int leftCount;
    /**
     * Id from the last AddressSelectEvent. It stays 0 until one arrives, is sent as addressid and
     * is passed to AddressActivity as checkId.
     */
    private int addressId;
    /**
     * Stays empty for guests, so the detail request still goes out with an empty username.
     */
    private String username="";

    /**
     * Fills the views from the detail part of a successful response. With stock left, the quantity
     * starts at 1 and the total equals the unit points, so integral 200 gives a total of 200. With
     * leftcount 0 the total shows 0 and the button is greyed out; the leftCount check in onClick
     * is what stops the exchange.
     */
    private void bindProduct(ProductBean data) {
        ProductBean.ProductDetailBean detailbean = data.getDetail();
        if (!TextUtils.isEmpty(detailbean.getImageurl())) {
            AppMain.getInstance().imageLoader.displayImage(detailbean.getImageurl(), iv_product);
        }
        tv_product.setText(detailbean.getTitle());
        tv_mark.setText(detailbean.getIntegral()+"积分");
        tv_price.setText(detailbean.getPrice()+"元");
        leftCount = detailbean.getLeftcount();
        if(leftCount>0){
            buyCount=1;
            integral = detailbean.getIntegral();
             totalMark =integral;
            tv_total_mark.setText(totalMark+"积分");
        }else{
            buyCount=0;
            tv_total_mark.setText("0积分");
            btn_exchange.setBackgroundResource(R.color.Gainsboro_color);
        }
        tv_sum.setText(buyCount+"");

       // The description is HTML and is rendered only when present.
       if(!TextUtils.isEmpty(detailbean.getShopdesc())){
           showDesc(detailbean.getShopdesc());
       }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void showDesc (String desc){
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings webSettings = webview.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webview.getSettings().setDefaultTextEncodingName("UTF-8") ;
        webview.loadDataWithBaseURL("about：blank", FormatUtils.wrapHtml(desc), "text/html", "UTF-8", "");
    }

    private void  openLogin(){
        startActivity(new Intent(context, InputPhoneActivity.class));
    }

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_product_detail);
    }

    @Override
    protected void initViews() {
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        setToolbarTitle("商品详情");
        setupNavigation();
        EventBus.getDefault().register(this);
    }


    @Override
    public void initData() {
        requester = new ApiRequest();
        objectMapper = new ObjectMapper();
        shopId = getIntent().getIntExtra("shopId",0);
        // The strike-through flag shows the money price crossed out beside the points price.
        tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中间横线
    }

    @Override
    public void initListeners() {
        rl_add.setOnClickListener(this);
        rl_reduce.setOnClickListener(this);
        btn_exchange.setOnClickListener(this);
        tv_address.setOnClickListener(this);
    }

    /**
     * Loads the item detail. params is shared with submitExchange, so it is cleared first. The
     * dialog is dismissed on failure and after any parse outcome, and only resultcode "000" binds
     * data.
     */
    @Override
    protected void initAfter() {
        params.clear();
        if (UserCache.isLoggedIn()) {
            username = UserCache.getUserName();
        }
        showProgressDialog();
        requester.setUrl("http://www.mall.example/ApiForApp/AppShopDetail");
        params.put("shopid",shopId+"");
        params.put("username",username);
        requester.postParams(params, new ResponseCallback() {
            @Override
            public void onFailure(VolleyTaskError error) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String response) {
                if (objectMapper == null) {
                    return;
                }
                try {
                    ProductBean data = objectMapper.readValue(response, ProductBean.class);
                    if (data.getResultcode().equals("000")) {
                        bindProduct(data);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("数据获取失败");
                }
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Guests go to the login screen instead. Otherwise AddressActivity gets intentFlag 1
            // and the current addressId.
            case R.id.tv_address:
                if(!UserCache.isLoggedIn()){
                    openLogin();
                    return;
                }
                Intent intent = new Intent(context, AddressActivity.class);
                intent.putExtra("intentFlag",1);
                intent.putExtra("checkId",addressId);
                startActivity(intent);
                break;
            // Never goes below 1. With integral 200, buyCount 3 becomes 2 and the total becomes
            // 400. At 1 the count stays 1 but both labels are rewritten. Nothing happens when sold
            // out.
            case R.id.rl_reduce:
                if(leftCount>0){
                    if(buyCount>1){
                        buyCount--;
                    }
                    totalMark = integral*buyCount;
                    tv_sum.setText(buyCount+"");
                    tv_total_mark.setText(totalMark+"积分");
                }
                break;
            // Stops at leftCount: with leftCount 5 and buyCount 5, a tap leaves 5 and the total
            // unchanged.
            case R.id.rl_add:
                if(leftCount>0){
                    if(buyCount<leftCount){
                        buyCount++;
                    }
                    totalMark = integral*buyCount;
                    tv_sum.setText(buyCount+"");
                    tv_total_mark.setText(totalMark+"积分");
                }
                break;
            // Requires login, stock left, and non-empty text in tv_address, which this class sets
            // only in onEvent.
            case R.id.btn_exchange:
                if(!UserCache.isLoggedIn()){
                    openLogin();
                    return;
                }
                if(leftCount>0){
                    address = tv_address.getText().toString();
                    if(TextUtils.isEmpty(address)){
                        showToast("请选择收件地址");
                        return;
                    }
                    submitExchange();
                }
                break;
        }
    }

    /**
     * Posts the order. username is read again because the user may have logged in after the page
     * loaded. On "000" the returned orderid goes to ExChangeResultActivity; otherwise the server's
     * resultmsg is shown.
     */
    private void submitExchange() {
        params.clear();
        username = UserCache.getUserName();
        showProgressDialog();
        requester.setUrl("http://www.mall.example/ApiForApp/AppShopping");
        params.put("shopid", shopId + "");
        params.put("username", username);
        params.put("addressid", addressId + "");
        params.put("buycount", buyCount + "");
        requester.postParams(params, new ResponseCallback() {
            @Override
            public void onFailure(VolleyTaskError error) {
                if (objectMapper == null) {
                    return;
                }
                dismissProgressDialog();
                showToast("数据获取失败");
            }

            @Override
            public void onSuccess(String response) {
                if (objectMapper == null) {
                    return;
                }
                dismissProgressDialog();
                try {
                    ExchangeResultBean data = objectMapper.readValue(response, ExchangeResultBean.class);
                    if (data.getResultcode().equals("000")) {
                        Intent intent = new Intent(context, ExChangeResultActivity.class);
                        intent.putExtra("orderid",data.getOrderid());
                        startActivity(intent);
                    } else {
                        showToast(data.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("数据获取失败");
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing these makes any pending callback return early. Unregistering matches the
        // register in initViews, so the bus stops delivering to a destroyed activity.
        requester = null;
        objectMapper = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Bus subscriber for address choices. addressId always comes from the event, but the label
     * changes only when the address text is non-empty.
     */
    public void onEvent(AddressSelectEvent event){
        address= event.getAddress();
        addressId = event.getAddressId();
        if(!TextUtils.isEmpty(address)){
            tv_address.setText(address);
        }
    }
}
