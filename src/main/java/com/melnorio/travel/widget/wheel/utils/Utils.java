/*
 * Reads the screen height in pixels from a Context's display metrics, for the wheel popups.
 */
package com.melnorio.travel.widget.wheel.utils;

import android.content.Context;

/**
 * 滚轮弹窗用到的工具方法
 */
public class Utils {

    /** 屏幕高度（px） */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
