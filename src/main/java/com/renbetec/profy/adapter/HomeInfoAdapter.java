/*
 * Binds news items into home_info_item rows with the text content, a "source· time" line and a
 * picture with 10-pixel rounded corners.
 */
package com.renbetec.profy.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbetec.profy.R;
import com.qh.scrblibrary.entity.NewInfo;
import com.qh.scrblibrary.util.TimeUtil;

import java.util.List;

public class HomeInfoAdapter extends BaseQuickAdapter<NewInfo.ListBean, BaseViewHolder> {
    public HomeInfoAdapter(List<NewInfo.ListBean> data) {
        super(R.layout.home_info_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewInfo.ListBean item) {
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getSource()+"· "+ TimeUtil.getTime(item.getPublishTime()));

        // override(300, 300) makes Glide size the picture to 300 by 300 pixels whatever the source
        // size. No placeholder or error drawable is set for the picture.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
        Glide.with(mContext).load(item.getPicture()).apply(options).into((ImageView) helper.getView(R.id.iv_info));
    }
}
