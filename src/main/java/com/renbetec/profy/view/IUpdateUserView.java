/*
 * Contract for a profile-edit screen: it supplies the user id, image URL and a RequestUserInfo,
 * and receives UserInfo, an uploaded image URL and the update outcome.
 */
package com.renbetec.profy.view;

import com.qh.scrblibrary.base.IBaseView;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.entity.RequestUserInfo;

public interface IUpdateUserView extends IBaseView {

    long userId();

    String getImageUrl();

    RequestUserInfo getRequest();

    void showUserInfo(UserInfo userInfo);

    void resultImageUrl(String imageUrl);

    void isUpOk(Boolean success);

}
