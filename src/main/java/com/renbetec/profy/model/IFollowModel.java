/*
 * Contract for the follow list screen: load a list page, change a follow relation and query one,
 * each result delivered to an OnLoadListener.
 */
package com.renbetec.profy.model;

import com.renbetec.profy.base.OnLoadListener;
import com.qh.scrblibrary.entity.FansInfo;

import java.util.Map;

public interface IFollowModel {
    void loadFollow(Map<String ,Object> map, OnLoadListener<FansInfo> loadListener);

    void attention(long userId, long targetUserId, boolean is,OnLoadListener<Boolean> loadListener);

    void isAttention(long userId, long targetUserId,int index,OnLoadListener<Boolean> loadListener);
}
