/*
 * Base activity that wires a presenter to the screen, forwards activity results to nested
 * fragments, and offers shared dialogs, toasts and navigation helpers. onCreate sets up the
 * immersive status bar, asks the subclass for a presenter and attaches this activity to it as its
 * view, so a subclass must implement IBaseView or the cast fails; onDestroy detaches it again.
 * Navigation goes through IntentUtil with the activity context, and the login-gated overload shows
 * a login prompt instead of navigating when no user is logged in.
 */
package com.qh.scrblibrary.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.gyf.barlibrary.ImmersionBar;
import com.qh.scrblibrary.R;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.dialog.LoadingDialog;
import com.qh.scrblibrary.dialog.LoginDialog;
import com.qh.scrblibrary.util.IntentUtil;

import java.util.List;

public abstract class BaseActivity<T extends BasePresenter, V extends IBaseView> extends FragmentActivity {
    protected T presenter;
    Context context;
    /**
     * Request code used when the login prompt opens LoginActivity for a result.
     */
    public static final int LOGIN = 102;
    private LoadingDialog progressDialog;
    private LoginDialog loginDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the dialogs, toasts and navigation calls below.
        context = this;
        initImmersionBar();
        // A subclass may return null, in which case nothing is attached and onDestroy skips
        // detaching.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attach((IBaseView) this);
        }
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.bottom_bg).init();
    }

    protected abstract T createPresenter();

    protected abstract void initView();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The request code is read as two halves: the upper 16 bits hold a one-based fragment
        // index and the lower 16 bits hold that fragment's own code, so index 0 means nothing is
        // forwarded. For example, 0x00020065 gives index 2, which becomes list position 1, and
        // that fragment receives code 0x65, which is 101.
        int index = requestCode >> 16;
        if (index != 0) {
            index--;
            // An index outside the current fragment list is logged and dropped instead of
            // throwing.
            if (fragmentManager.getFragments() == null || index < 0 || index >= fragmentManager.getFragments().size()) {
                Log.w("tag", "Activity result fragment index out of range: 0x" + Integer.toHexString(requestCode));
                return;
            }
            Fragment frag = fragmentManager.getFragments().get(index);
            if (frag == null) {
                Log.w("tag", "Activity result no fragment exists for index: 0x" + Integer.toHexString(requestCode));
            } else {
                handleResult(frag, requestCode, resultCode, data);
            }
        }
    }

    private void handleResult(Fragment frag, int requestCode, int resultCode, Intent data) {
        // Only the low 16 bits reach the fragment, and the same call recurses into every non-null
        // child fragment, so nested fragments at every depth receive the result as well.
        frag.onActivityResult(requestCode & 0xffff, resultCode, data);
        List<Fragment> frags = frag.getChildFragmentManager().getFragments();
        if (frags != null) {
            for (Fragment f : frags) {
                if (f != null)
                    handleResult(f, requestCode, resultCode, data);
            }
        }
    }

    /**
     * Returns the stored user's id from UserInfoManager, or -1 when no user info is held. Not
     * named getUserId, which an activity already has as a Context.
     */
    public long getLoginUserId() {
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            return UserInfoManager.getInstance().getUserInfo().getId();
        } else {
            return -1;
        }
    }

    public void showLoginDialog() {
        // A new dialog is built on every call, replacing the earlier reference.
        loginDialog = new LoginDialog(context) {
            @Override
            public void onClickConfirm(View v) {
                // Confirm clears the saved logged-out flag, then opens LoginActivity by class name
                // for a result with LOGIN; if the class cannot be loaded the stack trace is
                // printed and the dialog still closes.
                UserInfoManager.getInstance().saveIsOut(false);
                try {
                    IntentUtil.getInstance().showActivityForResult(BaseActivity.this.context,
                            Class.forName("com.renbetec.profy.activity.LoginActivity"), LOGIN);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                dismiss();
            }

            @Override
            public void onClickCancel(View v) {
                dismiss();
            }
        };
        loginDialog.setBackCancelable(true);
        loginDialog.setcancelable(true);
        // The prompt is not shown while the activity is finishing.
        if (!isFinishing() && !loginDialog.isShowing()) {
            loginDialog.show();
        }
    }

    public boolean isLogin() {
        if (UserInfoManager.getInstance().IsLogin()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The loading dialog is created once and reused, and the user cannot cancel it; a null or
     * empty message falls back to the loading string.
     */
    public void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setCancelable(false);
        }
        if (TextUtils.isEmpty(message)) {
            progressDialog.setMessage(getString(R.string.loading));
        } else {
            progressDialog.setMessage(message);
        }
        // Skipped while the activity is finishing or when the dialog is already visible, so
        // repeated calls only update the message.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void showProgressDialog() {
        this.showProgressDialog("");
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    /**
     * 短暂提示
     */
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 页面跳转
     */
    public void gotoActivity(Class<?> clss) {
        IntentUtil.getInstance().showActivity(context, clss);
    }

    /**
     * When state is true, navigation needs a logged-in user, and without one only the login
     * prompt appears and no activity starts; when false it always navigates.
     */
    public void gotoActivity(Class<?> clss, boolean state) {
        if (state) {
            if (isLogin()) {
                gotoActivity(clss);
            } else {
                showLoginDialog();
            }
        } else {
            gotoActivity(clss);
        }
    }

    /**
     * 页面跳转
     */
    public void gotoActivity(Class<?> clss, Bundle bundle) {
        // A null bundle falls back to plain navigation without extras.
        if (bundle == null) {
            gotoActivity(clss);
        } else {
            IntentUtil.getInstance().showActivity(context, clss, bundle);
        }

    }

    /**
     * 页面跳转带返回
     */
    public void gotoActivityForResult(Class<?> clss, int requestCode) {
        IntentUtil.getInstance().showActivityForResult(context, clss, requestCode);
    }

    /**
     * 页面跳转带返回
     */
    public void gotoActivityForResult(Class<?> clss, Bundle bundle, int requestCode) {
        // A null bundle falls back to the overload without extras, keeping the same request code.
        if (bundle == null) {
            gotoActivityForResult(clss, requestCode);
        } else {
            IntentUtil.getInstance().showActivityForResult(context, clss, bundle, requestCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in onCreate and detaches the presenter so its weak view
        // reference is cleared.
        ImmersionBar.with(this).destroy();
        if (presenter != null) {
            presenter.detach();
        }
    }
}
