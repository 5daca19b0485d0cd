// Stand-in for the Umeng Huawei push channel (org.android.agoo.huawei; not served by any registry reachable here): only the members this app calls.
package org.android.agoo.huawei;

import android.app.Application;

/** Registers the Huawei vendor channel. There is no HMS here, so it records the application and does nothing else. */
public final class HuaWeiRegister {

    private static Application registered;

    private HuaWeiRegister() {
    }

    public static void register(Application application) {
        registered = application;
    }

    /** The application recorded by {@link #register}, or null. */
    public static Application getRegistered() {
        return registered;
    }
}
