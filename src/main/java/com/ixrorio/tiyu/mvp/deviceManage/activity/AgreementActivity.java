/*
 * Shows a titled web page. start packs a title and a URL into the intent, initView turns on
 * JavaScript and DOM storage for the web view, and initData sets the title and loads the URL. The
 * back key moves back through the page history before it closes the screen.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.weight.CustomWebView;

/**
 * Shows an agreement page (user agreement, privacy policy, help) in a web view.
 */
public class AgreementActivity extends BaseCommonActivity {

    @BindView(R.id.webview)
    CustomWebView mWebview;

    /**
     * These extra keys must match the ones initData reads, or the page opens blank and untitled.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("KEY_URL", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.white).init();
        WebSettings settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("KEY_TITLE");
        // An empty or missing title keeps the activity's default title.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        String url = getIntent().getStringExtra("KEY_URL");
        // Without a URL the web view stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebview.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps back through the visited pages, and only closes the activity once there
        // is no earlier page.
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
