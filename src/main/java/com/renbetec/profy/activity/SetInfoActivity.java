/*
 * Lets the user edit one text value. The caller passes a header title under TYPE and the current
 * text under INFO. The header's right button returns the edited text through setResult with
 * RESULT_OK and an extra named data, so the caller must start this screen for a result to read it.
 */
package com.renbetec.profy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.renbetec.profy.R;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;

public class SetInfoActivity extends BaseActivity {

    /**
     * Extras key for the header title; INFO carries the starting text of the field.
     */
    public static final String TYPE = "type";
    public static final String INFO = "info";
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_info)
    EditText etInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_info);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        btnBack.setOnClickListener((view -> {
            onBackPressed();
        }));
        btnHeaderRight.setText("完成");
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            final String type = bundle.getString(TYPE);
            final String info = bundle.getString(INFO);
            tvHeaderTitle.setText(type);
            etInfo.setText(info);
            // Places the cursor after the last character, at 3 for abc, so typing continues the
            // existing text.
            etInfo.setSelection(etInfo.getText().length());
        }
    }

    /**
     * Back leaves without calling setResult, so only this button hands the edited text back.
     */
    @OnClick(R.id.btn_header_right)
    protected void setViewClick() {
        final Bundle bundle = new Bundle();
        bundle.putString("data", etInfo.getText().toString());
        final Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
