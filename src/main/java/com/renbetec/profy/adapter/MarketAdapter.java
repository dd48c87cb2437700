/*
 * Binds market entries into market_item rows: rank, market value, current price, supply,
 * percentage change and full name. Market value and supply pass through StringUtil.formatNum, and
 * the change gets a "%" suffix. The sign of the change also picks the color of both the change
 * text and the price text.
 */
package com.renbetec.profy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbetec.profy.R;
import com.qh.scrblibrary.entity.Business;
import com.qh.scrblibrary.util.StringUtil;

import java.util.List;

public class MarketAdapter extends BaseQuickAdapter<Business.ListBean, BaseViewHolder> {
    public MarketAdapter(List<Business.ListBean> data) {
        super(R.layout.market_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Business.ListBean item) {
        helper.setText(R.id.tv_rank,item.getRank());
        helper.setText(R.id.tv_price, StringUtil.formatNum(item.getMarket_value()));
        helper.setText(R.id.tv_all,item.getCurrent_price());
        helper.setText(R.id.tv_num,StringUtil.formatNum(item.getSupply()));
        helper.setText(R.id.tv_rose,item.getChange_percent()+"%");
        helper.setText(R.id.tv_name,item.getFullname());

        // change_percent is text that Double.valueOf must be able to parse. Strictly positive
        // values such as "2.5" get rose_up, while "0" or "-1.2" get rose_down. Both branches set
        // both colors, so a recycled row never keeps the previous row's color.
        if (Double.valueOf(item.getChange_percent())>0){
            helper.setTextColor(R.id.tv_rose,mContext.getResources().getColor(R.color.rose_up));
            helper.setTextColor(R.id.tv_all,mContext.getResources().getColor(R.color.rose_up));
        }else {
            helper.setTextColor(R.id.tv_rose,mContext.getResources().getColor(R.color.rose_down));
            helper.setTextColor(R.id.tv_all,mContext.getResources().getColor(R.color.rose_down));
        }

    }
}
