/*
 * Handles login: it submits the view's credential map, fetches a user by id, and requests a
 * verification code. login wraps its request in showDialogView and dismissDialogView and dismisses
 * the dialog on both outcomes before showing the result or the error. getCode builds its own map
 * from the phone number plus fixed type, name and project values. Callbacks reach the view
 * whenever the model answers, since no lifecycle flag is kept.
 */
package com.renbetec.profy.presenter;

import com.renbetec.profy.base.OnLoadListener;
import com.renbetec.profy.model.ILoginModel;
import com.renbetec.profy.model.LoginModel;
import com.renbetec.profy.view.ILoginView;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.entity.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter<T extends ILoginView> extends BasePresenter {
    private ILoginModel iLoginModel;

    public LoginPresenter() {
        iLoginModel = new LoginModel();
    }

    // 用户登录
    public void login() {
        if (baseView.get() != null && iLoginModel != null) {
            ((ILoginView) baseView.get()).showDialogView();
            // The request map comes from the view's getMap at call time, so the view's fields must
            // be filled before login is called.
            iLoginModel.load(((ILoginView) baseView.get()).getMap(), new OnLoadListener<UserInfo>() {
                // The dialog is dismissed before showResult, and onError follows the same order
                // before showError.
                @Override
                public void onComplete(UserInfo userInfo) {
                    ((ILoginView) baseView.get()).dismissDialogView();
                    ((ILoginView) baseView.get()).showResult(userInfo);

                }
                @Override
                public void onError(String msg) {
                    ((ILoginView) baseView.get()).dismissDialogView();
                    ((ILoginView) baseView.get()).showError(msg);
                }
            });
        }
    }
    // 获取用户信息
    public void loadUser(long userId){
        if (baseView.get()!=null&&iLoginModel!=null){
            // This result goes to resultData, which is separate from login's showResult.
            iLoginModel.loadUser(userId, new OnLoadListener<UserInfo>() {
                @Override
                public void onComplete(UserInfo data) {
                   ((ILoginView)baseView.get()).resultData(data);
                }

                @Override
                public void onError(String msg) {
                    ((ILoginView)baseView.get()).showError(msg);
                }
            });
        }
    }
    // 登录获取验证码
    public void getCode(){
        if(baseView.get()!=null&&iLoginModel!=null){
            // This code request sends type 3 with fixed name and project values, while
            // ModifyPresenter.sendCode sends the same keys with type 2.
            Map<String,Object>map = new HashMap<>();
            map.put("phone",((ILoginView)baseView.get()).phone());
            map.put("type",3);
            map.put("name","bicoin");
            map.put("project","SD");
            iLoginModel.getCode(map, new OnLoadListener<Boolean>() {
                @Override
                public void onComplete(Boolean data) {
                    ((ILoginView)baseView.get()).resultSendCode(data);
                }

                @Override
                public void onError(String msg) {
                    ((ILoginView)baseView.get()).showError(msg);
                }
            });
        }
    }
}
