/*
 * Record of one saved login, persisted through LitePalSupport, which maps its private fields to
 * table columns. The class holds only plain getters and setters; it adds no checks or conversions
 * of its own.
 */
package com.renbetec.profy.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A saved account for the account switcher, stored with LitePal.
 */
public class UserLoginInfo extends LitePalSupport {
    // the user's id
    private long uuid;
    /**
     * A plain String; no format check is made here.
     */
    private String phone;
    private String password;
    private String nickName;
    private String head;

    /**
     * A long, so it reads 0 until setUuid is called.
     */
    public long getUuid() {
        return uuid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
