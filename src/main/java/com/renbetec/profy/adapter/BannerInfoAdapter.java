/*
 * Feeds news items into a banner carousel. Each page inflates info_banner_item and shows the
 * item's content above a "source . time" line, where the time comes from TimeUtil.getTime applied
 * to the publish time.
 */
package com.renbetec.profy.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.renbetec.profy.R;
import com.renbetec.profy.viewholder.InfoHolder;
import com.qh.scrblibrary.entity.NewInfo;
import com.qh.scrblibrary.util.TimeUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerInfoAdapter extends BannerAdapter<NewInfo.ListBean, InfoHolder> {

    public BannerInfoAdapter(List<NewInfo.ListBean> mDatas) {
        super(mDatas);
    }

    @Override
    public InfoHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves adding the page view to the banner itself.
        return new InfoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.info_banner_item, parent, false));
    }

    @Override
    public void onBindView(InfoHolder holder, NewInfo.ListBean data, int position, int size) {
        holder.tv_content.setText(data.getContent());
        holder.tv_time.setText(data.getSource()+" . " + TimeUtil.getTime(data.getPublishTime()));
    }
}
