/*
 * Static helpers that read screen size and manufacturer, open the dialler, and build a device id.
 * getDeviceId tries the telephony id first, then ANDROID_ID, then the build-derived value from
 * getUniquePsuedoID.
 */
package com.melnorio.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.UUID;

/**
 * type: util:
 * what: 设备信息（屏幕尺寸、厂商、设备标识）与拨号
 */
public class DeviceUtils {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        // Reads the current display metrics, so the values can change when the orientation
        // changes.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕尺寸（px），x 为宽，y 为高
     */
    public static Point getSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /**
     * 打开拨号界面并填入号码（不直接拨出，无需拨号权限）
     */
    public static void dialPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialler with the number filled in.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // An activity started from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK,
        // or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 是否三星设备
     */
    public static boolean isSamsung() {
        // The comparison ignores case, so "SAMSUNG" and "Samsung" both match; a null MANUFACTURER
        // gives false.
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 是否华为设备
     */
    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 是否 Android 8.0 及以上
     */
    public static boolean hasO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * 由设备硬件信息生成的标识，不需要任何权限，同一型号同一系统版本的设备可能相同
     */
    @SuppressWarnings("deprecation")
    public static String getUniquePsuedoID() {
        // "35" plus one digit from each build field: the same 15-digit form as an IMEI.
        String devIDShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10
                + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10
                + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10
                + Build.TAGS.length() % 10 + Build.TYPE.length() % 10
                + Build.USER.length() % 10;
        String serial;
        try {
            // Reads SERIAL by reflection. Any failure, including a null value, falls back to a
            // fixed placeholder, so the result is still stable on that device.
            serial = Build.class.getField("SERIAL").get(null).toString();
        } catch (Exception e) {
            serial = "serial";
        }
        // The two int hash codes are sign-extended to become the high and low longs of the UUID.
        // The same inputs always give the same string.
        return new UUID(devIDShort.hashCode(), serial.hashCode()).toString();
    }

    /**
     * 设备号：能读到 IMEI 时为 IMEI，否则为 ANDROID_ID，都没有时为 getUniquePsuedoID
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    @SuppressWarnings("deprecation")
    public static String getDeviceId(Context context) {
        String id = null;
        try {
            // Any exception while reading the telephony id is swallowed, and the method moves on
            // to the next fallback.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (Exception e) {
            // Newer systems refuse the IMEI to ordinary apps.
            id = null;
        }
        // An empty string is treated like null, so an empty id moves on to ANDROID_ID.
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(id)) {
            // This last fallback never returns empty, so the method always returns a non-empty
            // string.
            id = getUniquePsuedoID();
        }
        return id;
    }
}
