/*
 * Base fragment that keeps one inflated root view, binds views with ButterKnife, attaches a
 * presenter and drives lazy loading from visibility changes. onViewCreated binds views, creates
 * and attaches the presenter, runs initView, then marks the fragment prepared and runs the first
 * lazy-load check; onDestroyView clears that flag, drops the root view and detaches the presenter.
 * lazyLoadShow or lazyLoadHide runs only while prepared, chosen by isVisible, which onCreateView
 * sets and onHiddenChanged updates. It offers the same login, dialog, toast and navigation helpers
 * as the activity base, using the attached activity as context.
 */
package com.qh.scrblibrary.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qh.scrblibrary.R;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.dialog.LoadingDialog;
import com.qh.scrblibrary.dialog.LoginDialog;
import com.qh.scrblibrary.util.IntentUtil;

public abstract class BaseFragment<T extends BasePresenter, V extends IBaseView> extends Fragment {
    /**
     * Reused by onCreateView while non-null; onDestroyView sets it back to null.
     */
    protected View mRootView;
    protected T presenter;
    private Unbinder unbinder;
    protected Activity mActivity;
    /**
     * True from view creation until the fragment is hidden; picks lazyLoadShow over lazyLoadHide.
     */
    public boolean isVisible;
    /**
     * True between onViewCreated and onDestroyView; the lazy-load callbacks are skipped while it
     * is false.
     */
    public boolean isPrepared;
    public static final int LOGIN = 102;
    private LoadingDialog progressDialog;
    private LoginDialog loginDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached root view may still sit in an old parent, and a view cannot have two parents,
        // so it is removed from that parent before being returned again.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutID(), container, false);
        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        // Assumed visible when the view is created; onHiddenChanged updates it later.
        isVisible = true;
        return mRootView;
    }

    protected abstract int getLayoutID();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every hide or show toggle re-runs the lazy-load check, so lazyLoadShow can run many
        // times and must cope with repeats.
        isVisible = !hidden;
        baseLazyLoad();
    }

    protected abstract T createPresenter();

    protected abstract void initView();

    protected void lazyLoadHide() {
    }

    /**
     * 懒加载，真正数据的加载
     */
    protected abstract void lazyLoadShow();

    private void baseLazyLoad() {
        if (isPrepared) {
            if (isVisible) {
                lazyLoadShow();
            } else {
                lazyLoadHide();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; that activity is used for dialogs, toasts and
        // navigation.
        mActivity = (Activity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before presenter creation and initView, so bound fields are ready when
        // initView runs.
        unbinder  = ButterKnife.bind(this, view);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attach((IBaseView) this);
        }
        initView();
        // Set only after initView, so the lazy-load callback that follows sees initialized views.
        isPrepared = true;
        baseLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so later hide or show toggles no longer call the lazy-load methods on a
        // destroyed view.
        isPrepared = false;
        mRootView = null;
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Returns the stored user's id, or -1 when UserInfoManager holds no user info.
     */
    public long getUserId() {
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            return UserInfoManager.getInstance().getUserInfo().getId();
        } else {
            return -1l;
        }

    }

    public void showLoginDialog() {
        // A new dialog is built on every call, using the attached activity.
        loginDialog = new LoginDialog(mActivity) {
            @Override
            public void onClickConfirm(View v) {
                // Confirm clears the saved logged-out flag, then opens LoginActivity by class name
                // for a result with LOGIN through the host activity; on a missing class the trace
                // is printed and the dialog still closes.
                UserInfoManager.getInstance().saveIsOut(false);
                try {
                    IntentUtil.getInstance().showActivityForResult(BaseFragment.this.mActivity,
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
        // Shown whenever the new dialog is not already visible.
        if (!loginDialog.isShowing()) {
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
     * Created lazily from getContext, kept for reuse and not user-cancellable; a null or empty
     * message uses the loading string, and the dialog is shown on every call.
     */
    public void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this.getContext());
            progressDialog.setCancelable(false);
        }
        if (TextUtils.isEmpty(message)) {
            progressDialog.setMessage(getString(R.string.loading));
        } else {
            progressDialog.setMessage(message);
        }
        progressDialog.show();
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
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 页面跳转
     */
    public void gotoActivity(Class<?> clss) {
        IntentUtil.getInstance().showActivity(mActivity, clss);
    }

    /**
     * When state is true, a logged-out user gets the login prompt and no navigation; when false
     * it always navigates.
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
            IntentUtil.getInstance().showActivity(mActivity, clss, bundle);
        }

    }

    /**
     * 页面跳转带返回
     */
    public void gotoActivityForResult(Class<?> clss, int requestCode) {
        IntentUtil.getInstance().showActivityForResult(mActivity, clss, requestCode);
    }

    /**
     * 页面跳转带返回
     */
    public void gotoActivityForResult(Class<?> clss, Bundle bundle, int requestCode) {
        // A null bundle falls back to the overload without extras, keeping the same request code.
        if (bundle == null) {
            gotoActivityForResult(clss, requestCode);
        } else {
            IntentUtil.getInstance().showActivityForResult(mActivity, clss, bundle, requestCode);
        }
    }
}
