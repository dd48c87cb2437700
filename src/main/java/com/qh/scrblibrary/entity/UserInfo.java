/*
 * User record returned by login, register, getUserInfoById and getRecommandUserList; it is also
 * the base of FansInfo items and is nested in talks and comments, and it is read only through
 * getters.
 */
package com.qh.scrblibrary.entity;

import java.io.Serializable;

/**
 * 用户信息; talk items carry it between screens, so it is Serializable.
 */
public class UserInfo implements Serializable {
    private long id;
    private String nickName;
    private String head;
    private String signature;
    /**
     * The counts are ints and stay 0 when the JSON leaves them out.
     */
    private int fansCount;
    private int followCount;
    private int talkCount;

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHead() {
        return head;
    }

    public String getSignature() {
        return signature;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getTalkCount() {
        return talkCount;
    }
}
