/*
 * Callback for an asynchronous load: onComplete receives the loaded data, onError a message.
 */
package com.renbetec.profy.base;

public interface OnLoadListener<T> {
    void onComplete(T data);

    void onError(String errorMsg);
}
