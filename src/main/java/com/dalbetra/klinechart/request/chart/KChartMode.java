/*
 * Model side of the k-line contract; it forwards each option map unchanged to the shared
 * KRequestManager instance's getCKApi and returns its Observable untouched.
 */
package com.dalbetra.klinechart.request.chart;

import com.dalbetra.klinechart.request.base.KRequestManager;
import com.dalbetra.klinechart.request.bean.KLineInfo;
import com.dalbetra.klinechart.request.bean.MarketInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * k线图模型
 */

public class KChartMode implements KChartConcart.mode {


    @Override
    public Observable<List<MarketInfo>> getMarketData(Map<String, Object> options) {
        // getCKApi is read as a field, not called, on the singleton returned by getInstance.
        return KRequestManager.getInstance().getCKApi.getMarketData(options);
    }

    @Override
    public Observable<List<KLineInfo>> getKData(Map<String, Object> options) {
        return KRequestManager.getInstance().getCKApi.getKData(options);
    }

}
