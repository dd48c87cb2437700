/*
 * Fetches three data sets for a home screen from IHomeModel: a talk list, quick info and market
 * business data. Each set goes to its own view method. Each method checks the view reference once
 * before its request, and failures from all three share showError. No lifecycle flag is kept, so
 * callbacks reach the view whenever the model answers.
 */
package com.renbetec.profy.presenter;

import com.renbetec.profy.base.OnLoadListener;
import com.renbetec.profy.model.HomeModel;
import com.renbetec.profy.model.IHomeModel;
import com.renbetec.profy.view.IHomeView;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.entity.Business;
import com.qh.scrblibrary.entity.NewInfo;
import com.qh.scrblibrary.entity.QuickInfo;

import java.util.Map;

public class HomePresenter<T extends IHomeView> extends BasePresenter {
    private IHomeModel iHomeModel;

    public HomePresenter() {
        iHomeModel = new HomeModel();
    }

    /**
     * The map reaches the model as given, and NewInfo arrives at resultTalk.
     */
    public void loadTalks(Map<String,Object> map){
        if (baseView.get()!=null&&iHomeModel!=null){
            iHomeModel.loadTalk(map, new OnLoadListener<NewInfo>() {
                @Override
                public void onComplete(NewInfo data) {
                      ((IHomeView)baseView.get()).resultTalk(data);
                }
                @Override
                public void onError(String msg) {
                    ((IHomeView)baseView.get()).showError(msg);
                }
            });
        }
    }
    /**
     * Quick info results go to showQuick, and no loading indicator is shown for any request in
     * this class.
     */
    public void loadQuick(Map<String,Object> map){
        if (baseView.get()!=null&&iHomeModel!=null){
            iHomeModel.loadQuick(map, new OnLoadListener<QuickInfo>() {
                @Override
                public void onComplete(QuickInfo data) {
                    ((IHomeView)baseView.get()).showQuick(data);
                }
                @Override
                public void onError(String msg) {
                    ((IHomeView)baseView.get()).showError(msg);
                }
            });
        }
    }
    /**
     * Unlike ChartPresenter.loadData, this fetches through loadMarket and shows no loading
     * indicator around the call.
     */
    public void loadData(Map<String,Object> map) {
        if (baseView.get() != null && iHomeModel != null) {
            iHomeModel.loadMarket(map, new OnLoadListener<Business>() {
                @Override
                public void onComplete(Business data) {
                    ((IHomeView) baseView.get()).showData(data);
                }

                @Override
                public void onError(String msg) {
                    ((IHomeView) baseView.get()).showError(msg);
                }
            });
        }
    }
}
