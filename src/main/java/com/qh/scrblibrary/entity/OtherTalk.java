package com.qh.scrblibrary.entity;

import java.io.Serializable;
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

        public static class ListBean implements Serializable {
            private long id;
            private long userId;
            private UserInfo user;
            private String content;
            private String picture;
            private long publishTime;
            private int commentCount;
            private int zanCount;
            private boolean hasZan;

            public long getId() {
                return id;
            }

            public long getUserId() {
                return userId;
            }

            public UserInfo getUser() {
                return user;
            }

            public String getContent() {
                return content;
            }

            public String getPicture() {
                return picture;
            }

            public long getPublishTime() {
                return publishTime;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public int getZanCount() {
                return zanCount;
            }

            public boolean isHasZan() {
                return hasZan;
            }
        }
    }
}
