/*
 * Keeps one process-wide stack of activities, created lazily on first access, that each pushed
 * activity joins.
 */
package com.melnorio.travel.util;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * type: 单例类:
 * what: 记录打开的页面
 */
public class ActivityStack {

    private static ActivityStack instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityStack() {
    }

    public static synchronized ActivityStack getScreenManager() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 压入页面；已结束的页面同时移出，不再被持有
     */
    public void pushActivity(Activity activity) {
        // Pruning happens only here, so a finished activity stays referenced until the next push;
        // the iterator's remove avoids ConcurrentModificationException.
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
        activityStack.add(activity);
    }
}
