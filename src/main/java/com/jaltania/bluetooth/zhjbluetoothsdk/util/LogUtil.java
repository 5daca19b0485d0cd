/*
 * Sends info, debug and error lines to Logger under one tag, passing the shared enabled switch
 * along with each call.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.util;

import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.Logger;

/**
 * SDK log lines under one tag.
 */
public class LogUtil {

    public static final String TAG = "zhjbluetoothsdk";

    /**
     * Read on every call, so a change applies from the next line logged.
     */
    public static boolean enabled = true;

    public static void log(String msg) {
        Logger.info(enabled, TAG, msg);
    }

    public static void debug(String msg) {
        Logger.debug(enabled, TAG, msg);
    }

    public static void logError(String msg) {
        Logger.error(enabled, TAG, msg);
    }
}
