/*
 * Abstract centred, full-width logout confirmation dialog built from out_login_dialog. Its logout
 * view is routed to onClickConfirm and its cancel view to onClickCancel. Views are found in the
 * constructor, while the content, window size and two cancel flags are applied in onCreate on
 * first show, so the setters must be called before then.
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

/**
 *
 * 退出登录Dialog
 */

public abstract class OutLoginDialog extends Dialog {
    private TextView tv_out;
    private TextView tv_cancel;
    private View view;

    /**
     * With these defaults the dialog stays open on the back key and on outside touch until a
     * handler or the caller closes it.
     */
    private boolean isCancelable = false;
    private boolean isBackCancelable = false;

    public void setcancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    /**
     * Feeds setCanceledOnTouchOutside in onCreate, despite the name.
     */
    public void setBackCancelable(boolean cancelable) {
        isBackCancelable = cancelable;
    }
    public abstract void onClickConfirm(View view);
    public abstract void onClickCancel(View view);

    public OutLoginDialog(Context context) {
        super(context, R.style.DialogBackgroundNull);
        view = LayoutInflater.from(context).inflate(R.layout.out_login_dialog,null);
        tv_out = view.findViewById(R.id.tv_out);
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

        // Tapping logout only calls onClickConfirm; any follow-up, including closing the dialog,
        // is left to the subclass.
        tv_out.setOnClickListener(new View.OnClickListener() {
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
