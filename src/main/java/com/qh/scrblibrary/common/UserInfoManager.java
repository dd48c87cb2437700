/*
 * Stores the logged-in user's UserInfo, an AddressInfo, a first-entry marker and a logged-out flag
 * in shared preferences through PreferenceHelper. Each value is turned into JSON text by JsonUtil
 * on save and parsed back on read. Login state is not kept separately: IsLogin and isFirstCome are
 * derived from whether getUserInfo and getFirst return something, and clearUserInfo logs out by
 * overwriting the user entry with an empty string. init must run with a Context before any other
 * call, since every method passes that context to PreferenceHelper.getInstance.
 */
package com.qh.scrblibrary.common;

import android.content.Context;
import android.text.TextUtils;

import com.qh.scrblibrary.entity.AddressInfo;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.util.JsonUtil;
import com.qh.scrblibrary.util.PreferenceHelper;

import java.io.InvalidClassException;
import java.util.HashMap;
import java.util.Map;

/**
 * userInfo管理
 *
 */

public class UserInfoManager {
    private static UserInfoManager instance;
    private Context context;

    /**
     * Preference keys; each save method and its getter share one key.
     */
    private static final String USER_INFO = "userInfo";
    private static final String FIRST = "first";

    private static final String OUT = "out";

    private static final String ADDRESS = "address";

    /**
     * The whole method is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized UserInfoManager getInstance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        return instance;
    }
    /**
     * 初始化
     */
    public void init(Context context){
        this.context = context;
    }

    /**
     * 保存用户信息
     */
    public void savaUserInfo(UserInfo userInfo){
        // The returned helper is discarded; the call only precedes the static savePref. A failed
        // save just prints the InvalidClassException, so the caller cannot tell that nothing was
        // stored.
        PreferenceHelper.getInstance(context);
        Map<String, Object> map = new HashMap<>();
        map.put(USER_INFO, JsonUtil.toJson(userInfo));
        try {
            PreferenceHelper.savePref(map);
        } catch (InvalidClassException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     */
    public UserInfo getUserInfo(){
        // Returns null both when nothing was ever saved and after clearUserInfo, because both
        // leave an empty string under this key.
        String userinfo = PreferenceHelper.getInstance(context).getPrefs().getString(USER_INFO, "");
        if (TextUtils.isEmpty(userinfo)){
            return null;
        }
        UserInfo userInfo = JsonUtil.getTFromJson(userinfo, UserInfo.class);
        return userInfo;
    }

    /**
     * 清空用户信息
     */
    public void clearUserInfo(){
        PreferenceHelper.getInstance(context);
        Map<String, Object> map = new HashMap<>();
        // Writes a raw empty string rather than JSON so that getUserInfo's isEmpty check catches
        // it. For example, after savaUserInfo(u) then clearUserInfo(), getUserInfo reads an empty
        // string and returns null, and IsLogin becomes false.
        map.put(USER_INFO, "");
        try {
            PreferenceHelper.savePref(map);
        } catch (InvalidClassException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存首次进入
     */
    public void savaFirst(String first){
        PreferenceHelper.getInstance(context);
        Map<String, Object> map = new HashMap<>();
        map.put(FIRST,JsonUtil.toJson(first));
        try {
            PreferenceHelper.savePref(map);
        } catch (InvalidClassException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存是否退出登录
     */
    public void saveIsOut(boolean isOut){
        PreferenceHelper.getInstance(context);
        Map<String, Object> map = new HashMap<>();
        // The boolean also goes through JsonUtil, so getIsOut parses it back instead of reading a
        // preference boolean.
        map.put(OUT,JsonUtil.toJson(isOut));
        try {
            PreferenceHelper.savePref(map);
        } catch (InvalidClassException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取是否退出登录
     */
    public boolean getIsOut(){
        // Unset counts as not logged out: an empty stored value returns false before any parsing.
        String first = PreferenceHelper.getInstance(context).getPrefs().getString(OUT, "");
        if (TextUtils.isEmpty(first)){
            return false;
        }
        return JsonUtil.getTFromJson(first, boolean.class);
    }

    /**
     * 获取首次进入
     */
    public String getFirst(){
        String first = PreferenceHelper.getInstance(context).getPrefs().getString(FIRST, "");
        if (TextUtils.isEmpty(first)){
            return null;
        }
        return JsonUtil.getTFromJson(first, String.class);
    }

    /**
     * 首次进入？
     */
    public boolean isFirstCome(){
        // True whenever getFirst gives null or an empty string. Any value saved with savaFirst
        // that parses back to a non-empty string marks the first entry as done; the text itself is
        // never compared.
        if (TextUtils.isEmpty(getFirst())){
            return true;
        }
        return false;
    }

    /**
     * 是否已登录？
     */
    public boolean IsLogin(){
        // Logged in only means the user entry parses to a non-null UserInfo; the OUT flag is not
        // consulted here.
        if (getUserInfo() != null){
            return true;
        }
        return false;
    }

    /**
     * 保存address
     */
    public void saveAddress(AddressInfo addressInfo){
        PreferenceHelper.getInstance(context);
        Map<String, Object> map = new HashMap<>();
        map.put(ADDRESS, JsonUtil.toJson(addressInfo));
        try {
            PreferenceHelper.savePref(map);
        } catch (InvalidClassException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取address
     */
    public AddressInfo getAddress(){
        // Same read pattern as getUserInfo: empty or absent text gives null, and anything else is
        // parsed as AddressInfo.
        String address = PreferenceHelper.getInstance(context).getPrefs().getString(ADDRESS, "");
        if (TextUtils.isEmpty(address)){
            return null;
        }
        AddressInfo addressInfo = JsonUtil.getTFromJson(address, AddressInfo.class);
        return addressInfo;
    }

}
