/*
 * Takes the password for a phone number passed in the "phone" extra and posts both to the login
 * API through ApiRequest. On result code "000" it caches the login and moves on. The "type" and
 * "code" extras pick the next screen: types 1 and 2 open a LockMainActivity screen for setting a
 * gesture pattern, and anything else opens MainActivity tab 2. For type 3 the toolbar back action
 * logs the user out instead of just closing.
 */
package com.jalvano.project.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalvano.project.R;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.bean.LoginBean;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.util.UserCache;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.widget.CleanEditText;

import java.io.IOException;

public class LoginActivity extends BaseActivity  {

    @BindView(R.id.et_pwd)
    CleanEditText et_pwd;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;
    @BindView(R.id.tv_login)
    TextView tv_login;
    /**
     * From the "type" extra, -1 when absent. Types 1 and 2 lead to setting a gesture pattern after
     * login, and 3 changes what goBack does.
     */
    private int type = -1;
    /**
     * From the "code" extra, read only when type is 1 or 2.
     */
    private int code;
    private  String phone;

    /**
     * The code argument goes into the "fl" extra, which LockMainActivity passes on in its
     * GestureLockEvent.
     */
    private void openLockScreen(int type,int code) {
        Intent intent = new Intent(context, LockMainActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("fl", code);
        startActivity(intent);
    }
    private void openMainTab(int position) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("push_id", position);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void login(String pwd) {
        // Adds both values to the params map inherited from BaseActivity before posting it.
        params.put("mobile", phone);
        params.put("password", pwd);
        showProgressDialog();
        ApiRequest request = new ApiRequest("https://www.finance-app.example/ApiForApp/AppLogin");
        request.postParams(params, new ResponseCallback() {
            @Override
            public void onFailure(VolleyTaskError e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }
            @Override
            public void onSuccess(String content) {
                dismissProgressDialog();
                ObjectMapper objectMapper = new ObjectMapper();
                try {
                    LoginBean bean = objectMapper.readValue(content, LoginBean.class);
                    if (bean.getResultcode().equals("000")) {
                        UserCache.setLoggedIn(true);
                        UserCache.setUserName(bean.getUsername());
                        UserCache.setUserPhone(phone);
                        // Example: code 6 opens lock type 7, which returns to tab 0 once a pattern
                        // is set. Code 1 opens type 3 with fl 9, and other codes open type 3 with
                        // fl -1; type 3 screens end on tab 3.
                        if(type ==1||type == 2){
                            if (code == 6) {
                                openLockScreen(7, -1);
                            } else if (code == 1) {
                                openLockScreen(3, 9);
                            } else {
                                openLockScreen(3, -1);
                            }
                        }else{
                            openMainTab(2);
                        }

                    } else {
                        // Any other result code shows the server's message and keeps the screen
                        // open.
                        showToast(bean.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A parse failure is sent through onFailure with a generic message, so the
                    // user still gets a toast.
                    onFailure(new VolleyTaskError(getString(R.string.common_text_error)));
                }
            }
        });
    }
    private void openForgetPassword(){
        Intent intent = new Intent(context, GetCodeActivity.class);
        startActivity(intent);
    }

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initViews() {
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.transparent));
        setToolbarTitle(R.string.activity_login, R.color.white);
        toolbar.setBackgroundResource(R.color.transparent);
        setupNavigation();
        type = getIntent().getIntExtra("type", -1);
        code = getIntent().getIntExtra("code", -1);
    }

    @Override
    public void initData() {
         phone = getIntent().getStringExtra("phone");
        // login later sends the unmasked value as "mobile"; only the label shows the masked form.
        String maskPhone = FormatUtils.maskMiddle(phone, 3, 4);
        tv_phone.setText(maskPhone);
    }

    @Override
    public void initListeners() {
        tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openForgetPassword();
            }
        });
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = et_pwd.getText().toString().trim();
                // The password is trimmed first, so one made only of spaces is rejected without a
                // request.
                if(TextUtils.isEmpty(pwd)){
                    showToast("请填写登录密码");
                }else{
                    login(pwd);
                }
            }
        });
    }

    @Override
    protected void initAfter() {

    }

    @Override
    public void goBack() {
        // Type 3 logs out and opens tab 0 without finishing; other types hide the keyboard and
        // close.
        if(type ==3){
            UserCache.setLoggedIn(false);
            openMainTab(0);
        }else{
            hideKeyboard();
            finish();
        }

    }
}
