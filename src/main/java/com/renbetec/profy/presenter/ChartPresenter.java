/*
 * Loads chart business data for an IChartView and shows a loading indicator while the request
 * runs. An isFinish flag is cleared in onCreate and set in onDestroy. Because of it, callbacks
 * that arrive after the lifecycle owner is destroyed leave the view alone.
 */
package com.renbetec.profy.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.renbetec.profy.base.OnLoadListener;
import com.renbetec.profy.model.ChartModel;
import com.renbetec.profy.model.IChartModel;
import com.renbetec.profy.view.IChartView;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.entity.Business;

import java.util.Map;

public class ChartPresenter<T extends IChartView> extends BasePresenter {
    private IChartModel iChartModel;
    /**
     * Every loadData callback checks this flag; it is true from onDestroy until the next onCreate.
     */
    private boolean isFinish = false;

    public ChartPresenter() {
        iChartModel = new ChartModel();
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        isFinish = false;
    }

    @Override
    protected void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        isFinish = true;
    }

    public void loadData(Map<String,Object> map) {
        // When the view reference is empty nothing happens at all, not even showLoading.
        if (baseView.get() != null && iChartModel != null) {
            ((IChartView) baseView.get()).showLoading();
            iChartModel.load(map, new OnLoadListener<Business>() {
                @Override
                public void onComplete(Business data) {
                    // hideLoading runs before showData so the indicator clears on success, and
                    // onError mirrors this. Each showLoading is therefore matched by one
                    // hideLoading, unless the owner was destroyed first.
                    if (!isFinish) {
                        ((IChartView) baseView.get()).hideLoading();
                        ((IChartView) baseView.get()).showData(data);
                    }

                }

                @Override
                public void onError(String msg) {
                    if (!isFinish) {
                        ((IChartView) baseView.get()).hideLoading();
                        ((IChartView) baseView.get()).showError(msg);
                    }

                }
            });
        }
    }
}
