/*
 * Shows the logged-in user's nickname, signature and avatar so they can be edited, then saves them
 * through UpdateUserPresenter. The nickname and signature are edited in SetInfoActivity and come
 * back through onActivityResult, while a new avatar comes from PictureSelector and is only stored
 * as a local path until saving. Saving is a chain: with a picked image, uploadImage runs first and
 * resultImageUrl then calls updateInfo; otherwise updateInfo runs at once. On success the user
 * info is reloaded, cached in UserInfoManager and announced with a RefreshEvent.
 */
package com.renbetec.profy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.renbetec.profy.R;
import com.renbetec.profy.presenter.UpdateUserPresenter;
import com.renbetec.profy.view.IUpdateUserView;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.RefreshEvent;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.entity.RequestUserInfo;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import org.greenrobot.eventbus.EventBus;

public class UpdateActivity extends BaseActivity<UpdateUserPresenter,IUpdateUserView> implements IUpdateUserView {
    /**
     * Request codes for SetInfoActivity; they must differ from the picture request code 21 so
     * onActivityResult can tell the results apart.
     */
    private static final int NAME = 200;
    private static final int SIGNATURE = 201;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    TextView btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.rl_avatar)
    RelativeLayout llAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_signature)
    TextView tvSignature;

    /**
     * Local path of an avatar picked on this screen; when it is non-empty, saving uploads the
     * image before updating the profile.
     */
    private String imagePath;
    /**
     * Server URL of the uploaded avatar, set only by resultImageUrl and read by getRequest.
     */
    private String serviceImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user);
        // Binding must follow setContentView so the views exist, and precede initView, which uses
        // them.
        ButterKnife.bind(this);
        initView();
    }
    @Override
    protected UpdateUserPresenter createPresenter() {
        return new UpdateUserPresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .init();
        btnBack.setOnClickListener(view -> onBackPressed());
        tvHeaderTitle.setText("编辑资料");
        setUI();
    }

    private void setUI(){
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        // With no cached user the fields keep their layout defaults.
        if(userInfo == null)return;
        tvName.setText(userInfo.getNickName());
        tvSignature.setText(userInfo.getSignature());
        // The circle-cropped avatar is loaded only for a non-empty head URL; otherwise the
        // layout's image stays, and ic_user stands in while loading or on error.
        if(!TextUtils.isEmpty(userInfo.getHead())){
            RequestOptions options = RequestOptions
                    .bitmapTransform(new CircleCrop())
                    .placeholder(R.mipmap.ic_user)
                    .error(R.mipmap.ic_user);
            Glide.with(this).load(userInfo.getHead()).apply(options).into(ivAvatar);
        }
    }

    @OnClick({R.id.rl_avatar,R.id.tv_name,R.id.tv_signature,R.id.btn_header_right})
    protected void setOnClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_header_right:
                // A dialog is shown on both paths; it is dismissed only in isUpOk or showError,
                // which end the chain.
                if(!TextUtils.isEmpty(imagePath)){
                    showProgressDialog();
                    presenter.uploadImage();
                }else{
                    showProgressDialog();
                    presenter.updateInfo();
                }
                break;
            case R.id.rl_avatar:
                // The code 21 is the one checked in onActivityResult to read the picked picture.
                PictureSelector.create(this, 21)
                        .selectPicture(true,200,200,1,1);
                break;
            case R.id.tv_name:
                Bundle bundle = new Bundle();
                bundle.putString("type","设置昵称");
                // The current text is sent as "info" so the editor starts from the shown value;
                // the reply is read from the "data" extra.
                bundle.putString("info",tvName.getText().toString());
                gotoActivityForResult(SetInfoActivity.class,bundle,NAME);
                break;
            case R.id.tv_signature:
                bundle = new Bundle();
                bundle.putString("type","设置签名");
                bundle.putString("info",tvSignature.getText().toString());
                gotoActivityForResult(SetInfoActivity.class,bundle,SIGNATURE);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs RESULT_OK, so a cancelled pick or edit leaves the screen unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 21) {
            if (data != null) {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                // Keeping the path makes the next save upload this picture first; the preview is
                // shown before anything is sent.
                imagePath = pictureBean.getPath();
                RequestOptions options = RequestOptions
                        .bitmapTransform(new CircleCrop());
                Glide.with(this)
                        .load(imagePath)
                        .apply(options)
                        .into(ivAvatar);
            }
        }else if(resultCode == Activity.RESULT_OK && requestCode == NAME){
            String name = data.getStringExtra("data");
            tvName.setText(name);
        }else if(resultCode == Activity.RESULT_OK && requestCode == SIGNATURE){
            String signature = data.getStringExtra("data");
            tvSignature.setText(signature);
        }
    }

    @Override
    public RequestUserInfo getRequest() {
        // Head is set only after an upload returned a URL, so a save without a new picture leaves
        // head unset.
        RequestUserInfo requestUserInfo  = new RequestUserInfo();
        if(!TextUtils.isEmpty(serviceImagePath)){
            requestUserInfo.setHead(serviceImagePath);
        }
        // The id comes from getLoginUserId(), the same source userId() uses.
        requestUserInfo.setId(getLoginUserId());
        // Name and signature are read from the text views, so edits returned by SetInfoActivity
        // are saved only through what is on screen.
        requestUserInfo.setNickName(tvName.getText().toString());
        requestUserInfo.setSignature(tvSignature.getText().toString());
        return requestUserInfo;
    }

    @Override
    public String getImageUrl() {
        return imagePath;
    }

    @Override
    public long userId() {
        return getLoginUserId();
    }

    @Override
    public void isUpOk(Boolean result) {
        // On failure only the dialog closes; on success the profile is fetched again so the cache
        // matches the server.
        dismissDialog();
        if(result){
            showToast("修改成功！");
            presenter.loadUserInfo();
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        if(userInfo != null){
            // The fetched profile replaces the cached one, and RefreshEvent(true) lets EventBus
            // subscribers redraw from it.
            UserInfoManager.getInstance().savaUserInfo(userInfo);
            EventBus.getDefault().post(new RefreshEvent(true));
        }
    }

    @Override
    public void resultImageUrl(String url) {
        // Second step of the save chain: with the URL stored, getRequest now includes the new
        // head.
        serviceImagePath = url;
        presenter.updateInfo();
    }

    @Override
    public void showError(String err) {
        dismissDialog();
        showToast(err);
    }
}
