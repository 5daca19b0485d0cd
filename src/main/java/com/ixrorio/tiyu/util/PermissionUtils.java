/*
 * Opens the system settings pages that let the app keep running in the background, and reports
 * whether the app is exempt from battery optimization. Each open method builds an intent, either a
 * platform action or an explicit component, and hands it to startSafely. startSafely adds
 * FLAG_ACTIVITY_NEW_TASK for non-Activity contexts and turns any launch failure into false, and on
 * false the caller falls back to openAppDetails. In openBackgroundRunSettings the DeviceBrandUtils
 * checks are tried in a fixed order and the first match picks the component.
 */
package com.ixrorio.tiyu.util;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * 后台运行相关的系统设置
 * Each open* method starts the brand's own settings page where one is known, and falls back to
 * the app's details page when that page cannot be started.
 */
public class PermissionUtils {

    /**
     * 是否已加入电池优化白名单
     */
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        // Before Android 6.0 (API 23) there is no battery optimization, so the app counts as
        // already exempt.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager is treated as not exempt.
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * 申请加入电池优化白名单
     */
    @SuppressLint("BatteryLife")
    public static void openBatteryOptimizationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // The package: URI names this app, so the system dialog asks about it rather than listing
        // every app.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        if (!startSafely(context, intent)) {
            openAppDetails(context);
        }
    }

    /**
     * vivo 后台高耗电设置
     */
    public static void openHighPowerSettings(Context context) {
        Intent intent = new Intent();
        // Explicit component in a vivo system app; on devices without it startActivity throws and
        // the fallback runs.
        intent.setComponent(new ComponentName("com.iqoo.powersaving", "com.iqoo.powersaving.PowerSavingManagerActivity"));
        if (!startSafely(context, intent)) {
            openAppDetails(context);
        }
    }

    /**
     * 各品牌的自启动/后台运行管理页
     */
    public static void openBackgroundRunSettings(Context context) {
        Intent intent = new Intent();
        if (DeviceBrandUtils.isHuawei()) {
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
        } else if (DeviceBrandUtils.isXiaomi()) {
            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        } else if (DeviceBrandUtils.isOppo()) {
            intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
        } else if (DeviceBrandUtils.isVivo()) {
            intent.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"));
        } else if (DeviceBrandUtils.isMeizu()) {
            intent.setComponent(new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity"));
        } else if (DeviceBrandUtils.isSamsung()) {
            intent.setComponent(new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity"));
        } else {
            // Brands with no known page go straight to the details page, and return skips the
            // second launch attempt below.
            openAppDetails(context);
            return;
        }
        if (!startSafely(context, intent)) {
            openAppDetails(context);
        }
    }

    private static void openAppDetails(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // The result is ignored, so if even the details page cannot start, nothing further is
        // tried.
        startSafely(context, intent);
    }

    private static boolean startSafely(Context context, Intent intent) {
        try {
            // Starting an activity from a non-Activity context such as the application or a
            // service needs a new task, while an Activity context keeps its current task.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
