/*
 * Answers shared questions for the mall and travel apps: whether the user is logged in, which of
 * the two apps is running, whether a phone number is well formed and whether a network is up.
 * Login state is read from the same EXPIRES_IN_USER preference that HttpHelper's interceptor sends
 * as the token. toLoginPage starts the travel app's login screen by class name. checkNetState
 * finds the Application through reflection, so it takes no Context argument.
 */
package com.melnorio.library.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.melnorio.travel.util.PrefsUtil;

/**
 * type: util:
 * what: 商城与公共页面用的登录状态、所在应用与网络判断
 */
public class CommonUtil {

    /**
     * 登录页（旅游应用的登录页，商城也用它登录）
     */
    private static final String LOGIN_ACTIVITY = "com.melnorio.travel.ui.activity.common.LoginActivity";
    private static final String TRAVEL_APP_PACKAGE = "com.melnorio.travel";
    private static final String MALL_APP_PACKAGE = "com.melnorio.mall";

    /**
     * 是否已登录：登录时写入的用户 token（EXPIRES_IN_USER）不为空，退出或登录失效时清空
     */
    public static boolean isLogin(Context context) {
        // The empty default means a missing key counts as logged out.
        return !TextUtils.isEmpty(PrefsUtil.getString(context, "EXPIRES_IN_USER", ""));
    }

    /**
     * 打开登录页
     */
    public static void toLoginPage(Context context) {
        // Named by class, so this shared code needs no compile-time link to the app's screens.
        Intent intent = new Intent();
        intent.setClassName(context, LOGIN_ACTIVITY);
        // Starting an activity from a non-Activity context such as the Application needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws. An Activity context starts the screen in its
        // own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 当前运行的是否商城应用
     */
    public static boolean isYingxiangMallApp(Context context) {
        return MALL_APP_PACKAGE.equals(context.getPackageName());
    }

    /**
     * 当前运行的是否旅游应用
     */
    public static boolean isYingxiangTravelApp(Context context) {
        return TRAVEL_APP_PACKAGE.equals(context.getPackageName());
    }

    /**
     * 是否为手机号：1 开头的 11 位数字，第二位 3-9
     */
    public static boolean isMobileNumber(String mobile) {
        // For example, 13000000000 matches. 12000000000 fails on the second digit, a 12-digit
        // string fails on length, and null returns false.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 网络是否可用；取不到应用上下文时视为可用
     */
    @SuppressWarnings("deprecation")
    public static boolean checkNetState() {
        Context context = getApplication();
        // When reflection fails, the check reports the network as up rather than blocking the
        // caller.
        if (context == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // getActiveNetworkInfo returns null when no network is active, which gives false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 当前进程的 Application（由系统的 ActivityThread 取得）
     */
    private static Application getApplication() {
        try {
            // ActivityThread.currentApplication is a hidden framework method reached by
            // reflection. Any failure, including a missing method, is caught and turned into null.
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
