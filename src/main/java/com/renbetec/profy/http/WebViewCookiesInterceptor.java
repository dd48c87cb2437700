package com.renbetec.profy.http;

import com.renbetec.profy.util.MD5Util;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class WebViewCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Daily token: MD5 of the app id plus today's date, followed by a fixed key. The formatter
        // is made per request, since requests run on several threads at once.
        String authorization = "token " + MD5Util.string2MD5("com.btcdg.dag" + new SimpleDateFormat("yyyyMMdd").format(new Date())) + "YOUR_API_KEY";
        request = request.newBuilder()
                .header("Authorization", authorization)

                .method(request.method(), request.body())
                .build();
        Response originalResponse = chain.proceed(request);
        return originalResponse;

    }


}
