/*
 * Loading dialog whose message can be set before or after it is created. setMessage stores the
 * text until onCreate has found the TextView, and after that writes straight to it. dismiss is
 * wrapped so that any exception from closing is printed instead of thrown.
 */
package com.qh.scrblibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qh.scrblibrary.R;

public class LoadingDialog extends Dialog {

    private Context mContext;
    Animation hyperspaceJumpAnimation;
    private TextView tvMsg;
    private String message;//展示内容

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.loading_layout, null);
        RelativeLayout layout = view.findViewById(R.id.rl_dialog_view);
        tvMsg = view.findViewById(R.id.tv_msg);
        // A message stored before creation is shown only when non-empty; otherwise the layout's
        // own text stays.
        if (!TextUtils.isEmpty(message)) {
            tvMsg.setText(message);
        }
        setContentView(layout);
    }

    public void setMessage(String message) {
        if (tvMsg == null) {
            this.message = message;
        } else {
            tvMsg.setText(message);
        }

    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
            // Reached only if super.dismiss did not throw. The field is package-visible and is
            // cancelled only when something has set it.
            if (hyperspaceJumpAnimation != null) {
                hyperspaceJumpAnimation.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
