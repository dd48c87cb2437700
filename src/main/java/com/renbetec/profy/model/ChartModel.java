/*
 * Wraps two market-screen requests from ApiManager and turns each outcome into one OnLoadListener
 * callback. load goes through the RxJava pipeline with a BaseObserver, while loadQuick uses a
 * Retrofit Call with a plain Callback. In both, success delivers the parsed entity to onComplete
 * and a failure reaches onError. Neither method keeps state, so calls may overlap and each
 * listener hears only of its own request.
 */
package com.renbetec.profy.model;

import com.renbetec.profy.base.OnLoadListener;
import com.renbetec.profy.http.ApiManager;
import com.qh.scrblibrary.entity.Business;
import com.qh.scrblibrary.entity.Quicks;
import com.qh.scrblibrary.http.BaseObserver;
import com.qh.scrblibrary.http.RxSchedulers;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChartModel implements IChartModel {


    @Override
    public void load(Map<String, Object> params, final OnLoadListener<Business> loadListener) {
        ApiManager.getMarket(params).compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Business>() {
                    @Override
                    protected void getData(Business business) {
                        loadListener.onComplete(business);
                    }

                    @Override
                    public void error(String err) {
                        // Base error handling runs before the listener is told, and the listener
                        // receives the same message string.
                        super.error(err);
                        loadListener.onError(err);
                    }
                });
    }

    @Override
    public void loadQuick(int page, final OnLoadListener<Quicks> loadListener) {
        // enqueue returns at once; the result arrives later through one of the two callback
        // methods below.
        ApiManager.getQuick(page).enqueue(new Callback<Quicks>() {
            @Override
            public void onResponse(Call<Quicks> call, Response<Quicks> response) {
                // A null body, as an HTTP error status gives, is reported like a missing response.
                if (response != null) {
                    if (response.body() != null) {
                        loadListener.onComplete(response.body());
                    } else {
                        loadListener.onError("");
                    }
                } else {
                    loadListener.onError("");
                }
            }

            @Override
            public void onFailure(Call<Quicks> call, Throwable t) {
                // Transport failures such as a lost connection end here; the Throwable is dropped
                // and the listener gets an empty message, the same as for a missing body.
                loadListener.onError("");
            }
        });
    }
}
