/*
 * Builds the settings menu: each row opens another screen, a dialog or the gesture-lock flow, and
 * the rows for account screens send a logged-out user to phone entry instead. The logout button
 * follows the login flag in UserCache, which is checked in initListeners, after the logout dialog
 * and on later resumes. Gesture lock is two-step: openLock records the requested lockType and
 * starts the lock screen, and the result comes back as a GestureLockEvent to onEvent, which reads
 * lockType to decide the new lock flag. The fragment registers with EventBus in afterInit and
 * unregisters in onDestroy.
 */
package com.jalvano.project.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvano.project.R;
import com.jalvano.project.activity.AboutUsActivity;
import com.jalvano.project.activity.ExerciseCenterActivity;
import com.jalvano.project.activity.GuideActivity;
import com.jalvano.project.activity.HelpActivity;
import com.jalvano.project.activity.InputPhoneActivity;
import com.jalvano.project.activity.LockMainActivity;
import com.jalvano.project.activity.MessageCenterActivity;
import com.jalvano.project.activity.ModifyPwdActivity;
import com.jalvano.project.activity.MyBankActivity;
import com.jalvano.project.activity.SetTradePwdActivity;
import com.jalvano.project.base.BaseFragment;
import com.jalvano.project.model.GestureLockEvent;
import com.jalvano.project.util.FormatUtils;
import com.jalvano.project.util.UserCache;
import com.jalvano.project.widget.CustomDialog;
import com.jalvano.project.widget.StatusBarUtils;

import de.greenrobot.event.EventBus;

public class MoreFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.view_heads)
    View view_heads;
    @BindView(R.id.ll_item1)
    LinearLayout ll_item1;
    @BindView(R.id.ll_item2)
    LinearLayout ll_item2;
    @BindView(R.id.ll_item3)
    LinearLayout ll_item3;
    @BindView(R.id.ll_item4)
    LinearLayout ll_item4;
    @BindView(R.id.ll_item5)
    LinearLayout ll_item5;
    @BindView(R.id.ll_item6)
    LinearLayout ll_item6;
    @BindView(R.id.ll_item7)
    LinearLayout ll_item7;
    @BindView(R.id.ll_item8)
    LinearLayout ll_item8;
    @BindView(R.id.ll_item9)
    LinearLayout ll_item9;
    @BindView(R.id.ll_item10)
    LinearLayout ll_item10;
    @BindView(R.id.ll_item11)
    LinearLayout ll_item11;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_login_out)
    TextView tv_login_out;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more;
    }

    @Override
    public void initViews() {
        StatusBarUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(context, R.color.transparent));
        setTitle(R.string.fragment_more);
        skipResumeUpdate = true;
    }

    @Override
    public void initListeners() {
        // JELLY_BEAN_MR2 is API 18, so the top placeholder shows from API 19 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {//API 18 以上显示顶部占位视图
            view_heads.setVisibility(View.VISIBLE);
        } else {
            view_heads.setVisibility(View.GONE);
        }

        if (UserCache.isLoggedIn()) {
            tv_login_out.setVisibility(View.VISIBLE);
        } else {
            tv_login_out.setVisibility(View.GONE);
        }
        String versionName = FormatUtils.getVersionName();
        // The same version name is shown again by showVersionDialog.
        tv_version.setText("当前版本" + versionName);
    }

    @Override
    public void loadData() {

    }

    /**
     * Set in initViews and cleared on every resume, so only the first onResume after initViews
     * leaves the logout button as initListeners set it.
     */
    private boolean skipResumeUpdate;
    @Override
    public void afterInit() {
        tv_login_out.setOnClickListener(this);
        ll_item1.setOnClickListener(this);
        ll_item2.setOnClickListener(this);
        ll_item3.setOnClickListener(this);
        ll_item4.setOnClickListener(this);
        ll_item5.setOnClickListener(this);
        ll_item6.setOnClickListener(this);
        ll_item7.setOnClickListener(this);
        ll_item8.setOnClickListener(this);
        ll_item9.setOnClickListener(this);
        ll_item10.setOnClickListener(this);
        ll_item11.setOnClickListener(this);
        // Registration lets EventBus deliver GestureLockEvent to the public onEvent method; it is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // Rows 4, 7 and 10 need a login and go through openLoggedIn; rows 1, 2, 3, 9 and 11 open
        // their screens for anyone.
        switch (v.getId()) {
            case R.id.ll_item1:
                startActivity(new Intent(context, ExerciseCenterActivity.class));
                break;
            case R.id.ll_item2:
                startActivity(new Intent(context, MessageCenterActivity.class));
                break;
            case R.id.ll_item3:
                startActivity(new Intent(context, HelpActivity.class));
                break;
            case R.id.ll_item4:
                openLoggedIn(new Intent(context, ModifyPwdActivity.class));
                break;
            case R.id.ll_item5:
                // With the lock on, the user chooses between turning it off and changing it; with
                // the lock off, type 8 starts setting a new one.
                if (UserCache.isOpenLockPwd()) {
                    showLockDialog();
                } else {
                    openLock(8);
                }
                break;
            case R.id.ll_item7:
                openLoggedIn(new Intent(context, SetTradePwdActivity.class));
                break;
            case R.id.ll_item10:
                openLoggedIn(new Intent(context, MyBankActivity.class));
                break;
            case R.id.ll_item11:
                startActivity(new Intent(context, GuideActivity.class).putExtra("type", 2));
                break;
            case R.id.ll_item6:
                showWeChatDialog();
                break;
            case R.id.ll_item8:
                showVersionDialog();
                break;
            case R.id.ll_item9:
                startActivity(new Intent(context, AboutUsActivity.class));
                break;
            case R.id.tv_login_out:
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Screens of the logged-in user; a logged-out one is sent to phone entry instead.
     */
    private void openLoggedIn(Intent intent) {
        startActivity(UserCache.isLoggedIn() ? intent : new Intent(context, InputPhoneActivity.class));
    }

    /**
     * The gesture lock type asked for last: 8 turn on, 1 turn off, 2 change.
     */
    private int lockType;

    /**
     * Stores the type before the lock screen opens, because onEvent later reads lockType, not the
     * event, to know whether the user asked to turn the lock on or off; for a logged-out user
     * lockType still changes even though phone entry opens instead.
     */
    private void openLock(int type) {
        lockType = type;
        openLoggedIn(new Intent(context, LockMainActivity.class).putExtra("type", type));
    }

    private void showLockDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(new String[]{"关闭手势密码", "修改手势密码"}, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The first item (turn off) maps to type 1 and the second (change) to type 2.
                openLock(which == 0 ? 1 : 2);
            }
        });
        builder.create().show();
    }

    /**
     * From the gesture lock: a newly set pattern (type 1) turns the lock on; a verified one (type
     * 2) turns it on or off, as asked.
     */
    public void onEvent(GestureLockEvent event) {
        // Example: asking to turn the lock off sets lockType 1, so a verified event of type 2
        // reaches the second branch and clears the flag; asking to change it sets lockType 2, so a
        // verified event changes nothing and the new pattern's type 1 event sets the flag again.
        if (event.type == 1 || lockType == 8) {
            UserCache.setOpenLockPwd(true);
        } else if (lockType == 1) {
            UserCache.setOpenLockPwd(false);
        }
    }

    /**
     * Shows the version name in a single-button dialog whose button only dismisses it.
     */
    private void showVersionDialog() {
        String versionName = FormatUtils.getVersionName();
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle("当前版本号：" + versionName);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog dialog = builder.create(1);
        dialog.show();
    }

    private void showWeChatDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage("您可在微信-通讯录-添加朋友-查找公共号中搜索'示例理财',点击关注，可更方便的获取我们的最新消息");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Starts another app's launcher activity by explicit package and class name; if
                // that app is not installed, the system throws ActivityNotFoundException and a
                // toast is shown instead.
                try {
                    Intent intent = new Intent();
                    // 将componentName的Text设置为TargetPackage，ClassName
                    ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cn);
                    startActivityForResult(intent, 0);
                } catch (ActivityNotFoundException e) {
                    showToast("检查到您手机没有安装微信，请安装后使用该功能");
                }
                // The dialog closes whether or not the launch worked.
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog dialog = builder.create(1);
        dialog.show();
    }

    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("您确定要退出登录吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Confirming only clears the login flag and hides the button; nothing else in this
                // fragment is reset.
                dialog.dismiss();
                //标记为未登录
                UserCache.setLoggedIn(false);
                tv_login_out.setVisibility(View.GONE);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Apart from that one skip, each resume re-reads the login flag, so a login or logout done
        // on another screen shows here on return.
        if (!skipResumeUpdate) {
            if (UserCache.isLoggedIn()) {
                tv_login_out.setVisibility(View.VISIBLE);
            } else {
                tv_login_out.setVisibility(View.GONE);
            }
        }
        skipResumeUpdate = false;
    }

    @Override
    public void onDestroy() {
        // Matches the register call in afterInit; after this, no GestureLockEvent reaches the
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
