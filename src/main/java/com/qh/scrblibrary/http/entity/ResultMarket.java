/*
 * Generic wrapper with no fields, used by getMarketDatas around MarketInfo.
 */
package com.qh.scrblibrary.http.entity;

public class ResultMarket<T> {
}
