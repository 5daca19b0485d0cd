// Stand-in for AppUpdate (azhon, com.azhon.appupdate, the modified 2.x this app was built with; not served by any registry reachable here): only the members this app calls.
package com.azhon.appupdate.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.dialog.UpdateDialog;
import com.azhon.appupdate.manager.DownloadManager;
import com.azhon.appupdate.utils.ApkUtil;
import com.azhon.appupdate.utils.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the apk set on {@link DownloadManager} (HttpURLConnection, on a background thread) to its apk file,
 * following redirects, and reports start, progress, completion or error to the update dialog (and a notification
 * when the configuration asks for one); on completion it opens the installer when the configuration says so.
 */
public final class DownloadService extends Service {
    private static final String CHANNEL_ID = "appUpdate";
    private static final int NOTIFY_ID = 1011;

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile Thread worker;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadManager manager = DownloadManager.getInstance();
        if (manager == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        if (manager.isDownloading()) {
            manager.log("onStartCommand: a download is already running");
            return START_NOT_STICKY;
        }
        manager.setDownloading(true);
        File apk = manager.getApkFile();
        String url = manager.getApkUrl();
        UpdateConfiguration configuration = manager.getConfiguration();
        if (configuration.isShowBgdToast() && !configuration.isForcedUpgrade()) {
            Toast.makeText(this, "正在后台下载新版本...", Toast.LENGTH_SHORT).show();
        }
        onStart(manager, apk);
        worker = new Thread(() -> run(manager, url, apk), "AppUpdate-download");
        worker.start();
        return START_NOT_STICKY;
    }

    private void run(DownloadManager manager, String url, File apk) {
        try {
            download(manager, url, apk);
            main.post(() -> onDone(manager, apk));
        } catch (Exception e) {
            manager.log("download failed: " + e);
            main.post(() -> onError(manager, e));
        }
    }

    private void download(DownloadManager manager, String address, File apk) throws IOException {
        File dir = apk.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        HttpURLConnection connection = null;
        URL url = new URL(address);
        for (int redirects = 0; ; redirects++) {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(Constant.HTTP_TIME_OUT);
            connection.setReadTimeout(Constant.HTTP_TIME_OUT);
            connection.setInstanceFollowRedirects(false);
            connection.setRequestProperty("Accept-Encoding", "identity");
            int code = connection.getResponseCode();
            if (code >= 300 && code < 400 && connection.getHeaderField("Location") != null && redirects < 5) {
                url = new URL(url, connection.getHeaderField("Location"));
                connection.disconnect();
                continue;
            }
            if (code != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                throw new IOException("HTTP " + code + " for " + url);
            }
            break;
        }
        int max = connection.getContentLength();
        File part = new File(apk.getPath() + ".part");
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int total = 0;
            int lastPercent = -1;
            long lastReport = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (Thread.currentThread().isInterrupted()) {
                    throw new IOException("download cancelled");
                }
                out.write(buffer, 0, n);
                total += n;
                int percent = max > 0 ? (int) (total * 100L / max) : -1;
                long now = System.currentTimeMillis();
                if (percent != lastPercent && (max > 0 || now - lastReport > 200)) {
                    lastPercent = percent;
                    lastReport = now;
                    int done = total;
                    main.post(() -> onProgress(manager, max, done));
                }
            }
        } finally {
            connection.disconnect();
        }
        if (max > 0 && part.length() != max) {
            part.delete();
            throw new IOException("incomplete download: " + part.length() + " of " + max + " bytes");
        }
        if (apk.exists() && !apk.delete()) {
            throw new IOException("cannot replace " + apk);
        }
        if (!part.renameTo(apk)) {
            throw new IOException("cannot rename " + part + " to " + apk);
        }
    }

    private void onStart(DownloadManager manager, File apk) {
        UpdateDialog dialog = manager.getDefaultDialog();
        if (dialog != null) {
            dialog.onStart(apk);
        }
        notify(manager, "正在下载新版本", "0%", 0, false);
    }

    private void onProgress(DownloadManager manager, int max, int progress) {
        UpdateDialog dialog = manager.getDefaultDialog();
        if (dialog != null) {
            dialog.onProgress(max, progress);
        }
        int percent = max > 0 ? (int) (progress * 100L / max) : 0;
        notify(manager, "正在下载新版本", percent + "%", percent, false);
    }

    private void onDone(DownloadManager manager, File apk) {
        manager.setDownloading(false);
        manager.log("apk downloaded to " + apk);
        UpdateDialog dialog = manager.getDefaultDialog();
        if (dialog != null) {
            dialog.onDone(apk);
        }
        notify(manager, "下载完成", "点击安装", 100, true);
        if (manager.getConfiguration().isJumpInstallPage()) {
            try {
                ApkUtil.installApk(this, Constant.AUTHORITIES, apk);
            } catch (RuntimeException e) {
                manager.log("installApk: " + e);
            }
        }
        stopSelf();
    }

    private void onError(DownloadManager manager, Exception e) {
        manager.setDownloading(false);
        UpdateDialog dialog = manager.getDefaultDialog();
        if (dialog != null) {
            dialog.onError(e);
        }
        notify(manager, "下载失败", String.valueOf(e.getMessage()), 0, true);
        stopSelf();
    }

    private void notify(DownloadManager manager, String title, String text, int percent, boolean finished) {
        if (!manager.getConfiguration().isShowNotification()) {
            return;
        }
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "AppUpdate", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        int icon = manager.getSmallIcon() != -1 ? manager.getSmallIcon() : android.R.drawable.stat_sys_download;
        builder.setSmallIcon(icon).setContentTitle(title).setContentText(text).setOnlyAlertOnce(true)
                .setAutoCancel(finished).setOngoing(!finished);
        if (!finished) {
            builder.setProgress(100, percent, false);
        }
        nm.notify(NOTIFY_ID, builder.build());
    }

    @Override
    public void onDestroy() {
        Thread t = worker;
        if (t != null && t.isAlive()) {
            t.interrupt();
        }
        super.onDestroy();
    }
}
