// Stand-in for AppUpdate (azhon, com.azhon.appupdate, the modified 2.x this app was built with; not served by any registry reachable here): only the members this app calls.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.dialog.UpdateDialog;
import com.azhon.appupdate.service.DownloadService;
import com.azhon.appupdate.utils.Constant;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Holds what is to be downloaded (url, apk name, version, description) and, on {@link #download()}, shows the
 * update dialog; the dialog's buttons go to the configuration's OnButtonClickListener, and {@link DownloadService}
 * downloads the apk into the cache folder, telling the dialog its progress and result.
 */
public class DownloadManager {
    private static final String TAG = Constant.TAG + "DownloadManager";
    private static DownloadManager manager;

    private WeakReference<Context> context;
    private String apkUrl = "";
    private String apkName = "";
    private String apkVersionName = "";
    private String apkDescription = "";
    private String downloadPath;
    private int smallIcon = -1;
    private boolean showNewerToast;
    private UpdateConfiguration configuration;
    private UpdateDialog dialog;
    private boolean downloading;

    public static DownloadManager getInstance(Context context) {
        if (manager == null) {
            manager = new DownloadManager();
        }
        manager.context = new WeakReference<>(context);
        Constant.AUTHORITIES = context.getPackageName() + ".fileProvider";
        File dir = context.getCacheDir();
        manager.downloadPath = dir.getPath();
        return manager;
    }

    /** The instance last set up with {@link #getInstance(Context)}, or null. */
    public static DownloadManager getInstance() {
        return manager;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public String getApkName() {
        return apkName;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public String getApkVersionName() {
        return apkVersionName;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public String getApkDescription() {
        return apkDescription;
    }

    /** The folder the apk is downloaded to: the app's cache folder. */
    public String getDownloadPath() {
        return downloadPath;
    }

    public File getApkFile() {
        return new File(downloadPath, apkName);
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public boolean isShowNewerToast() {
        return showNewerToast;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public UpdateConfiguration getConfiguration() {
        if (configuration == null) {
            configuration = new UpdateConfiguration();
        }
        return configuration;
    }

    public Context getContext() {
        return context == null ? null : context.get();
    }

    /** The update dialog on screen, or null. */
    public UpdateDialog getDefaultDialog() {
        return dialog;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    /** Shows the update dialog (on an Activity) or, without one, starts the download at once. */
    public void download() {
        Context ctx = getContext();
        if (ctx == null || TextUtils.isEmpty(apkUrl) || TextUtils.isEmpty(apkName)) {
            log("download: the context, apkUrl and apkName must be set");
            return;
        }
        if (!apkName.endsWith(".apk")) {
            log("download: apkName must end with .apk");
            return;
        }
        if (ctx instanceof Activity) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new UpdateDialog((Activity) ctx, this);
            dialog.show();
        } else {
            ctx.startService(new Intent(ctx, DownloadService.class));
        }
    }

    /** Stops an ongoing download. */
    public void cancel() {
        Context ctx = getContext();
        if (ctx != null) {
            ctx.stopService(new Intent(ctx, DownloadService.class));
        }
        downloading = false;
    }

    public void log(String message) {
        if (getConfiguration().isEnableLog()) {
            Log.e(TAG, message);
        }
    }
}
