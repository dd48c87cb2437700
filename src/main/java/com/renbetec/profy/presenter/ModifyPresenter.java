/*
 * Resets a password and requests the verification code the reset needs. resetPost collects the
 * phone, the new and confirm passwords and the code from the view into a map. It shows a dialog
 * while the request runs and dismisses it on both outcomes. sendCode builds a map from the phone
 * with fixed type, name and project values. Neither method's callbacks have a lifecycle guard.
 */
package com.renbetec.profy.presenter;

import com.renbetec.profy.base.OnLoadListener;
import com.renbetec.profy.model.IModifyModel;
import com.renbetec.profy.model.ModifyModel;
import com.renbetec.profy.view.IModifyView;
import com.qh.scrblibrary.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class ModifyPresenter<T extends IModifyView> extends BasePresenter{
    private IModifyModel iModifyModel;

    public ModifyPresenter() {
        iModifyModel = new ModifyModel();
    }

    public void resetPost(){
        if (baseView.get()!=null&&iModifyModel!=null){
            ((IModifyView)baseView.get()).showDialogView();
            // All four values are read from the view at the moment of the call, and the project
            // value here differs from the one sendCode sends.
            Map<String,Object>map = new HashMap<>();
            map.put("phone",((IModifyView) baseView.get()).getPhone());
            map.put("newPassword",((IModifyView) baseView.get()).getPassword());
            map.put("confirmPassword",((IModifyView) baseView.get()).getConfirmPassword());
            map.put("code",((IModifyView) baseView.get()).getCode());
            map.put("project","bcoin");
            iModifyModel.resetPost(map, new OnLoadListener<String>() {
                @Override
                public void onComplete(String data) {
                   ((IModifyView)baseView.get()).dismissDialogView();
                   ((IModifyView)baseView.get()).modify(data);
                }
                @Override
                public void onError(String msg) {
                    ((IModifyView)baseView.get()).dismissDialogView();
                    ((IModifyView)baseView.get()).showError(msg);
                }
            });
        }
    }
    public void sendCode(){
        if (baseView.get()!=null&&iModifyModel!=null){
            Map<String,Object>map = new HashMap<>();
            map.put("phone",((IModifyView)baseView.get()).getPhone());
            // type 2 distinguishes this request from LoginPresenter.getCode, which sends 3 with
            // the same name and project.
            map.put("type",2);
            map.put("name","bicoin");
            map.put("project","SD");
            iModifyModel.sendCode(map, new OnLoadListener<Boolean>() {
                @Override
                public void onComplete(Boolean data) {
                    ((IModifyView)baseView.get()).resultCode(data);
                }

                @Override
                public void onError(String msg) {
                    ((IModifyView)baseView.get()).showError(msg);
                }
            });
        }
    }
}
