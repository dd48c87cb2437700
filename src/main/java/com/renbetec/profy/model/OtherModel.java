/*
 * Serves another user's page. loadUserInfo fetches the user's details through the RxJava pipeline,
 * and loadTalk fetches one page of that user's posts through a Retrofit callback. Both pass parsed
 * data to onComplete. The model keeps no state, so the two requests can run at once.
 */
package com.renbetec.profy.model;

import com.renbetec.profy.base.OnLoadListener;
import com.renbetec.profy.http.ApiManager;
import com.qh.scrblibrary.entity.OtherTalk;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.BaseObserver;
import com.qh.scrblibrary.http.RxSchedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherModel implements IOtherModel {

    @Override
    public void loadUserInfo(long userId, final OnLoadListener<UserInfo> loadListener) {
        ApiManager.getUserInfoById(userId).compose(RxSchedulers.compose()).subscribe(new BaseObserver<UserInfo>() {
            @Override
            protected void getData(UserInfo userInfo) {
                loadListener.onComplete(userInfo);
            }

            @Override
            public void error(String err) {
                super.error(err);
                loadListener.onError(err);
            }
        });
    }

    @Override
    public void loadTalk(long userId, int page, int size, final OnLoadListener<OtherTalk> loadListener) {
        // page and size go straight into the request, so their numbering base is whatever the
        // server uses.
        ApiManager.getTalkListById(userId,page,size).enqueue(new Callback<OtherTalk>() {
            @Override
            public void onResponse(Call<OtherTalk> call, Response<OtherTalk> response) {
                // A non-2xx reply yields a null body from Retrofit, so it ends in the same fixed
                // failure message as a transport error.
                if(response != null && response.body() != null){
                    loadListener.onComplete(response.body());
                }else{
                    loadListener.onError("加载失败");
                }
            }

            @Override
            public void onFailure(Call<OtherTalk> call, Throwable t) {
                loadListener.onError("加载失败");
            }
        });
    }
}
