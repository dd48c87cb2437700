/*
 * Defines the market-quote screen's contract in three parts. mode returns Observables of
 * MarketInfo and KLineInfo lists. persenter takes the same option maps but returns nothing. view
 * receives a finished list through onSuccess.
 */
package com.dalbetra.klinechart.request.chart;

import com.dalbetra.klinechart.request.bean.KLineInfo;
import com.dalbetra.klinechart.request.bean.MarketInfo;
import com.winks.base_utils.ui.mvp.KBaseView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 行情
 */

public interface KChartConcart {

    /**
     * Generic in the list element type, so a single view can be typed for either market summaries
     * or k-line points.
     */
    interface view<T> extends KBaseView{

        /**
         * 任务成功
         *
         * @param list
         */
        void onSuccess(List<T> list);
    }


    interface mode{

        Observable<List<MarketInfo>> getMarketData(Map<String, Object> options);

        Observable<List<KLineInfo>> getKData(Map<String, Object> options);
    }

    /**
     * Mirrors mode's two calls with void results, so its output can only reach a caller through a
     * view.
     */
    interface persenter{

        void getMarketData(Map<String, Object> options);

        void getKData(Map<String, Object> options);

    }

}
