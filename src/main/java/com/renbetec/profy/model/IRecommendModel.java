/*
 * Contract for the recommend screen: load recommended posts, fetch embedded page data from a URL,
 * load suggested users for a user id and change a follow relation.
 */
package com.renbetec.profy.model;

import com.renbetec.profy.base.OnLoadListener;
import com.qh.scrblibrary.entity.MineTalk;
import com.qh.scrblibrary.entity.UserInfo;

import java.util.List;
import java.util.Map;

public interface IRecommendModel {
    void loadTalk(Map<String,Object> map, OnLoadListener<MineTalk> loadListener);

    /**
     * The listener receives text taken from the page at loadUrl, not a parsed object.
     */
    void loadTop(String loadUrl, OnLoadListener<String> loadListener);

    void loadUsers(long userId, OnLoadListener<List<UserInfo>> loadListener);

    void attention(long userId, long targetUserId, boolean is,OnLoadListener<Boolean> loadListener);
}
