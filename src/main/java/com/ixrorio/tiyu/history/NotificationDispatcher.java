/*
 * Keeps one shared, lazily created dispatcher that relays notification events to a single
 * registered NotificationListener; until setHelper supplies a listener, every relay method returns
 * without doing anything.
 */
package com.ixrorio.tiyu.history;

import android.service.notification.StatusBarNotification;

import com.ixrorio.tiyu.listener.NotificationListener;

public class NotificationDispatcher {

    /**
     * Receiver of all relayed calls; each setHelper call replaces it, and passing null turns
     * relaying off again.
     */
    private NotificationListener helper;
    private static NotificationDispatcher instance;

    /**
     * Built on the first call, after which the same object is returned, so a listener set through
     * one caller is seen by all callers.
     */
    public static NotificationDispatcher getInstance() {
        if (instance == null) {
            instance = new NotificationDispatcher();
        }
        return instance;
    }

    public void cancelNotification(int reason) {
        if (helper!=null){
            helper.onNotificationStateChanged(reason);
        }
    }

    public void postNotification(StatusBarNotification statusBarNotification) {
        if (helper!=null){
            helper.onNotificationPosted(statusBarNotification);
        }
    }

    public void removeNotification(int currentFilter) {
        if (helper!=null){
            helper.onInterruptionChanged(currentFilter);
        }
    }

    public void updateNotification(StatusBarNotification statusBarNotification) {
        if (helper!=null){
            helper.onNotificationRemoved(statusBarNotification);
        }
    }
    public void setHelper(NotificationListener listener){
        helper=listener;
    }


}
