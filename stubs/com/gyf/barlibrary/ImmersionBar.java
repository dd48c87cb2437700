// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary): hands each call on to the served ImmersionBar 3.x.
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;

/**
 * The 2.x chain the app calls, each step passed on to com.gyf.immersionbar.ImmersionBar.
 */
public class ImmersionBar {
    private final Activity activity;
    private com.gyf.immersionbar.ImmersionBar bar;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    // The 3.x bar is made on the first setting, so with(this).destroy() in onDestroy makes none
    private com.gyf.immersionbar.ImmersionBar bar() {
        if (bar == null) {
            bar = com.gyf.immersionbar.ImmersionBar.with(activity);
        }
        return bar;
    }

    /**
     * Pads the given title bar by the status bar height.
     */
    public static void setTitleBar(Activity activity, View view) {
        com.gyf.immersionbar.ImmersionBar.setTitleBar(activity, view);
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        bar().statusBarDarkFont(isDarkFont);
        return this;
    }

    public ImmersionBar navigationBarColor(int navigationBarColor) {
        bar().navigationBarColor(navigationBarColor);
        return this;
    }

    public ImmersionBar statusBarColor(int statusBarColor) {
        bar().statusBarColor(statusBarColor);
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        bar().transparentStatusBar();
        return this;
    }

    public ImmersionBar autoStatusBarDarkModeEnable(boolean isEnable, float tintAlpha) {
        bar().autoStatusBarDarkModeEnable(isEnable, tintAlpha);
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        bar().fitsSystemWindows(fits);
        return this;
    }

    public ImmersionBar titleBar(int viewId) {
        bar().titleBar(viewId);
        return this;
    }

    public void init() {
        bar().init();
    }

    /**
     * 3.x releases an activity's bar by itself when the activity is destroyed, so nothing is left
     * to do here.
     */
    public void destroy() {
    }
}
