/*
 * Abstract centred, full-width dialog from login_dialog with a login view and a cancel view, whose
 * taps go to the subclass's onClickConfirm and onClickCancel. The constructor inflates the layout
 * and finds both views. onCreate runs when the dialog is first shown: it sets the content, applies
 * the stored cancel flags and sizes the window.
 */
package com.qh.scrblibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.qh.scrblibrary.R;

public abstract class LoginDialog extends Dialog {
    private TextView tv_login,tv_cancel;
    private View view;

    /**
     * Both false by default, so the back key and outside touch do nothing. Set them before the
     * first show, since only onCreate reads them.
     */
    private boolean isCancelable = false;
    private boolean isBackCancelable = false;

    public void setcancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    /**
     * This value ends up in setCanceledOnTouchOutside.
     */
    public void setBackCancelable(boolean cancelable) {
        isBackCancelable = cancelable;
    }

    public abstract void onClickConfirm(View view);

    public abstract void onClickCancel(View view);

    public LoginDialog(Context context) {
        super(context, R.style.DialogBackgroundNull);
        view = LayoutInflater.from(context).inflate(R.layout.login_dialog,null);
        tv_login = view.findViewById(R.id.tv_login);
        tv_cancel = view.findViewById(R.id.tv_cancel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);

        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        Window win = getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        //设置宽高
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        // The login view maps to onClickConfirm; neither handler dismisses the dialog.
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickConfirm(v);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCancel(v);
            }
        });
    }
}
