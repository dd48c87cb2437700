/*
 * Fetches search results for a search screen. loadTalk forwards the caller's parameter map to
 * SearchModel and hands the SearchInfo to resultData, or the error to showError. The lifecycle
 * overrides keep a flag recording whether the owner has been destroyed.
 */
package com.renbetec.profy.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.renbetec.profy.base.OnLoadListener;
import com.renbetec.profy.model.ISearchModel;
import com.renbetec.profy.model.SearchModel;
import com.renbetec.profy.view.ISearchView;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.entity.SearchInfo;

import java.util.Map;

public class SearchPresenter<T extends ISearchView> extends BasePresenter {
    private ISearchModel iSearchModel = new SearchModel();
    //是否要結束了
    private boolean isFinish = false;

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        isFinish = false;
    }

    @Override
    protected void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        isFinish = true;
    }

    /**
     * params passes through unchanged. The presenter adds no keys and does no paging of its own.
     */
    public void loadTalk(Map<String, Object> params) {
        if (baseView.get() != null) {
            if (iSearchModel != null)
                iSearchModel.loadTalk(params, new OnLoadListener<SearchInfo>() {
                    @Override
                    public void onComplete(SearchInfo model) {
                        ((ISearchView) baseView.get()).resultData(model);
                    }

                    @Override
                    public void onError(String error) {
                        ((ISearchView) baseView.get()).showError(error);
                    }
                });
        }
    }
}
