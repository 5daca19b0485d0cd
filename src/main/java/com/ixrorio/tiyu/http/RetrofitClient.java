/*
 * Builds the networking stack for ApiService: a Gson instance with lenient number parsing, an
 * OkHttpClient with header injection, logging and timeouts, and a Retrofit bound to the API base
 * URL with Gson conversion and RxJava 2 call adaptation. createApiService chains the three
 * builders, so each call produces a new client, connection pool and Retrofit, and only the
 * RetrofitClient holder is shared.
 */
package com.ixrorio.tiyu.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.ConnectionPool;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;

public class RetrofitClient {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object,
     * and the lock is taken only while instance is still null.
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
    public com.google.gson.Gson createGson() {
        com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
        // Null fields in request maps and beans are written as JSON null instead of being dropped.
        gsonBuilder.serializeNulls();
        gsonBuilder.registerTypeAdapter(Long.class, new LongTypeAdapter());
        // Gson looks up adapters by exact type, so primitive and boxed forms are registered
        // separately. Without the primitive entries, int and long fields would skip the "" to 0
        // handling.
        gsonBuilder.registerTypeAdapter(long.class, new LongTypeAdapter());
        gsonBuilder.registerTypeAdapter(Integer.class, new IntegerTypeAdapter());
        gsonBuilder.registerTypeAdapter(int.class, new IntegerTypeAdapter());
        // Characters such as < > & = are written literally instead of as unicode escapes.
        gsonBuilder.disableHtmlEscaping();
        return gsonBuilder.create();
    }

    // OkHttpClient
    public OkHttpClient createOkHttpClient() {
        //日志（不输出请求头和请求体，避免token和密码写入日志）
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // OkHttpClientBuilder
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // 添加Header和Log拦截器
        clientBuilder.addInterceptor(new HeaderInterceptor());
        // Application interceptors run in the order they are added, so the logger receives the
        // request after the headers are attached.
        clientBuilder.addInterceptor(httpLoggingInterceptor);
        // 设置超时时间（秒）
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        clientBuilder.readTimeout(15, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(15, TimeUnit.SECONDS);
        // Keeps up to 32 idle connections, each for at most 5 minutes. The pool belongs to this
        // client alone and is not shared with clients from other calls.
        clientBuilder.connectionPool(new ConnectionPool(32, 5L, TimeUnit.MINUTES));
        return clientBuilder.build();
    }

    // BaseRetrofit
    public Retrofit createRetrofit(String baseUrl) {
        // 设置baseUrl、OkHttpClient、Gson转换器和RxJava适配器
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.client(createOkHttpClient());
        retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(createGson()));
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return retrofitBuilder.build();
    }

    // ApiService
    public ApiService createApiService() {
        // The base URL is read each time this runs, and it ends with the slash that Retrofit
        // requires of a base URL.
        return createRetrofit(UrlConstants.getApiBaseUrl()).create(ApiService.class);
    }

}
