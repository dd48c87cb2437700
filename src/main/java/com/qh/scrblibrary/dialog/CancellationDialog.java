/*
 * Abstract centred, full-width confirmation dialog inflated from cancel_lation_dialog, with two
 * image buttons whose taps go to the subclass's onClickConfirm and onClickCancel. Views are looked
 * up in the constructor. Window size, gravity and the two cancel flags are applied in onCreate
 * when the dialog is first shown.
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
import android.widget.ImageButton;

import com.qh.scrblibrary.R;

public abstract class CancellationDialog extends Dialog {
    private ImageButton btnConfirm;
    private ImageButton btnCancel;
    private View view;

    /**
     * Both default to false. The setters only store values that onCreate reads, so calls made
     * after the first show have no effect on this dialog.
     */
    private boolean isCancelable = false;
    private boolean isBackCancelable = false;

    public void setcancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    /**
     * Despite the name, this flag goes to setCanceledOnTouchOutside.
     */
    public void setBackCancelable(boolean cancelable) {
        isBackCancelable = cancelable;
    }

    public abstract void onClickConfirm(View view);

    public abstract void onClickCancel(View view);

    public CancellationDialog(Context context) {
        super(context, R.style.DialogBackgroundNull);
        view = LayoutInflater.from(context).inflate(R.layout.cancel_lation_dialog,null);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        btnCancel = view.findViewById(R.id.btn_cancel);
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

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickConfirm(v);
            }
        });

        // Cancel only forwards the tap; nothing in this class dismisses the dialog, so
        // onClickCancel has to.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCancel(v);
            }
        });
    }
}
