/*
 * Builds one Retrofit client on the first getInstance call and exposes its KApi proxy as the
 * public field getCKApi, with RxJava2 call types and Gson parsing against a fixed base URL. Later
 * calls return the same instance, and the synchronized getter keeps two threads from building two
 * clients. The klinechart.api.url property is read once, in the constructor, so setting it after
 * the first getInstance call has no effect.
 */
package com.dalbetra.klinechart.request.base;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 请求管理：共用的 Retrofit 客户端
 */

public class KRequestManager {

    private static KRequestManager instance;

    public KApi getCKApi;

    private KRequestManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // klinechart.api.url 设置时，KApi 的请求发往该地址（保留路径和参数）
        final String base = System.getProperty("klinechart.api.url");
        if (base != null) {
            // HttpUrl.get throws IllegalArgumentException for a malformed address, so a bad
            // property value makes the constructor, and with it getInstance, fail.
            final HttpUrl target = HttpUrl.get(base);
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl url = request.url().newBuilder()
                        .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            });
        }
        getCKApi = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl("https://data.block.cc/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(KApi.class);
    }

    public static synchronized KRequestManager getInstance() {
        if (instance == null) {
            instance = new KRequestManager();
        }
        return instance;
    }
}
