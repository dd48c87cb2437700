/*
 * Contract for editing a profile: send updated user info, upload an image given by path, and load
 * the current user details by id.
 */
package com.renbetec.profy.model;

import com.renbetec.profy.base.OnLoadListener;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.entity.RequestUserInfo;

public interface IUpdateModel {
    void updateInfo(RequestUserInfo info, OnLoadListener<Boolean> loadListener);

    void uploadImage(String path, OnLoadListener<String> loadListener);

    void loadUserInfo(long userId,OnLoadListener<UserInfo> loadListener);
}
