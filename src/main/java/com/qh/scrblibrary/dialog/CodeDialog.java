/*
 * Abstract centred, full-width dialog for entering a verification code shown as an image. The user
 * types into a text field and taps confirm, cancel or a change-code link, and each tap is
 * forwarded to the matching abstract method. The image comes from outside through setIvCode, and
 * the typed text is read only when confirm is tapped. The cancel flags are applied in onCreate, so
 * they must be set before the first show.
 */
package com.qh.scrblibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qh.scrblibrary.R;

public abstract class CodeDialog extends Dialog {
    private Button btnConfirm;
    private EditText etCode;
    private ImageView ivCode;
    private Button btnCancel;
    private TextView tvChangCode;
    private View view;

    private boolean isCancelable = false;
    private boolean isBackCancelable = false;

    public void setcancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    public void setBackCancelable(boolean cancelable) {
        isBackCancelable = cancelable;
    }

    public abstract void onClickConfirm(View view, String code);

    public abstract void onClickCancel(View view);

    public abstract void onClickChange(View view);

    /**
     * Because the views are found here rather than in onCreate, setIvCode can be called before the
     * dialog is first shown.
     */
    public CodeDialog(Context context) {
        super(context, R.style.DialogBackgroundNull);
        view = LayoutInflater.from(context).inflate(R.layout.code_dialog,null);
        etCode = view.findViewById(R.id.et_code);
        ivCode = view.findViewById(R.id.iv_code);
        tvChangCode = view.findViewById(R.id.tv_change_code);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnConfirm = view.findViewById(R.id.btn_confirm);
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
                // Passes the field's current text untrimmed and possibly empty; checking it is
                // left to onClickConfirm.
                onClickConfirm(v,etCode.getText().toString());
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCancel(v);
            }
        });

        tvChangCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickChange(v);
            }
        });
    }

    /**
     * 设置验证码图片
     */
    public void setIvCode(Bitmap bitmap){
        // Can be called again, for example from onClickChange, to replace the image shown.
        ivCode.setImageBitmap(bitmap);
    }
}
