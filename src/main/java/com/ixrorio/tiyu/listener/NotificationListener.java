/*
 * Receives notification posts and removals, plus integer state and interruption filter changes,
 * through four methods.
 */
package com.ixrorio.tiyu.listener;

import android.service.notification.StatusBarNotification;

public interface NotificationListener {
    void onNotificationPosted(StatusBarNotification sbn);
    void onNotificationRemoved(StatusBarNotification sbn);
    void onNotificationStateChanged(int state);
    void onInterruptionChanged(int interruptionFilter);
}
