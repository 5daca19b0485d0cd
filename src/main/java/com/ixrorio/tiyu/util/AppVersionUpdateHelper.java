/*
 * Compares dotted version strings and drives an app-update library. startUpdate configures the
 * update dialog and the download, then starts it. handleDownloadClick reacts to a button by its
 * tag, either installing the downloaded APK or starting the download service. Neither method keeps
 * state here; startUpdate works through the library's DownloadManager singleton taken from the
 * activity.
 */
package com.ixrorio.tiyu.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.utils.Constant;
import com.azhon.appupdate.service.DownloadService;
import com.ixrorio.tiyu.R;

import java.io.File;

public class AppVersionUpdateHelper {
    /**
     * 比较两个版本号的大小
     *
     * @param version1 第一个版本号
     * @param version2 第二个版本号
     * @return 如果version1大于version2，则返回1；如果version1小于version2，则返回-1；如果两个版本号相等，则返回0
     */
    public static int compareVersions(String version1, String version2) {
        // Identical strings return before any parsing, so even equal non-numeric versions give 0.
        if (version1.equals(version2)) {
            return 0;
        }
        // Splits on dots and underscores, then compares numeric parts left to right. For example,
        // 1.10 against 1.9 gives a diff of 10 - 9 = 1 at index 1 and returns 1. A non-numeric part
        // throws NumberFormatException.
        String[] version1Array = version1.split("[._]");
        String[] version2Array = version2.split("[._]");
        int length = Math.min(version1Array.length, version2Array.length);
        long diff = 0;
        int i = 0;
        for (; i < length; i++) {
            diff = Long.parseLong(version1Array[i]) - Long.parseLong(version2Array[i]);
            if (0 != diff) {
                break;
            }
        }
        // When all shared parts match, i equals the shorter length, so these loops check only the
        // longer version's extra parts. Any nonzero extra part decides the result: 1.2.1 beats
        // 1.2, while 1.2.0 equals 1.2.
        if (0 == diff) {
            for (int j = i; j < version1Array.length; j++) {
                if (0 < Long.parseLong(version1Array[j])) {
                    return 1;
                }
            }
            for (int j = i; j < version2Array.length; j++) {
                if (0 < Long.parseLong(version2Array[j])) {
                    return -1;
                }
            }
            return 0;
        } else {
            return 0 < diff ? 1 : -1;
        }
    }

    /**
     * Sets up a themed dialog for a forced or optional upgrade, with no background-download toast
     * or result notification and an automatic jump to the installer. It then passes the URL,
     * version name and description to the library's download manager, and download() starts the
     * flow.
     */
    public static void startUpdate(Activity activity, String versionName, String apkUrl, String title, boolean forceUpdate, OnButtonClickListener listener) {
        LogUtils.logInfo("AppVersionUpdateHelper", "startUpdate ");

        com.azhon.appupdate.config.UpdateConfiguration config = new com.azhon.appupdate.config.UpdateConfiguration();
        config.setEnableLog(true); //输出错误日志
        config.setJumpInstallPage(true); //下载完成自动跳转安装页面
        config.setDialogImage(R.drawable.bg_app_update); //可自定义通知/弹出框小图标
        config.setDialogProgressBarColor(activity.getResources().getColor(R.color.Theme_color)); //可自定义弹出框进度条和按钮颜色
        config.setDialogButtonTextColor(Color.WHITE); //可自定义弹出框按钮字体颜色
        config.setShowNotification(false); //禁止展示更新结果通知
        config.setShowBgdToast(false); //不提示后台下载
        config.setForcedUpgrade(forceUpdate);
        config.setButtonClickListener(listener);

        com.azhon.appupdate.manager.DownloadManager manager = com.azhon.appupdate.manager.DownloadManager.getInstance(activity);
        manager.setApkName("android_xdty_health.apk"); //设置保存的apk文件名
        manager.setApkUrl(apkUrl); //设置apk下载地址
        manager.setSmallIcon(R.mipmap.ic_launcher_notify); //设置下载过程中显示的通知图标
        manager.setShowNewerToast(true); //设置是否提示已是最新版本
        manager.setConfiguration(config);

        // 发起更新请求
        manager.setApkVersionName(versionName);
        manager.setApkDescription(title);
        manager.download();
    }

    public static void handleDownloadClick(Activity activity, View v, File apkFilePath, boolean isDownLoading) {
        // The view must be a Button whose tag is an Integer, or the casts throw.
        if (1119 == (int) ((Button) v).getTag()) {
            // Installs the APK at apkFilePath through the library's FileProvider authority. Any
            // other tag disables the button, relabels it while a download is running and starts
            // DownloadService.
            com.azhon.appupdate.utils.ApkUtil.installApk(activity, Constant.AUTHORITIES, apkFilePath);
        } else {
            if (isDownLoading) {
                ((Button) v).setEnabled(false);
                ((Button) v).setText(R.string.app_update_downloading);
            } else {
                v.setEnabled(false);
            }

            activity.startService(new Intent(activity, DownloadService.class));
        }
    }
}
