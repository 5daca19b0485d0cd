// Stand-in for AppUpdate (azhon, com.azhon.appupdate, the modified 2.x this app was built with; not served by any registry reachable here): only the members this app calls.
package com.azhon.appupdate.utils;

/** Shared values of the updater. */
public final class Constant {
    public static final String TAG = "AppUpdate.";
    /** Read / connect timeout of the apk download, in milliseconds. */
    public static final int HTTP_TIME_OUT = 30_000;
    /** Tag of the update dialog's button while a download is possible. */
    public static final int TAG_DOWNLOAD = 1118;
    /** Tag of the update dialog's button once the apk is downloaded: clicking it installs. */
    public static final int TAG_INSTALL = 1119;
    /** FileProvider authority the apk is shared to the installer through (package name + ".fileProvider"). */
    public static String AUTHORITIES;

    private Constant() {
    }
}
