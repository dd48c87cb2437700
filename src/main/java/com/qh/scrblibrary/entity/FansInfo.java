package com.qh.scrblibrary.entity;

import java.util.List;

/**
 * 关注或粉丝列表, one page
 */
public class FansInfo {
    private boolean hasMore;
    private List<ListBean> list;

    public boolean isHasMore() {
        return hasMore;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private long id;
        private String nickName;
        private String head;
        private String signature;
        private int followCount;
        private int fansCount;

        public long getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHead() {
            return head;
        }

        public String getSignature() {
            return signature;
        }

        public int getFollowCount() {
            return followCount;
        }

        public int getFansCount() {
            return fansCount;
        }
    }
}
