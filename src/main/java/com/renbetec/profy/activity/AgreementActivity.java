/*
 * Shows the user agreement: a title bar with a back button and a text view filled from a string
 * resource whose HTML markup is turned into styled text.
 */
package com.renbetec.profy.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.renbetec.profy.R;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;

public class AgreementActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        // Lays the toolbar out under the status bar before the header is filled.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .init();
        btnBack.setOnClickListener(v -> {
            onBackPressed();
        });
        tvHeaderTitle.setText("用户协议");
        // The resource is read as raw text and Html.fromHtml turns its tags into styled spans;
        // tags it does not support are left out of the display.
        String string = getResources().getString(R.string.user_agreement);
        tvInfo.setText(Html.fromHtml(string));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
