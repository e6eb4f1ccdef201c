/*
 * Keeps one app-wide map from a caller-chosen tag to an RxJava Subscription so requests can be
 * cancelled later by tag or all at once. Entries are added by tag; unsubscribe cancels and forgets
 * one, remove and clear forget without cancelling, and unsubscribeAll cancels each stored entry in
 * turn.
 */
package com.melnorio.library.http.subscriber;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.util.ArrayMap;

import java.util.ArrayList;

import rx.Subscription;

/**
 * 描述：单例实现{@link SubscriptionStore}
 * 默认使用{@link android.support.v4.util.ArrayMap}缓存暂存请求事件
 */
public class SubscriptionManager implements SubscriptionStore<Object> {

    private static SubscriptionManager instance = null;
    /**
     * Keyed by the tag's equals and hashCode, so adding under an existing tag replaces the earlier
     * Subscription without cancelling it.
     */
    private ArrayMap<Object, Subscription> subscriptions;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private SubscriptionManager() {
        subscriptions = new ArrayMap<>();
    }

    /**
     * Created lazily on the first call; the second null check inside the lock stops two threads
     * that both passed the first check from each creating an instance.
     */
    public static SubscriptionManager getInstance() {
        if (null == instance) {
            synchronized (SubscriptionManager.class) {
                if (null == instance) {
                    instance = new SubscriptionManager();
                }
            }
        }
        return instance;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void add(Object tag, Subscription subscription) {
        subscriptions.put(tag, subscription);
    }

    @Override
    @TargetApi(19)
    public void remove(Object tag) {
        if (!subscriptions.isEmpty()) {
            subscriptions.remove(tag);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void clear() {
        // Drops every entry without unsubscribing any of them, so requests still in flight keep
        // running.
        if (!subscriptions.isEmpty()) {
            subscriptions.clear();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void unsubscribe(Object tag) {
        // An entry that is already unsubscribed is not cancelled again, but it is removed from the
        // map.
        if (!subscriptions.isEmpty() && subscriptions.get(tag) != null) {
            if (!subscriptions.get(tag).isUnsubscribed()) {
                subscriptions.get(tag).unsubscribe();
            }
            subscriptions.remove(tag);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void unsubscribeAll() {
        if (!subscriptions.isEmpty()) {
            // 遍历副本，unsubscribe2会从map中移除元素
            for (Object tag : new ArrayList<>(subscriptions.keySet())) {
                unsubscribe(tag);
            }
        }
    }
}
