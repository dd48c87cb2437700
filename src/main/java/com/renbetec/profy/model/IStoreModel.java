/*
 * Contract that loads a NewInfo feed page from a parameter map and reports it through an
 * OnLoadListener.
 */
package com.renbetec.profy.model;

import com.renbetec.profy.base.OnLoadListener;
import com.qh.scrblibrary.entity.NewInfo;

import java.util.Map;

public interface IStoreModel {
    void loadTalk(Map<String,Object> map, OnLoadListener<NewInfo> loadListener);
}
