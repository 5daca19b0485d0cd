/*
 * Moves work between the main thread and a shared background pool. Both the main-thread Handler
 * and the cached thread pool are created once, when the class loads. The pool starts new threads
 * as needed and reuses idle ones.
 */
package com.ixrorio.tiyu.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程切换工具
 */
public class ThreadUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * 在主线程执行；已在主线程时立即执行
     */
    public static void runOnUiThread(Runnable runnable) {
        // Comparing loopers detects the main thread. Running inline there keeps the work ordered
        // with the caller's following code, and other threads queue it on the main Handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /**
     * 在后台线程执行
     */
    public static void runOnSubThread(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
