/*
 * Connects a recommendation screen to RecommendModel. Each public method first checks that the
 * view held by the inherited baseView reference is still present. It then passes its arguments to
 * the matching model call. Success goes to a dedicated view callback, and error text goes to
 * showError. The only state here is the model instance and that inherited view reference.
 */
package com.renbetec.profy.presenter;

import com.renbetec.profy.base.OnLoadListener;
import com.renbetec.profy.model.IRecommendModel;
import com.renbetec.profy.model.RecommendModel;
import com.renbetec.profy.view.IRecommendView;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.entity.MineTalk;
import com.qh.scrblibrary.entity.UserInfo;

import java.util.List;
import java.util.Map;

public class RecommendPresenter<T extends IRecommendView> extends BasePresenter {

    /**
     * Built once with the presenter and shared by all three requests.
     */
    private IRecommendModel iRecommendModel = new RecommendModel();

    public void loadTalk(Map<String, Object> params) {
        // The view is checked only before the request starts. Each callback fetches it again with
        // baseView.get() and casts it when the result arrives.
        if (baseView.get() != null) {
            if (iRecommendModel != null)
                iRecommendModel.loadTalk(params, new OnLoadListener<MineTalk>() {
                    @Override
                    public void onComplete(MineTalk model) {
                        ((IRecommendView) baseView.get()).resultTalk(model);
                    }

                    @Override
                    public void onError(String error) {
                        ((IRecommendView) baseView.get()).showError(error);
                    }
                });
        }
    }

    /**
     * userId is forwarded unchanged. The model's user list goes straight to resultUser.
     */
    public void loadUsers(long userId) {
        if (baseView.get() != null) {
            if (iRecommendModel != null)
                iRecommendModel.loadUsers(userId, new OnLoadListener<List<UserInfo>>() {
                    @Override
                    public void onComplete(List<UserInfo> model) {
                        ((IRecommendView) baseView.get()).resultUser(model);
                    }

                    @Override
                    public void onError(String error) {
                        ((IRecommendView) baseView.get()).showError(error);
                    }
                });
        }
    }

    /**
     * position is not sent to the model. The listener captures it and hands it back unchanged to
     * attentionState along with the Boolean result, while userId, uId and isAttention go to the
     * model in that order.
     */
    public void attention(long userId, long uId, boolean isAttention, int position) {
        if (baseView.get() != null) {
            if (iRecommendModel != null)
                iRecommendModel.attention(userId, uId, isAttention, new OnLoadListener<Boolean>() {
                    @Override
                    public void onComplete(Boolean model) {
                        ((IRecommendView) baseView.get()).attentionState(model, position);
                    }

                    @Override
                    public void onError(String error) {
                        ((IRecommendView) baseView.get()).showError(error);
                    }
                });
        }
    }
}
