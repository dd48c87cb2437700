/*
 * Comment list answer of getTalkCommentByUserId and getTalkCommentList; each item points back to
 * its talk by talkId and carries the commenter as a UserInfo.
 */
package com.qh.scrblibrary.entity;

import java.util.List;

/**
 * 评论列表; hasMore comes as the text "true" or "false".
 */
public class TalkComment {
    /**
     * A String, not a boolean, so compare it with "true".equals(getHasMore()), which also gives
     * false when the value is null.
     */
    private String hasMore;
    private List<ListBean> list;

    public String getHasMore() {
        return hasMore;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private long talkId;
        private UserInfo user;
        private String content;
        private long publishTime;

        public long getTalkId() {
            return talkId;
        }

        public UserInfo getUser() {
            return user;
        }

        public String getContent() {
            return content;
        }

        public long getPublishTime() {
            return publishTime;
        }
    }
}
