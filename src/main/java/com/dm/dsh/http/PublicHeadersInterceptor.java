/*
 * Rebuilds each outgoing request with DSH-time and DSH-sign headers; both use the static TOKEN and
 * TIME, which updateToken and updateTime replace for every instance at once.
 */
package com.dm.dsh.http;

import com.dm.lib.utils.coder.MD5Coder;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 项目公共参数拦截器
 */
public class PublicHeadersInterceptor implements Interceptor {
    private static String TOKEN = "";
    private static String TIME = "";

    public static void updateToken(String token) {
        PublicHeadersInterceptor.TOKEN = token;
    }

    public static void updateTime(String time) {
        PublicHeadersInterceptor.TIME = time;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        request = request.newBuilder()
                .header("DSH-time", TIME)
                .header("DSH-sign", getSign(request))
                .build();
        return chain.proceed(request);
    }

    private String getSign(Request request) {
        // Appends ?token= even after an existing query, so page=1 gives ...detail?page=1?token=T
        // before hashing.
        return MD5Coder.encode(request.url().url().toString() + "?token=" + TOKEN);
    }
}
