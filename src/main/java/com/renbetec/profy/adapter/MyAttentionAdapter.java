/*
 * Binds the users the current user follows into my_attention_item rows with nickname, signature,
 * follow and fan counts and a circle-cropped avatar. The followed button and the avatar are
 * registered as child clicks. The hosting screen therefore receives taps on them through the
 * adapter's child-click listener rather than through row clicks.
 */
package com.renbetec.profy.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbetec.profy.R;
import com.qh.scrblibrary.entity.FansInfo;

import java.util.List;

public class MyAttentionAdapter extends BaseQuickAdapter<FansInfo.ListBean, BaseViewHolder> {
    public MyAttentionAdapter(List<FansInfo.ListBean> data) {
        super(R.layout.my_attention_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansInfo.ListBean item) {
        helper.addOnClickListener(R.id.tv_yi_attention)
                .addOnClickListener(R.id.iv_avatar);
        helper.setText(R.id.tv_name, item.getNickName());
        // TextUtils.isEmpty treats a null and an empty signature alike, and both get the fixed
        // placeholder text.
        if (TextUtils.isEmpty(item.getSignature())){
            helper.setText(R.id.tv_signature, "\u8fd9\u4e2a\u4eba\u6bd4\u8f83\u61d2\u53fb~");
        }else {
            helper.setText(R.id.tv_signature, item.getSignature());
        }
        // Both counts are joined with fixed labels, with five spaces between the two parts.
        helper.setText(R.id.tv_num, "关注"+item.getFollowCount()+"     粉丝"+item.getFansCount());
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.ic_user).error(R.mipmap.ic_user);
        Glide.with(mContext).load(item.getHead()).apply(options).into((ImageView) helper.getView(R.id.iv_avatar));
    }
}
