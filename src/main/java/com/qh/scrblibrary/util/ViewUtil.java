/*
 * Fills a container with one inflated layout, replacing whatever it held before.
 */
package com.qh.scrblibrary.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 自定义view 管理类
 */

public class ViewUtil {
    /**
     * 添加显示view
     * @param inflater
     * @param viewId
     */
    public static void addViewToLayout(LayoutInflater  inflater, int viewId, ViewGroup relativeLayout){
        // Inflating with a null root drops the layout's own root params, so MATCH_PARENT params
        // are set right after.
        View view = inflater.inflate(viewId, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        // With a null container the inflated view is simply discarded.
        if(null !=relativeLayout){
            relativeLayout.removeAllViews();
            relativeLayout.addView(view);
        }
    }
}
