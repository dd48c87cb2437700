/*
 * Binds talk comments into comment_item rows with the commenter's nickname, the publish time
 * formatted by TimeUtil.getTime, the comment text and a circle-cropped avatar.
 */
package com.renbetec.profy.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbetec.profy.R;
import com.qh.scrblibrary.entity.TalkComment;
import com.qh.scrblibrary.util.TimeUtil;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<TalkComment.ListBean, BaseViewHolder> {
    public CommentAdapter(List<TalkComment.ListBean> data) {
        super(R.layout.comment_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TalkComment.ListBean item) {
        // Each comment must carry a user object, because both the name here and the avatar below
        // are read from it.
        helper.setText(R.id.tv_name, item.getUser().getNickName());
        helper.setText(R.id.tv_time, TimeUtil.getTime(item.getPublishTime()));
        helper.setText(R.id.tv_content, item.getContent());
        // The default user icon is shown while the avatar loads and stays if the load fails.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.ic_user).error(R.mipmap.ic_user);
        Glide.with(mContext).load(item.getUser().getHead()).apply(options).into((ImageView) helper.getView(R.id.iv_avatar));

    }
}
