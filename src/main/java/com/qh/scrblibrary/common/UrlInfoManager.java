/*
 * Keeps three URL strings (the two web methods named in the getters' comments and a base URL) in
 * shared preferences through PreferenceHelper, each under its own key. Every save wraps the string
 * with JsonUtil.toJson and writes a one-entry map. Every getter reads its key back, returns null
 * when nothing non-empty is stored, and otherwise parses the text back into a String. init must be
 * called with a Context before any save or get, because each one passes that context to
 * PreferenceHelper.getInstance.
 */
package com.qh.scrblibrary.common;

import android.content.Context;
import android.text.TextUtils;

import com.qh.scrblibrary.util.JsonUtil;
import com.qh.scrblibrary.util.PreferenceHelper;

import java.io.InvalidClassException;
import java.util.HashMap;
import java.util.Map;

public class UrlInfoManager {
    /**
     * volatile so that a thread reading instance outside the synchronized block in getInstance
     * never sees a reference to a partly constructed object.
     */
    private static volatile UrlInfoManager instance;
    /**
     * Null until init runs; every method below passes it to PreferenceHelper.getInstance.
     */
    private Context context;
    /**
     * Preference keys; a save method and its getter must use the same key, or the getter finds
     * nothing and returns null.
     */
    private static final String URL = "url";
    private static final String PD_URL = "pd_url";
    private static final String BASE_URL = "base_url";

    private UrlInfoManager() {

    }

    /**
     * Double-checked locking: the outer null check skips the lock once the instance exists, and
     * the inner check stops two threads that both saw null from each creating an instance.
     */
    public static UrlInfoManager getInstance() {
        if (instance == null) {
            synchronized (UrlInfoManager.class) {
                if (instance == null) {
                    instance = new UrlInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        this.context = context;
    }

    /**
     * 保存面登录web方法
     */
    public void saveUrl(String url) {
        // Called only for its effect before the static savePref; the returned helper is not kept.
        PreferenceHelper.getInstance(context);
        Map<String, Object> map = new HashMap<>();
        map.put(URL, JsonUtil.toJson(url));
        try {
            PreferenceHelper.savePref(map);
        } catch (InvalidClassException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存P/D切换web方法
     */
    public void savePdUrl(String url) {
        PreferenceHelper.getInstance(context);
        Map<String, Object> map = new HashMap<>();
        map.put(PD_URL, JsonUtil.toJson(url));
        try {
            PreferenceHelper.savePref(map);
        } catch (InvalidClassException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取面登录web方法
     */
    public String getSwitchUrl() {
        // A missing key and an empty stored value both come back as an empty string here, and both
        // make the method return null, so callers must handle null.
        String userinfo = PreferenceHelper.getInstance(context).getPrefs().getString(URL, "");
        if (TextUtils.isEmpty(userinfo)) {
            return null;
        }
        String userInfo = JsonUtil.getTFromJson(userinfo, String.class);
        return userInfo;
    }

    /**
     * 获取PD切换web方法
     */
    public String getSwitchPdUrl() {
        String userinfo = PreferenceHelper.getInstance(context).getPrefs().getString(PD_URL, "");
        if (TextUtils.isEmpty(userinfo)) {
            return null;
        }
        String userInfo = JsonUtil.getTFromJson(userinfo, String.class);
        return userInfo;
    }

    /**
     * 保存基础URL
     */
    public void saveBaseUrl(String url) {
        PreferenceHelper.getInstance(context);
        Map<String, Object> map = new HashMap<>();
        // Same one-entry map pattern as saveUrl; only the key differs.
        map.put(BASE_URL, JsonUtil.toJson(url));
        try {
            PreferenceHelper.savePref(map);
        } catch (InvalidClassException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取基础Url
     */
    public String getBaseUrl() {
        String userinfo = PreferenceHelper.getInstance(context).getPrefs().getString(BASE_URL, "");
        if (TextUtils.isEmpty(userinfo)) {
            return null;
        }
        String userInfo = JsonUtil.getTFromJson(userinfo, String.class);
        return userInfo;
    }

}
