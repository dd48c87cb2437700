/*
 * Sits inside ResultSearch for getSearchInfo: a list of items, each with an id, a summary, a cover
 * address and an issue time.
 */
package com.qh.scrblibrary.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果; summary may hold HTML markup.
 */
public class SearchInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, so a single result can be put in an Intent extra as it is.
     */
    public static class ListBean implements Serializable {
        private long id;
        private String summary;
        private String coverurl;
        private long issuetime;

        public long getId() {
            return id;
        }

        public String getSummary() {
            return summary;
        }

        public String getCoverurl() {
            return coverurl;
        }

        public long getIssuetime() {
            return issuetime;
        }
    }
}
