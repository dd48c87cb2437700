/*
 * Contract for sign-up: register from form data and request a verification code, each result
 * reported through an OnLoadListener.
 */
package com.renbetec.profy.model;

import com.renbetec.profy.base.OnLoadListener;
import com.qh.scrblibrary.entity.UserInfo;

import java.util.Map;

public interface IRegisterModel {
    void register(Map<String,Object> data, OnLoadListener<UserInfo> loadListener);

    void getCode(Map<String,Object> params, OnLoadListener<Boolean> loadListener);
}
