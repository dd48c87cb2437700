/*
 * Drives phone registration in two calls: getCode asks the model to send a verification code to
 * the phone number shown in the view, and register submits phone, password and that code. Every
 * field is read from the view at the moment of the call, not stored here. Each method builds a
 * fresh HashMap with fixed type and project values and routes the success value or error text back
 * to the view.
 */
package com.renbetec.profy.presenter;

import com.renbetec.profy.base.OnLoadListener;
import com.renbetec.profy.model.IRegisterModel;
import com.renbetec.profy.model.RegisterModel;
import com.renbetec.profy.view.IRegisterView;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.entity.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter<T extends IRegisterView> extends BasePresenter {

    private IRegisterModel iRegisterModel = new RegisterModel();

    public void getCode() {
        if (baseView.get() != null && iRegisterModel != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("phone", ((IRegisterView) baseView.get()).getPhone());
            // These constants go to the model unchanged. register sends its own project value
            // rather than sharing these.
            map.put("type", 1);
            map.put("name", "bicoin");
            map.put("project", "SD");
            iRegisterModel.getCode(map, new OnLoadListener<Boolean>() {
                @Override
                public void onComplete(Boolean model) {
                    ((IRegisterView) baseView.get()).resultSendCode(model);
                }

                @Override
                public void onError(String error) {
                    ((IRegisterView) baseView.get()).showError(error);
                }
            });
        }
    }

    public void register() {
        if (baseView.get() != null && iRegisterModel != null) {
            ((IRegisterView) baseView.get()).showDialogView();
            Map<String, Object> map = new HashMap<>();
            map.put("phone", ((IRegisterView) baseView.get()).getPhone());
            map.put("password", ((IRegisterView) baseView.get()).getPassword());
            // confirmPassword is filled from the same getPassword value, so the two fields in the
            // request always match.
            map.put("confirmPassword", ((IRegisterView) baseView.get()).getPassword());
            map.put("code", ((IRegisterView) baseView.get()).getCode());
            map.put("type", 1);
            map.put("project", "bcoin");
            iRegisterModel.register(map, new OnLoadListener<UserInfo>() {
                @Override
                public void onComplete(UserInfo model) {
                    ((IRegisterView) baseView.get()).dismissDialogView();
                    ((IRegisterView) baseView.get()).register(model);
                }

                @Override
                public void onError(String error) {
                    ((IRegisterView) baseView.get()).dismissDialogView();
                    ((IRegisterView) baseView.get()).showError(error);
                }
            });
        }
    }
}
