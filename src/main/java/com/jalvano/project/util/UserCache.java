/*
 * Stores and reads the logged-in user's details and flags through static calls on
 * SharedPreferences. Setters write one key and commit at once. Getters wrap the read in try/catch
 * and fall back to "", 0 or false on any exception, and also when the key was never stored.
 * Per-user data lives in one preferences file that clearAll and setLoggedIn(false) wipe. The
 * first-setting flag lives in a second file, so it survives that wipe.
 */
package com.jalvano.project.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvano.project.app.AppMain;

/**
 * 用户信息的缓存类，其中的isLoggedIn缓存用户是否处于登录状态
 */
public class UserCache {

    /**
     * PERSON_CACHE holds every user key and is the file that clearAll empties. FIRST_CACHE is
     * separate, and only the first-setting flag uses it.
     */
    private static final String PERSON_CACHE = "person_cache";
    private static final String FIRST_CACHE = "first_cache";

    /**
     * These strings are the stored key names. Changing one makes values already saved under the
     * old name unreadable through these getters.
     */
    private static final String USE_PAY_PWD = "use_pay_pwd";
    private static final String USER_NAME = "userName";
    private static final String FLAG_LOGGEDIN = "FlagLogIn";
    private static final String USE_ID_CARD_CHECK = "use_id_card_check";
    private static final String REAL_NAME = "realName";
    private static final String FIRST_SETTING = "first_setting";
    private static final String USE_BANK_CHECK = "use_bank_check";
    private static final String ID_CARD = "idCard";
    private static final String SET_LOCK_PWD = "set_lock_pwd";
    private static final String BANK_CARD = "bankCard";
    private static final String OPEN_LOCK_PWD = "open_lock_pwd";
    private static final String ACCOUNT_TOTAL = "accountTotal";
    private static final String USER_PHONE = "userphone";

    /**
     * 缓存是或否具有交易密码
     */
    public static void setUsePayPwd(int usePayPwd) {
        // Setters have no try/catch, unlike the getters, so a failure while getting the context or
        // preferences reaches the caller.
        Context ctx = AppMain.getInstance();
        SharedPreferences prefs = ctx.getSharedPreferences(PERSON_CACHE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(USE_PAY_PWD, usePayPwd);
        // commit writes to disk synchronously on the calling thread and returns a success flag,
        // which every setter here ignores.
        editor.commit();
    }

    /**
     * 缓存用户名信息
     */
    public static void setUserName(String userName) {
        Context ctx = AppMain.getInstance();
        SharedPreferences prefs = ctx.getSharedPreferences(PERSON_CACHE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(USER_NAME, userName);
        editor.commit();
    }

    /**
     * 缓存用户是或否处于登陆状态
     */
    public static void setLoggedIn(boolean flag) {
        // On false, the whole PERSON_CACHE file is cleared first and the false flag is written
        // afterwards, so after logout the file holds only FLAG_LOGGEDIN. On true, the stored data
        // is kept.
        if (!flag) {
            clearAll();
        }
        Context ctx = AppMain.getInstance();
        SharedPreferences prefs = ctx.getSharedPreferences(PERSON_CACHE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(FLAG_LOGGEDIN, flag);
        editor.commit();
    }

    /**
     * 清楚所有的用户信息
     */
    public static void clearAll() {
        Context ctx = AppMain.getInstance();
        SharedPreferences prefs = ctx.getSharedPreferences(PERSON_CACHE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // clear removes every key in PERSON_CACHE, including the lock-password and check flags,
        // but it leaves FIRST_CACHE untouched.
        editor.clear();
        editor.commit();
    }

    /**
     * 获取缓存中用户是或否处于登陆状态
     */
    public static boolean isLoggedIn() {
        try {
            Context ctx = AppMain.getInstance();
            SharedPreferences prefs = ctx.getSharedPreferences(PERSON_CACHE,
                    Context.MODE_PRIVATE);
            // false is returned when the flag was never written. A value of another type under
            // this key makes getBoolean throw, and the catch below turns that into false too.
            return prefs.getBoolean(FLAG_LOGGEDIN, false);
        } catch (Exception e) {
            // Any failure is reported as logged out.
            return false;
        }
    }

    /**
     * 获取缓存中的用户的名字（昵称）
     */
    public static String getUserName() {
        try {
            Context ctx = AppMain.getInstance();
            SharedPreferences prefs = ctx.getSharedPreferences(PERSON_CACHE,
                    Context.MODE_PRIVATE);
            // "" is returned both when no name was stored and after clearAll.
            return prefs.getString(USER_NAME, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 缓存用户身份是或否已经校验
     */
    public static void setUseIdCardCheck(int useCheck) {
        Context ctx = AppMain.getInstance();
        SharedPreferences prefs = ctx.getSharedPreferences(PERSON_CACHE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(USE_ID_CARD_CHECK, useCheck);
        editor.commit();
    }

    /**
     * 缓存用户真实姓名信息
     */
    public static void setRealName(String realName) {
        Context ctx = AppMain.getInstance();
        SharedPreferences prefs = ctx.getSharedPreferences(PERSON_CACHE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(REAL_NAME, realName);
        editor.commit();
    }

    /**
     * 缓存首次设置标记
     */
    public static void setFirstSetting(boolean flag) {
        Context ctx = AppMain.getInstance();
        // This uses FIRST_CACHE, not PERSON_CACHE, so logging out does not reset the flag.
        SharedPreferences prefs = ctx.getSharedPreferences(FIRST_CACHE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(FIRST_SETTING, flag);
        editor.commit();
    }

    /**
     * 获取缓存中用户的真实姓名
     */
    public static String getRealName() {
        try {
            Context ctx = AppMain.getInstance();
            SharedPreferences prefs = ctx.getSharedPreferences(PERSON_CACHE,
                    Context.MODE_PRIVATE);
            return prefs.getString(REAL_NAME, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 设置银行卡是否已经校验
     */
    public static void setUseBankCheck(int use) {
        Context ctx = AppMain.getInstance();
        SharedPreferences prefs = ctx.getSharedPreferences(PERSON_CACHE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(USE_BANK_CHECK, use);
        editor.commit();
    }

    /**
     * 缓存用户身份证号
     */
    public static void setIdCard(String idCard) {
        Context ctx = AppMain.getInstance();
        SharedPreferences prefs = ctx.getSharedPreferences(PERSON_CACHE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(ID_CARD, idCard);
        editor.commit();
    }

    /**
     * This flag sits in PERSON_CACHE, so clearAll and setLoggedIn(false) reset it to the false
     * default of isLockPwdSet.
     */
    public static void setLockPwdSet(boolean flag) {
        Context ctx = AppMain.getInstance();
        SharedPreferences prefs = ctx.getSharedPreferences(PERSON_CACHE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(SET_LOCK_PWD, flag);
        editor.commit();
    }

    /**
     * 获取缓存中的用户身份证号
     */
    public static String getIdCard() {
        try {
            Context ctx = AppMain.getInstance();
            SharedPreferences prefs = ctx.getSharedPreferences(PERSON_CACHE,
                    Context.MODE_PRIVATE);
            return prefs.getString(ID_CARD, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 缓存用户的银行卡号
     */
    public static void setBankCard(String bankCard) {
        Context ctx = AppMain.getInstance();
        SharedPreferences prefs = ctx.getSharedPreferences(PERSON_CACHE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(BANK_CARD, bankCard);
        editor.commit();
    }

    /**
     * This is also kept in PERSON_CACHE and is wiped on logout.
     */
    public static void setOpenLockPwd(boolean flag) {
        Context ctx = AppMain.getInstance();
        SharedPreferences prefs = ctx.getSharedPreferences(PERSON_CACHE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(OPEN_LOCK_PWD, flag);
        editor.commit();
    }

    /**
     * 获取缓存中的银行卡号
     */
    public static String getBankCard() {
        try {
            Context ctx = AppMain.getInstance();
            SharedPreferences prefs = ctx.getSharedPreferences(PERSON_CACHE,
                    Context.MODE_PRIVATE);
            return prefs.getString(BANK_CARD, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 缓存账户总额
     */
    public static void setAccountTotal(String accountTotal) {
        Context ctx = AppMain.getInstance();
        SharedPreferences prefs = ctx.getSharedPreferences(PERSON_CACHE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(ACCOUNT_TOTAL, accountTotal);
        editor.commit();
    }

    /**
     * 获取缓存中是或否具有交易密码
     */
    public static int getUsePayPwd() {
        try {
            Context ctx = AppMain.getInstance();
            SharedPreferences prefs = ctx.getSharedPreferences(PERSON_CACHE,
                    Context.MODE_PRIVATE);
            // The value is 0 when setUsePayPwd was never called or after a wipe. The meaning of
            // other values is left to callers.
            return prefs.getInt(USE_PAY_PWD, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 缓存用户的手机号码
     */
    public static void setUserPhone(String userphone) {
        Context ctx = AppMain.getInstance();
        SharedPreferences prefs = ctx.getSharedPreferences(PERSON_CACHE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(USER_PHONE, userphone);
        editor.commit();
    }

    /**
     * 获取已经缓存的用户是否已经身份验证过
     */
    public static int getUseIdCardCheck() {
        try {
            Context ctx = AppMain.getInstance();
            SharedPreferences prefs = ctx.getSharedPreferences(PERSON_CACHE,
                    Context.MODE_PRIVATE);
            // The value is 0 until setUseIdCardCheck stores something.
            return prefs.getInt(USE_ID_CARD_CHECK, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 获取已经缓存的用户是否已经银行卡验证过
     */
    public static int getUseBankCheck() {
        try {
            Context ctx = AppMain.getInstance();
            SharedPreferences prefs = ctx.getSharedPreferences(PERSON_CACHE,
                    Context.MODE_PRIVATE);
            // The value is 0 until setUseBankCheck stores something.
            return prefs.getInt(USE_BANK_CHECK, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 获取缓存中的账户金额
     */
    public static String getAccountTotal() {
        try {
            Context ctx = AppMain.getInstance();
            SharedPreferences prefs = ctx.getSharedPreferences(PERSON_CACHE,
                    Context.MODE_PRIVATE);
            // The total is kept as the string it was given, and "" means nothing was cached.
            return prefs.getString(ACCOUNT_TOTAL, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取用户缓存中的手机号
     */
    public static String getUserPhone() {
        try {
            Context ctx = AppMain.getInstance();
            SharedPreferences prefs = ctx.getSharedPreferences(PERSON_CACHE,
                    Context.MODE_PRIVATE);
            return prefs.getString(USER_PHONE, "");
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 获取缓存中的首次设置标记
     */
    public static boolean isFirstSetting() {
        try {
            Context ctx = AppMain.getInstance();
            SharedPreferences prefs = ctx.getSharedPreferences(FIRST_CACHE,
                    Context.MODE_PRIVATE);
            // The value is false until setFirstSetting(true) runs, and it stays unchanged when
            // user data is cleared.
            return prefs.getBoolean(FIRST_SETTING, false);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isLockPwdSet() {
        try {
            Context ctx = AppMain.getInstance();
            SharedPreferences prefs = ctx.getSharedPreferences(PERSON_CACHE,
                    Context.MODE_PRIVATE);
            return prefs.getBoolean(SET_LOCK_PWD, false);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isOpenLockPwd() {
        try {
            Context ctx = AppMain.getInstance();
            SharedPreferences prefs = ctx.getSharedPreferences(PERSON_CACHE,
                    Context.MODE_PRIVATE);
            // The value is false when unset or after logout.
            return prefs.getBoolean(OPEN_LOCK_PWD, false);
        } catch (Exception e) {
            return false;
        }
    }
}
