/*
 * Shows another user's profile and that user's talks on an IOtherView. Both methods read the user
 * id from the view when called, and loadTalk also reads the page and size, so the view's current
 * values drive paging. Every callback checks isFinish, which onDestroy sets and onCreate clears,
 * and leaves the view alone once its owner is destroyed.
 */
package com.renbetec.profy.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.renbetec.profy.base.OnLoadListener;
import com.renbetec.profy.model.IOtherModel;
import com.renbetec.profy.model.OtherModel;
import com.renbetec.profy.view.IOtherView;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.entity.OtherTalk;
import com.qh.scrblibrary.entity.UserInfo;

public class OtherPresenter <T extends IOtherView>extends BasePresenter {
    private IOtherModel iOtherModel;
    /**
     * Read by all four callbacks; it is true between onDestroy and the next onCreate.
     */
    private boolean isFinish = false;

    public OtherPresenter() {
        iOtherModel = new OtherModel();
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

    public void loadUserInfo(){
        if (baseView.get()!=null&&iOtherModel!=null){
            // The profile result goes to showUserInfo, and errors from both loads share showError.
            iOtherModel.loadUserInfo(((IOtherView) baseView.get()).userId(), new OnLoadListener<UserInfo>() {
                @Override
                public void onComplete(UserInfo data) {
                    if (!isFinish){
                        ((IOtherView)baseView.get()).showUserInfo(data);
                    }
                }

                @Override
                public void onError(String msg) {
                    if (!isFinish){
                        ((IOtherView)baseView.get()).showError(msg);
                    }
                }
            });
        }
    }

    public void loadTalk(){
        if (baseView.get()!=null&&iOtherModel!=null){
            // page() and size() are read once per call, so the view must change page() before
            // calling again to get a different page.
            iOtherModel.loadTalk(((IOtherView) baseView.get()).userId(),((IOtherView) baseView.get()).page(),((IOtherView) baseView.get()).size(), new OnLoadListener<OtherTalk>() {
                @Override
                public void onComplete(OtherTalk data) {
                    if (!isFinish){
                        ((IOtherView)baseView.get()).showTalk(data);
                    }
                }

                @Override
                public void onError(String msg) {
                    if (!isFinish){
                        ((IOtherView)baseView.get()).showError(msg);
                    }
                }
            });
        }
    }
}
