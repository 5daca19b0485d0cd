package com.ixrorio.tiyu.http;

import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.util.SpUtils;

import java.io.IOException;

import okhttp3.a0;
import okhttp3.f0;
import okhttp3.h0;
import okhttp3.z;

/**
 * Adds the common headers to every request made through the client built in RetrofitClient, so
 * ApiService methods never set them themselves.
 */
public class HeaderInterceptor implements a0 {

    /**
     * 拦截器，为请求添加公共请求头
     */
    @Override
    public h0 intercept(a0.a chain) throws IOException {
        // 获取Request
        f0 request = chain.T();

        // 获取HttpUrl
        z httpUrl = request.j().q().e();

        // 获取token
        String token = (String) SpUtils.get(AppApplication.instance, "token", "");

        // header 获取RequestBuilder，自定义请求
        f0.a requestBuilder = request.g();
        requestBuilder.a("Content-Type", "application/json;charset=utf-8");
        requestBuilder.a("platForm", "android");
        // The value is read from SpUtils under the key "token" on every request, so a token stored
        // after login takes effect on the next call.
        requestBuilder.a("token", token);

        // 重写 RequestBuilder
        requestBuilder.i(request.f(), request.a());
        requestBuilder.q(httpUrl);
        // 返回 chain.proceed
        return chain.d(requestBuilder.b()); //继续请求
    }

}
