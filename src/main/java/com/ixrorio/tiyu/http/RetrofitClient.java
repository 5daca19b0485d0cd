package com.ixrorio.tiyu.http;

import java.util.concurrent.TimeUnit;

import okhttp3.d0;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.o;

import retrofit2.adapter.rxjava2.g_2;
import retrofit2.t;

public class RetrofitClient {
    /**
     * volatile is required by the double-checked locking in getInstance: without it, another
     * thread could see a non-null instance before its construction is complete.
     */
    private volatile static RetrofitClient instance;

    private RetrofitClient() {
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    // Gson自定义解析数字
    public com.google.gson.e_2 createGson() {
        com.google.gson.f_2 gsonBuilder = new com.google.gson.f_2();
        gsonBuilder.f();
        gsonBuilder.e(Long.class, new LongTypeAdapter());
        gsonBuilder.e(long.class, new LongTypeAdapter());
        gsonBuilder.e(Integer.class, new IntegerTypeAdapter());
        gsonBuilder.e(int.class, new IntegerTypeAdapter());
        gsonBuilder.d();
        return gsonBuilder.b();
    }

    // OkHttpClient
    public d0 createOkHttpClient() {
        //日志（不输出请求头和请求体，避免token和密码写入日志）
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BASIC is kept deliberately; a level that prints headers or bodies would write the token
        // header and login passwords to the log.
        httpLoggingInterceptor.c(HttpLoggingInterceptor.Level.BASIC);
        // OkHttpClientBuilder
        d0.b clientBuilder = new d0.b();
        // 添加Header和Log拦截器
        clientBuilder.a(new HeaderInterceptor());
        clientBuilder.a(httpLoggingInterceptor);
        // 设置超时时间（秒）
        clientBuilder.c(10, TimeUnit.SECONDS);
        clientBuilder.j(15, TimeUnit.SECONDS);
        clientBuilder.l(15, TimeUnit.SECONDS);
        clientBuilder.d(new o(32, 5L, TimeUnit.MINUTES));
        return clientBuilder.b();
    }

    // BaseRetrofit
    public t createRetrofit(String baseUrl) {
        // 设置baseUrl、OkHttpClient、Gson转换器和RxJava适配器
        t.b retrofitBuilder = new t.b();
        retrofitBuilder.c(baseUrl);
        retrofitBuilder.g(createOkHttpClient());
        retrofitBuilder.b(retrofit2.y.a.a.f(createGson()));
        retrofitBuilder.a(g_2.d());
        return retrofitBuilder.e();
    }

    // ApiService
    public ApiService createApiService() {
        return createRetrofit(UrlConstants.getApiBaseUrl()).b(ApiService.class);
    }

}
