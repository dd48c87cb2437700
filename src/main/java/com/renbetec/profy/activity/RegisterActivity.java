/*
 * Sign-up screen that passes its requests to RegisterPresenter, which reads the form back through
 * the IRegisterView getters. Both buttons go through checkPhone, so a code is requested only for a
 * non-empty number that StringUtil.isMobile accepts; registering also needs a code and a password.
 * Results come back through register, resultSendCode and showError, and register shows a toast
 * before finishing. Views are bound in onCreate before initView attaches listeners.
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
import com.renbetec.profy.presenter.RegisterPresenter;
import com.renbetec.profy.view.IRegisterView;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.util.StringUtil;

/**
 * 注册: phone, the register code (type 1) and a password; on success it goes back to the login
 * screen.
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter, IRegisterView> implements IRegisterView {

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
    @BindView(R.id.btn_register)
    TextView btnRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must come before initView, which dereferences the bound fields.
        ButterKnife.bind(this);
        // Lets the presenter receive this activity's lifecycle events.
        getLifecycle().addObserver(presenter);
        initView();
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        tvHeaderTitle.setText("注册");
        btnBack.setOnClickListener(v -> onBackPressed());
        tvGetCode.setOnClickListener(v -> {
            // A failed check shows its toast itself, so no request goes out.
            if (checkPhone()) {
                presenter.getCode();
            }
        });
        btnRegister.setOnClickListener(v -> {
            if (checkData()) {
                presenter.register();
            }
        });
    }

    /**
     * Shows a toast for the first failing rule and returns false: an empty number gets one
     * message, a non-empty one that StringUtil.isMobile rejects gets the other.
     */
    private boolean checkPhone() {
        if (TextUtils.isEmpty(getPhone())) {
            showToast("请输入手机号");
        } else if (!StringUtil.isMobile(getPhone())) {
            showToast("请输入正确的手机号");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Reports only the first empty field, in the order of the form.
     */
    private boolean checkData() {
        // Phone rules come first, so a bad phone hides any problem with code or password.
        if (!checkPhone()) {
            return false;
        }
        // Code is trimmed by getCode, so a code of only spaces counts as empty.
        if (TextUtils.isEmpty(getCode())) {
            showToast("请输入验证码");
        } else if (TextUtils.isEmpty(getPassword())) {
            showToast("请输入密码");
        } else {
            return true;
        }
        return false;
    }

    @Override
    public String getPhone() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return etCode.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        // Not trimmed: leading or trailing spaces stay part of the password sent.
        return etPassword.getText().toString();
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
    public void register(UserInfo userInfo) {
        showToast("注册成功");
        // Closes this screen after the success toast.
        finish();
    }

    @Override
    public void resultSendCode(boolean success) {
        // Shown for any value of success.
        showToast("验证码已发送");
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}
