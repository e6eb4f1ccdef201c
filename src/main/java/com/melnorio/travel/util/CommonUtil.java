/*
 * Static helpers for travel screens. Some delegate to the library CommonUtil and to DeviceUtils;
 * others validate email and ID numbers, mask ID numbers, store objects in preferences, change the
 * locale and hide the keyboard. saveObject and getObject share one format, "class name, newline,
 * JSON", under keys with the object_ prefix.
 */
package com.melnorio.travel.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.melnorio.common.util.DeviceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * type: util:
 * what: 旅游页面常用的校验（手机号、邮箱、身份证）、对象缓存、语言与输入法操作
 */
public class CommonUtil {

    /**
     * Keeps object entries apart from other preference keys; saveObject and getObject must both
     * add it.
     */
    private static final String OBJECT_KEY_PREFIX = "object_";

    /**
     * 是否为手机号
     */
    public static boolean isMobileNumber(String mobile) {
        return com.melnorio.library.util.CommonUtil.isMobileNumber(mobile);
    }

    /**
     * 是否已登录
     */
    public static boolean isLogin(Context context) {
        return com.melnorio.library.util.CommonUtil.isLogin(context);
    }

    /**
     * 网络是否可用
     */
    public static boolean checkNetState() {
        return com.melnorio.library.util.CommonUtil.checkNetState();
    }

    /**
     * 是否为邮箱地址
     */
    public static boolean isEmail(String email) {
        return email != null && email.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return DeviceUtils.getScreenWidth(context);
    }

    /**
     * 保存对象（以类名和 JSON 存入偏好设置），object 为 null 时删除
     */
    public static void saveObject(Context context, String key, Object object) {
        // A null object stores an empty string, which getObject reads as absent.
        String value = object == null ? "" : object.getClass().getName() + "\n" + new Gson().toJson(object);
        PrefsUtil.putString(context, OBJECT_KEY_PREFIX + key, value);
    }

    /**
     * 读取 saveObject 保存的对象，没有或无法还原时为 null
     */
    public static Object getObject(Context context, String key) {
        String value = PrefsUtil.getString(context, OBJECT_KEY_PREFIX + key, "");
        int split = value.indexOf('\n');
        // Covers both an empty value (index -1) and a value with no class name (index 0).
        if (split <= 0) {
            return null;
        }
        try {
            // If the stored class no longer loads or the JSON does not fit it, the exception is
            // caught and null is returned.
            Class<?> type = Class.forName(value.substring(0, split));
            return new Gson().fromJson(value.substring(split + 1), type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 切换应用语言
     */
    @SuppressWarnings("deprecation")
    public static void setLanguage(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        // Updates the configuration of the context's Resources in place.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * 收起软键盘
     */
    public static void closeInputMethod(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Without a focused view, the decor view still supplies a window token; if even that
            // does not exist yet, nothing is hidden.
            view = activity.getWindow().peekDecorView();
        }
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 遮盖证件号中间部分：保留 [start1, end1) 与 [start2, end2)，中间换成 mask。
     * 例如 subIDCode(号码, "************", 0, 3, 15, 18) 只显示前 3 位和后 3 位；号码不够长时原样返回
     */
    public static String subIDCode(String code, String mask, int start1, int end1, int start2, int end2) {
        // Only end1 and end2 are checked against the length; for the 18-character code
        // "ABCDEFGHIJKLMNOPQR" with 0, 3, 15, 18 the result is "ABC" + mask + "PQR".
        if (code == null || code.length() < end2 || code.length() < end1) {
            return code;
        }
        return code.substring(start1, end1) + mask + code.substring(start2, end2);
    }

    /**
     * 身份证号校验（18 位含校验位，或 15 位旧号），出生日期须为真实且不晚于今天的日期
     *
     * @throws ParseException 出生日期无法解析
     */
    public static boolean IDCardValidate(String idCard) throws ParseException {
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        // Trimmed and upper-cased so that a lowercase check letter x is accepted.
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        String birth;
        if (id.matches("^\\d{17}[\\dX]$")) {
            // Characters 7 to 14 hold the birth date as yyyyMMdd.
            birth = id.substring(6, 14);
        } else if (id.matches("^\\d{15}$")) {
            // Old 15-digit numbers carry a two-digit year, which is taken here as 19xx.
            birth = "19" + id.substring(6, 12);
        } else {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects impossible dates such as 19990230 by throwing ParseException
        // instead of rolling them over.
        format.setLenient(false);
        Date date = format.parse(birth);
        // A plain string comparison works because both sides are eight-digit yyyyMMdd.
        if (date.after(new Date()) || birth.compareTo("19000101") < 0) {
            return false;
        }
        // Old numbers have no check digit, so passing the date test is enough.
        if (id.length() == 15) {
            return true;
        }
        // GB 11643 check digit: weighted sum of the first 17 digits mod 11.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        // The remainder indexes the check characters: a sum of 189 leaves 2, so the last character
        // must be X.
        return checks[sum % 11] == id.charAt(17);
    }

    /**
     * 身份证号是否有效（同 IDCardValidate，出生日期无法解析时为无效）
     */
    public static boolean isIDCardValidate(String idCard) {
        try {
            return IDCardValidate(idCard);
        } catch (ParseException e) {
            return false;
        }
    }
}
