/*
 * Callbacks for a recommendation screen: receive a list of users and a MineTalk, and report
 * attention state for the item at a list position.
 */
package com.renbetec.profy.view;

import com.qh.scrblibrary.base.IBaseView;
import com.qh.scrblibrary.entity.MineTalk;
import com.qh.scrblibrary.entity.UserInfo;

import java.util.List;

public interface IRecommendView extends IBaseView {
    void resultUser(List<UserInfo> resultInfos);

    void resultTalk(MineTalk resultTalk);

    void attentionState(boolean isAttention, int position);
}
