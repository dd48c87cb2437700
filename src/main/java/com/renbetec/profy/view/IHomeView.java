/*
 * Callbacks for a home screen that receive Business data, NewInfo talk results and QuickInfo
 * items, and inherit error reporting.
 */
package com.renbetec.profy.view;

import com.qh.scrblibrary.base.IBaseView;
import com.qh.scrblibrary.entity.Business;
import com.qh.scrblibrary.entity.NewInfo;
import com.qh.scrblibrary.entity.QuickInfo;

public interface IHomeView extends IBaseView {
    void showData(Business listInfo);

    void resultTalk(NewInfo newInfo);

    void showQuick(QuickInfo quickInfo);
}
