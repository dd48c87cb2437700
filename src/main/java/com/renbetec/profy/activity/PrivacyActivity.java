/*
 * Shows the privacy policy on a screen with a back button and a title. onCreate looks up the three
 * views by hand and only then calls initView, which uses them at once. initView turns the HTML
 * tags in the policy string into styled text for the body view.
 */
package com.renbetec.profy.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.renbetec.profy.R;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;

/**
 * Shows the privacy policy text from the string resources, rendered as HTML. Uses the agreement
 * page's layout.
 */
public class PrivacyActivity extends BaseActivity {
    private TextView btnBack;
    private TextView tvHeaderTitle;
    private TextView tvInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        btnBack = findViewById(R.id.btn_back);
        tvHeaderTitle = findViewById(R.id.tv_header_title);
        tvInfo = findViewById(R.id.tv_info);
        initView();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .init();
        // Back takes the same path as the system back key.
        btnBack.setOnClickListener(v -> {
            onBackPressed();
        });
        tvHeaderTitle.setText("隐私政策");
        String string = getResources().getString(R.string.privacy_policy);
        tvInfo.setText(Html.fromHtml(string));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
