/*
 * Declares no fields, and it serves as the ResultMarket type argument of getMarketDatas.
 */
package com.qh.scrblibrary.entity;

public class MarketInfo {
}
