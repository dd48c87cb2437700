/*
 * Feed row whose layout a multi-type adapter picks through getItemType, which returns the same
 * type value that setType stores. The talk and the user are set independently of the type, so
 * callers fill whichever one matches it.
 */
package com.renbetec.profy.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qh.scrblibrary.entity.MineTalk;
import com.qh.scrblibrary.entity.UserInfo;

/**
 * One row of the community feed: type 0 holds a talk, type 1 a recommended user.
 */
public class RecommendInfo implements MultiItemEntity {
    /**
     * Defaults to 0 until setType runs, and getItemType reports it unchanged.
     */
    private int type;
    private MineTalk.ListBean listBean;
    private UserInfo userInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MineTalk.ListBean getListBean() {
        return listBean;
    }

    public void setListBean(MineTalk.ListBean listBean) {
        this.listBean = listBean;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
