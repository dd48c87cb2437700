/*
 * Connects a user-details screen to UpdateModel through three independent requests: saving edited
 * details, loading a user, and uploading an image. Unlike the map-taking presenters, each method
 * pulls its input straight from the view (getRequest, userId, getImageUrl) at call time. The view
 * must therefore have those values ready before the call. Results go to the matching view callback
 * and errors to showError.
 */
package com.renbetec.profy.presenter;

import com.renbetec.profy.base.OnLoadListener;
import com.renbetec.profy.model.IUpdateModel;
import com.renbetec.profy.model.UpdateModel;
import com.renbetec.profy.view.IUpdateUserView;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.entity.UserInfo;

public class UpdateUserPresenter<T extends IUpdateUserView> extends BasePresenter {

    private IUpdateModel iUpdateModel = new UpdateModel();

    public void updateInfo() {
        if (baseView.get() != null) {
            if (iUpdateModel != null)
                iUpdateModel.updateInfo(((IUpdateUserView) baseView.get()).getRequest(), new OnLoadListener<Boolean>() {
                    @Override
                    public void onComplete(Boolean model) {
                        ((IUpdateUserView) baseView.get()).isUpOk(model);
                    }

                    @Override
                    public void onError(String error) {
                        ((IUpdateUserView) baseView.get()).showError(error);
                    }
                });
        }
    }

    public void loadUserInfo() {
        if (baseView.get() != null) {
            if (iUpdateModel != null)
                iUpdateModel.loadUserInfo(((IUpdateUserView) baseView.get()).userId(), new OnLoadListener<UserInfo>() {
                    @Override
                    public void onComplete(UserInfo model) {
                        ((IUpdateUserView) baseView.get()).showUserInfo(model);
                    }

                    @Override
                    public void onError(String error) {
                        ((IUpdateUserView) baseView.get()).showError(error);
                    }
                });
        }
    }

    public void uploadImage() {
        if (baseView.get() != null) {
            if (iUpdateModel != null)
                iUpdateModel.uploadImage(((IUpdateUserView) baseView.get()).getImageUrl(), new OnLoadListener<String>() {
                    @Override
                    public void onComplete(String model) {
                        ((IUpdateUserView) baseView.get()).resultImageUrl(model);
                    }

                    @Override
                    public void onError(String error) {
                        ((IUpdateUserView) baseView.get()).showError(error);
                    }
                });
        }
    }
}
