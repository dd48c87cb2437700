/*
 * Password reset screen that hands its network work to ModifyPresenter, which reads the form back
 * through the IModifyView getters. The code button needs only a phone number; the submit button
 * first runs checkData and calls resetPost only if it passes. The presenter answers through
 * resultCode, modify, showError and the two dialog callbacks, and modify shows the message and
 * closes the screen. onCreate binds the views before initView because every listener is set on a
 * bound field.
 */
package com.renbetec.profy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.renbetec.profy.R;
import com.renbetec.profy.presenter.ModifyPresenter;
import com.renbetec.profy.view.IModifyView;
import com.qh.scrblibrary.base.BaseActivity;

/**
 * 修改密码: phone, the reset code (type 2), the new password and its confirmation.
 */
public class ModifyPsdActivity extends BaseActivity<ModifyPresenter, IModifyView> implements IModifyView {

    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_psd);
        // Must run before initView; until it does, the view fields are null.
        ButterKnife.bind(this);
        // Lets the presenter receive this activity's lifecycle events.
        getLifecycle().addObserver(presenter);
        initView();
    }

    @Override
    protected ModifyPresenter createPresenter() {
        return new ModifyPresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        tvHeaderTitle.setText("修改密码");
        btnBack.setOnClickListener(v -> onBackPressed());
        tvGetCode.setOnClickListener(v -> {
            // Only an empty phone is rejected here; the other fields are not checked before asking
            // for a code.
            if (TextUtils.isEmpty(getPhone())) {
                showToast("请输入手机号");
            } else {
                presenter.sendCode();
            }
        });
        btnSubmit.setOnClickListener(v -> {
            // A failed check has already shown its toast, so nothing is sent.
            if (checkData()) {
                presenter.resetPost();
            }
        });
    }

    /**
     * Reports only the first empty field, in the order of the form.
     */
    private boolean checkData() {
        // Phone and code are trimmed by their getters, so whitespace alone counts as empty;
        // passwords are not trimmed, so a single space passes.
        if (TextUtils.isEmpty(getPhone())) {
            showToast("请输入手机号");
        } else if (TextUtils.isEmpty(getCode())) {
            showToast("请输入验证码");
        } else if (TextUtils.isEmpty(getPassword())) {
            showToast("请输入新密码");
        } else if (TextUtils.isEmpty(getConfirmPassword())) {
            showToast("请再次输入新密码");
        } else {
            return true;
        }
        return false;
    }

    @Override
    public String getConfirmPassword() {
        // Returned untrimmed, like getPassword, so spaces stay part of what is sent.
        return etConfirmPassword.getText().toString();
    }

    @Override
    public String getPassword() {
        return etPassword.getText().toString();
    }

    @Override
    public String getCode() {
        // Trimmed so stray spaces around the typed code are dropped.
        return etCode.getText().toString().trim();
    }

    @Override
    public String getPhone() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public void resultCode(Boolean isOk) {
        // The same toast appears whatever isOk holds.
        showToast("验证码已发送");
    }

    @Override
    public void modify(String msg) {
        showToast(msg);
        // Closes this screen right after the toast, returning to the screen that started it.
        finish();
    }

    @Override
    public void dismissDialogView() {
        dismissDialog();
    }

    @Override
    public void showDialogView() {
        showProgressDialog();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}
