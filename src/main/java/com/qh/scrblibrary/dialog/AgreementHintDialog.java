/*
 * Abstract centred, full-width notice dialog built from agreement_hint_dialog, with a single
 * button whose tap goes to the subclass's onClickConfirm. The setters only store the cancel flags,
 * and onCreate applies them, so they must be set before the first show. Both default to false,
 * leaving the back key and outside touch inactive.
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

public abstract class AgreementHintDialog extends Dialog {
    private TextView tv_know;
    private View view;

    private boolean isCancelable = false;
    private boolean isBackCancelable = false;

    public void setcancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    /**
     * Controls setCanceledOnTouchOutside, not the back key.
     */
    public void setBackCancelable(boolean cancelable) {
        isBackCancelable = cancelable;
    }

    public abstract void onClickConfirm(View view);

    public AgreementHintDialog(Context context) {
        super(context, R.style.DialogBackgroundNull);
        view = LayoutInflater.from(context).inflate(R.layout.agreement_hint_dialog,null);
        tv_know = view.findViewById(R.id.tv_know);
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

        // The button does not dismiss the dialog itself; onClickConfirm must do so if the dialog
        // should close.
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickConfirm(v);
            }
        });
    }
}
