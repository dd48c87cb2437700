/*
 * Gives a transformer for compose on NewsApiService's Result observables: subscription moves to
 * the io scheduler and delivery moves to the Android main thread.
 */
package com.qh.scrblibrary.http;

import com.qh.scrblibrary.http.entity.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换: requests run on the io scheduler, results arrive on the main thread.
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<Result<T>, Result<T>> compose() {
        return new ObservableTransformer<Result<T>, Result<T>>() {
            @Override
            public ObservableSource<Result<T>> apply(Observable<Result<T>> upstream) {
                // subscribeOn decides where the HTTP call runs, and observeOn moves onNext and
                // onError, and so BaseObserver's getData and error, onto the main thread, where
                // views may be changed.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
