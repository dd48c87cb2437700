/*
 * Callback for a store screen that receives NewInfo results, or an error through IBaseView.
 */
package com.renbetec.profy.view;

import com.qh.scrblibrary.base.IBaseView;
import com.qh.scrblibrary.entity.NewInfo;

public interface IStoreView extends IBaseView {
    void resultTalk(NewInfo newInfo);
}
