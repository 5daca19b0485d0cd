// Stand-in for the Umeng common + push SDK (com.umeng; not served by any registry reachable here): only the members this app calls.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the intent of a clicked vendor-channel notification into a {@link UMessage}: the message JSON travels in the
 * intent extra "body". The message is handed to {@link #onMessage} after the calling lifecycle method has returned.
 */
public abstract class UmengNotifyClick {

    public static final String EXTRA_BODY = "body";

    public void onCreate(Activity activity, Intent intent) {
        handle(intent);
    }

    public void onNewIntent(Intent intent) {
        handle(intent);
    }

    private void handle(Intent intent) {
        if (intent == null) {
            return;
        }
        String body = intent.getStringExtra(EXTRA_BODY);
        if (body == null || body.isEmpty()) {
            return;
        }
        final UMessage message;
        try {
            message = new UMessage(new JSONObject(body));
        } catch (JSONException e) {
            Log.w("UmengNotifyClick", "bad message body: " + e.getMessage());
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> onMessage(message));
    }

    public abstract void onMessage(UMessage message);
}
