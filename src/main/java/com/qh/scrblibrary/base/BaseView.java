/*
 * Generic view contract that pairs an error-message callback with a typed result callback.
 */
package com.qh.scrblibrary.base;

public interface BaseView<T> {
    void showError(String msg);

    void showResult(T result);
}
