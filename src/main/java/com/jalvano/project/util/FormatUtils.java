/*
 * Static helpers that turn numbers and strings into display text: rounding, thousands separators,
 * fixed decimals, percent splitting, and masking card or phone text with stars. It also offers a
 * phone check, a network check, an HTML page wrapper and a dp-to-pixel conversion. Several string
 * helpers cut text with substring and split instead of parsing it, so they keep the input's digits
 * as written and throw when the text is shorter than the offsets they use. The helpers that check
 * TextUtils.isEmpty return an empty string for empty or null input.
 */
package com.jalvano.project.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.jalvano.project.app.AppMain;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.WeakHashMap;

/**
 * 一些格式化的工具类
 */
public class FormatUtils {
    private static final DecimalFormat twoDecimalFormat = new DecimalFormat("##0.00");
    private static WeakHashMap<String, Object> weakCache = new WeakHashMap<>();
    /**
     * This is read once when the class loads, so dpToPx relies on AppMain.getContext() having
     * returned a context at that moment.
     */
    private static Context appContext = AppMain.getContext();

    /**
     * 保留两位小数
     */
    public static double roundTwoDecimals(double d) {
        // This local formatter shadows the static field, so each call gets its own instance.
        // DecimalFormat is not thread-safe. The result goes through a string and back to double,
        // for example 3.14159 → "3.14" → 3.14. HALF_EVEN rounding applies, so 2.345 may give 2.34.
        // The symbols are fixed to a dot so that parseDouble reads the text in any locale.
        DecimalFormat twoDecimalFormat = new DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.parseDouble(twoDecimalFormat.format(d));
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * appContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 获取应用的版本名称
     */
    public static String getVersionName() {
        String verName = "";
        try {
            Context ctx = AppMain.getInstance();
            PackageInfo packInfo = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), 0);
            verName = packInfo.versionName;

            // A null or empty version name becomes "". Any failure in the lookup is printed and
            // also yields "".
            if (verName == null || verName.length() <= 0) {
                verName = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return verName;
    }

    /**
     * 银行卡格式化
     */
    public static String formatBankCard(String bankcard) {
        String formatedBankCard = "";
        if (!TextUtils.isEmpty(bankcard)) {
            // The input needs at least 16 characters, and shorter non-empty text throws. For
            // "6222021234567890" the result is "6222 02** **** ***0 ": characters 8 to 11 are
            // always replaced by a fixed "****", and a trailing space follows the fourth group.
            formatedBankCard = bankcard.substring(0, 4) + " ";
            formatedBankCard += maskMiddle(bankcard.substring(4, 8), 2, 0) + " ";
            formatedBankCard += "**** ";
            formatedBankCard += maskMiddle(bankcard.substring(12, 16), 0, 1) + " ";
            if (bankcard.length() > 16) {
                // Characters after the 16th are appended unmasked.
                formatedBankCard += bankcard.substring(16, bankcard.length());
            }
        }
        return formatedBankCard;
    }

    /**
     * 在第position个字符前插入空格
     */
    public static String insertSpaceAfter(String str, int position) {
        String formatedStr = "";
        if (!TextUtils.isEmpty(str)) {
            // position is 1-based and the space goes before that character, so ("abcdef", 3) gives
            // "ab cdef". A position below 1 or above length + 1 throws.
            formatedStr = str.substring(0, position - 1)
                    + " " + str.substring(position - 1, str.length());
        }
        return formatedStr;
    }

    /**
     * 遮盖字符串中间部分(用星号代替)
     *
     * @param l length of chars on the left
     * @param r length of chars on the right
     *
     */
    public static String maskMiddle(String targetStr, int l, int r) {
        String formatedStr = "";
        if (!TextUtils.isEmpty(targetStr)) {
            // l + r must not exceed the length, or substring throws. For ("13812345678", 3, 4) the
            // middle is "1234", which gives "138****5678".
            String middle = targetStr.substring(l, targetStr.length() - r);
            String star = "";
            // One star per hidden character, so the output is as long as the input.
            for (int i = 0; i < middle.length(); i++) {
                star += "*";
            }
            formatedStr = targetStr.substring(0, l) + star
                    + targetStr.substring(targetStr.length() - r, targetStr.length());
        }
        return formatedStr;
    }

    /**
     *         1 *
     *         2 **
     *         3 ***
     *         4 ****
     *         5 *****
     *         其他 ******
     */
    public static String maskWithStars(String targetStr, int l, int r, int starLength) {
        String formatedStr = "";
        if (!TextUtils.isEmpty(targetStr)) {
            String star = "";
            // Unlike maskMiddle, the star count comes from starLength and not from the hidden
            // length, and any value outside 1 to 5 gives six stars. For example, ("13812345678",
            // 3, 4, 2) gives "138**5678".
            switch (starLength) {
                case 1:
                    star = "*";
                    break;
                case 2:
                    star = "**";
                    break;
                case 3:
                    star = "***";
                    break;
                case 4:
                    star = "****";
                    break;
                case 5:
                    star = "*****";
                    break;
                default:
                    star = "******";
                    break;
            }
            formatedStr = targetStr.substring(0, l) + star
                    + targetStr.substring(targetStr.length() - r, targetStr.length());
        }
        return formatedStr;
    }

    /**
     * 判断是否有网络
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean flag = false;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkINfo = cm.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no active network, so only an
            // existing, connected network gives true.
            if (networkINfo != null && networkINfo.isConnected()) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 判断是否是手机号码
     * @return true if 手机号码格式OK
     */
    public static boolean isValidPhone(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            return false;
        }
        // Exactly 11 digits: a 1, then 3 to 9, then 9 more digits. matches() needs the whole
        // string to fit, so spaces or a leading "+" fail.
        String regex = "[1][3-9]\\d{9}";
        return phoneNum.matches(regex);
    }

    /**
     * 增加千位分隔符
     */
    public static String formatMoney(String priceStr) {
        if (TextUtils.isEmpty(priceStr)) {
            return "";
        } else {
            // Non-numeric text throws NumberFormatException from parseDouble. DecimalFormat rounds
            // HALF_EVEN with the default locale's symbols, so "1234567.891" gives "1,234,567.89"
            // in an English locale.
            return new DecimalFormat("###,##0.00").format(Double.parseDouble(priceStr));
        }
    }

    /**
     * 钱数千位分割
     */
    public static String formatThousands(String priceStr) {
        if (TextUtils.isEmpty(priceStr)) {
            return "";
        } else {
            // The fraction is rounded away with HALF_EVEN: "1234.6" gives "1,235" and "2.5" gives
            // "2".
            return new DecimalFormat("###,###").format(Double.parseDouble(priceStr));
        }
    }
    /**
     * 返回字符串的整数部分
     */
    public static String toIntegerPart(String number) {
        String integerStr = "";
        if (TextUtils.isEmpty(number)) {
            return integerStr;
        } else {
            if (number.contains(".")) {
                // Only the text before the first dot is kept: "12.34" gives "12" and ".5" gives
                // "".
                String[] strs = number.split("\\.");
                return strs[0];
            } else {
                return number;
            }
        }
    }


    /**
     * 截取到最多两位小数，第二位为0时只保留一位
     */
    public static String formatTwoDecimalPlaces(String mayToHasSixXiao) {
        String re2Xiao = "";
        if (TextUtils.isEmpty(mayToHasSixXiao)) {

        } else {
            if (mayToHasSixXiao.contains(".")) {
                // The limit -1 keeps a trailing empty piece, so "3." reaches the length-0 branch
                // instead of failing on strs[1].
                String[] strs = mayToHasSixXiao.split("\\.", -1);
                // Cuts to two decimals, not rounds, and drops a trailing zero in the second place.
                // "3.456" → "3.45", "3.40" → "3.4", "3.05" → "3.0", "3." → "3.0". An empty input
                // returns "".
                if (strs[1].length() >= 2) {
                    if (strs[1].substring(1, 2).equals("0")) {
                        re2Xiao = strs[0] + "." + strs[1].substring(0, 1);
                    } else {
                        re2Xiao = strs[0] + "." + strs[1].substring(0, 2);
                    }
                } else if (strs[1].length() == 1) {
                    re2Xiao = mayToHasSixXiao;
                } else if (strs[1].length() == 0) {
                    re2Xiao = mayToHasSixXiao + "0";
                }
            } else {
                // Text without a dot gets one zero decimal: "7" gives "7.0".
                re2Xiao = mayToHasSixXiao + ".0";
            }
        }
        return re2Xiao;
    }
    /**
     * 两位小数，不足补0，超过则舍去
     */
    public static String padToTwoDecimals(String priceStr) {
        if (TextUtils.isEmpty(priceStr)) {
            return "";
        } else {
            // The parse is used only to reject non-numeric input by throwing. The result itself is
            // built from the text by cutting, so "1.239" gives "1.23" and "5." gives "5.00".
            float f = Float.parseFloat(priceStr);
            String tempPriceStr = priceStr;
            if (tempPriceStr.contains(".")) {
                // With limit -1, ".5" splits into "" and "5" and comes out as ".50".
                String[] pieces = tempPriceStr.split("\\.", -1);
                if (pieces[1].length() > 2) {
                    tempPriceStr = pieces[0] + "." + pieces[1].substring(0, 2);
                } else if (pieces[1].length() == 2) {

                } else if (pieces[1].length() == 1) {
                    tempPriceStr += "0";
                } else {
                    tempPriceStr += "00";
                }
            } else {
                // A whole number gets two zero decimals: "12" gives "12.00".
                tempPriceStr += ".00";
            }
            return tempPriceStr;
        }
    }


    /**
     * 封装Html
     */
    public static String wrapHtml(String html) {
        String resultHtml = "";
        // The fragment is inserted unchanged into a page whose viewport meta fixes the scale and
        // turns off zooming, and whose CSS shrinks images to at most the page width.
        resultHtml =
                "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                        +
                        "<style>" +
                        "img" +
                        "{max-width: 100%; width:auto; height:auto;}" +
                        "</style>" +
                        "</head>" +
                        "<body>" + html + "</body></html>";
        return resultHtml;
    }

    /**
     * 分割百分比
     */
    public static String[] splitPercent(String percent) {
        // Index 0 holds the integer text and index 1 holds the dot, the decimals and "%". "12.5"
        // gives "12" and ".5%", "12" gives "12" and ".00%", and empty or null input gives "" and
        // "".
        String percentPieces[] = new String[2];
        String xiaoshu = "";
        if (TextUtils.isEmpty(percent)) {
            percent = "";
        } else {
            if(percent.contains(".")){
                String[] pieces = percent.split("\\.", -1);
                percent = pieces[0];
                xiaoshu = "." + pieces[1] + "%";
            }else{
                xiaoshu = ".00" + "%";
            }
        }

        percentPieces[0] = percent;
        percentPieces[1] = xiaoshu;
        return percentPieces;
    }
}
