/*
 * Shows a PDF fetched from a URL. start puts the URL and title into the intent, and initView reads
 * them back and sets the title. initData then downloads on a worker thread through ThreadUtils, so
 * downloadFile relies on fileUrl having been set by initView first. The whole response is read
 * into memory and handed to the UI thread, where renderPdf feeds it to PDFView and stops the
 * loading indicator from the load or error callback. Connection or read failures show a toast.
 */
package com.ixrorio.tiyu.mvp.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.util.ThreadUtils;
import com.ixrorio.tiyu.util.LogUtils;

import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

public class FileWebViewActivity extends BaseCommonActivity {

    @BindView(R.id.pdfView)
    PDFView pdfView;

    /**
     * 文件地址
     */
    private String fileUrl = "";

    /**
     * The extra keys must match the ones initView reads.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, FileWebViewActivity.class);
        intent.putExtra("KEY_FILE_URL", url);
        intent.putExtra("KEY_TITLE", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_web_view;
    }

    /**
     * The download is pushed off the main thread because Android throws
     * NetworkOnMainThreadException for network calls on the UI thread.
     */
    @Override
    public void initData() {
        // 在子线程中下载文件
        ThreadUtils.runOnSubThread(this::downloadFile);
    }

    @Override
    public void initView() {
        // White status bar with dark icons; fitsSystemWindows keeps the content from being drawn
        // under it.
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.white).init();
        fileUrl = getIntent().getStringExtra("KEY_FILE_URL");
        String title = getIntent().getStringExtra("KEY_TITLE");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        } else {
            setTitle("查看文件");
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
    }

    /**
     * Must run on the UI thread; loading is stopped from the load-complete or error callback.
     */
    public void renderPdf(InputStream fis) {
        // The indicator shown here is stopped only by the onLoad or onError callback below.
        showLoading();
        PDFView.Configurator configurator = pdfView.fromStream(fis);   //通过输入流的方式加载pdf
        configurator.enableSwipe(true);
        configurator.swipeHorizontal(false);
        configurator.enableDoubletap(true);
        configurator.defaultPage(0);
        configurator.onLoad(nbPages -> stopLoading());//加载完成时调用
        configurator.onError(t -> {
            stopLoading();
            showLoadError();
        });
        configurator.enableAnnotationRendering(false);
        // A null password opens the document as unprotected.
        configurator.password(null);
        configurator.scrollHandle(null);
        configurator.enableAntialiasing(true);
        // 15 is the gap between pages, which this PDF library measures in dp.
        configurator.spacing(15);
        configurator.load();
    }

    public void downloadFile() {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(fileUrl);

            connection = (HttpURLConnection) url
                    .openConnection();
            // 30000 ms, i.e. 30 seconds, for connecting and again for each read.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("GET");
            connection.connect();

            // Only status 200 leads to rendering; any other code, such as 404, neither renders nor
            // shows the error toast.
            if (connection.getResponseCode() == 200) {
                //如果正常返回
                final InputStream inputStream;
                try (InputStream in = connection.getInputStream()) {
                    // The body is copied fully into memory, so the connection can be closed in
                    // finally before rendering and the stream passed to the UI thread no longer
                    // depends on the socket.
                    inputStream = new ByteArrayInputStream(readAll(in));
                }
                // 回到主线程渲染
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The downloaded bytes are handed to the renderer on the UI thread.
                        renderPdf(inputStream);
                    }
                });
            }
        } catch (ProtocolException e) {
            e.printStackTrace();
            ThreadUtils.runOnUiThread(this::showLoadError);
        } catch (IOException e) {
            e.printStackTrace();
            ThreadUtils.runOnUiThread(this::showLoadError);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads 8 KB chunks until read returns -1. A 20000-byte body takes at least three reads, e.g.
     * 8192 + 8192 + 3616, because read may return fewer bytes than the buffer holds.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void showLoadError() {
        Toast.makeText(this, "文件加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logVerbose("--FileDisplayActivity-", "onDestroy");
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
