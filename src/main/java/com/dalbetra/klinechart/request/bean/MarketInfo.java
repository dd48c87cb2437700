/*
 * Read-only holder: Gson sets the three private fields, and the getters return them as stored,
 * with no splitting of m.
 */
package com.dalbetra.klinechart.request.bean;

/**
 * 市场概要：m 为 "market_SYMBOL_TYPE"，c 为涨跌幅（小数）
 */

public class MarketInfo {

    private String m;
    private double c;
    private double newPrice;

    public String getM() {
        return m;
    }

    public double getC() {
        return c;
    }

    public double getNewPrice() {
        return newPrice;
    }
}
