/*
 * Contract for a login screen: it supplies a parameter map and a phone number, shows or dismisses
 * a dialog, and receives code-sending and UserInfo results.
 */
package com.renbetec.profy.view;

import com.qh.scrblibrary.base.IBaseView;
import com.qh.scrblibrary.entity.UserInfo;

import java.util.Map;

public interface ILoginView extends IBaseView {

    public Map<String, Object> getMap();

    public String phone();

    void dismissDialogView();

    void showDialogView();

    void resultSendCode(boolean success);

    void resultData(UserInfo userInfo);

    void showResult(UserInfo resultInfo);
}
