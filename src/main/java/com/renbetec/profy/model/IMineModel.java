/*
 * Contract for the profile screen, which loads one user's details by id.
 */
package com.renbetec.profy.model;

import com.renbetec.profy.base.OnLoadListener;
import com.qh.scrblibrary.entity.UserInfo;

public interface IMineModel {
    void loadUser(long userId,OnLoadListener<UserInfo> loadListener);
}
