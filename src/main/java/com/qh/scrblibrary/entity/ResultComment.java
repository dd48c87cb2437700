/*
 * Bare answer of commentTalk, read from the Call body directly, not through Result.
 */
package com.qh.scrblibrary.entity;

/**
 * 评论结果
 */
public class ResultComment {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
