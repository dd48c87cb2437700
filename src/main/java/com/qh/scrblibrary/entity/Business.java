/*
 * Answer of getMarket: a list of rows in which every value, numbers included, stays the String
 * that was sent. Callers parse rank, prices, supply and percentages themselves.
 */
package com.qh.scrblibrary.entity;

import java.util.List;

/**
 * 行情列表
 */
public class Business {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Gson fills each row by field name, so these snake_case names must match the JSON keys.
     */
    public static class ListBean {
        private String rank;
        private String market_value;
        private String current_price;
        private String supply;
        private String change_percent;
        private String fullname;

        public String getRank() {
            return rank;
        }

        public String getMarket_value() {
            return market_value;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public String getSupply() {
            return supply;
        }

        public String getChange_percent() {
            return change_percent;
        }

        public String getFullname() {
            return fullname;
        }
    }
}
