/*
 * Handles sign-in traffic: logging in with form data, loading a user by id, requesting a
 * verification code and fetching a verification image. Login, user lookup and the image use the
 * RxJava pipeline with a BaseObserver. These forward entities to onComplete and, after the base
 * handling, error text to onError. getCode instead uses a Retrofit callback so it can read the
 * Result wrapper's success flag and message itself. The model holds no state between calls.
 */
package com.renbetec.profy.model;

import com.renbetec.profy.base.OnLoadListener;
import com.renbetec.profy.http.ApiManager;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.BaseObserver;
import com.qh.scrblibrary.http.RxSchedulers;
import com.qh.scrblibrary.http.entity.Result;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginModel implements ILoginModel {

    @Override
    public void load(Map<String, Object> data, final OnLoadListener<UserInfo> loadListener) {
        // The data map goes to the login request unchanged; on success the server's UserInfo is
        // the only result.
        ApiManager.login(data).compose(RxSchedulers.compose())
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

    @Override
    public void loadUser(long userId, final OnLoadListener<UserInfo> loadListener) {
        // The same getUserInfoById lookup MineModel and OtherModel use, so a user fetched here has
        // the same shape on every screen.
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

    @Override
    public void getCode(Map<String, Object> params, final OnLoadListener<Boolean> loadListener) {
        ApiManager.sendCode(params).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                // A null body reports a fixed message; a body with isSuccess false reports the
                // server message.
                if(response.body() != null){
                    if(response.body().isSuccess()){
                        // isSuccess is true on this branch, so onComplete always receives true; a
                        // false flag never reaches onComplete.
                        loadListener.onComplete(response.body().isSuccess());
                    }else{
                        // Example: a body whose isSuccess is false and whose getMsg returns some
                        // text sends that text to onError; if getMsg returns null, the listener
                        // gets null.
                        loadListener.onError(response.body().getMsg());
                    }
                }else{
                    loadListener.onError("出错了");
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                // Transport failures give the same fixed message as a null body, so the listener
                // cannot tell a dropped connection from an empty reply.
                loadListener.onError("出错了");
            }
        });
    }

    @Override
    public void getVerImage(final OnLoadListener<String> loadListener) {
        // The verification image request takes no parameters; its String result is passed on
        // untouched.
        ApiManager.sendVerify().compose(RxSchedulers.compose()).subscribe(new BaseObserver<String>() {
            @Override
            protected void getData(String s) {
                loadListener.onComplete(s);
            }

            @Override
            public void error(String err) {
                super.error(err);
                loadListener.onError(err);
            }
        });
    }
}
