/*
 * Checks whether the device currently has a usable active network connection.
 */
package com.ixrorio.tiyu.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * 检查网络是否可用
     *
     * @param context 上下文
     * @return boolean
     */
    public static boolean isNetworkAvailable(Context context) {
        //获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated as offline.
        if (connectivityManager == null) {
            return false;
        }
        //获取网络连接管理的对象
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network gives null; otherwise isAvailable decides, so a network that is
        // reported but unavailable counts as offline.
        if (info == null || !info.isAvailable())
            return false;
        else
            return true;
    }

}
