/*
 * Binds fans into fans_list_item rows. For each row it asks the server whether the signed-in user
 * already follows that fan, and the answer chooses between the follow and unfollow buttons.
 * Nickname, signature, counts and avatar are bound the same way as in the following list. The
 * follow, unfollow and avatar views are child-click targets for the host screen. The follow-state
 * request runs through RxSchedulers.compose, and its answer arrives in BaseObserver.getData after
 * convert has returned.
 */
package com.renbetec.profy.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbetec.profy.R;
import com.renbetec.profy.http.ApiManager;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.FansInfo;
import com.qh.scrblibrary.http.BaseObserver;
import com.qh.scrblibrary.http.RxSchedulers;

import java.util.List;

public class MyFansAdapter extends BaseQuickAdapter<FansInfo.ListBean, BaseViewHolder> {
    public MyFansAdapter(List<FansInfo.ListBean> data) {
        super(R.layout.fans_list_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, FansInfo.ListBean item) {
        helper.addOnClickListener(R.id.tv_attention)
                .addOnClickListener(R.id.tv_yi_attention)
                .addOnClickListener(R.id.iv_avatar);
        // Both buttons are held in final locals so the asynchronous callback can switch them after
        // convert returns.
        final TextView tvAttention = helper.getView(R.id.tv_attention);
        final TextView tvCancelAttention = helper.getView(R.id.tv_yi_attention);
        helper.setText(R.id.tv_name, item.getNickName());
        if (TextUtils.isEmpty(item.getSignature())){
            // A null or empty signature falls back to the fixed placeholder text.
            helper.setText(R.id.tv_signature, "\u8fd9\u4e2a\u4eba\u6bd4\u8f83\u61d2\u53fb~");
        }else {
            helper.setText(R.id.tv_signature, item.getSignature());
        }
        helper.setText(R.id.tv_num, "关注"+item.getFollowCount()+"     粉丝"+item.getFansCount());
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.ic_user).error(R.mipmap.ic_user);
        Glide.with(mContext).load(item.getHead()).apply(options).into((ImageView) helper.getView(R.id.iv_avatar));
        // Each bind issues one isAttention request. The row is tagged with its item, so a late
        // response for a holder since recycled for another item is dropped.
        tvAttention.setTag(item);
        if (UserInfoManager.getInstance().getUserInfo()!=null){
            // The signed-in user's id is passed first and the fan's id second.
            ApiManager.isAttention(UserInfoManager.getInstance().getUserInfo().getId(),item.getId())
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<Boolean>() {
                        @Override
                        protected void getData(Boolean isAttention) {
                            if (tvAttention.getTag() != item) {
                                return;
                            }
                            // After the callback exactly one button is visible: true shows the
                            // unfollow button and false shows the follow button.
                            if (isAttention){
                                tvCancelAttention.setVisibility(View.VISIBLE);
                                tvAttention.setVisibility(View.GONE);
                            }else {
                                tvAttention.setVisibility(View.VISIBLE);
                                tvCancelAttention.setVisibility(View.GONE);
                            }
                        }
                    });
        }else {
            // Without a signed-in user no request is made, and the row is set to the follow button
            // straight away.
            tvAttention.setVisibility(View.VISIBLE);
            tvCancelAttention.setVisibility(View.GONE);
        }

    }
}
