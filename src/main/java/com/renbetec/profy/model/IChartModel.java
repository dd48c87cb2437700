/*
 * Contract for market-screen data: one map-driven market load and one paged quick-list load, each
 * reporting through an OnLoadListener.
 */
package com.renbetec.profy.model;

import com.renbetec.profy.base.OnLoadListener;
import com.qh.scrblibrary.entity.Business;
import com.qh.scrblibrary.entity.Quicks;

import java.util.Map;

public interface IChartModel {
    /**
     * params are forwarded unchanged to the market request.
     */
    void load(Map<String, Object> params, OnLoadListener<Business> loadListener);
    /**
     * page is passed straight to the quick-list request.
     */
    void loadQuick(int page, OnLoadListener<Quicks> loadListener);
}
