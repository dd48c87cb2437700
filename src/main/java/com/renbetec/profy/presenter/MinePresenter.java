/*
 * Loads the current user's profile for an IMineView. The user argument comes from the view's
 * getUser at call time, and the UserInfo result or the error text goes back to showResult or
 * showError. No lifecycle flag is checked before the view is called.
 */
package com.renbetec.profy.presenter;

import com.renbetec.profy.base.OnLoadListener;
import com.renbetec.profy.model.IMineModel;
import com.renbetec.profy.model.MineModel;
import com.renbetec.profy.view.IMineView;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.entity.UserInfo;

public class MinePresenter<T extends IMineView> extends BasePresenter {
    private IMineModel iMineModel;

    public MinePresenter() {
        iMineModel = new MineModel();
    }

    public void loadUser() {
        if (baseView.get() != null && iMineModel != null) {
            iMineModel.loadUser(((IMineView) baseView.get()).getUser(), new OnLoadListener<UserInfo>() {
                @Override
                public void onComplete(UserInfo userInfo) {
                   ((IMineView)baseView.get()).showResult(userInfo);
                }
                @Override
                public void onError(String msg) {
                    ((IMineView)baseView.get()).showError(msg);
                }
            });
        }
    }
}
