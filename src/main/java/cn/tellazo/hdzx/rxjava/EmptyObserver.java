/*
 * Observer that ignores subscription, values and completion; each error is printed, and only a
 * TimeoutException, which the request helpers use for user-facing failures, also has its message
 * shown as a toast.
 */
package cn.tellazo.hdzx.rxjava;

import cn.tellazo.base.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeoutException;

/**
 * 空的实现
 * @param <T>
 */
public class EmptyObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {}

    @Override
    public void onNext(T value) {}

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof TimeoutException) {
            ToastUtils.show(e.getMessage());
        }
    }

    @Override
    public void onComplete() {}
}
