// Stand-in for Tencent COS Android SDK (com.tencent.cos.xml / com.tencent.qcloud.core; not served by any registry reachable here): only the members this app calls.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudCredentials;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * Object storage client: uploads a file with an HTTP PUT once the provider has given (temporary) keys, the session
 * token going in {@code x-cos-security-token}.
 */
public class CosXmlSimpleService {

    private static final int CLIENT_ERROR_CREDENTIALS = 10001;
    private static final int CLIENT_ERROR_FILE = 10002;
    private static final int CLIENT_ERROR_NETWORK = 10003;

    private final Context context;
    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.context = context == null || context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /** Uploads the request's file; blocks, so call it off the main thread. */
    public CosXmlResult putObject(PutObjectRequest request) throws CosXmlClientException, CosXmlServiceException {
        File file = new File(request.getSrcPath() == null ? "" : request.getSrcPath());
        if (!file.isFile() || !file.canRead()) {
            throw new CosXmlClientException(CLIENT_ERROR_FILE, "cannot read the file to upload: " + request.getSrcPath(), null);
        }
        QCloudCredentials credentials;
        try {
            credentials = credentialProvider.getCredentials();
        } catch (QCloudClientException e) {
            throw new CosXmlClientException(CLIENT_ERROR_CREDENTIALS, "no valid credentials: " + e.getMessage(), e);
        }
        if (!(credentials instanceof QCloudLifecycleCredentials)) {
            throw new CosXmlClientException(CLIENT_ERROR_CREDENTIALS, "no valid credentials", null);
        }
        QCloudLifecycleCredentials keys = (QCloudLifecycleCredentials) credentials;

        String objectUrl = config.getObjectUrl(request.getBucket(), encodeKey(request.getCosPath()));
        HttpURLConnection connection = null;
        try {
            URL url = new URL(objectUrl);
            long length = file.length();
            String contentType = URLConnection.guessContentTypeFromName(file.getName());

            connection = (HttpURLConnection) url.openConnection();
            // Only the session token is added to the request here. No Authorization signature is
            // built from the keys, whereas the COS SDK signs each request with the credentials the
            // provider returns.
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setFixedLengthStreamingMode(length);
            connection.setRequestProperty("Content-Type", contentType != null ? contentType : "application/octet-stream");
            if (keys instanceof SessionQCloudCredentials && ((SessionQCloudCredentials) keys).getToken() != null) {
                connection.setRequestProperty("x-cos-security-token", ((SessionQCloudCredentials) keys).getToken());
            }
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new CosXmlServiceException(code, readAll(connection.getErrorStream()));
            }
            readAll(connection.getInputStream());
            CosXmlResult result = new CosXmlResult();
            result.httpCode = code;
            result.httpMessage = connection.getResponseMessage();
            result.headers = connection.getHeaderFields();
            result.accessUrl = objectUrl;
            return result;
        } catch (IOException e) {
            throw new CosXmlClientException(CLIENT_ERROR_NETWORK, "upload failed: " + e, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String encodeKey(String key) {
        String k = key == null ? "" : key;
        while (k.startsWith("/")) {
            k = k.substring(1);
        }
        StringBuilder sb = new StringBuilder();
        for (String segment : k.split("/", -1)) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(encode(segment));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
