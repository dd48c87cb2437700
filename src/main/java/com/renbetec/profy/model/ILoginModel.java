/*
 * Contract for sign-in: log in from form data, fetch a user by id, request a verification code and
 * fetch a verification image, all reporting through OnLoadListener.
 */
package com.renbetec.profy.model;

import com.renbetec.profy.base.OnLoadListener;
import com.qh.scrblibrary.entity.UserInfo;

import java.util.Map;

public interface ILoginModel {
    void load(Map<String, Object> data, OnLoadListener<UserInfo> loadListener);

    void loadUser(long userId, OnLoadListener<UserInfo> loadListener);

    void getCode(Map<String,Object> params, OnLoadListener<Boolean> loadListener);

    void getVerImage(OnLoadListener<String> loadListener);
}
