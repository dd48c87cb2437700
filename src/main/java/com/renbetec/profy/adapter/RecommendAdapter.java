/*
 * Binds talks into talk_item rows with the author's circle avatar and nickname, the formatted
 * publish time, the text, and the comment and like counts with fixed suffix labels. The talk
 * picture is rounded to 10 pixels and sized 300 by 300. No child clicks are registered here.
 */
package com.renbetec.profy.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbetec.profy.R;
import com.qh.scrblibrary.entity.MineTalk;
import com.qh.scrblibrary.util.TimeUtil;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<MineTalk.ListBean, BaseViewHolder> {
    public RecommendAdapter(List<MineTalk.ListBean> data) {
        super(R.layout.talk_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineTalk.ListBean item) {
        // options is used for the avatar, with the default user icon as placeholder and error
        // image. options1 is used for the picture and sets neither.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.ic_user).error(R.mipmap.ic_user);
        RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
        Glide.with(mContext).load(item.getUser().getHead()).apply(options).into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name,item.getUser().getNickName());
        helper.setText(R.id.tv_time, TimeUtil.getTime(item.getPublishTime()));
        helper.setText(R.id.tv_content,item.getContent());
        helper.setText(R.id.tv_comment_num,item.getCommentCount()+" 评论");
        helper.setText(R.id.tv_like_num,item.getZanCount()+" 点赞");
        Glide.with(mContext).load(item.getPicture()).apply(options1).into((ImageView) helper.getView(R.id.iv_info));
    }
}
