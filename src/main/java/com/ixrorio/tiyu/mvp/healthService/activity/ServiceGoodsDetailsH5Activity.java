/*
 * Shows a service-goods detail page in a WebView and links the page's script to native screens.
 * launch() passes the title, URL and goods id as extras. initData() registers JsInterface under
 * the name "android", appends display and session parameters to the URL and loads it. Both the
 * native buttons and the script callbacks check login before purchase or consultation, and send
 * logged-out users to the login screen. Opening the order screen also requires the page to report
 * that it has loaded. Back navigation walks the WebView history first and finishes the activity
 * only when none is left, and bus events can close or reload the page.
 */
package com.ixrorio.tiyu.mvp.healthService.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.util.ClipboardHelper;
import com.ixrorio.tiyu.listener.BitmapCallback;
import com.ixrorio.tiyu.util.ImageLoader;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.ToastUtil;
import com.ixrorio.tiyu.util.UserManager;
import com.ixrorio.tiyu.util.WxShareUtil;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.mvp.login.activity.LoginActivity;
import com.ixrorio.tiyu.mvp.mine.activity.myservice.MyServiceDetailsActivity;
import com.ixrorio.tiyu.mvp.order.activity.SubmitOrderActivity;
import com.ixrorio.tiyu.mvp.web.FileWebViewActivity;
import com.ixrorio.tiyu.mvp.web.WebViewActivity;
import com.ixrorio.tiyu.weight.CustomWebView;
import com.ixrorio.tiyu.weight.pop.CallPhonePopWindow;
import com.ixrorio.tiyu.weight.pop.SharePopWindow;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceGoodsDetailsH5Activity extends BaseCommonActivity {

    @BindView(R.id.mWebView)
    CustomWebView mWebView;

    @BindView(R.id.mBack)
    ImageView mBack;
    @BindView(R.id.tvBuyNow)
    TextView tvBuyNow;
    @BindView(R.id.viewStatusBar)
    View viewStatusBar;
    /**
     * Filled asynchronously by showSharePopView. The share callbacks read whatever it holds at tap
     * time, which is null until the first image finishes loading.
     */
    Bitmap shareBitmap = null;


    private CallPhonePopWindow callPhonePopWindow;

    /**
     * Starts loading the share image and shows the share sheet at once, without waiting for the
     * image. An empty s_img skips the load, so shareBitmap keeps its previous value.
     */
    private void showSharePopView(String s_title, String s_url, String s_img, String s_desc) {
        if (!TextUtils.isEmpty(s_img)) {
            LogUtils.logInfo("sharePopView 图片s_img:", s_img);
            ImageLoader.loadBitmap(getSelf(), s_img, new BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    LogUtils.logInfo("sharePopView 图片像素:", bitmap.getWidth() + "x" + bitmap.getHeight());
                    shareBitmap = bitmap;

                }
            });
        }
        SharePopWindow sharePopWindow = new SharePopWindow(getSelf(), new SharePopWindow.ShareListener() {
            @Override
            public void onWechatFriend() {
                // The two share actions differ only in the final argument, 0 here and 1 below.
                WxShareUtil.shareWebpage(AppApplication.instance, "YOUR_WECHAT_APP_ID", s_url, s_title, s_desc, shareBitmap, 0);

            }

            @Override
            public void onFriendCircle() {
                WxShareUtil.shareWebpage(AppApplication.instance, "YOUR_WECHAT_APP_ID", s_url, s_title, s_desc, shareBitmap, 1);
            }

            @Override
            public void onCopyUrl() {
                // Copying does nothing for an empty URL.
                if (!TextUtils.isEmpty(s_url)) {
                    ClipboardHelper clipboardHelper = new ClipboardHelper(getApplicationContext(), s_url);
                    clipboardHelper.copy();
                }
            }

            @Override
            public void onCancel() {
                //取消分享
            }
        });
        sharePopWindow.show();
    }

    private void showCallPhonePopWindow(String phone) {
        // Each call builds a new popup and replaces callPhonePopWindow. The chosen number goes to
        // ACTION_DIAL as a tel: URI, which opens the dial pad with the number filled in but does
        // not place the call.
        callPhonePopWindow = new CallPhonePopWindow(getSelf(), new CallPhonePopWindow.CallPhoneCallback() {

            @Override
            public void onCall(String phone) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }
        });
        callPhonePopWindow.setPhoneNumber(phone);
        callPhonePopWindow.show();
    }


    /**
     * Entry point for other screens. The title and URL keys set here are the ones initData() and
     * toAppViewPDF() read back.
     */
    public static void launch(Context context, String title, String url, int goodsId) {
        Intent intent = new Intent(context, ServiceGoodsDetailsH5Activity.class);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_GOODS_ID", goodsId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_goods_details_h5;
    }

    @Override
    public void initView() {
        // Gives the status bar a white background with dark icons, and uses viewStatusBar as the
        // spacer that fills the status-bar height.
        ImmersionBar statusBarView = ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true);
        statusBarView.statusBarView(viewStatusBar);
        statusBarView.init();
    }

    @Override
    public void initData() {
        initBackButton();
        String url = getIntent().getStringExtra("KEY_URL");
        mWebView.addJavascriptInterface(new JsInterface(), "android");//设置js可以直接调用原生函数
        // The token is read from shared preferences and defaults to empty when none is stored.
        String userToken = (String) SpUtils.get(AppApplication.instance, "token", "");
        int height = ResUtils.getStatusBarHeight();
        if (!TextUtils.isEmpty(url)) {
            // Parameters are appended with '&', so url must already carry a query string. The
            // height is multiplied as a double: a height of 60 gives "&bangsHeight=24.0".
            String urlString = url + "&bangsHeight=" + (height * 0.4) + "&typeH5AndApp=app&userToken=" + userToken;
            mWebView.loadUrl(urlString);
            LogUtils.logInfo("ServiceGoodsDetailsH5Activity", "URL=" + url);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Any SSL error cancels the request, so such a page does not load.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String str) {
                super.onPageFinished(view, str);
                // Clears network-image blocking once a page finishes, so its images can download.
                mWebView.getSettings().setBlockNetworkImage(false);
            }
        });

    }

    @OnClick({R.id.mBack, R.id.tvBuyNow, R.id.serviceClick})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBack:
                // This runs on the main thread already, so runOnUiThread executes the block
                // immediately. It goes back in the WebView history when possible and otherwise
                // finishes.
                runOnUiThread(() -> {
                    if (mWebView != null && mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                });

                break;
            case R.id.tvBuyNow:
                //立即购买
                if (UserManager.isLoggedIn()) {
                    // The buy action proceeds only after CustomWebView reports the page as loaded.
                    // Until then the user sees only the loading toast.
                    if (mWebView != null && mWebView.isPageLoaded()) {
                        //页面已加载
                        {
                            mWebView.post(() -> {
                                // Asks the page for its goods id. The result arrives JSON-encoded,
                                // so a string "123" comes back as "\"123\"", has its quotes
                                // stripped and parses to 123. A null or undefined result arrives
                                // as the text "null", which fails parsing and shows the loading
                                // toast.
                                mWebView.evaluateJavascript("androidCallBackGoodsId()", value -> {
                                    LogUtils.logInfo("onReceiveValue:", "value = " + value);
                                    if (!TextUtils.isEmpty(value)) {
                                        value = value.replace("\"", "");
                                        try {
                                            SubmitOrderActivity.startForGoods(getSelf(), Integer.parseInt(value));
                                        } catch (NumberFormatException e) {
                                            ToastUtil.showToast("数据加载中...");
                                        }
                                    }
                                });
                            });
                        }
                    } else {
                        //页面未加载，或者加载异常
                        ToastUtil.showToast("数据加载中...");
                    }
                } else {
                    LoginActivity.start(getSelf());
                }
                break;
            case R.id.serviceClick:
                if (UserManager.isLoggedIn()) {
                    WebViewActivity.startWebView(getSelf(), "", "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/2");
                } else {
                    LoginActivity.start(getSelf());
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        runOnUiThread(() -> {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Routes the back key through onBackPressed. Returning true stops the default
            // handling, which would otherwise finish the activity instead of going back in the
            // page history.
            onBackPressed();
            // 消耗事件
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Runs on the main thread. Code 20 stops the loading indicator and the WebView, then closes
     * the activity. Code 82 reloads the page after 500 ms if the WebView still exists. All other
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMsgReceiver(BaseEvent baseEvent) {
        switch (baseEvent.getCode()) {
            case 20:
                stopLoading();
                mWebView.stopLoading();
                finish();
                break;
            case 82:
                if (mWebView != null) {
                    new Handler().postDelayed(() -> mWebView.reload(), 500);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提供给html调用
     */
    public class JsInterface {
        /**
         * The page calls these methods as android.<name>(...). WebView runs them on its own
         * background thread, not the main thread, which is why closePage switches to the main
         * thread before it navigates.
         */
        @JavascriptInterface
        public void callPhone(String phone) {//调用电话
            if (mWebView != null && !TextUtils.isEmpty(phone)) {
                LogUtils.logInfo("AndroidToJs--", "android.callPhone(" + phone + ")");
                showCallPhonePopWindow(phone);
            }

        }

        @JavascriptInterface
        public void closePage() {//关闭页面
            runOnUiThread(() -> {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void shareWeChat(String s_title, String s_url, String s_img, String s_desc) {
            LogUtils.logInfo("shareWeChat :", "s_url = " + s_url);
            showSharePopView(s_title, s_url, s_img, s_desc);
        }

        @JavascriptInterface
        public void toAppStudyMyService(int z_id, String type) {//服务详情页
            LogUtils.logInfo("android.toAppStudyMyService", "serviceId = " + z_id + " / type = " + type);
            if (UserManager.isLoggedIn()) {
                MyServiceDetailsActivity.launch(getSelf(), z_id, type, false);
            } else {
                LoginActivity.start(getSelf());
            }
        }

        @JavascriptInterface
        public void toAppViewPDF(String pdfUrl) {

            // Reuses this activity's title extra as the PDF viewer's title. An empty link shows
            // only a toast.
            String title = getIntent().getStringExtra("KEY_TITLE");
            if (!TextUtils.isEmpty(pdfUrl)) {
                FileWebViewActivity.start(getSelf(), title, pdfUrl);
            } else {
                ToastUtil.showToast("暂无资源链接");
            }


        }

        /**
         * 需要登录
         */
        @JavascriptInterface
        public void toConsultingPage() {//咨询
            if (UserManager.isLoggedIn()) {
                WebViewActivity.startWebView(getSelf(), "", "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/2");
            } else {
                LoginActivity.start(getSelf());
            }
        }

        @JavascriptInterface
        public void toCreateOrderPage(int z_g_id) {//生成订单页
            if (UserManager.isLoggedIn()) {
                if (mWebView != null && mWebView.isPageLoaded()) {
                    //页面已加载
                    SubmitOrderActivity.startForGoods(getSelf(), z_g_id);

                } else {
                    //页面未加载，或者加载异常
                    ToastUtil.showToast("数据加载中...");
                }

            } else {
                LoginActivity.start(getSelf());
            }

        }
    }

}
