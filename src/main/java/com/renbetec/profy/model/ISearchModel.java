/*
 * Contract for search, which loads a SearchInfo result for a parameter map.
 */
package com.renbetec.profy.model;

import com.renbetec.profy.base.OnLoadListener;
import com.qh.scrblibrary.entity.SearchInfo;

import java.util.Map;

public interface ISearchModel {
    void loadTalk(Map<String,Object> map, OnLoadListener<SearchInfo> loadListener);
}
