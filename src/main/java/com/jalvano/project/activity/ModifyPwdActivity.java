/*
 * Validates a password-change form and posts it to the server. A submit click trims all three
 * inputs and checks them in a fixed order, stopping at the first failure with a toast, so only one
 * message appears per tap. Input that passes goes to submitChangePwd, which sends the cached user
 * name with the old password and both new ones. A "000" result code shows the server message, then
 * opens the login screen and closes this one.
 */
package com.jalvano.project.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalvano.project.R;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.bean.BaseBean;
import com.jalvano.project.net.ApiRequest;
import com.jalvano.project.net.ResponseCallback;
import com.jalvano.project.net.VolleyTaskError;
import com.jalvano.project.util.UserCache;
import com.jalvano.project.widget.StatusBarUtils;

import java.io.IOException;

public class ModifyPwdActivity extends BaseActivity {
    @BindView(R.id.et_current_pwd)
    EditText et_current_pwd;
    @BindView(R.id.et_new_pwd)
    EditText et_new_pwd;
    @BindView(R.id.et_pwd_again)
    EditText et_pwd_again;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_modify_pwd);
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setColor(this, ContextCompat.getColor(context, R.color.title_color));
        setToolbarTitle(R.string.activity_modify_pwd);
        setupNavigation();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = et_current_pwd.getText().toString().trim();
                String newPwd = et_new_pwd.getText().toString().trim();
                String pwdAgain = et_pwd_again.getText().toString().trim();

                if (TextUtils.isEmpty(pwd)) {
                    showToast("请输入当前密码");
                    return;
                }
                if (TextUtils.isEmpty(newPwd)) {
                    showToast("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(pwdAgain)) {
                    showToast("请重复输入新密码");
                    return;
                }
                // Lengths are counted after trimming, and 6 to 12 characters inclusive pass:
                // "abc123" (6) is accepted, "abc12" (5) is rejected.
                if (newPwd.length() < 6) {
                    showToast("新密码长度应大于6位");
                    return;
                }
                if (newPwd.length() > 12) {
                    showToast("新密码长度应小于12位");
                    return;
                }
                // The match check runs after the length checks, so a short pair that also differs
                // gets the length message.
                if (!pwdAgain.equals(newPwd)) {
                    showToast("两次输入的密码不一致");
                    return;
                }
                submitChangePwd(pwd, newPwd, pwdAgain);
            }
        });
    }

    private void submitChangePwd(String pwd, String newPwd, String pwdAgain) {
        String userName = UserCache.getUserName();
        // These go into the params map shared from BaseActivity, under the keys the server
        // expects.
        params.put("username", userName);
        params.put("oldpassword", pwd);
        params.put("newpassword", newPwd);
        params.put("newpassword2", pwdAgain);
        // The dialog is dismissed in both callbacks, so every response path closes it.
        showProgressDialog();
        ApiRequest httpTask = new ApiRequest("https://api.example/ApiForApp/AppChangePwd");
        httpTask.postParams(params, new ResponseCallback() {
            @Override
            public void onFailure(VolleyTaskError e) {
                dismissProgressDialog();
                // For a parse failure this message is the common_text_error string passed in
                // below.
                showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String res) {
                dismissProgressDialog();
                ObjectMapper mapper = new ObjectMapper();
                try {
                    BaseBean bean = mapper.readValue(res, BaseBean.class);
                    if (bean.getResultcode().equals("000")) {
                        showToast(bean.getResultmsg());
                        goToLogin();
                    } else {
                        // A failure code with an empty message leaves the user with no feedback
                        // beyond the dismissed dialog.
                        if (!TextUtils.isEmpty(bean.getResultmsg()))
                            showToast(bean.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Routing the parse error through onFailure reuses its dismiss-and-toast
                    // handling.
                    onFailure(new VolleyTaskError(getString(R.string.common_text_error)));
                }
            }
        });
    }

    private void goToLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        // LoginActivity receives the cached phone and type 3. finish() removes this screen from
        // the back stack, so Back does not return to the form.
        intent.putExtra("phone", UserCache.getUserPhone());
        intent.putExtra("type", 3);
        startActivity(intent);
        finish();
    }


    @Override
    protected void initAfter() {

    }
}
