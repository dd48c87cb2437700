/*
 * Contract that sends a code and posts reset data, both from parameter maps, reporting a Boolean
 * and a String respectively through OnLoadListener.
 */
package com.renbetec.profy.model;

import com.renbetec.profy.base.OnLoadListener;

import java.util.Map;

public interface IModifyModel {
    void sendCode(Map<String,Object> data, OnLoadListener<Boolean> loadListener);
    void resetPost(Map<String,Object> data, OnLoadListener<String> loadListener);
}
