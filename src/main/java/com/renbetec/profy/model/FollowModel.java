/*
 * Serves a follow list screen. It loads the follow list page described by a parameter map, changes
 * the follow state between two users and asks whether one user follows another. Every call goes
 * through ApiManager's RxJava pipeline and a BaseObserver, and the model keeps no state between
 * calls.
 */
package com.renbetec.profy.model;

import com.renbetec.profy.base.OnLoadListener;
import com.renbetec.profy.http.ApiManager;
import com.qh.scrblibrary.entity.FansInfo;
import com.qh.scrblibrary.http.BaseObserver;
import com.qh.scrblibrary.http.RxSchedulers;

import java.util.Map;

public class FollowModel implements IFollowModel {

    @Override
    public void loadFollow(Map<String, Object> map, final OnLoadListener<FansInfo> loadListener) {
        // Success hands the whole FansInfo to the listener; any paging keys come from the caller's
        // map.
        ApiManager.getUserFollowList(map).compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<FansInfo>() {
                    @Override
                    protected void getData(FansInfo fansInfo) {
                        loadListener.onComplete(fansInfo);
                    }

                    @Override
                    public void error(String err) {
                        super.error(err);
                        loadListener.onError(err);
                    }
                });
    }

    @Override
    public void attention(long userId, long targetUserId, boolean is, final OnLoadListener<Boolean> loadListener) {
        // The server's Boolean reply, not the requested flag is, is what reaches onComplete.
        ApiManager.attention(userId,targetUserId,is).compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void getData(Boolean aBoolean) {
                        loadListener.onComplete(aBoolean);
                    }

                    @Override
                    public void error(String err) {
                        super.error(err);
                        loadListener.onError(err);
                    }
                });
    }


    @Override
    public void isAttention(long userId, long targetUserId, int index, final OnLoadListener<Boolean> loadListener) {
        // Only getData is overridden here, so on failure this class never calls the listener's
        // onError and the error is left to BaseObserver's own handling.
        ApiManager.isAttention(userId,targetUserId).compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void getData(Boolean aBoolean) {
                        loadListener.onComplete(aBoolean);
                    }
                });
    }
}
