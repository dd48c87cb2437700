package com.qh.scrblibrary.http.entity;

/**
 * The API's common answer: success with its data, or a message saying why not.
 */
public class Result<T> {
    private boolean success;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
