/*
 * Binds saved login accounts into old_user_item rows. A null entry in the list stands for an add
 * cell that shows only the add icon. A real entry shows the nickname and a circle-cropped avatar
 * loaded by Glide, with the default user icon as placeholder and error image. The state button
 * appears only on the row whose uuid matches the id of the user currently held by UserInfoManager.
 */
package com.renbetec.profy.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbetec.profy.R;
import com.renbetec.profy.entity.UserLoginInfo;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.UserInfo;

import java.util.List;

public class AccountAdapter extends BaseQuickAdapter<UserLoginInfo, BaseViewHolder> {

    public AccountAdapter(List<UserLoginInfo> data) {
        super(R.layout.old_user_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserLoginInfo item) {
        ImageView iv_add = helper.getView(R.id.iv_add);
        ImageView iv_avatar = helper.getView(R.id.iv_avatar);
        // A null item is the add cell, so the avatar is hidden and no name or image is bound.
        if (item == null) {
            iv_add.setVisibility(View.VISIBLE);
            iv_avatar.setVisibility(View.GONE);
        }else {
            iv_add.setVisibility(View.GONE);
            iv_avatar.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_name, item.getNickName());
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.ic_user).placeholder(R.mipmap.ic_user);
            Glide.with(mContext).load(item.getHead()).apply(options).into((ImageView) helper.getView(R.id.iv_avatar));
            ImageButton btnState = helper.getView(R.id.btn_state);
            UserInfo user = UserInfoManager.getInstance().getUserInfo();
            // When UserInfoManager holds no user, the state button's visibility is not touched
            // here.
            if (user != null) {
                if (item.getUuid()==user.getId()){
                    btnState.setVisibility(View.VISIBLE);
                }else {
                    btnState.setVisibility(View.GONE);
                }
            }
        }
    }
}
