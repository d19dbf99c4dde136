package com.peltero.library.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：只收到订阅之后发送的事件
 */
public class RxBus {

    private static RxBus instance;

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static synchronized RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    /**
     * Events of type, delivered on the main thread until the owner's ON_DESTROY. Call on the main
     * thread (it observes the owner's lifecycle).
     */
    public <T> Observable<T> toObservable(LifecycleOwner owner, Class<T> type) {
        return bus.ofType(type)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(AndroidLifecycle.createLifecycleProvider(owner).<T>bindUntilEvent(Lifecycle.Event.ON_DESTROY));
    }
}
