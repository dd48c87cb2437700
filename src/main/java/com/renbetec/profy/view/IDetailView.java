/*
 * Callbacks for a detail screen that report comment results, like counts, attention state and a
 * TalkComment result, with errors through IBaseView.
 */
package com.renbetec.profy.view;

import com.qh.scrblibrary.base.IBaseView;
import com.qh.scrblibrary.entity.ResultComment;
import com.qh.scrblibrary.entity.TalkComment;

public interface IDetailView extends IBaseView{
    void commentState(ResultComment resultComment);

    void like(String result);

    void likeState(long count);

    void attentionState(boolean isAttention);

    void isAttention(boolean isAttention);

    void showResult(TalkComment resultInfo);
}
