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

    /** One user of the list, with the user's fields. */
    public static class ListBean extends UserInfo {
    }
}
