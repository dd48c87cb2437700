/*
 * Contract for another user's page: it supplies the user id and paging values, and receives that
 * user's talks and UserInfo.
 */
package com.renbetec.profy.view;

import com.qh.scrblibrary.base.IBaseView;
import com.qh.scrblibrary.entity.OtherTalk;
import com.qh.scrblibrary.entity.UserInfo;

public interface IOtherView extends IBaseView {
    long userId();

    int page();

    int size();

    void showTalk(OtherTalk otherTalk);

    void showUserInfo(UserInfo userInfo);
}
