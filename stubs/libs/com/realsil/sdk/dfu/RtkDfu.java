// Stand-in for the Realtek (realsil) Bluetooth SDK (com.realsil.sdk; not served by any registry reachable here): only the members this app calls.
package com.realsil.sdk.dfu;

import android.content.Context;

/** Firmware-update (DFU) module set-up. The update itself talks to a device, so initialising only records its arguments. */
public final class RtkDfu {

    private static Context context;
    private static boolean debug;

    private RtkDfu() {
    }

    public static void initialize(Context context, boolean isDebug) {
        RtkDfu.context = context == null || context.getApplicationContext() == null ? context : context.getApplicationContext();
        RtkDfu.debug = isDebug;
    }

    /** The context recorded by {@link #initialize}, or null before it. */
    public static Context getContext() {
        return context;
    }

    public static boolean isDebug() {
        return debug;
    }
}
