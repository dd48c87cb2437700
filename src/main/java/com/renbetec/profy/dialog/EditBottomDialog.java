/*
 * Bottom-anchored dialog holding a text field and a send button. The constructor inflates the
 * layout and finds its views. Window setup, focus, the keyboard and the click handler are applied
 * in onCreate, when the dialog is first shown. Subclasses supply onSend, which gets the clicked
 * button and the typed text.
 */
package com.renbetec.profy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.renbetec.profy.R;

public abstract class EditBottomDialog extends Dialog {

    private boolean isCancelable = false;// 为false时不可取消
    private boolean isBackCancelable = false;// 为false时点击外部不可dismiss

    private View view;

    private EditText et_comment;
    private Button btn_send;

    public EditBottomDialog(Context context) {
        super(context, R.style.DialogBackgroundNull);
        view = LayoutInflater.from(context).inflate(R.layout.edit_comment_dialog, null);
        et_comment = view.findViewById(R.id.et_comment);
        btn_send = view.findViewById(R.id.btn_send);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        // The two flags are read only here, so setcancelable and setBackCancelable take effect
        // only when called before the dialog is first shown; later calls change the fields but not
        // the dialog.
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width and wrap-content height, together with bottom gravity, make the dialog
        // a sheet along the bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        et_comment.setFocusable(true);
        et_comment.setFocusableInTouchMode(true);
        et_comment.requestFocus();
        // The keyboard request is posted so it runs after onCreate returns, once the focused field
        // is in the window.
        et_comment.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        });

        // The dialog stays open after the click; closing it, and handling an empty string, is up
        // to onSend.
        btn_send.setOnClickListener(view -> {
            String content = et_comment.getText().toString();
            onSend(view,content);
        });
    }

    public void setcancelable(boolean value) {
        this.isCancelable = value;
    }

    public void setBackCancelable(boolean value) {
        this.isBackCancelable = value;
    }

    /**
     * 发送按钮点击回调方法
     *
     * @param view    被点击的按钮
     * @param content 输入框中的文字
     */
    public abstract void onSend(View view, String content);
}
