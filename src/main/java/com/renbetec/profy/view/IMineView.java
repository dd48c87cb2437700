/*
 * Contract for a profile screen that supplies a user id and receives UserInfo.
 */
package com.renbetec.profy.view;

import com.qh.scrblibrary.base.IBaseView;
import com.qh.scrblibrary.entity.UserInfo;

public interface IMineView extends IBaseView {
    long getUser();

    void showResult(UserInfo userInfo);
}
