/*
 * Callback for a search screen that receives a SearchInfo result, or an error through IBaseView.
 */
package com.renbetec.profy.view;

import com.qh.scrblibrary.base.IBaseView;
import com.qh.scrblibrary.entity.SearchInfo;

public interface ISearchView extends IBaseView {
    void resultData(SearchInfo resultInfo);
}
