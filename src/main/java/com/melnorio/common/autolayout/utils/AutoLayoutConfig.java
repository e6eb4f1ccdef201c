/*
 * Holds the design canvas size, read once from manifest meta-data, and converts design px to
 * screen px in proportion to the current display. getInstance lazily creates one process-wide
 * instance; later calls ignore their context argument.
 */
package com.melnorio.common.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * type: 自动布局配置:
 * what: 设计稿尺寸与屏幕尺寸。设计稿尺寸取清单 application 下的 meta-data
 * design_width / design_height，未配置时为 750 x 1334 px。
 */
public class AutoLayoutConfig {

    private static final String KEY_DESIGN_WIDTH = "design_width";
    private static final String KEY_DESIGN_HEIGHT = "design_height";
    private static final int DEFAULT_DESIGN_WIDTH = 750;
    private static final int DEFAULT_DESIGN_HEIGHT = 1334;

    private static AutoLayoutConfig instance;

    private final int designWidth;
    private final int designHeight;
    private final Context appContext;

    private AutoLayoutConfig(Context context) {
        // The application context is kept so the singleton does not hold on to an Activity.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        int w = DEFAULT_DESIGN_WIDTH;
        int h = DEFAULT_DESIGN_HEIGHT;
        try {
            ApplicationInfo info = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                // A key that is absent, or not stored as an integer, keeps the 750 x 1334 default.
                w = meta.getInt(KEY_DESIGN_WIDTH, w);
                h = meta.getInt(KEY_DESIGN_HEIGHT, h);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the defaults stay in use.
            e.printStackTrace();
        }
        designWidth = w;
        designHeight = h;
    }

    /**
     * synchronized so concurrent first calls create only one instance.
     */
    public static synchronized AutoLayoutConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AutoLayoutConfig(context);
        }
        return instance;
    }

    /**
     * 设计稿横向 px 换算成屏幕 px，例如设计宽 750、屏宽 1080 时 100 -> 144
     */
    public int scaleWidth(int designPx) {
        return scale(designPx, screen().widthPixels, designWidth);
    }

    /**
     * 设计稿纵向 px 换算成屏幕 px
     */
    public int scaleHeight(int designPx) {
        return scale(designPx, screen().heightPixels, designHeight);
    }

    private DisplayMetrics screen() {
        // Read each time, so a rotation or a changed display is followed.
        return appContext.getResources().getDisplayMetrics();
    }

    private static int scale(int designPx, int screenPx, int designScreenPx) {
        // The product is taken in long before dividing, so it cannot overflow int, and the result
        // truncates toward zero. For example, 100 * 1080 / 750 = 144, while 1 * 480 / 750 = 0 is
        // raised to 1 below. The design width and height are divisors here and must be non-zero.
        int val = (int) ((long) designPx * screenPx / designScreenPx);
        // A 1 px divider must not vanish on small screens.
        if (designPx > 0 && val == 0) {
            val = 1;
        }
        return val;
    }
}
