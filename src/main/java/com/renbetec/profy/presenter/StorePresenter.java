/*
 * Loads news for a store screen through StoreModel. It forwards the caller's map and delivers the
 * NewInfo result or error text to the view. A request only starts while the view reference is
 * non-null.
 */
package com.renbetec.profy.presenter;

import com.renbetec.profy.base.OnLoadListener;
import com.renbetec.profy.model.IStoreModel;
import com.renbetec.profy.model.StoreModel;
import com.renbetec.profy.view.IStoreView;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.entity.NewInfo;

import java.util.Map;

/**
 * Presenter for the store screen: the news list, handed to resultTalk.
 */
public class StorePresenter<T extends IStoreView> extends BasePresenter {

    private IStoreModel iStoreModel = new StoreModel();

    /**
     * Calls the model's loadTalk with params unchanged. Errors go to showError.
     */
    public void loadInfo(Map<String, Object> params) {
        if (baseView.get() != null) {
            if (iStoreModel != null)
                iStoreModel.loadTalk(params, new OnLoadListener<NewInfo>() {
                    @Override
                    public void onComplete(NewInfo model) {
                        ((IStoreView) baseView.get()).resultTalk(model);
                    }

                    @Override
                    public void onError(String error) {
                        ((IStoreView) baseView.get()).showError(error);
                    }
                });
        }
    }
}
