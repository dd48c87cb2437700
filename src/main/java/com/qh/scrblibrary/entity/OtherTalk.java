package com.qh.scrblibrary.entity;

import java.util.List;

/**
 * 某个用户的说说, one page in data
 */
public class OtherTalk {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total_page;
        private List<ListBean> list;

        public int getTotal_page() {
            return total_page;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** The same talk fields as a MineTalk item. */
        public static class ListBean extends MineTalk.ListBean {
        }
    }
}
