/*
 * Minimal error-reporting contract; BaseActivity and BaseFragment cast themselves to it when
 * attaching a presenter.
 */
package com.qh.scrblibrary.base;

public interface IBaseView {
    void showError(String msg);
}
