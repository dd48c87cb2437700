/*
 * Holds the OkHttp client and Retrofit instance that service interfaces are created from. initHttp
 * must run first: it sets a 30 s connect timeout, a header interceptor, body-level logging and a
 * 100 MiB disk cache, then stores a Retrofit for the given base URL. Before that, retrofit is null
 * and getInstance throws NullPointerException.
 */
package com.renbetec.profy.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qh.scrblibrary.util.LogUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Milliseconds, used only for connecting; reads and writes keep OkHttp's own defaults.
     */
    private static final int TIME_OUT = 30000;
    private static Retrofit retrofit;
    private static Context contexts;
    private static OkHttpClient okHttpClient;

    /**
     * Each call builds a new proxy; ApiManager caches the one it uses.
     */
    public static <T> T getInstance(Class<T> clazz) {
        return retrofit.create(clazz);
    }

    public ApiClient(Context context) {
        contexts = context;
    }

    public static void initHttp(Context context, String url) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS);

        // Application interceptors run in the order they are added, so the logger added next
        // already sees the Authorization header this one sets.
        builder.addInterceptor(new WebViewCookiesInterceptor());

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // This only gates output; at BODY level the interceptor still reads and formats
                // every header and body.
                if (LogUtils.isEnabled()) {
                    LogUtils.d(ApiClient.class, "message = " + message);
                }
            }
        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(httpLoggingInterceptor);

        File cacheDir = new File(context.getExternalCacheDir().getPath());
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // 100 * 1024 * 1024 = 104,857,600 bytes, kept in the external cache directory itself.
        Cache cache = new Cache(cacheDir, 100 * 1024 * 1024);
        okHttpClient = builder.cache(cache).build();
        LogUtils.d(ApiClient.class, "init api client:" + url);
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(url)
                // callbacks on the main thread, as Retrofit does on a device
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
