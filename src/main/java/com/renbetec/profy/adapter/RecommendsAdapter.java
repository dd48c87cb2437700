package com.renbetec.profy.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbetec.profy.R;
import com.renbetec.profy.entity.RecommendInfo;
import com.qh.scrblibrary.util.TimeUtil;

import java.util.List;

/**
 * Mixes two row kinds in one list: type 0 shows a talk in talk_item, and type 1 shows a suggested
 * user in recommend_user. BaseMultiItemQuickAdapter chooses the layout from each RecommendInfo's
 * item type. convert then switches on the holder's view type to read either the wrapped talk from
 * getListBean or the wrapped user from getUserInfo. Each kind registers its own child clicks for
 * the host screen.
 */
public class RecommendsAdapter extends BaseMultiItemQuickAdapter<RecommendInfo,BaseViewHolder> {
    public RecommendsAdapter(List<RecommendInfo> data) {
        super(data);
        // Only types 0 and 1 are registered, and RecommendInfo must report one of them as its item
        // type.
        addItemType(0,R.layout.talk_item);
        addItemType(1,R.layout.recommend_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendInfo item) {
        // The circle-crop options are built before the switch because both row kinds use them for
        // the avatar.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.ic_user).error(R.mipmap.ic_user);

        switch (helper.getItemViewType()){
            case 0:
                // The whole talk card, item_info, is reported to the host through the child-click
                // listener.
                helper.addOnClickListener(R.id.item_info);
                RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
                Glide.with(mContext).load(item.getListBean().getUser().getHead()).apply(options).into((ImageView) helper.getView(R.id.iv_avatar));
                helper.setText(R.id.tv_name,item.getListBean().getUser().getNickName());
                helper.setText(R.id.tv_time, TimeUtil.getTime(item.getListBean().getPublishTime()));
                helper.setText(R.id.tv_content,item.getListBean().getContent());
                helper.setText(R.id.tv_comment_num,item.getListBean().getCommentCount()+" 评论");
                helper.setText(R.id.tv_like_num,item.getListBean().getZanCount()+" 点赞");
                Glide.with(mContext).load(item.getListBean().getPicture()).apply(options1).into((ImageView) helper.getView(R.id.iv_info));
                break;
            case 1:
                Glide.with(mContext).load(item.getUserInfo().getHead()).apply(options).into((ImageView) helper.getView(R.id.iv_avatar));
                helper.setText(R.id.tv_name,item.getUserInfo().getNickName());
                helper.setText(R.id.tv_num,item.getUserInfo().getFollowCount()+"  人关注");
                // A null or empty signature shows a fixed fallback text instead.
                if (TextUtils.isEmpty(item.getUserInfo().getSignature())){
                    helper.setText(R.id.tv_signature, "这个人太懒了，什么也没有留下...");
                }else {
                    helper.setText(R.id.tv_signature, item.getUserInfo().getSignature());
                }
                // In user rows, both the follow button btn_gz and the whole user_item card are
                // child-click targets.
                helper.addOnClickListener(R.id.btn_gz)
                .addOnClickListener(R.id.user_item);
                break;
        }
    }
}
