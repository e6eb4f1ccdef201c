/*
 * Looks up this app's own PackageInfo in PackageManager and returns its versionName or
 * versionCode, turning a failed lookup into the fallback values "" and 0.
 */
package com.melnorio.travel.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * type: util:
 * what: 本应用的版本名与版本号
 */
public class VersionUtil {

    /**
     * 版本名（清单的 versionName），取不到时为 ""
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 版本号（清单的 versionCode），取不到时为 0
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks only for basic package info, which already includes versionName and
            // versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Both public getters turn this null into their fallback values.
            return null;
        }
    }
}
