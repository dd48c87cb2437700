/*
 * Binds another user's talks into other_talk_item rows. Each row shows the author's nickname and
 * avatar, the publish time, the text, comment and like counts, and a picture. Two Glide option
 * sets are used. The avatar gets a circle crop with the default user icon as placeholder and error
 * image, and the picture gets 10-pixel rounded corners at 300 by 300 with neither.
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
import com.qh.scrblibrary.entity.OtherTalk;
import com.qh.scrblibrary.util.TimeUtil;

import java.util.List;

public class OtherAdapter extends BaseQuickAdapter<OtherTalk.DataBean.ListBean, BaseViewHolder> {
    public OtherAdapter(List<OtherTalk.DataBean.ListBean> data) {
        super(R.layout.other_talk_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherTalk.DataBean.ListBean item) {
        helper.setText(R.id.tv_name,item.getUser().getNickName());
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.ic_user).error(R.mipmap.ic_user);
        Glide.with(mContext).load(item.getUser().getHead()).apply(options).into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_time, TimeUtil.getTime(item.getPublishTime()));
        helper.setText(R.id.tv_content,item.getContent());
        // Appending an empty string turns each count into text. This keeps the call from resolving
        // to BaseViewHolder's setText overload that takes a string resource id.
        helper.setText(R.id.tv_comment_num,item.getCommentCount()+"");
        helper.setText(R.id.tv_like_num,item.getZanCount()+"");

        RequestOptions options2 = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
        Glide.with(mContext).load(item.getPicture()).apply(options2).into((ImageView) helper.getView(R.id.iv_info));
    }
}
