/*
 * Drives the gesture-pattern screen in two modes, chosen by UserCache.isLockPwdSet(). When a
 * pattern is stored, each drawing is checked against PatternStore, and a wrong-try count kept in
 * the store counts down toward logging the user out. Otherwise the user draws a pattern twice: the
 * first is kept as a pending copy in PatternStore and the second is compared with it before it
 * becomes the password. The intent extras "type", "codes" and "fl" set the labels in initData and
 * pick where the screen goes after success, after Back or the title arrow, and after the forget or
 * switch-account links. Results are posted as GestureLockEvent on EventBus.
 */
package com.jalvano.project.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvano.project.R;
import com.jalvano.project.base.BaseActivity;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.util.UserCache;
import com.jalvano.project.model.GestureLockEvent;
import com.jalvano.project.widget.LockPatternView;
import com.jalvano.project.widget.PatternStore;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * <p>手势密码界面</p>
 *
 */
public class LockMainActivity extends BaseActivity  implements View.OnClickListener {
    @BindView(R.id.tv_lock_name)
    TextView tv_name;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_lock_wj)
    TextView tv_lock_wj;
    @BindView(R.id.tv_qt_zh)
    TextView tv_qt_zh;
    @BindView(R.id.iv_goback)
    ImageView iv_goback;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.lpv_lock)
    LockPatternView lockPatternView;

    /**
     * From the "type" extra, -1 when absent. Types 1, 2 and 6 show the bottom links, and 3, 5, 7
     * and 8 show a drawing prompt. Whether a drawing is checked or set still depends only on
     * UserCache.isLockPwdSet().
     */
    private int lockType = -1;
    /**
     * Counts down on each wrong pattern; when it reaches 0 the lock is cleared and the user is
     * logged out, so 4 allows four wrong tries, with the message showing 3, 2, 1 left. The store
     * keeps the count until the right pattern is drawn, so a new screen goes on from it.
     */
    private int remainingAttempts = 4;//剩余的输入密码个数
    /**
     * Created in initData and nulled in onDestroy; it holds the stored pattern, the pending first
     * drawing and the wrong-try count.
     */
    private PatternStore patternManager;
    /**
     * From the "fl" extra, sent unchanged as the second value of GestureLockEvent(1, fromFlag)
     * once a new pattern is saved; LoginActivity passes 9 or -1.
     */
    private int fromFlag = -1;
    /**
     * Set to 2 once set mode accepts a drawing, whether a first drawing of four or more cells or
     * any second drawing. The title arrow clears the pending pattern only in that state.
     */
    private int drawState = -1;
    /**
     * From the "codes" extra. This activity passes 2 when it restarts itself as type 5 after a
     * correct type 2 check, and any screen with 2 shows the title bar.
     */
    private int codeType;

    /**
     * Wipes the stored pattern and the set flag before leaving, so the next drawing on this screen
     * goes into set mode. Type is 1 for forget and 2 for switch account, and code carries the
     * current lockType.
     */
    private void openInputPhone(int type, int code) {
        lockPatternView.clearPattern();
        patternManager.clearPassword();
        UserCache.setLockPwdSet(false);
        Intent intent = new Intent(context, InputPhoneActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("code", code);
        startActivity(intent);
        finish();
    }
    /**
     * Mirrors the title arrow for codeType 2 and for types 3 and 7, and also drops the pending
     * pattern for type 8. Unlike the arrow, it never calls finish itself.
     */
    private void handleBackKey() {
        if (codeType == 2) {
            if (lockType == 5) {  //设置手势密码，点击返回
                // A correct type 2 check cleared this flag but kept the stored pattern before
                // restarting as type 5, so setting it back puts the old pattern in force again.
                UserCache.setLockPwdSet(true);
                patternManager.clearFirstPassword();
            } else {
                // Tab 3 in MainActivity's order is MoreFragment.
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("push_id", 3);
                startActivity(intent);
                patternManager.clearFirstPassword();
                lockPatternView.clearPattern();
            }
        }
        // Runs after the codeType block, not instead of it; types 3 and 7 go to tab 1.
        if (lockType == 3 || lockType == 7) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("push_id", 1);
            startActivity(intent);
            patternManager.clearFirstPassword();
            lockPatternView.clearPattern();
        }
        if (lockType == 8) {
            patternManager.clearFirstPassword();
        }
    }


    @Override
    protected void initParams() {
        setContentView(R.layout.activity_lockmain);
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void initData() {
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.transparent));
        tv_name = (TextView) findViewById(R.id.tv_lock_name);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_goback = (ImageView) findViewById(R.id.iv_goback);
        rl_title = (RelativeLayout)findViewById(R.id.rl_title);
        ll_bottom = (LinearLayout)findViewById(R.id.ll_bottom);
        // Missing extras stay -1, which matches none of the checks below, so such a screen hides
        // the bottom links and the title bar.
        if (getIntent()!=null){
            lockType =  getIntent().getIntExtra("type",-1);
            codeType=  getIntent().getIntExtra("codes",-1);
            fromFlag =  getIntent().getIntExtra("fl",-1);
        }
        if (lockType ==2||lockType ==1){
            tv_title.setText("验证手势密码");
            tv_name.setText("请输入原来的手势密码");
            tv_name.setTextColor(getResources().getColor(R.color.lock_green));
        }
        if(lockType ==5||lockType ==8||lockType ==3||lockType ==7){
            tv_name.setText("请绘制解锁图案");
            tv_name.setTextColor(getResources().getColor(R.color.lock_green));
        }
        // onPatternDetected shows or hides these links again on each drawing, depending on the
        // mode.
        if(lockType ==6||lockType ==2||lockType ==1){
            ll_bottom.setVisibility(View.VISIBLE);
        }else{
            ll_bottom.setVisibility(View.INVISIBLE);
        }
        if(codeType ==2){
            rl_title.setVisibility(View.VISIBLE);
        }else{
            if(lockType ==3||lockType ==7){
                rl_title.setVisibility(View.VISIBLE);
                tv_title.setText("设置手势密码");
            }else{
                rl_title.setVisibility(View.INVISIBLE);
            }
        }
        // Type 6 replaces the prompt with the cached phone passed through FormatUtils.maskMiddle
        // with 3 and 4, or with empty text when no phone is cached.
        if(lockType ==6){
            String userPhone = UserCache.getUserPhone();
            if(userPhone !=null&&!userPhone.isEmpty()){
                tv_name.setText(FormatUtils.maskMiddle(userPhone, 3, 4));
            }else{
                tv_name.setText("");
            }
        }
        patternManager = new PatternStore(context);
        // The field's 4 serves only as the default handed to getAttempts, so this must run after
        // the store is created.
        remainingAttempts = patternManager.getAttempts(remainingAttempts);
    }

    @Override
    public void initListeners() {
        tv_lock_wj.setOnClickListener(this);
        tv_qt_zh.setOnClickListener(this);
        // Title back arrow; it acts only for codeType 2 or types 3 and 7, so on other screens a
        // tap does nothing.
        iv_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (codeType == 2) {
                    if (lockType == 5) {  //设置手势密码，点击返回
                        UserCache.setLockPwdSet(true);
                        // Only a screen that has accepted a drawing has a pending first pattern to
                        // clear.
                        if(drawState ==2){
                            patternManager.clearFirstPassword();
                            lockPatternView.clearPattern();
                            lockPatternView.clearPattern();
                        }
                        finish();
                    } else {
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("push_id", 3);
                        startActivity(intent);
                        patternManager.clearFirstPassword();
                        lockPatternView.clearPattern();
                    }
                }
                if (lockType == 3||lockType ==7) {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("push_id", 1);
                    startActivity(intent);
                    patternManager.clearFirstPassword();
                    lockPatternView.clearPattern();
                }

            }
        });

        lockPatternView.setOnPatternListener(new LockPatternView.PatternListener() {
            @Override
            public void onPatternStart() {
            }
            @Override
            public void onPatternDetected(List<LockPatternView.Cell> pattern) {
                if (UserCache.isLockPwdSet()) {
                    ll_bottom.setVisibility(View.VISIBLE);
                    tv_title.setText("验证手势密码");
                    // Result 1 means a match and 0 a mismatch; any other value is treated as no
                    // usable stored pattern.
                    int verifyRet = patternManager.verifyPassword(pattern);
                    switch (verifyRet) {
                        case 1:
                            showToast("密码正确");
                            // Resets the stored wrong-try count so the next check starts from the
                            // default again.
                            patternManager.clearAttempts();
                            if(lockType ==2){
                                // Type 2 clears only the flag, not the stored pattern, then
                                // reopens this screen as type 5 with codes 2 so the next drawings
                                // set a new pattern.
                                UserCache.setLockPwdSet(false);
                                Intent intent = new Intent(context, LockMainActivity.class);
                                intent.putExtra("type", 5);//密码重置
                                intent.putExtra("codes",2);//手势密码跳转
                                startActivity(intent);
                                finish();
                            }else if(lockType ==6){
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("push_id", 0);
                                startActivity(intent);
                            }else {
                                finish();
                            }
                            // Posted after the navigation calls so listeners get it whichever
                            // branch ran; types 1 and 8 send GestureLockEvent(2,1).
                            if(lockType ==1||lockType ==8){
                                EventBus.getDefault().post(new GestureLockEvent(2,1));
                            }
                            break;
                        case 0:
                            // The count drops before the test, so the try that brings it to 0 is
                            // the one that logs out.
                            remainingAttempts--;
                            patternManager.setAttempts(remainingAttempts);
                            if (remainingAttempts > 0) {
                                lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                                tv_name.setText("输入错误，你还可以输入"+remainingAttempts+"次");
                                tv_name.setTextColor(getResources().getColor(R.color.lock_red));
                            } else {
                                // Out of tries: wipes the stored pattern and the set, lock-open
                                // and logged-in flags, then opens InputPhoneActivity with no
                                // extras.
                                showToast("输入错误");
                                lockPatternView.clearPattern();
                                patternManager.clearPassword();
                                UserCache.setLockPwdSet(false);
                                UserCache.setOpenLockPwd(false);
                                UserCache.setLoggedIn(false);
                                Intent intent = new Intent(context, InputPhoneActivity.class);
                                startActivity(intent);
                                finish();
                            }
                            break;
                        default:
                            // Reached when the check reports neither a match nor a mismatch; the
                            // drawing is cleared and the screen stays.
                            showToast("请设置密码");
                            lockPatternView.clearPattern();
                            break;
                    }
                } else {//进行手势密码的设置
                    ll_bottom.setVisibility(View.INVISIBLE);
                    tv_title.setText("设置手势密码");
                    String strFirstPwd = patternManager.getFirstPassword();
                    // The four-cell minimum applies only to the first drawing; once a pattern is
                    // pending, a shorter second drawing goes on to the comparison.
                    if (pattern.size() < 4 && strFirstPwd.isEmpty()) {
                        tv_name.setText("至少连接四个点，请重新绘制");
                        tv_name.setTextColor(getResources().getColor(R.color.lock_red));
                    } else {
                        // This prompt is set before either branch below, and a mismatch overwrites
                        // it with an error.
                        tv_name.setText("请再次绘制解锁图案");
                        tv_name.setTextColor(getResources().getColor(R.color.lock_green));
                        drawState =2;
                        if (!TextUtils.isEmpty(strFirstPwd)) {
                            int verifyRet = patternManager.verifyFirstPassword(pattern);
                            if (verifyRet == 1) {//和首次绘制一致
                                // Saves the confirmed pattern, then drops the pending copy so a
                                // later set flow starts with a first drawing again.
                                patternManager.setPassword(pattern);//设置密码
                                patternManager.clearFirstPassword();//清除首次设置的手势密码
                                showToast("手势密码已经设置");
                                lockPatternView.clearPattern();
                                UserCache.setLockPwdSet(true);
                                // Type 3 turns the lock on and opens tab 3; type 7 turns it on and
                                // opens tab 0 without finishing; any other type just finishes.
                                if(lockType ==3) {
                                    UserCache.setOpenLockPwd(true);
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("push_id", 3);
                                    startActivity(intent);
                                    finish();
                                } else if (lockType ==7) {
                                    UserCache.setOpenLockPwd(true);
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("push_id", 0);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }else{
                                    finish();
                                }
                                // Posted after every match, whatever the type. For example, a
                                // screen opened with fl 9 posts GestureLockEvent(1, 9).
                                EventBus.getDefault().post(new GestureLockEvent(1, fromFlag));

                            } else {//与首次绘制的密码不一致
                                tv_name.setText("与首次绘制不一致,请重新绘制解锁图案!");
                                tv_name.setTextColor(getResources().getColor(R.color.lock_red));
                            }
                        } else {//第一次设置
                            // First drawing: kept as pending and cleared from the view so the user
                            // can draw it again.
                            patternManager.setFirstPassword(pattern);
                            lockPatternView.clearPattern();
                        }
                    }
                }
            }

            @Override
            public void onPatternCleared() {
            }

            @Override
            public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
            }
        });
    }

    @Override
    protected void initAfter() {

    }

    @Override
    public void onClick(View v) {
        // Both links leave through openInputPhone, with the current lockType as code.
        switch (v.getId()) {
            case R.id.tv_lock_wj://忘记手势密码
                openInputPhone(1, lockType);
                break;
            case R.id.tv_qt_zh://切换账号
                openInputPhone(2, lockType);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        patternManager = null;
        super.onDestroy();
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back is intercepted; every other key goes straight to the default handler.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: // 返回键
                handleBackKey();
                break;
        }
        // The default handler still runs, so Back also finishes this activity after handleBackKey.
        return super.onKeyDown(keyCode, event);
    }

}
