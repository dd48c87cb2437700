/*
 * Contract for post detail data: comments, posting a comment, follow state, post operations and a
 * count used as the like state, all answered asynchronously through OnLoadListener.
 */
package com.renbetec.profy.model;

import com.renbetec.profy.base.OnLoadListener;
import com.qh.scrblibrary.entity.ResultComment;
import com.qh.scrblibrary.entity.TalkComment;

import java.util.Map;

public interface IDetailModel {
    void loadComment(Map<String,Object> map, OnLoadListener<TalkComment> loadListener);

    void commentTalk(Map<String,Object> map, OnLoadListener<ResultComment> loadListener);

    void isAttention(long userId, long targetUserId, OnLoadListener<Boolean> loadListener);

    /**
     * is is forwarded unchanged with both user ids; the listener gets the server's Boolean.
     */
    void attention(long userId, long targetUserId, boolean is,OnLoadListener<Boolean> loadListener);

    void userTalkOperation(Map<String,Object> map, OnLoadListener<String> loadListener);

    void isLike(Map<String,Object> map, OnLoadListener<Long> loadListener);
}
