/*
 * Stand-in for Umeng analytics SDK com.umeng.analytics.MobclickAgent. Analytics is not rebuilt: the page
 * reports the app makes are dropped.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
