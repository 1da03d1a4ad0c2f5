/*
 * Provides one process-wide event bus: post pushes any object into a serialized PublishSubject,
 * and toObservable hands out a stream filtered to one class.
 */
package com.zalterix.miniprogrambox.rxbus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {

    private static volatile RxBus staticRxBus = null;
    public Throwable e;

    /**
     * SerializedSubject runs onNext calls from different threads one at a time; PublishSubject
     * delivers only events posted after subscription and replays nothing.
     */
    private final Subject subject = new SerializedSubject<>(PublishSubject.create());

    /**
     * 单例模式
     */
    public static RxBus getRxBus() {
        RxBus rxBus = staticRxBus;
        if (rxBus == null) {
            synchronized (RxBus.class) {
                rxBus = staticRxBus;
                if (rxBus == null) {
                    staticRxBus = rxBus = new RxBus();
                }
            }
        }
        return rxBus;
    }

    /**
     * 发送事件
     */
    public void post(Object obj) {
        subject.onNext(obj);
    }

    /**
     * 指定类型的事件构建一个Observable
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType keeps events that are instances of eventType, subclasses included, and casts
        // them.
        return subject.ofType(eventType);
    }
}
