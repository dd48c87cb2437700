/*
 * Both methods go through one static Gson with default settings, so toJson leaves null fields out.
 */
package com.qh.scrblibrary.util;

import com.google.gson.Gson;

/**
 * Gson 转换
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T getTFromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
