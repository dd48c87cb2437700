/*
 * Contract for a password-change screen: it supplies the phone, code and both password entries,
 * receives the code result, and toggles a dialog.
 */
package com.renbetec.profy.view;

import com.qh.scrblibrary.base.IBaseView;

public interface IModifyView extends IBaseView {
    String getConfirmPassword();

    String getPassword();

    String getCode();

    String getPhone();
    void resultCode(Boolean isOk);

    void modify(String msg);

    void dismissDialogView();

    void showDialogView();
}
