/*
 * Wraps one private SharedPreferences file, named by PREFS_NAME, in typed get and put helpers.
 * Each call opens the file again through prefs, and each put ends with apply, so the caller is
 * never told if the disk write fails.
 */
package com.melnorio.travel.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * type: util:
 * what: 应用唯一的偏好设置文件的读写（登录写入的 userid、EXPIRES_IN_USER 等也由商城/公共页面读取）
 */
public class PrefsUtil {

    /**
     * 偏好设置文件名
     */
    public static final String PREFS_NAME = "config";

    private static SharedPreferences prefs(Context context) {
        // Going through the application context means an Activity, a Service or any other context
        // all reach the same file.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /**
     * 写入后立即可读，磁盘写入在后台完成
     */
    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
