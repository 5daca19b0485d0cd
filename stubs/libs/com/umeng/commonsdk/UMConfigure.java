// Stand-in for the Umeng common + push SDK (com.umeng; not served by any registry reachable here): only the members this app calls.
package com.umeng.commonsdk;

import android.content.Context;

/** SDK set-up. No statistics leave the device here: the calls record their arguments so push registration can check them. */
public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static boolean logEnabled;
    private static boolean preInited;
    private static boolean inited;
    private static String appKey;
    private static String channel;
    private static String pushSecret;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isDebugLog() {
        return logEnabled;
    }

    /** Before the user has agreed to the privacy policy: records the key and channel, collects nothing. */
    public static void preInit(Context context, String appkey, String channel) {
        preInited = true;
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
    }

    /** After the user has agreed: records the key, channel and push secret; push registration may run from now on. */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
        UMConfigure.pushSecret = pushSecret;
        inited = true;
    }

    public static boolean isInit() {
        return inited;
    }

    public static boolean isPreInit() {
        return preInited;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getPushSecret() {
        return pushSecret;
    }
}
