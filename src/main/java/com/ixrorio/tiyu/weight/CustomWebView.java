/*
 * Tracks whether the current main page loaded without error. Every client passed to
 * setWebViewClient, including the plain one each constructor sets, is wrapped in
 * StateWebViewClient. The wrapper updates pageLoaded and pageFailed on the page callbacks and then
 * forwards each overridden callback to the wrapped client. Callbacks it does not override run the
 * base WebViewClient behavior and do not reach the wrapped client. wrapHtml is separate: it builds
 * a full HTML document around a fragment so it can be loaded as data.
 */
package com.ixrorio.tiyu.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView that knows whether its page has finished loading (isPageLoaded).
 * The screens set their own WebViewClient; it is wrapped so that the page state is still tracked,
 * and every callback listed below is passed on to it.
 */
public class CustomWebView extends WebView {

    private boolean pageLoaded = false;
    /**
     * Remembers a main-frame error until onPageFinished, which the WebView calls even for a failed
     * load.
     */
    private boolean pageFailed = false;

    public CustomWebView(Context context) {
        super(context);
        // Installing a plain client means the state is tracked even if the screen never sets one.
        setWebViewClient(new WebViewClient());
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient());
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWebViewClient(new WebViewClient());
    }

    /**
     * 当前页面是否已加载完成（开始加载新页面或主页面出错时为 false）
     */
    public boolean isPageLoaded() {
        return pageLoaded;
    }

    /**
     * 把一段 HTML（如课程详情）包成完整页面：按屏幕宽度显示，图片不超出屏幕
     */
    public static String wrapHtml(String body) {
        // The viewport fixes the page width to the device and turns off zoom; body is inserted
        // as-is, and null gives an empty body.
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=no\">"
                + "<style>body{margin:0;padding:0;word-wrap:break-word;}img{max-width:100%;height:auto;}</style>"
                + "</head><body>" + (body == null ? "" : body) + "</body></html>";
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Wrapping here means the WebView holds the wrapper, not the client passed in; a null
        // client becomes a plain one, so the wrapper has a delegate to forward to.
        super.setWebViewClient(new StateWebViewClient(client == null ? new WebViewClient() : client));
    }

    private class StateWebViewClient extends WebViewClient {
        private final WebViewClient client;

        StateWebViewClient(WebViewClient client) {
            this.client = client;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A new navigation clears both flags before the page's result is known.
            pageLoaded = false;
            pageFailed = false;
            client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // A load counts as loaded only if no main-frame error was seen since it started.
            pageLoaded = !pageFailed;
            client.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Errors for subresources such as images leave the page state alone; a null request is
            // treated as the main frame.
            if (request == null || request.isForMainFrame()) {
                pageFailed = true;
                pageLoaded = false;
            }
            client.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // HTTP error responses such as a 404 do not change the page state; only
            // onReceivedError marks a failure.
            client.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Whether to go on is left to the wrapped client; a plain WebViewClient cancels the
            // load.
            client.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return client.shouldOverrideUrlLoading(view, request);
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The String overload is forwarded as well, for clients that override only that one.
            return client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return client.shouldInterceptRequest(view, request);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            client.onLoadResource(view, url);
        }
    }
}
