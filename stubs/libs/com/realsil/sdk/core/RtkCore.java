// Stand-in for the Realtek (realsil) Bluetooth SDK (com.realsil.sdk; not served by any registry reachable here): only the members this app calls.
package com.realsil.sdk.core;

import android.content.Context;

/** Core module set-up: records the context and configuration it is given (the rest of the SDK is device work). */
public final class RtkCore {

    private static Context context;
    private static RtkConfigure configure;

    private RtkCore() {
    }

    public static void initialize(Context context, RtkConfigure configure) {
        RtkCore.context = context == null || context.getApplicationContext() == null ? context : context.getApplicationContext();
        RtkCore.configure = configure;
    }

    /** The context recorded by {@link #initialize}, or null before it. */
    public static Context getContext() {
        return context;
    }

    /** The configuration recorded by {@link #initialize}, or null before it. */
    public static RtkConfigure getConfigure() {
        return configure;
    }
}
