/*
 * Lazily created singleton with no state. Its four start methods each build an explicit Intent for
 * the target class and start it, with or without extras and with or without a result.
 */
package com.qh.scrblibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转; the for-result forms need the calling Activity as context.
 */
public class IntentUtil {
    private static IntentUtil instance;

    public static synchronized IntentUtil getInstance() {
        if (instance == null) {
            instance = new IntentUtil();
        }
        return instance;
    }

    public void showActivity(Context context, Class<?> clss) {
        context.startActivity(new Intent(context, clss));
    }

    public void showActivity(Context context, Class<?> clss, Bundle bundle) {
        Intent intent = new Intent(context, clss);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Casts the context to Activity, so an Application or Service context throws
     * ClassCastException before anything starts.
     */
    public void showActivityForResult(Context context, Class<?> clss, int requestCode) {
        ((Activity) context).startActivityForResult(new Intent(context, clss), requestCode);
    }

    /**
     * Same cast as the three-argument form; the result comes back to that Activity's
     * onActivityResult with requestCode.
     */
    public void showActivityForResult(Context context, Class<?> clss, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, clss);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
