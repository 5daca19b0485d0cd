package com.ixrorio.tiyu.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.service.notification.NotificationListenerService;

import androidx.core.app.NotificationManagerCompat;

import com.ixrorio.tiyu.util.LogUtils;

/**
 * Keeps {@link NotifyService} (the notification listener that forwards phone notifications to the
 * watch) bound. The system binds a listener itself once the user has granted notification access;
 * start only asks it to bind again, which it needs after the app process was killed.
 */
public class NotificationServiceHelper {

    private static final String TAG = "NotificationServiceHelper";

    /**
     * Does nothing until notification access is granted (MainActivity asks for it, request 9527).
     * With access, the listener component is switched off and on again, which makes the system
     * rebind it, and from API 24 a rebind is also requested directly.
     */
    public static void start(Context context) {
        if (!NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName())) {
            LogUtils.logInfo(TAG, "start / notification access not granted");
            return;
        }
        ComponentName componentName = new ComponentName(context, NotifyService.class);
        PackageManager packageManager = context.getPackageManager();
        packageManager.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        packageManager.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationListenerService.requestRebind(componentName);
        }
        LogUtils.logInfo(TAG, "start / rebind requested");
    }
}
