/*
 * Contract for a registration screen: it supplies phone, code and password, toggles a dialog, and
 * receives the registered UserInfo and the code-sending outcome.
 */
package com.renbetec.profy.view;

import com.qh.scrblibrary.base.IBaseView;
import com.qh.scrblibrary.entity.UserInfo;

public interface IRegisterView extends IBaseView {
    String getPhone();

    String getCode();

    String getPassword();

    void dismissDialogView();

    void showDialogView();

    void register(UserInfo userInfo);

    void resultSendCode(boolean success);
}
