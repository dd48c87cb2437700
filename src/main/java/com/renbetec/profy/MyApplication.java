/*
 * Starts shared services when the process starts and keeps the application context and install
 * channel in static fields for other code.
 */
package com.renbetec.profy;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.renbetec.profy.http.ApiClient;
import com.qh.scrblibrary.common.UrlInfoManager;
import com.qh.scrblibrary.common.UserInfoManager;

import org.litepal.LitePal;

public class MyApplication extends Application {

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static Context mContext;
    public static String channelValue;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // The API base address comes from the system property profy.api.url, with a fixed address
        // used when the property is absent.
        ApiClient.initHttp(this, System.getProperty("profy.api.url", "http://203.0.113.10:81/"));
        UserInfoManager.getInstance().init(getApplicationContext());
        UrlInfoManager.getInstance().init(getApplicationContext());
        LitePal.initialize(this);
        getMetaData();
    }

    // 获得上下文
    public static Context getInstance() {
        return mContext;
    }

    private void getMetaData() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Reads the CHANNEL entry of the app's manifest meta-data; a missing entry falls back
            // to a fixed default, while a failed package lookup leaves channelValue null.
            channelValue = info.metaData.getString("CHANNEL");
            if (channelValue == null) {
                channelValue = "bicoinwdj";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String getChannelValue() {
        return channelValue;
    }
}
