/*
 * Runs a search from a parameter map through a Retrofit callback and unwraps the ResultSearch
 * envelope, handing its SearchInfo data to onComplete. Every other outcome gives onError the same
 * fixed message.
 */
package com.renbetec.profy.model;

import com.renbetec.profy.base.OnLoadListener;
import com.renbetec.profy.http.ApiManager;
import com.qh.scrblibrary.entity.SearchInfo;
import com.qh.scrblibrary.http.entity.ResultSearch;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchModel implements ISearchModel {
    @Override
    public void loadTalk(Map<String, Object> map, final OnLoadListener<SearchInfo> loadListener) {
        ApiManager.getSearchInfo(map).enqueue(new Callback<ResultSearch<SearchInfo>>() {
            @Override
            public void onResponse(Call<ResultSearch<SearchInfo>> call, Response<ResultSearch<SearchInfo>> response) {
                // Success needs a body and a code of exactly 200. Example: a body with code 500
                // goes to the else branch even though the HTTP call itself succeeded.
                if(response != null && response.body() != null && response.body().getCode() == 200){
                    loadListener.onComplete(response.body().getData());
                }else{
                    loadListener.onError("加载失败");
                }
            }

            @Override
            public void onFailure(Call<ResultSearch<SearchInfo>> call, Throwable t) {
                loadListener.onError("加载失败");
            }
        });
    }
}
