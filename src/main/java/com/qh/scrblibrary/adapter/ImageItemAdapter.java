/*
 * Binds a list of image URL strings into image_list_item rows with Glide, where a null entry
 * renders the upload placeholder instead of a picture.
 */
package com.qh.scrblibrary.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qh.scrblibrary.R;

import java.util.List;

public class ImageItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageItemAdapter(List<String> data) {
        super(R.layout.image_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Clicks on the image and on its delete button go to the adapter's child-click listener
        // for every row, the placeholder row included.
        helper.addOnClickListener(R.id.img).addOnClickListener(R.id.img_delete);
        if (item != null) {
            helper.setVisible(R.id.img_delete, true);
            Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.img));
        } else {
            // A null item is the upload slot, so its delete button is hidden and the placeholder
            // image is loaded.
            helper.setVisible(R.id.img_delete, false);
            Glide.with(mContext).load(R.mipmap.upload_image).into((ImageView) helper.getView(R.id.img));
        }
    }
}
