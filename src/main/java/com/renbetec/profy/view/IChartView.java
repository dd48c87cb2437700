/*
 * Callbacks for a chart screen: receive Business data and show or hide a loading indicator.
 */
package com.renbetec.profy.view;

import com.qh.scrblibrary.base.IBaseView;
import com.qh.scrblibrary.entity.Business;

public interface IChartView extends IBaseView{
    void showData(Business listInfo);

    void showLoading();

    void hideLoading();
}
