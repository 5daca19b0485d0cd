/*
 * Watches the system notification stream and reports it to the NotificationDispatcher singleton.
 * Every posted notification is forwarded whole, and then its source package is mapped to a numeric
 * slot that is passed to cancelNotification. Every removed notification is forwarded through
 * updateNotification, and its slot is passed to removeNotification. The slots are: 0 for the
 * listed SMS packages, 1 for the in-call UI (removal only), 2, 3 and 4 for the three listed
 * messaging packages, 5 for the system "android" package, and 6 for this app's own package.
 */
package com.ixrorio.tiyu.service;

import android.content.ComponentName;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.ixrorio.tiyu.history.NotificationDispatcher;
import com.ixrorio.tiyu.util.LogUtils;

/**
 * 利用 {@link NotificationListenerService} 检测通知栏消息
 **/
public class NotifyService extends NotificationListenerService {
    @Override
    public void onListenerDisconnected() {
        // requestRebind exists only from API 24; on older versions the listener stays disconnected
        // until the system binds it again by itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationListenerService.requestRebind(new ComponentName(this, NotifyService.class));
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // The dispatcher sees every posted notification before any filtering, including those with
        // an empty package name and those from the in-call UI.
        NotificationDispatcher.getInstance().postNotification(sbn);
        LogUtils.logVerbose("NotifyService", "onNotificationPosted getPackageName = " + sbn.getPackageName());
        // A null or empty package name ends the call here, after the dispatch and the log.
        if (TextUtils.isEmpty(sbn.getPackageName())) {
            return;
        }
        // Posted in-call notifications skip the slot switch entirely; in-call activity reaches the
        // dispatcher by slot only when it is removed, as slot 1.
        if (!"com.android.incallui".equals(sbn.getPackageName())) {
            switch (sbn.getPackageName()) {
                case "android":
                    LogUtils.logVerbose("NotifyService", "收到消息");
                    // Posting maps to cancelNotification with a slot, while removal of the same
                    // package maps to removeNotification with the same slot; for example, package
                    // "android" gives slot 5 in both methods.
                    NotificationDispatcher.getInstance().cancelNotification(5);
                    break;
                case "com.android.mms":
                case "com.android.mms.service":
                case "com.google.android.apps.messaging":
                case "com.hihonor.mms":
                    LogUtils.logVerbose("NotifyService", "收到短信");
                    NotificationDispatcher.getInstance().cancelNotification(0);
                    break;
                case "com.tencent.mobileqq":
                    LogUtils.logVerbose("NotifyService", "收到QQ消息");
                    NotificationDispatcher.getInstance().cancelNotification(2);
                    break;
                case "com.tencent.mm":
                    LogUtils.logVerbose("NotifyService", "收到微信消息");
                    NotificationDispatcher.getInstance().cancelNotification(3);
                    break;
                case "com.alibaba.android.rimet":
                    LogUtils.logVerbose("NotifyService", "收到钉钉");
                    NotificationDispatcher.getInstance().cancelNotification(4);
                    break;
                case "com.ixrorio.tiyu":
                    LogUtils.logVerbose("NotifyService", "收到学到体育App消息");
                    NotificationDispatcher.getInstance().cancelNotification(6);
                    break;
                case "com.android.incallui":
                default:
                    break;
            }
        }

    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // There is no empty check before this switch, so the package name must be non-null here; a
        // switch on a null String throws.
        NotificationDispatcher.getInstance().updateNotification(sbn);
        switch (sbn.getPackageName()) {
            case "android":
                LogUtils.logVerbose("NotifyService", "移除消息");
                NotificationDispatcher.getInstance().removeNotification(5);
                break;
            case "com.android.mms":
            case "com.android.mms.service":
            case "com.google.android.apps.messaging":
            case "com.hihonor.mms":
                LogUtils.logVerbose("NotifyService", "移除短信");
                NotificationDispatcher.getInstance().removeNotification(0);
                break;
            // Slot 1 is reached only on removal, because onNotificationPosted excludes this
            // package before its switch.
            case "com.android.incallui":
                LogUtils.logVerbose("NotifyService", "移除来电");
                NotificationDispatcher.getInstance().removeNotification(1);
                break;
            case "com.tencent.mobileqq":
                LogUtils.logVerbose("NotifyService", "移除QQ消息");
                NotificationDispatcher.getInstance().removeNotification(2);
                break;
            case "com.tencent.mm":
                LogUtils.logVerbose("NotifyService", "移除微信消息");
                NotificationDispatcher.getInstance().removeNotification(3);
                break;
            case "com.alibaba.android.rimet":
                LogUtils.logVerbose("NotifyService", "移除钉钉");
                NotificationDispatcher.getInstance().removeNotification(4);
                break;
            case "com.ixrorio.tiyu":
                LogUtils.logVerbose("NotifyService", "移除学到体育App消息");
                NotificationDispatcher.getInstance().removeNotification(6);
                break;
            default:
                break;
        }
    }
}
