package com.dalbetra.klinechart.request.base;

import com.dalbetra.klinechart.request.bean.KLineInfo;
import com.dalbetra.klinechart.request.bean.MarketInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 请求接口
 */

public interface KApi {
    /**
     * 获取市场概要
     * @return
     */
    @GET("https://data.block.cc/api/v3/tickers")
    Observable<List<MarketInfo>> getMarketData(@QueryMap Map<String, Object> options);


    /**
     * 获取k线数据
     * @param options
     * @return
     */
    @GET("https://data.block.cc/api/v3/kline")
    Observable<List<KLineInfo>> getKData(@QueryMap Map<String, Object> options);


    /**
     * 获取快讯页面
     * @return
     */
    @GET("https://news.huoxing24.com/flash")
    Observable<String> getFlashHtmlData();


}
