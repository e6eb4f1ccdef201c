/*
 * Keeps one shared map from caller tags to RxJava subscriptions. unsubscribe cancels one tag's
 * subscription and drops its entry, and unsubscribeAll does this for every tag. remove and clear
 * only drop entries, leaving the subscriptions running.
 */
package com.melnorio.travel.http.subscriber;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.Iterator;

import rx.Subscription;

public class SubscriptionManager implements SubscriberCallback<Object> {

    private ArrayMap<Object, Subscription> subscriptions = new ArrayMap<>();
    private static SubscriptionManager instance = null;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private SubscriptionManager() {
    }

    /**
     * Lazily creates the single instance, checking again inside the lock so that two racing
     * threads end up with one object.
     */
    public static SubscriptionManager getInstance() {
        if (instance == null) {
            synchronized (SubscriptionManager.class) {
                if (instance == null) {
                    instance = new SubscriptionManager();
                }
            }
        }
        return instance;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void add(Object tag, Subscription subscription) {
        // A tag added twice replaces the earlier subscription, which stays active because it is
        // never unsubscribed here.
        subscriptions.put(tag, subscription);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void remove(Object tag) {
        if (!subscriptions.isEmpty()) {
            subscriptions.remove(tag);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void clear() {
        if (!subscriptions.isEmpty()) {
            subscriptions.clear();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void unsubscribe(Object tag) {
        // An entry that is already unsubscribed is not cancelled again, but it is removed here.
        if (!subscriptions.isEmpty() && subscriptions.get(tag) != null) {
            if (!subscriptions.get(tag).isUnsubscribed()) {
                subscriptions.get(tag).unsubscribe();
            }
            subscriptions.remove(tag);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void unsubscribeAll() {
        if (!subscriptions.isEmpty()) {
            // Iterate over a copy, since unsubscribe removes entries from the map
            Iterator<Object> iterator = new ArrayList<>(subscriptions.keySet()).iterator();
            while (iterator.hasNext()) {
                // Each call cancels if needed, then removes that tag, so the map ends empty.
                unsubscribe(iterator.next());
            }
        }
    }
}
