/*
 * Keeps one app-wide CompositeSubscription for event-bus subscriptions; add stores non-null
 * subscriptions, and remove takes one out and unsubscribes it, so screens call remove when they
 * are torn down.
 */
package com.melnorio.common.rxbus;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * type: 订阅管理:
 * what: 统一保存总线订阅，页面销毁时 remove 取消订阅
 */
public class RxSubscriptions {

    /**
     * Static and shared by every caller for the whole process; nothing here ever unsubscribes the
     * composite itself.
     */
    private static final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * 保存订阅
     */
    public static void add(Subscription s) {
        if (s != null) {
            subscriptions.add(s);
        }
    }

    /**
     * 移除并取消订阅（未保存过的订阅也会被取消）
     */
    public static void remove(Subscription s) {
        if (s != null) {
            subscriptions.remove(s);
            s.unsubscribe();
        }
    }
}
