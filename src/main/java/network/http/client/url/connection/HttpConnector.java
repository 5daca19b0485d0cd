/*
 * Opens an HttpURLConnection for the given URL and method, with 5-second connect and read timeouts
 * and caching turned off.
 */
package network.http.client.url.connection;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the HTTP connections of the watch SDK's network calls (net.Task).
 */
public class HttpConnector {

    /**
     * Milliseconds, used for both the connect and the read timeout.
     */
    public static final int TIMEOUT = 5000;

    public static HttpURLConnection openConnection(Context context, String path, String method) throws IOException {
        // Only creates the connection object; no request is sent until the caller connects, writes
        // or reads.
        HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setUseCaches(false);
        return connection;
    }
}
