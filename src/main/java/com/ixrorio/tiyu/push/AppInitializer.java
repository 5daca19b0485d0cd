package com.ixrorio.tiyu.push;

import android.app.Application;
import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;
import com.ixrorio.tiyu.util.LogUtils;

/**
 * Start-up of the Umeng push SDK (the Huawei vendor channel is registered by AppApplication).
 * preInit runs on every start and collects nothing. init runs only after the user has agreed to
 * the privacy policy: from AppApplication, from the splash agreement and again after each login
 * (event 4). reset runs on logout, so that the init after the next login registers again.
 */
public final class AppInitializer {

    private static final String TAG = "AppInitializer";

    /**
     * Umeng app key, message secret and channel; the key and secret are placeholders to fill
     * before release.
     */
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    private static final String UMENG_CHANNEL = "Umeng";

    /**
     * True from the start of an init until reset, or until a registration fails; a second init
     * in that span does nothing.
     */
    private static boolean initialized = false;

    private AppInitializer() {
    }

    /**
     * Before the privacy consent: hands the key and channel to the SDK, which collects nothing yet.
     */
    public static void preInit(Application application) {
        UMConfigure.preInit(application, UMENG_APP_KEY, UMENG_CHANNEL);
        LogUtils.logInfo(TAG, "UMConfigure.preInit");
    }

    /**
     * After the privacy consent: initialises the SDK and registers for push. Safe to call from a
     * background thread; the registration answer arrives on the main thread.
     */
    public static void init(Context context) {
        synchronized (AppInitializer.class) {
            if (initialized) {
                return;
            }
            initialized = true;
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        UMConfigure.init(appContext, UMENG_APP_KEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, UMENG_MESSAGE_SECRET);
        PushAgent.getInstance(appContext).register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.logInfo(TAG, "UPush register onSuccess / deviceToken = " + deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                LogUtils.logInfo(TAG, "UPush register onFailure / " + errCode + " / " + errDesc);
                synchronized (AppInitializer.class) {
                    initialized = false;
                }
            }
        });
    }

    /**
     * On logout: forgets the registration made for the signed-out user, so the next init
     * registers again.
     */
    public static void reset(Context context) {
        synchronized (AppInitializer.class) {
            initialized = false;
        }
        LogUtils.logInfo(TAG, "reset");
    }
}
