/*
 * Holds one serialized PublishSubject as the bus, plus a map of the latest sticky event per class.
 * Observers filter the bus with ofType, so they get instances of the type and its subclasses. The
 * sticky methods lock on the map, so storing a sticky event and reading one do not interleave.
 */
package com.melnorio.common.rxbus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * type: 事件总线（RxJava 1）:
 * what: post 发送普通事件，只有已订阅者收到；postSticky 发送粘性事件，同类型最近一个会保留，
 * 之后用 toObservableSticky 订阅的也会先收到它
 */
public class RxBus {

    /**
     * volatile makes the double-checked creation in getDefault publish a fully built instance.
     */
    private static volatile RxBus defaultInstance;

    private final Subject<Object, Object> bus;
    /**
     * 每个事件类型最近一个粘性事件
     */
    private final Map<Class<?>, Object> stickyEvents;

    public RxBus() {
        // Serialized, so posts from several threads reach subscribers one at a time.
        bus = new SerializedSubject<>(PublishSubject.create());
        stickyEvents = new ConcurrentHashMap<>();
    }

    /**
     * 获取默认总线
     */
    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * 发送事件
     */
    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * 订阅某类型的事件（含子类）
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /**
     * 发送粘性事件：保留为该类型的最近事件后再发送
     */
    public void postSticky(Object event) {
        synchronized (stickyEvents) {
            // Keyed by the exact runtime class. toObservableSticky looks up by its argument, so
            // only an exact class match is replayed.
            stickyEvents.put(event.getClass(), event);
        }
        post(event);
    }

    /**
     * 订阅某类型的事件；若有该类型的粘性事件，订阅时先收到它
     */
    public <T> Observable<T> toObservableSticky(Class<T> eventType) {
        synchronized (stickyEvents) {
            Observable<T> observable = bus.ofType(eventType);
            Object event = stickyEvents.get(eventType);
            if (event != null) {
                // The sticky value is captured when this Observable is built, not when it is
                // subscribed to. It is emitted first and then merged with live events.
                return Observable.just(eventType.cast(event)).mergeWith(observable);
            }
            return observable;
        }
    }

    /**
     * 移除所有粘性事件
     */
    public void removeAllStickyEvents() {
        synchronized (stickyEvents) {
            // Observables already built by toObservableSticky still replay the event they
            // captured.
            stickyEvents.clear();
        }
    }
}
