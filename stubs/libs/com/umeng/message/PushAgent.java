// Stand-in for the Umeng common + push SDK (com.umeng; not served by any registry reachable here): only the members this app calls.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.api.UPushRegisterCallback;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Push registration. There is no push service here, so the device token is made on the device: 44 characters derived
 * from the app key, the package and an install id, kept in preferences so it stays the same across starts.
 * The answer comes through the callback on the main thread.
 */
public class PushAgent {

    private static final String PREFS = "umeng_push_stand_in";
    private static PushAgent instance;

    private final Context context;
    private String registrationId;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(UPushRegisterCallback callback) {
        final String token;
        final String failure;
        if (!UMConfigure.isInit()) {
            token = null;
            failure = "UMConfigure.init has not been called";
        } else if (UMConfigure.getAppKey() == null || UMConfigure.getAppKey().isEmpty()) {
            token = null;
            failure = "appkey is empty";
        } else {
            token = deviceToken(UMConfigure.getAppKey());
            failure = null;
        }
        synchronized (this) {
            registrationId = token;
        }
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token != null) {
                callback.onSuccess(token);
            } else {
                callback.onFailure("-1", failure);
            }
        });
    }

    /** The token of the last successful registration, or null. */
    public synchronized String getRegistrationId() {
        return registrationId;
    }

    private String deviceToken(String appKey) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String installId = sp.getString("install_id", null);
        if (installId == null) {
            installId = UUID.randomUUID().toString();
            sp.edit().putString("install_id", installId).apply();
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest((appKey + "|" + context.getPackageName() + "|" + installId).getBytes(StandardCharsets.UTF_8));
            String token = Base64.encodeToString(hash, Base64.NO_WRAP | Base64.URL_SAFE).replace("=", "");
            return (token + "AAAAAAAAAAAA").substring(0, 44);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
