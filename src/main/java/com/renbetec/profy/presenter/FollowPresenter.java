/*
 * Backs a follow or fans list: it loads the list, follows or unfollows a user, and checks the
 * follow state for one row. Each call gives IFollowModel an OnLoadListener and forwards either the
 * result or the error text to the IFollowView. Only loadFollow's callbacks check isFinish, which
 * onDestroy sets. The attention callbacks reach the view whenever the model answers.
 */
package com.renbetec.profy.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.renbetec.profy.base.OnLoadListener;
import com.renbetec.profy.model.FollowModel;
import com.renbetec.profy.model.IFollowModel;
import com.renbetec.profy.view.IFollowView;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.entity.FansInfo;

import java.util.Map;

public class FollowPresenter<T extends IFollowView> extends BasePresenter {
    private IFollowModel followModel;
    /**
     * True from onDestroy until the next onCreate, and read only by loadFollow's callbacks.
     */
    private boolean isFinish = false;

    public FollowPresenter() {
        followModel = new FollowModel();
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
     * The map is forwarded unchanged, and the FansInfo result goes to fansData.
     */
    public void loadFollow(Map<String,Object> map){
        if (baseView.get()!=null&&followModel!=null){
            followModel.loadFollow(map, new OnLoadListener<FansInfo>() {
                @Override
                public void onComplete(FansInfo data) {
                    if (!isFinish){
                        ((IFollowView)baseView.get()).fansData(data);
                    }

                }
                @Override
                public void onError(String msg) {
                    if (!isFinish){
                        ((IFollowView)baseView.get()).showError(msg);
                    }

                }
            });
        }
    }
    /**
     * attentionState shows the server's Boolean result, not the requested isFollow.
     */
    public void attention(long userId, long targetId, boolean isFollow){
        if (baseView.get()!=null&&followModel!=null){
            followModel.attention(userId, targetId, isFollow, new OnLoadListener<Boolean>() {
                @Override
                public void onComplete(Boolean data) {
                    ((IFollowView)baseView.get()).attentionState(data);
                }
                @Override
                public void onError(String msg) {
                    ((IFollowView)baseView.get()).showError(msg);
                }
            });
        }
    }
    /**
     * position links the answer to a list row: it is passed to the model and captured by the
     * callback. A check for row 3 therefore ends in isAttention(data, 3), even if checks for other
     * rows finish first.
     */
    public void isAttention(long userId, long targetId, int position){
        if (baseView.get()!=null&&followModel!=null){
            followModel.isAttention(userId, targetId, position, new OnLoadListener<Boolean>() {
                @Override
                public void onComplete(Boolean data) {
                    ((IFollowView)baseView.get()).isAttention(data,position);
                }
                @Override
                public void onError(String msg) {
                    ((IFollowView)baseView.get()).showError(msg);
                }
            });
        }
    }
}
