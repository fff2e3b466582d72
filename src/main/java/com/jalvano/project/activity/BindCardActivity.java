/*
 * Collects bank-card details and binds the card to the cached user. Bank and province lists load
 * at start-up into name arrays that back single-choice dialogs, cities load on each tap once a
 * province is chosen, and the branch comes back from SearchBankBranchActivity as an EventBus
 * TextPair. Submit either verifies identity first and chains into bindCard on success, or, when
 * the cached ID check is not 0, goes straight to bindCard. All requests share one ApiRequest,
 * ObjectMapper and params map, so each method clears params and sets its own URL before posting.
 */
package com.jalvano.project.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalvano.project.R;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.bean.BankListBean;
import com.jalvano.project.bean.BaseBean;
import com.jalvano.project.bean.CityListBean;
import com.jalvano.project.bean.ProvinceListBean;
import com.jalvano.project.util.UserCache;
import com.jalvano.project.model.TextPair;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BindCardActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_bank_branch)
    TextView tv_bank_branch;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.ll_one)
    LinearLayout ll_one;
    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_id_card)
    EditText et_id_card;
    @BindView(R.id.et_bankcard_num)
    EditText et_bankcard_num;
    @BindView(R.id.et_key)
    EditText et_key;
    @BindView(R.id.et_bank_phone)
    EditText et_bank_phone;
    //真实姓名
    private String realName;
    //身份证号码
    private String idCard;
    //银行名称
    private String bankName;
    //银行卡号
    private String bankCardNum;
    //省份名称
    private String provinceName;
    //城市名称
    private String cityName;
    //手机号码
    private String mobile;
    //支行信息
    private String branchName;
    /**
     * Codes of the selected bank, province and city, read from the list item at the chosen index
     * and sent by bindCard; provinceCode also gates loadCities.
     */
    private String bankCode;
    private String provinceCode;
    private String cityCode;
    /**
     * Selected positions, preselected when each dialog reopens; choosing a new province resets
     * cityIndex to 0.
     */
    private int bankIndex;
    private int provinceIndex;
    private int cityIndex;

    /**
     * Display names in the same order as banks, provinces and cities, so a dialog index maps
     * straight to the list item that holds its code.
     */
    private String[] bankNames;
    private String[] provinceNames;
    private String[] cityNames;

    /**
     * Replaced by the parsed server lists; empty until the matching load succeeds.
     */
    private List<BankListBean.BanksBean> banks = new ArrayList<>();
    private List<ProvinceListBean.ProvinceBean> provinces = new ArrayList<>();
    private List<CityListBean.CityBean> cities = new ArrayList<>();
    /**
     * Shared by every request; each caller sets the URL again before posting.
     */
    ApiRequest request = new ApiRequest();
    ObjectMapper mapper = new ObjectMapper();
    /**
     * Union bank number of the branch picked in branch search, set by onEvent; stays empty and is
     * sent empty when no branch was picked.
     */
    private String unionBankNum = "";

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_bind_card);
    }

    @Override
    protected void initViews() {
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        setToolbarTitle(R.string.activity_bind_card);
        setupNavigation();
        // Must be registered before branch search posts its TextPair so that onEvent receives it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // The phone number is read once here and later sent with the bind request.
        mobile = UserCache.getUserPhone();
        // Value 1 hides the name and ID inputs and shows the cached real name and ID number
        // instead, as *name(id).
        if (UserCache.getUseIdCardCheck() == 1) {
            ll_one.setVisibility(View.GONE);
            ll_two.setVisibility(View.VISIBLE);
            tv_name.setText("*" + UserCache.getRealName() + "(" + UserCache.getIdCard() + ")");
        } else {
            ll_one.setVisibility(View.VISIBLE);
            ll_two.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListeners() {
        tv_bank.setOnClickListener(this);
        tv_province.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        tv_bank_branch.setOnClickListener(this);
    }


    /**
     * The chosen index sets bankCode from banks and the label from bankNames, which share the same
     * order.
     */
    private void showBankDialog() {
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(bankNames, bankIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        bankIndex = which;
                        bankCode = banks.get(which).getBankcode();
                        tv_bank.setText(bankNames[which]);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Same pattern for provinces, plus clearing the city when the choice changes.
     */
    private void showProvinceDialog() {
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(provinceNames, provinceIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // A new province clears the city chosen for the old one.
                        if (which != provinceIndex) {
                            cityIndex = 0;
                            cityCode = "";
                            tv_city.setText("");
                        }
                        provinceIndex = which;
                        provinceCode = provinces.get(which).getProvincecode();
                        tv_province.setText(provinceNames[which]);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Opened only from loadCities, after cityNames has been rebuilt for the current province.
     */
    private void showCityDialog() {
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(cityNames, cityIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        cityIndex = which;
                        cityCode = cities.get(which).getCitycode();
                        tv_city.setText(cityNames[which]);
                    }
                }).setNegativeButton("取消", null).show();

    }

    @Override
    public void onClick(View v) {
        // Tapping the city field reloads cities for the current province rather than reusing the
        // last list; the branch field searches with an empty key, the search button with the typed
        // key.
        switch (v.getId()) {
            case R.id.tv_bank:
                showBankDialog();
                break;
            case R.id.tv_province:
                showProvinceDialog();
                break;
            case R.id.tv_city:
                loadCities();
                break;
            case R.id.tv_search:
                searchBranch(et_key.getText().toString());
                break;
            case R.id.tv_bank_branch:
                searchBranch("");
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Opens branch search only once bank, province and city are all chosen, checking them in that
     * order and toasting the first one missing. Province and city go out as display names, the
     * bank as its code; the picked branch returns through onEvent.
     */
    private void searchBranch(String key) {
        params.clear();
        String bank = tv_bank.getText().toString();
        String province = tv_province.getText().toString();
        String city = tv_city.getText().toString();
        if (TextUtils.isEmpty(bank)) {
            showToast("请选择银行");
        } else if (TextUtils.isEmpty(province)) {
            showToast("请选择省份信息");
        } else if (TextUtils.isEmpty(city)) {
            showToast("请选择城市信息");
        } else {
            Intent intent = new Intent(context, SearchBankBranchActivity.class);
            intent.putExtra("bankCode", bankCode);
            intent.putExtra("province", province);
            intent.putExtra("city", city);
            intent.putExtra("key", key);
            startActivity(intent);
        }
    }

    /**
     * Loads the province list for the province dialog.
     */
    private void loadProvinces() {
        //省分数据
        params.clear();
        // The province list is fetched once at start-up; the dialog shows names only, and the code
        // is read back from provinces by index.
        request.setUrl("https://www.lender.example/ApiForApp/AppGetProvinceList");
        request.postParams(params, new ResponseCallback() {
            @Override
            public void onFailure(VolleyTaskError error) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                try {
                    ProvinceListBean provinceListBean = mapper.readValue(response, ProvinceListBean.class);
                    // Only resultcode "000" takes the data; any other code shows the server's
                    // resultmsg.
                    if (provinceListBean.getResultcode().equals("000")) {
                        provinces = provinceListBean.getData();
                        if (provinces != null && provinces.size() > 0) {
                            provinceNames = new String[provinces.size()];
                            int size = provinces.size();
                            // Names are copied in list order, so dialog index i maps to
                            // provinces.get(i).
                            for (int i = 0; i < size; i++) {
                                provinceNames[i] = provinces.get(i).getProvincename();
                            }
                        }
                    } else {
                        showToast(provinceListBean.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches cities for provinceCode and opens the city dialog on success; with no province
     * chosen it does nothing and shows no message.
     */
    private void loadCities() {
        params.clear();
        if (!TextUtils.isEmpty(provinceCode)) {
            params.put("provincecode", provinceCode);
            showProgressDialog();
            request.setUrl("https://www.lender.example/ApiForApp/AppGetCityList");
            request.postParams(params, new ResponseCallback() {
                @Override
                public void onFailure(VolleyTaskError error) {
                    dismissProgressDialog();
                }

                @Override
                public void onSuccess(String response) {
                    dismissProgressDialog();
                    try {
                        CityListBean cityListBean = mapper.readValue(response, CityListBean.class);
                        if (cityListBean.getResultcode().equals("000")) {
                            cities = cityListBean.getData();
                            if (cities != null && cities.size() > 0) {
                                cityNames = new String[cities.size()];
                                int size = cities.size();
                                for (int i = 0; i < size; i++) {
                                    cityNames[i] = cities.get(i).getCityname();
                                }
                                // The dialog opens only when at least one city came back.
                                showCityDialog();
                            }
                        } else {
                            showToast(cityListBean.getResultmsg());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected void initAfter() {
        // Both lists load up front so the bank and province dialogs have names to show.
        loadBanks();
        loadProvinces();
    }

    private void loadBanks() {
        params.clear();
        showProgressDialog();
        request.setUrl("https://www.lender.example/ApiForApp/AppGetBankList");
        request.postParams(params, new ResponseCallback() {
            @Override
            public void onFailure(VolleyTaskError error) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String response) {
                try {
                    BankListBean bankListBean = mapper.readValue(response, BankListBean.class);
                    if (bankListBean.getResultcode().equals("000")) {
                        banks = bankListBean.getData();
                        if (banks != null && banks.size() > 0) {
                            bankNames = new String[banks.size()];
                            int size = banks.size();
                            for (int i = 0; i < size; i++) {
                                bankNames[i] = banks.get(i).getBankname();
                            }
                        }
                    } else {
                        showToast(bankListBean.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Validates and dispatches by the cached ID-check flag. With 0 it requires name, ID number,
     * card number and bank, in that order, then verifies identity; any other value needs only card
     * number and bank and binds directly. Province, city and branch are read but not required.
     */
    private void submit() {
        if (UserCache.getUseIdCardCheck() == 0) {
            realName = et_name.getText().toString();
            idCard = et_id_card.getText().toString();
            bankName = tv_bank.getText().toString();
            bankCardNum = et_bankcard_num.getText().toString();
            provinceName = tv_province.getText().toString();
            cityName = tv_city.getText().toString();
            branchName = tv_bank_branch.getText().toString();
            if (TextUtils.isEmpty(realName)) {
                showToast("请输入您的真实姓名");
            } else if (TextUtils.isEmpty(idCard)) {
                showToast("请输入您的身份证号码");
            } else if (TextUtils.isEmpty(bankCardNum)) {
                showToast("请输入您的银行卡号");
            } else if (TextUtils.isEmpty(bankName)) {
                showToast("请选择银行");
            } else {
                verifyIdentity();
            }
        } else {
            bankName = tv_bank.getText().toString();
            bankCardNum = et_bankcard_num.getText().toString();
            provinceName = tv_province.getText().toString();
            cityName = tv_city.getText().toString();
            branchName = tv_bank_branch.getText().toString();
            if (TextUtils.isEmpty(bankCardNum)) {
                showToast("请输入您的银行卡号");
            } else if (TextUtils.isEmpty(bankName)) {
                showToast("请选择银行");
            } else {
                bindCard();
            }
        }
    }

    private void verifyIdentity() {
        //身份验证
        params.clear();
        // Sends the cached user name with the typed real name and ID number.
        params.put("username", UserCache.getUserName());
        params.put("realname", realName);
        params.put("idcard", idCard);
        showProgressDialog();
        request.setUrl("https://www.lender.example/ApiForApp/AppIdentity");
        request.postParams(params, new ResponseCallback() {
            @Override
            public void onFailure(VolleyTaskError error) {
                dismissProgressDialog();
                showToast(error.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                try {
                    BaseBean baseBean = mapper.readValue(response, BaseBean.class);
                    // The flag is stored before binding so later visits skip the identity step;
                    // the progress dialog stays up, and bindCard's callbacks dismiss it.
                    if (baseBean.getResultcode().equals("000")) {
                        UserCache.setUseIdCardCheck(1);
                        bindCard();
                    } else {
                        dismissProgressDialog();
                        showToast(baseBean.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A parse error reuses onFailure, dismissing the dialog and toasting the
                    // common error text.
                    onFailure(new VolleyTaskError(getString(R.string.common_text_error)));
                }
            }
        });
    }

    private void bindCard() {
        //绑定信息
        params.clear();
        // Sends the codes chosen in the dialogs, the typed card number, the branch text and union
        // number from branch search, and the phone number read in initData.
        params.put("username", UserCache.getUserName());
        params.put("bankcode", bankCode);
        params.put("bankid", bankCardNum);
        params.put("provicecode", provinceCode);
        params.put("citycode", cityCode);
        params.put("branchname", branchName);
        params.put("unionBankNum", unionBankNum);
        params.put("channelid", "3");
        params.put("mobile", mobile);
        request.setUrl("https://www.lender.example/ApiForApp/AppBindCard");
        request.postParams(params, new ResponseCallback() {
            @Override
            public void onFailure(VolleyTaskError error) {
                dismissProgressDialog();
                showToast(error.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                try {
                    BaseBean baseBean = mapper.readValue(response, BaseBean.class);
                    // On success the bank-check flag is set before returning to MainActivity.
                    if (baseBean.getResultcode().equals("000")) {
                        showToast(baseBean.getResultmsg());
                        UserCache.setUseBankCheck(1);
                        openMainActivity();
                    } else {
                        showToast(baseBean.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onFailure(new VolleyTaskError(getString(R.string.common_text_error)));
                }
            }
        });
    }

    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("push_id", 2);
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity in the task
        // instead of stacking a new one on top of this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so the bus stops holding this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    //选择支行后的回调
    public void onEvent(TextPair event) {
        // Posted from branch search. Stores the union bank number for bindCard and shows the
        // branch name, which submit reads back as branchName.
        unionBankNum = event.getUnionBankNum();
        tv_bank_branch.setText(event.getBranchName());
    }
}
