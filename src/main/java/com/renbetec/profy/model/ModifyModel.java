/*
 * Network calls for the password reset: each method starts an asynchronous Retrofit request
 * through ApiManager and reports later through the given OnLoadListener. enqueue returns at once;
 * Retrofit on Android runs these callbacks on the main thread by default. onComplete carries true
 * for the code request and the server message for the reset, while transport failures report the
 * fixed 出错了 text.
 */
package com.renbetec.profy.model;

import com.renbetec.profy.base.OnLoadListener;
import com.renbetec.profy.http.ApiManager;
import com.qh.scrblibrary.http.entity.Result;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Model for the password reset and its verification code.
 */
public class ModifyModel implements IModifyModel {

    @Override
    public void sendCode(Map<String, Object> data, final OnLoadListener<Boolean> loadListener) {
        // data is passed to ApiManager.sendCode unchanged; the caller builds its keys.
        ApiManager.sendCode(data).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                // A null body gives no callback; a failed body reports the server message.
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // isSuccess is true on this branch, so onComplete always receives true.
                        loadListener.onComplete(response.body().isSuccess());
                    } else {
                        loadListener.onError(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                // Reached on transport failures such as no network, timeouts or unparseable
                // bodies; t is not passed on.
                loadListener.onError("出错了");
            }
        });
    }

    @Override
    public void resetPost(Map<String, Object> data, final OnLoadListener<String> loadListener) {
        ApiManager.resetPassword(data).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                // Success and failure both hand on the server's message.
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // Unlike sendCode, success hands on the server's message rather than a
                        // flag.
                        loadListener.onComplete(response.body().getMsg());
                    } else {
                        loadListener.onError(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                // Same fixed message as sendCode for any transport failure.
                loadListener.onError("出错了");
            }
        });
    }
}
