package com.qh.scrblibrary.http.entity;

/**
 * Search answer; code 200 means the data is good.
 */
public class ResultSearch<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
