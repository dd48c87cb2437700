/*
 * Callbacks for a follow list: receive FansInfo and report attention state, in one form for the
 * item at a list position.
 */
package com.renbetec.profy.view;

import com.qh.scrblibrary.base.IBaseView;
import com.qh.scrblibrary.entity.FansInfo;

public interface IFollowView extends IBaseView{

    void fansData(FansInfo fansInfo);

    void attentionState(boolean isAttention);

    void isAttention(boolean isAttention, int position);
}
