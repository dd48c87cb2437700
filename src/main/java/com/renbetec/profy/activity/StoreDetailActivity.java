/*
 * Displays one news item passed in the Intent under INFO: title, body, source, formatted publish
 * time and, when present, a picture loaded with Glide. Without an item, the screen keeps only its
 * header title and a working back button.
 */
package com.renbetec.profy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.renbetec.profy.R;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.entity.NewInfo;
import com.qh.scrblibrary.util.TimeUtil;

public class StoreDetailActivity extends BaseActivity {

    public static final String INFO = "info";
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Null when the extras are missing or hold nothing under INFO.
     */
    private NewInfo.ListBean newQuick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        tvHeaderTitle.setText("详情");
        btnBack.setOnClickListener((view -> {
            onBackPressed();
        }));
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            newQuick = (NewInfo.ListBean) extras.getSerializable(INFO);
        }
        // Returning early leaves every content view as the layout defines it.
        if (newQuick == null) {
            return;
        }
        // The title view is made visible only once there is an item to show.
        tvTitle.setVisibility(View.VISIBLE);
        tvContent.setText(newQuick.getContent());
        tvTitle.setText(newQuick.getTitle());
        tvName.setText(newQuick.getSource());
        tvTime.setText(TimeUtil.getTime(newQuick.getPublishTime()));
        // A null or empty picture skips Glide, so ivInfo keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(newQuick.getPicture())) {
            Glide.with(this).load(newQuick.getPicture()).into(ivInfo);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; all data comes from the Intent.
        return null;
    }
}
