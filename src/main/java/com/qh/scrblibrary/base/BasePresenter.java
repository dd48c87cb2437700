/*
 * Holds the attached view through a WeakReference, so the presenter does not keep a destroyed
 * screen in memory. attach replaces any earlier view and detach clears it, so subclasses reading
 * baseView find null before attach and after detach. The lifecycle hooks are empty and exist to be
 * overridden.
 */
package com.qh.scrblibrary.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;

public class BasePresenter<T extends IBaseView> implements LifecycleObserver {

    protected WeakReference<T> baseView;

    public void attach(T view) {
        baseView = new WeakReference<>(view);
    }


    public void detach() {
        if (baseView != null) {
            baseView.clear();
            baseView = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy(LifecycleOwner owner) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onCreate(LifecycleOwner owner) {

    }
}
