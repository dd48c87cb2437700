/*
 * Runs a detail screen for a talk: it loads and posts comments, checks and toggles a follow
 * between two users, and likes a talk or checks its like state. Each method runs only when the
 * view reference is present. It then calls the matching IDetailModel method, sends success to a
 * dedicated view method and sends failure to showError. The comment and follow callbacks check
 * isFinish, which onDestroy sets, so results arriving after destruction are dropped. The two like
 * callbacks do not check it.
 */
package com.renbetec.profy.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.renbetec.profy.base.OnLoadListener;
import com.renbetec.profy.model.DetailModel;
import com.renbetec.profy.model.IDetailModel;
import com.renbetec.profy.view.IDetailView;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.entity.ResultComment;
import com.qh.scrblibrary.entity.TalkComment;

import java.util.Map;

public class DetailPresenter<T extends IDetailView> extends BasePresenter {
    private IDetailModel iDetailModel;
    /**
     * Set in onDestroy and cleared in onCreate, and read only by the comment and follow callbacks.
     */
    private boolean isFinish = false;

    public DetailPresenter() {
        iDetailModel = new DetailModel();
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

    /**
     * The query map is forwarded untouched, so its keys are whatever the model and server expect.
     */
    public void loadComment(Map<String,Object> map){
        if (baseView.get()!=null&&iDetailModel!=null){
            iDetailModel.loadComment(map, new OnLoadListener<TalkComment>() {
                @Override
                public void onComplete(TalkComment data) {
                    if (!isFinish){
                        ((IDetailView)baseView.get()).showResult(data);
                    }

                }
                @Override
                public void onError(String msg) {
                    if (!isFinish){
                        ((IDetailView)baseView.get()).showError(msg);
                    }

                }
            });
        }
    }
    public void commentTalk(Map<String,Object> map){
        if (baseView.get()!=null&&iDetailModel!=null){
            // A successful post reports through commentState, while its failure shares showError
            // with every other request here.
            iDetailModel.commentTalk(map, new OnLoadListener<ResultComment>() {
                @Override
                public void onComplete(ResultComment data) {
                    if (!isFinish){
                        ((IDetailView)baseView.get()).commentState(data);
                    }

                }
                @Override
                public void onError(String msg) {
                    if (!isFinish){
                        ((IDetailView)baseView.get()).showError(msg);
                    }
                }
            });
        }
    }
    /**
     * userId and targetId reach the model in this order, and the Boolean answer goes to the view's
     * isAttention.
     */
    public void isAttention(long userId, long targetId){
        if(baseView.get()!=null&&iDetailModel!=null){
            iDetailModel.isAttention(userId, targetId, new OnLoadListener<Boolean>() {
                @Override
                public void onComplete(Boolean data) {
                    if (!isFinish){
                        ((IDetailView)baseView.get()).isAttention(data);
                    }

                }
                @Override
                public void onError(String msg) {
                    if (!isFinish){
                        ((IDetailView)baseView.get()).showError(msg);
                    }
                }
            });
        }
    }
    /**
     * isFollow is passed to the model as given, and attentionState receives the server's Boolean,
     * not isFollow itself.
     */
    public void attention(long userId, long targetId, boolean isFollow){
        if(baseView.get()!=null&&iDetailModel!=null){
            iDetailModel.attention(userId, targetId, isFollow, new OnLoadListener<Boolean>() {
                @Override
                public void onComplete(Boolean data) {
                    if (!isFinish){
                        ((IDetailView)baseView.get()).attentionState(data);
                    }

                }
                @Override
                public void onError(String msg) {
                    if (!isFinish){
                        ((IDetailView)baseView.get()).showError(msg);
                    }

                }
            });
        }
    }
    // 点赞
    public void userTalkOperation(Map<String,Object> map){
        if (baseView.get()!=null&&iDetailModel!=null){
            // These callbacks have no isFinish check, so they reach the view whenever the model
            // answers.
            iDetailModel.userTalkOperation(map, new OnLoadListener<String>() {
                @Override
                public void onComplete(String data) {
                    ((IDetailView)baseView.get()).like(data);
                }
                @Override
                public void onError(String msg) {
                    ((IDetailView)baseView.get()).showError(msg);
                }
            });
        }
    }
    /**
     * The like state arrives as a Long and is passed to likeState unchanged.
     */
    public void isLike(Map<String,Object> map){
        if (baseView.get()!=null&&iDetailModel!=null){
            iDetailModel.isLike(map, new OnLoadListener<Long>() {
                @Override
                public void onComplete(Long data) {
                    ((IDetailView)baseView.get()).likeState(data);
                }

                @Override
                public void onError(String msg) {
                    ((IDetailView)baseView.get()).showError(msg);
                }
            });
        }
    }
}
