/*
 * Answer of getNewListByProject: a page of items plus the hasMore flag. Items are Serializable, so
 * a single article can be handed to another screen.
 */
package com.qh.scrblibrary.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯列表, one page
 */
public class NewInfo {
    /**
     * Stays false when the JSON leaves it out, because Gson keeps the primitive default.
     */
    private boolean hasMore;
    private List<ListBean> list;

    public boolean isHasMore() {
        return hasMore;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String title;
        private String content;
        private String source;
        private long publishTime;
        private String picture;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSource() {
            return source;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public String getPicture() {
            return picture;
        }
    }
}
