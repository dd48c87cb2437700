/*
 * Binds search results into search_item rows. The summary is parsed as HTML, the issue time is
 * formatted by TimeUtil.getTime, and a cover image is loaded only when the result has a cover URL.
 */
package com.renbetec.profy.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbetec.profy.R;
import com.qh.scrblibrary.entity.SearchInfo;
import com.qh.scrblibrary.util.TimeUtil;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchInfo.ListBean, BaseViewHolder> {
    public SearchAdapter(List<SearchInfo.ListBean> data) {
        super(R.layout.search_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchInfo.ListBean item) {
        // Html.fromHtml returns a Spanned, so markup inside the summary renders as styling instead
        // of showing as literal tags.
        helper.setText(R.id.tv_content, Html.fromHtml(item.getSummary()));
        helper.setText(R.id.tv_time,TimeUtil.getTime(item.getIssuetime()));
        ImageView imageView = helper.getView(R.id.iv_info);
        if (!TextUtils.isEmpty(item.getCoverurl())){
            // recycled views may have been hidden by an item without a cover
            imageView.setVisibility(View.VISIBLE);
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
            Glide.with(mContext).load(item.getCoverurl()).apply(options).into(imageView);
        }else {
            // With a null or empty cover URL the image view is set to GONE and no Glide request is
            // made, so the text can take the freed space.
            imageView.setVisibility(View.GONE);
        }
    }
}
