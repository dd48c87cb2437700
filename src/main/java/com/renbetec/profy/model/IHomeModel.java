/*
 * Contract for the home screen's three feeds (posts, quick items and market data), each loaded
 * from a parameter map and reported through its own OnLoadListener.
 */
package com.renbetec.profy.model;

import com.renbetec.profy.base.OnLoadListener;
import com.qh.scrblibrary.entity.Business;
import com.qh.scrblibrary.entity.NewInfo;
import com.qh.scrblibrary.entity.QuickInfo;

import java.util.Map;

public interface IHomeModel {
    void loadTalk(Map<String,Object> map, OnLoadListener<NewInfo> loadListener);

    void loadQuick(Map<String,Object> map,OnLoadListener<QuickInfo> loadListener);

    void loadMarket(Map<String, Object> map, OnLoadListener<Business> loadListener);
}
