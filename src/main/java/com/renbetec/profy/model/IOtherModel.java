/*
 * Contract for another user's page: load that user's details and one page of their posts, with
 * page and size chosen by the caller.
 */
package com.renbetec.profy.model;

import com.renbetec.profy.base.OnLoadListener;
import com.qh.scrblibrary.entity.OtherTalk;
import com.qh.scrblibrary.entity.UserInfo;

public interface IOtherModel {
    void loadUserInfo(long userId,OnLoadListener<UserInfo> loadListener);

    void loadTalk(long userId, int page, int size, OnLoadListener<OtherTalk> loadListener);
}
