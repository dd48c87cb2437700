/*
 * Write-only request for updateUserInfo: callers set the fields they change, unset Strings stay
 * null and an unset id stays 0.
 */
package com.qh.scrblibrary.http.entity;

/**
 * 修改用户信息, sent as a JSON body
 */
public class RequestUserInfo {
    private long id;
    private String nickName;
    private String signature;
    private String head;

    public void setId(long id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
