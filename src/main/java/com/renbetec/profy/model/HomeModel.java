/*
 * Loads the three feeds of the home screen (posts by project, quick items and market data), each
 * from its own ApiManager request. All three run through the same RxJava pipeline with a
 * BaseObserver that passes the parsed entity to onComplete. On error the base handling runs first
 * and the listener then gets a message. The model is stateless, so the three loads can be started
 * together and finish in any order.
 */
package com.renbetec.profy.model;

import com.renbetec.profy.base.OnLoadListener;
import com.renbetec.profy.http.ApiManager;
import com.qh.scrblibrary.entity.Business;
import com.qh.scrblibrary.entity.NewInfo;
import com.qh.scrblibrary.entity.QuickInfo;
import com.qh.scrblibrary.http.BaseObserver;
import com.qh.scrblibrary.http.RxSchedulers;

import java.util.Map;

public class HomeModel implements IHomeModel {

    @Override
    public void loadTalk(Map<String, Object> map, final OnLoadListener<NewInfo> loadListener) {
        ApiManager.getNewListByProject(map).compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<NewInfo>() {
                    @Override
                    protected void getData(NewInfo newInfo) {
                        loadListener.onComplete(newInfo);
                    }

                    @Override
                    public void error(String err) {
                        super.error(err);
                        // Unlike the two loads below, this one replaces the server's error text
                        // with a fixed message, so callers of loadTalk cannot tell failure causes
                        // apart.
                        loadListener.onError("加载失败！");
                    }
                });
    }

    @Override
    public void loadQuick(Map<String, Object> map, final OnLoadListener<QuickInfo> loadListener) {
        // This is the map-based quick request, which yields QuickInfo; the page-based one used by
        // ChartModel yields Quicks instead.
        ApiManager.getQuick(map).compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<QuickInfo>() {
                    @Override
                    protected void getData(QuickInfo quickInfo) {
                        loadListener.onComplete(quickInfo);
                    }

                    @Override
                    public void error(String err) {
                        super.error(err);
                        loadListener.onError(err);
                    }
                });
    }

    @Override
    public void loadMarket(Map<String, Object> map, final OnLoadListener<Business> loadListener) {
        // The same getMarket request ChartModel.load makes, so both screens receive the same
        // Business shape for a given map.
        ApiManager.getMarket(map).compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Business>() {
                    @Override
                    protected void getData(Business business) {
                        loadListener.onComplete(business);
                    }

                    @Override
                    public void error(String err) {
                        super.error(err);
                        loadListener.onError(err);
                    }
                });
    }
}
