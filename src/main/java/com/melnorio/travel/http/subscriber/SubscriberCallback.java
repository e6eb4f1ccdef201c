package com.melnorio.travel.http.subscriber;

import rx.Subscription;

/**
 * Registers subscriptions under a tag so they can be cancelled later.
 */
public interface SubscriberCallback<T> {

    void add(T tag, Subscription subscription);
    void remove(T tag);
    void unsubscribe(T tag);
    void unsubscribeAll();
}
