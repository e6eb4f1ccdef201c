package com.melnorio.library.http.subscriber;

import rx.Subscription;

/**
 * 描述：持有请求事件对象（RxJava的Subscription）
 * 在需要取消请求时，调用{@link #unsubscribeAll()}方法，该方法会调用保存的所有Subscription对象的unsubscribe()
 * {@link #unsubscribe(Object)}针对单独一个事件进行取消
 * {@link #add(Object, Subscription)}添加请求
 * {@link #remove}移除取消事件
 */
public interface SubscriptionStore<T> {
    void add(T tag, Subscription subscription);
    void unsubscribe(T tag);
    /**
     * Forgets the tag without cancelling its request, unlike unsubscribe, which cancels first.
     */
    void remove(T tag);
    void unsubscribeAll();

}
