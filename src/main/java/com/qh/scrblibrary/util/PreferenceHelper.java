/*
 * Keeps one application Context in a static field and uses it to read and write typed
 * SharedPreferences values. Each value is dispatched on its runtime type to the matching getter or
 * put method. getInstance must run before any static method, because every method that touches
 * context dereferences it and gets a NullPointerException while it is still null.
 */
package com.qh.scrblibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.InvalidClassException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PreferenceHelper {

    /**
     * Static and set only by the first getInstance call; the Context passed in later calls is
     * ignored.
     */
    private static Context context;
    private static PreferenceHelper instance;

    private PreferenceHelper() {

    }

    private PreferenceHelper(Context context) {
        PreferenceHelper.context = context;
    }

    public static PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceHelper.class) {
                if (instance == null) {
                    instance = new PreferenceHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Every file opened here uses MODE_PRIVATE, so only this app can read it.
     */
    protected static SharedPreferences getSharedPreferences(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Writes to the file named after the package, the same one that getPrefs reads.
     */
    public static void savePref(Map<String, Object> map) throws InvalidClassException {
        savePref(context.getPackageName(), map);
    }

    public SharedPreferences getPrefs() {
        return getSharedPreferences(context.getPackageName());
    }

    /**
     * The type of defaultValue picks the getter, e.g. getPref(prefs, "count", 0) boxes 0 as an
     * Integer and calls getInt. A null default gives null without reading prefs, and any other
     * type is logged and thrown.
     */
    public static <T> T getPref(SharedPreferences prefs, String key, T defaultValue) throws InvalidClassException {
        if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(prefs.getBoolean(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof String) {
            return (T) prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(prefs.getInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(prefs.getFloat(key, (Float) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(prefs.getLong(key, (Long) defaultValue));
        } else if (defaultValue != null) {
            String value = String.format("%s: %s", key, defaultValue.getClass().getName());
            LogUtils.e(PreferenceHelper.class, String.format("Configuration error. InvalidClassException: %s", value));
            throw new InvalidClassException(value);
        } else {
            return null;
        }
    }

    /**
     * Every entry is staged on a single editor. If any value has an unsupported type, the
     * exception leaves before apply, so none of the entries are saved.
     */
    public static void savePref(String name, Map<String, Object> map) throws InvalidClassException {
        SharedPreferences.Editor editor = getSharedPreferences(name).edit();
        Iterator iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            Object value = map.get(key);
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Set) {
                // The cast is unchecked; the set's elements are not checked to be Strings.
                editor.putStringSet(key, (Set<String>) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else {
                String v = String.format("%s: %s", key, value.getClass().getName());
                LogUtils.e(PreferenceHelper.class, String.format("Configuration error. InvalidClassException: %s", v));
                throw new InvalidClassException(v);
            }
        }
        // apply updates the in-memory values at once and writes to disk in the background without
        // reporting failure.
        editor.apply();
    }
}
