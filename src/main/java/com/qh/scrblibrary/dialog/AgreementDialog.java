/*
 * Abstract centred dialog that asks the user to accept a user agreement and a privacy policy;
 * subclasses decide what each of four taps does. The constructor inflates agreement_dialog and
 * looks up its views. onCreate runs on first show: it applies the stored cancel flags, stretches
 * the window to full width and builds a message whose two bracketed titles are clickable links.
 * Nothing here calls dismiss, so the callbacks or the caller must close the dialog.
 */
package com.qh.scrblibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.qh.scrblibrary.R;

public abstract class AgreementDialog extends Dialog {
    private Context context;
    private TextView tv_confirm,tvInfo,tv_agreement,tv_privacy,tv_cancel;
    private View view;

    /**
     * Both flags default to false, so unless they are changed the dialog ignores the back key and
     * outside touches. They are read only in onCreate, so set them before the first show.
     */
    private boolean isCancelable = false;
    private boolean isBackCancelable = false;

    /**
     * Lower-case name: this only stores the flag, unlike Dialog.setCancelable, which applies at
     * once.
     */
    public void setcancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    /**
     * Despite the name, this value is passed to setCanceledOnTouchOutside.
     */
    public void setBackCancelable(boolean cancelable) {
        isBackCancelable = cancelable;
    }

    public abstract void onClickConfirm(View view);

    public abstract void onClickCancel(View view);

    public abstract void onClickAgreement(View view);

    public abstract void onClickPrivacy(View view);


    public AgreementDialog(Context context) {
        super(context, R.style.DialogBackgroundNull);
        view = LayoutInflater.from(context).inflate(R.layout.agreement_dialog,null);
        this.context = context;
        tv_confirm = view.findViewById(R.id.tv_confirm);
        tvInfo = view.findViewById(R.id.tv_info);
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

        //隐私政策
        SpannableStringBuilder mSpannable = new SpannableStringBuilder();
        mSpannable.append("您需要同意《用户协议》和《隐私政策》才能使用本应用。");
        // Span ranges are character offsets into the sentence above, with the end excluded. So 5
        // to 11 covers 《用户协议》 including its brackets, 12 to 18 covers 《隐私政策》, and 和 at 11 stays
        // plain. Any edit to the sentence must also move these numbers and the colour spans below.
        mSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                onClickAgreement(view);
            }
        }, 5, 11, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                onClickPrivacy(view);
            }
        }, 12, 18, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#148BF6"));
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#148BF6"));
        mSpannable.setSpan(span1,5, 11,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mSpannable.setSpan(span2,12, 18,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The movement method set next routes taps on the ClickableSpans to onClickAgreement and
        // onClickPrivacy; without it the links only show their colour.
        tvInfo.setText(mSpannable);
        //然后写一个movementmethod
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());

        tv_confirm.setOnClickListener(new View.OnClickListener() {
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
