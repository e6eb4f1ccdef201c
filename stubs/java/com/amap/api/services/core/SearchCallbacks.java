/*
 * Part of the AMap search SDK stand-in (not a class of the real SDK): runs a search listener on the main
 * thread, where the real SDK delivers its answers.
 */
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

public final class SearchCallbacks {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SearchCallbacks() {
    }

    public static void post(Runnable callback) {
        MAIN.post(callback);
    }
}
