package com.qh.scrblibrary.http;

import com.qh.scrblibrary.http.entity.Result;
import com.qh.scrblibrary.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a Result: a successful result goes to getData, a failed one or a transport error
 * to error with its message.
 */
public abstract class BaseObserver<T> implements Observer<Result<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Result<T> result) {
        if (result.isSuccess()) {
            getData(result.getData());
        } else {
            error(result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        error(e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    protected abstract void getData(T t);

    /**
     * Only logs; override to show the message.
     */
    public void error(String msg) {
        LogUtils.e(BaseObserver.class, "error: " + msg);
    }
}
