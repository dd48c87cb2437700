/*
 * Feedback form with a message field and a phone field. Pressing send checks that both are
 * non-empty, shows a progress dialog for one second, then shows a thank-you toast and closes.
 * Nothing in this class passes the entered text anywhere, and it has no presenter.
 */
package com.renbetec.profy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.renbetec.profy.R;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;

public class FeedBackActivity extends BaseActivity {


    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_send)
    TextView btnSend;

    /**
     * Returns null: this screen has no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        initView();
    }


    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        tvHeaderTitle.setText("帮助反馈");
        btnBack.setOnClickListener(v -> {
            onBackPressed();
        });
        // After a valid send, the closing steps run on a Handler created on the main thread after
        // a 1000 ms delay. The dialog is dismissed before finish() is called.
        btnSend.setOnClickListener(v -> {
            if (checkData()) {
                showProgressDialog();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        showToast("提交成功，感谢你的宝贵意见！");
                        finish();
                    }
                }, 1000);
            }

        });

    }

    /**
     * Checks the message first, then the phone, and shows a toast only for the first empty field.
     * TextUtils.isEmpty tests only for null or zero length, so input made of spaces alone passes.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(etMsg.getText().toString())) {
            showToast("请输入反馈内容");
        } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
            showToast("请输入电话号码");
        } else {
            return true;
        }
        return false;
    }
}
