/*
 * Loads one user's details by id for the profile screen through ApiManager's RxJava pipeline and a
 * BaseObserver. Success hands the UserInfo to onComplete, and an error is passed to onError after
 * the base handling runs.
 */
package com.renbetec.profy.model;

import com.renbetec.profy.base.OnLoadListener;
import com.renbetec.profy.http.ApiManager;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.BaseObserver;
import com.qh.scrblibrary.http.RxSchedulers;

public class MineModel implements IMineModel {


    @Override
    public void loadUser(long userId, final OnLoadListener<UserInfo> loadListener) {
        ApiManager.getUserInfoById(userId).compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<UserInfo>() {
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
}
