/*
 * Answer of the map form of getQuick: each Serializable item pairs the String data with its
 * publishTime.
 */
package com.qh.scrblibrary.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 快讯列表
 */
public class QuickInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String data;
        private long publishTime;

        public String getData() {
            return data;
        }

        public long getPublishTime() {
            return publishTime;
        }
    }
}
