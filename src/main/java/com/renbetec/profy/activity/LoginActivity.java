package com.renbetec.profy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.renbetec.profy.MainActivity;
import com.renbetec.profy.R;
import com.renbetec.profy.entity.UserLoginInfo;
import com.renbetec.profy.presenter.LoginPresenter;
import com.renbetec.profy.view.ILoginView;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.RefreshEvent;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * 登录: by password or by a login code (type 3). The login answer only holds the id, so the full
 * user is loaded before the account is saved and the screen is left.
 */
public class LoginActivity extends BaseActivity<LoginPresenter, ILoginView> implements ILoginView {

    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_login_type)
    TextView tvLoginType;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    /**
     * False for a password login, true for a code login; tv_login_type switches it.
     */
    private boolean isCodeLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        getLifecycle().addObserver(presenter);
        initView();
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        tvHeaderTitle.setText("登录");
        btnBack.setOnClickListener(v -> onBackPressed());
        setLoginType();
        tvLoginType.setOnClickListener(v -> {
            isCodeLogin = !isCodeLogin;
            setLoginType();
        });
        tvGetCode.setOnClickListener(v -> {
            if (checkPhone()) {
                presenter.getCode();
            }
        });
        btnLogin.setOnClickListener(v -> {
            if (checkData()) {
                presenter.login();
            }
        });
        tvRegister.setOnClickListener(v -> gotoActivity(RegisterActivity.class));
    }

    /**
     * Shows the password row or the code row, and names the other way on the switch.
     */
    private void setLoginType() {
        if (isCodeLogin) {
            llPassword.setVisibility(View.GONE);
            llCode.setVisibility(View.VISIBLE);
            tvLoginType.setText("密码登录");
        } else {
            llPassword.setVisibility(View.VISIBLE);
            llCode.setVisibility(View.GONE);
            tvLoginType.setText("验证码登录");
        }
    }

    private boolean checkPhone() {
        if (TextUtils.isEmpty(phone())) {
            showToast("请输入手机号");
        } else if (!StringUtil.isMobile(phone())) {
            showToast("请输入正确的手机号");
        } else {
            return true;
        }
        return false;
    }

    private boolean checkData() {
        if (!checkPhone()) {
            return false;
        }
        if (isCodeLogin && TextUtils.isEmpty(etCode.getText().toString().trim())) {
            showToast("请输入验证码");
            return false;
        }
        if (!isCodeLogin && TextUtils.isEmpty(etPassword.getText().toString())) {
            showToast("请输入密码");
            return false;
        }
        return true;
    }

    /**
     * A password login sends the same map as the Mine tab's account switch; a code login sends
     * the typed code with type 3.
     */
    @Override
    public Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone());
        if (isCodeLogin) {
            map.put("code", etCode.getText().toString().trim());
            map.put("type", 3);
        } else {
            map.put("password", etPassword.getText().toString());
            map.put("type", 1);
            map.put("code", "000000");
            map.put("project", "bcoin");
        }
        return map;
    }

    @Override
    public String phone() {
        return etPhone.getText().toString().trim();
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
    public void resultSendCode(boolean success) {
        showToast("验证码已发送");
    }

    @Override
    public void resultData(UserInfo userInfo) {
        if (userInfo == null) return;
        UserInfoManager.getInstance().savaUserInfo(userInfo);
        // The account switcher logs in by the saved password, so only a password login saves a
        // row: one per user, the older row of this user giving way to the new one
        if (!isCodeLogin) {
            LitePal.deleteAll(UserLoginInfo.class, "uuid = ?", String.valueOf(userInfo.getId()));
            UserLoginInfo loginInfo = new UserLoginInfo();
            loginInfo.setUuid(userInfo.getId());
            loginInfo.setPhone(phone());
            loginInfo.setPassword(etPassword.getText().toString());
            loginInfo.setNickName(userInfo.getNickName());
            loginInfo.setHead(userInfo.getHead());
            loginInfo.save();
        }
        EventBus.getDefault().post(new RefreshEvent(true));
        if (!goMain()) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showResult(UserInfo resultInfo) {
        if (resultInfo == null) return;
        UserInfoManager.getInstance().savaUserInfo(resultInfo);
        presenter.loadUser(resultInfo.getId());
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onBackPressed() {
        if (!goMain()) {
            super.onBackPressed();
        }
    }

    /**
     * After a log out the Mine tab cleared the task, so this screen is alone: clear the flag and
     * open MainActivity instead of going back.
     */
    private boolean goMain() {
        if (UserInfoManager.getInstance().getIsOut()) {
            UserInfoManager.getInstance().saveIsOut(false);
            gotoActivity(MainActivity.class);
            finish();
            return true;
        }
        return false;
    }
}
