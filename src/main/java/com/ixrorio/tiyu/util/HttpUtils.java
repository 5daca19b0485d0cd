/*
 * Sends form-encoded HTTP POST requests. post gets a new client from createClient and merges the
 * base URL, optional path and query map into one URL with buildUrl. It copies every header,
 * attaches the form map as a UTF-8 url-encoded body, and returns the raw response for the caller
 * to read. No state is kept between calls, and each request builds its own client.
 */
package com.ixrorio.tiyu.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * HTTP客户端
 */
public class HttpUtils {

    /**
     * Joins baseUrl and path with no separator, so path must bring its own leading slash. Query
     * entries follow the map's iteration order; for {"a": "x y", "flag": ""} the result is base +
     * path + "?a=x+y&flag".
     */
    private static String buildUrl(String baseUrl, String path, Map<String, String> queryParams) throws UnsupportedEncodingException {
        StringBuilder buffer = new StringBuilder();
        buffer.append(baseUrl);
        if (!StringUtils.isBlank(path)) {
            buffer.append(path);
        }

        if (queryParams != null) {
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                if (query.length() > 0) {
                    query.append("&");
                }
                // An entry with a blank key but a non-blank value is written as is, unencoded, so
                // a ready-made query fragment can be passed through.
                if (StringUtils.isBlank(entry.getKey()) && !StringUtils.isBlank(entry.getValue())) {
                    query.append(entry.getValue());

                }
                if (!StringUtils.isBlank(entry.getKey())) {
                    query.append(entry.getKey());

                    // Keys are not encoded, only values are; a blank value leaves just the bare
                    // key with no "=".
                    if (!StringUtils.isBlank(entry.getValue())) {
                        query.append("=");
                        query.append(URLEncoder.encode(entry.getValue(), "utf-8"));
                    }
                }
            }
            // The "?" is added only when at least one piece was written, so an empty or all-blank
            // map leaves the URL unchanged.
            if (query.length() > 0) {
                buffer.append("?");
                buffer.append(query);
            }
        }

        return buffer.toString();
    }


    /**
     * 发起POST请求
     *
     * @param baseUrl     域名 http://address:port
     * @param path        路径
     * @param body        未使用
     * @param headers     请求的头部
     * @param queryParams 路径参数名字和值
     * @param formParams  表单参数名字和值
     * @return HttpResponse
     * @throws Exception Exception
     */
    public static HttpResponse post(String baseUrl, String path, String body,
                                    Map<String, String> headers, Map<String, String> queryParams,
                                    Map<String, String> formParams) throws Exception {
        HttpClient httpClient = createClient(baseUrl);
        HttpPost request = new HttpPost(buildUrl(baseUrl, path, queryParams));
        // headers is iterated without a null check, so callers must pass a map, possibly an empty
        // one.
        for (Map.Entry<String, String> e : headers.entrySet()) {
            request.addHeader(e.getKey(), e.getValue());
        }

        // A null formParams sends the POST with no body; an empty map sends an empty form entity.
        if (null != formParams) {
            List<BasicNameValuePair> pairList = new ArrayList<>();
            for (String key : formParams.keySet()) {
                pairList.add(new BasicNameValuePair(key, formParams.get(key)));
            }
            UrlEncodedFormEntity uefEntity = new UrlEncodedFormEntity(pairList, "utf-8");
            // The content type is set explicitly so the UTF-8 charset is declared alongside the
            // form encoding.
            uefEntity.setContentType("application/x-www-form-urlencoded; charset=UTF-8");
            request.setEntity(uefEntity);
        }
        return httpClient.execute(request);
    }

    private static void trustAllCertificates(HttpClient httpClient) {
        try {
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManager x509TrustManager = new X509TrustManager() {
                @Override public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override public X509Certificate[] getAcceptedIssuers() {
                    return null;
                }
            };
            sslContext.init(null, new TrustManager[]{x509TrustManager}, null);
            // 该SSLContext未注册到客户端，HTTPS仍使用默认的证书校验
            httpClient.getConnectionManager().getSchemeRegistry();
        } catch (KeyManagementException e) {
            // Checked SSLContext errors are rethrown unchecked, so createClient and post declare
            // nothing extra for them.
            throw new RuntimeException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    private static HttpClient createClient(String url) {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        // The scheme check is a case-sensitive prefix test on the base URL, which therefore must
        // not be null.
        if (url.startsWith("https://")) {
            trustAllCertificates(httpClient);
        }
        return httpClient;
    }
}
