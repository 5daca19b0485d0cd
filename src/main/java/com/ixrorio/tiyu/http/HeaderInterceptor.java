/*
 * Adds the shared headers to every outgoing request. It reads the saved token through SpUtils,
 * copies the request, appends the content type, platform and token headers, and passes the copy on
 * down the OkHttp chain.
 */
package com.ixrorio.tiyu.http;

import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.util.SpUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    /**
     * 拦截器，为请求添加公共请求头
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // 获取Request
        Request request = chain.request();

        // 获取HttpUrl
        HttpUrl httpUrl = request.url().newBuilder().build();

        // 获取token
        String token = (String) SpUtils.get(AppApplication.instance, "token", "");

        // header 获取RequestBuilder，自定义请求
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.addHeader("Content-Type", "application/json;charset=utf-8");
        requestBuilder.addHeader("platForm", "android");
        // When no token is saved, the empty default is sent, so the token header is present on
        // every request.
        requestBuilder.addHeader("token", token);

        // 重写 RequestBuilder
        requestBuilder.method(request.method(), request.body());
        // Method, body and URL are carried over unchanged, so only the headers differ from the
        // original request.
        requestBuilder.url(httpUrl);
        // 返回 chain.proceed
        return chain.proceed(requestBuilder.build()); //继续请求
    }

}
