/*
 * Shows an about screen with a title bar whose back button returns to the previous screen, and
 * opens the privacy or agreement screen when the matching text is tapped.
 */
package com.renbetec.profy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.renbetec.profy.R;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;

public class AboutWeActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_we);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        // Lays the toolbar out under the status bar before the back action and title are set.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .init();
        btnBack.setOnClickListener(v -> {
            onBackPressed();
        });
        tvHeaderTitle.setText("关于我们");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * @desc 点击事件
     */
    @OnClick({R.id.tv_privacy, R.id.tv_agreement})
    protected void setViewClick(View view) {
        // Both text views share this handler, so the view id picks the screen to open; any other
        // id does nothing.
        if (view.getId() == R.id.tv_privacy) {
            gotoActivity(PrivacyActivity.class);
        } else if (view.getId() == R.id.tv_agreement) {
            gotoActivity(AgreementActivity.class);
        }
    }

}
