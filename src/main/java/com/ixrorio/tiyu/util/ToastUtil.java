/*
 * Shows app-wide toasts through one static Toast whose context is the application instance.
 */
package com.ixrorio.tiyu.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixrorio.tiyu.AppApplication;

public class ToastUtil {

    private static Toast toast;
    /**
     * 显示Toast，可以防止重复显示
     */
    @SuppressLint("ShowToast")
    public static void showToast(String msg) {
        try {
            if (toast == null) {
                toast = Toast.makeText(AppApplication.instance, msg, Toast.LENGTH_SHORT);
            } else {
                // The previous toast is cancelled before a new one is made, so rapid calls replace
                // each other instead of queueing. Every call after the first uses LENGTH_LONG,
                // while the fallback below uses LENGTH_SHORT.
                toast.cancel();
                toast.setText(msg);
                toast = Toast.makeText(AppApplication.instance, msg, Toast.LENGTH_LONG);
            }
            toast.show();
        } catch (Exception e) {
            // A thread without a looper cannot show a toast, so it is shown on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(AppApplication.instance, msg, Toast.LENGTH_SHORT).show());
        }
    }

    public static void show(String msg) {
        showToast(msg);
    }
}
