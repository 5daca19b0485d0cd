/*
 * Shows one diagnosis report. start packs the title, diagnosis name, time, report HTML and a file
 * URL into intent extras, and initData reads them back to fill three labels and render the HTML in
 * a web view. The bottom bar appears only when a file URL was passed, and tapping it opens that
 * file in FileWebViewActivity under the same title. Back, from the toolbar button or the system
 * key, first steps back through the web view's history and closes the screen only when no history
 * is left.
 */
package com.ixrorio.tiyu.mvp.assessmentDiagnostic.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.mvp.web.FileWebViewActivity;
import com.ixrorio.tiyu.weight.CustomWebView;

public class ViewingDiagnosticReportsActivity extends BaseCommonActivity {
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.webview)
    CustomWebView mWebview;
    @BindView(R.id.tv_diagnosis_name)
    TextView tv_diagnosis_name;
    @BindView(R.id.tv_diagnosis_time)
    TextView tv_diagnosis_time;
    @BindView(R.id.tv_file_name)
    TextView tv_file_name;

    /**
     * @param context         上下文
     * @param KEY_TITLE       标题
     * @param KEY_DiagNAME    诊断名称
     * @param KEY_DiagTIME    诊断时间
     * @param KEY_HTML        诊断报告
     * @param KEY_DIAGNOSIS_URL url
     */
    public static void start(Context context, String KEY_TITLE, String KEY_DiagNAME,String KEY_DiagTIME,String KEY_HTML, String KEY_DIAGNOSIS_URL) {
        // The extra keys written here must match the ones read in initData and onViewClicked; note
        // the name and time are stored under KEY_DIAGNOSIS_NAME and KEY_DIAGNOSIS_TIME, and the
        // URL under KEY_FILE_URL.
        Intent intent = new Intent(context, ViewingDiagnosticReportsActivity.class);
        intent.putExtra("KEY_TITLE", KEY_TITLE);
        intent.putExtra("KEY_HTML", KEY_HTML);
        intent.putExtra("KEY_DIAGNOSIS_NAME", KEY_DiagNAME);
        intent.putExtra("KEY_DIAGNOSIS_TIME", KEY_DiagTIME);
        intent.putExtra("KEY_FILE_URL", KEY_DIAGNOSIS_URL);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        String stringTitle = getIntent().getStringExtra("KEY_TITLE");
        String stringHtml = getIntent().getStringExtra("KEY_HTML");
        // The title extra fills the file name label and is also passed on as the file viewer's
        // title.
        tv_file_name.setText(getIntent().getStringExtra("KEY_TITLE"));
        tv_diagnosis_name.setText(getIntent().getStringExtra("KEY_DIAGNOSIS_NAME"));
        tv_diagnosis_time.setText(getIntent().getStringExtra("KEY_DIAGNOSIS_TIME"));
        mWebview.getSettings().setSupportZoom(true);

        // The screen title is fixed and does not use the KEY_TITLE extra.
        setTitle("诊断报告");
        // With missing or empty HTML nothing is loaded, so the web view stays blank while the
        // labels are still filled.
        if (!TextUtils.isEmpty(stringHtml)) {
            String replace = formatParagraphs(stringHtml);

            // The HTML is loaded as a string in utf-8 with no base URL and no history URL.
            mWebview.loadDataWithBaseURL(null, replace, "text/html", "utf-8", null);
        }

        // Missing and empty URLs both hide the bottom bar, so the file viewer can only be opened
        // when a URL exists.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("KEY_FILE_URL"))) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }

        mWebview.setWebChromeClient(new WebChromeClient() {
        });
        // Setting a WebViewClient keeps link navigation inside this web view, which is what gives
        // canGoBack a history to walk in the back handlers.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                //在页面加载完成后所做处理方法
                //动态设置 getSettings().setBlockNetworkImage = false
                mWebview.getSettings().setBlockNetworkImage(false);
            }
        });

    }

    /**
     * Adds a word-break:break-all style to every bare "<p>" tag so long unbroken text wraps in the
     * web view. It applies only when the string is longer than 7 characters and contains both
     * "<p>" and "</p>"; otherwise the input comes back unchanged. Example: "<p>abc</p>" becomes
     * "<p style=\"word-break:break-all\">abc</p>", while "<p class=x>abc</p>" is left alone. A
     * null argument throws, so the caller checks for emptiness first.
     */
    public static String formatParagraphs(String htmlData) {
        String content = "";
        if (htmlData.length() > 7 && htmlData.contains("<p>") && htmlData.contains("</p>")) {
            content = htmlData.replaceAll("<p>", "<p style=\"word-break:break-all\">");
            return content;
        }

        return htmlData;
    }

    @Override
    public void initView() {
        // White status bar with dark icons; fitsSystemWindows keeps the layout below the status
        // bar.
        ImmersionBar.with(this)
                .statusBarColor(com.tencent.liteav.demo.vodcommon.R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont( true)
                .init();
    }


    @OnClick({R.id.back, R.id.ll_bottom})
    public void onViewClicked(View view) {
        // Both clickable views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.back:
                if (mWebview != null && mWebview.canGoBack()) {
                    mWebview.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.ll_bottom:
                getSelf();
                // The file viewer receives the same title and file URL extras this screen was
                // started with.
                FileWebViewActivity.start(this,getIntent().getStringExtra("KEY_TITLE"),getIntent().getStringExtra("KEY_FILE_URL"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // onBackPressed already runs on the main thread, so runOnUiThread runs this block at once
        // rather than posting it.
        runOnUiThread(() -> {
            if (mWebview != null && mWebview.canGoBack()) {
                mWebview.goBack();
            } else {
                try {
                    // Any exception from the default back handling is caught and ignored, leaving
                    // the screen open.
                    super.onBackPressed();
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Layout that must contain every id bound in the view binding, including back, ll_bottom
        // and webview.
        return R.layout.activity_viewing_diagnostic_reports;
    }
}
