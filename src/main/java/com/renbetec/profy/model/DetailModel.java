/*
 * Backs a post detail screen. It fetches comments, posts a comment, checks and changes following
 * another user, sends a post operation and fetches a count used as the like state. Five methods
 * use the RxJava pipeline with a BaseObserver, which forwards data to onComplete and, after the
 * base handling, error text to onError. commentTalk alone uses a Retrofit callback. Each request
 * is independent and the model holds no state, so responses may come back in any order relative to
 * the caller's other requests.
 */
package com.renbetec.profy.model;

import com.renbetec.profy.base.OnLoadListener;
import com.renbetec.profy.http.ApiManager;
import com.qh.scrblibrary.entity.ResultComment;
import com.qh.scrblibrary.entity.TalkComment;
import com.qh.scrblibrary.http.BaseObserver;
import com.qh.scrblibrary.http.RxSchedulers;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailModel implements IDetailModel {

    @Override
    public void loadComment(Map<String,Object> map, final OnLoadListener<TalkComment> loadListener) {
        // The map is handed to the request as is; its keys are whatever the service expects for
        // the comment query.
        ApiManager.getTalkCommentByUserId(map).compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<TalkComment>() {
                    @Override
                    protected void getData(TalkComment talkComment) {
                        loadListener.onComplete(talkComment);
                    }

                    @Override
                    public void error(String err) {
                        super.error(err);
                        loadListener.onError(err);
                    }
                });

    }

    @Override
    public void commentTalk(Map<String, Object> map, final OnLoadListener<ResultComment> loadListener) {
        // Posting a comment uses a Call so the raw Response can be checked: a reply with a null
        // body is treated as a failure.
        ApiManager.commentTalk(map).enqueue(new Callback<ResultComment>() {
            @Override
            public void onResponse(Call<ResultComment> call, Response<ResultComment> response) {
               // Example: an HTTP 500 reply gives a null body from Retrofit, so the listener
               // receives the fixed failure message rather than a parsed result.
               if(response != null && response.body() != null){
                   loadListener.onComplete(response.body());
               }else{
                   loadListener.onError("评论失败");
               }
            }

            @Override
            public void onFailure(Call<ResultComment> call, Throwable t) {
                // getMessage may return null for a Throwable built without a message, so the
                // listener can receive a null string here.
                loadListener.onError(t.getMessage());
            }
        });
    }

    @Override
    public void isAttention(long userId, long targetUserId, final OnLoadListener<Boolean> loadListener) {
        ApiManager.isAttention(userId,targetUserId).compose(RxSchedulers.compose())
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
    public void attention(long userId, long targetUserId, boolean is, final OnLoadListener<Boolean> loadListener) {
        // The flag is is passed through unchanged, and onComplete gets the Boolean the server
        // returns, not the flag that was sent.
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
    public void userTalkOperation(Map<String, Object> map, final OnLoadListener<String> loadListener) {
        ApiManager.userTalkOperation(map).compose(RxSchedulers.compose()).subscribe(new BaseObserver<String>() {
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

    @Override
    public void isLike(Map<String, Object> map, OnLoadListener<Long> loadListener) {
        // The like check asks for a count of the user's post list filtered by the map and hands
        // the raw Long to the listener; turning that count into a liked or not-liked state is left
        // to the caller.
        ApiManager.getUserTalkListCount(map).compose(RxSchedulers.compose()).subscribe(new BaseObserver<Long>() {
            @Override
            protected void getData(Long aLong) {
                loadListener.onComplete(aLong);
            }

            @Override
            public void error(String err) {
                super.error(err);
                loadListener.onError(err);
            }
        });
    }
}
