/*
 * Shows one quick notice taken from the starting intent's extras under the INFO key. initView sets
 * the header and back button, then reads the ListBean and fills the content text and formatted
 * publish time. With no extras, or nothing under INFO, it returns early and the text views keep
 * what the layout gives them.
 */
package com.renbetec.profy.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.renbetec.profy.R;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.entity.QuickInfo;
import com.qh.scrblibrary.util.TimeUtil;

/**
 * Shows one quick notice, its text and time. Uses the news detail layout, whose title stays
 * hidden.
 */
public class QuickDetailActivity extends BaseActivity {

    /**
     * Key under which callers put a serializable QuickInfo.ListBean into the intent's extras.
     */
    public static final String INFO = "info";
    private TextView btnBack;
    private TextView tvHeaderTitle;
    private TextView tvContent;
    private TextView tvTime;
    private QuickInfo.ListBean quick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail);
        btnBack = findViewById(R.id.btn_back);
        tvHeaderTitle = findViewById(R.id.tv_header_title);
        tvContent = findViewById(R.id.tv_content);
        tvTime = findViewById(R.id.tv_time);
        initView();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        tvHeaderTitle.setText("详情");
        btnBack.setOnClickListener((view -> {
            onBackPressed();
        }));
        // getExtras returns null when the intent carries no extras, hence the check.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The cast throws ClassCastException if something other than a ListBean is stored
            // under INFO.
            quick = (QuickInfo.ListBean) extras.getSerializable(INFO);
        }
        // Also catches extras that hold no INFO entry, where getSerializable returns null.
        if (quick == null) {
            return;
        }
        tvContent.setText(quick.getData());
        // The publish time is turned into display text by TimeUtil.getTime before it is set.
        tvTime.setText(TimeUtil.getTime(quick.getPublishTime()));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
