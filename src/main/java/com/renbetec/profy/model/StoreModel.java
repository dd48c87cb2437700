/*
 * Fetches a project's news list and passes the result to an OnLoadListener. The request map goes
 * to ApiManager unchanged, and a successful NewInfo is handed on as received.
 */
package com.renbetec.profy.model;

import com.renbetec.profy.base.OnLoadListener;
import com.renbetec.profy.http.ApiManager;
import com.qh.scrblibrary.entity.NewInfo;
import com.qh.scrblibrary.http.BaseObserver;
import com.qh.scrblibrary.http.RxSchedulers;

import java.util.Map;

public class StoreModel implements IStoreModel{
    @Override
    public void loadTalk(Map<String, Object> map, final OnLoadListener<NewInfo> loadListener) {
        ApiManager.getNewListByProject(map).compose(RxSchedulers.compose()).subscribe(new BaseObserver<NewInfo>() {
            @Override
            protected void getData(NewInfo newsInfo) {
                loadListener.onComplete(newsInfo);
            }
            @Override
            public void error(String msg) {
                super.error(msg);
                // The server's message is dropped at this point, so the listener always gets the
                // same fixed failure text, unlike UpdateModel, which forwards msg.
                loadListener.onError("加载失败！");
            }
        });
    }
}
