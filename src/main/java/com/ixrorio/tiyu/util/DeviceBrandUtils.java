/*
 * Identifies the phone maker from Build.BRAND. Each check returns false when the brand is null;
 * otherwise it lower-cases the brand and needs an exact match with a fixed lower-case name. So
 * "Xiaomi" and "XIAOMI" both pass, but a brand string with any extra text does not.
 */
package com.ixrorio.tiyu.util;

import android.os.Build;

/**
 * 判断设备品牌
 */
public class DeviceBrandUtils {

    /***
     * 小米
     */
    public static boolean isXiaomi() {
        if (Build.BRAND == null) {
            return false;
        }
        return Build.BRAND.toLowerCase().equals("xiaomi");
    }

    /***
     * 华为 华为荣耀
     */
    public static boolean isHuawei() {
        if (Build.BRAND == null) {
            return false;
        }
        // Two brand names count here: either "huawei" or "honor" returns true.
        return Build.BRAND.toLowerCase().equals("huawei") ||
                Build.BRAND.toLowerCase().equals("honor");
    }

    /***
     * OPPO
     */
    public static boolean isOppo() {
        if (Build.BRAND == null) {
            return false;
        }
        return Build.BRAND.toLowerCase().equals("oppo");
    }

    /***
     * vivo
     */
    public static boolean isVivo() {
        if (Build.BRAND == null) {
            return false;
        }
        return Build.BRAND.toLowerCase().equals("vivo");
    }

    /***
     * 魅族
     */
    public static boolean isMeizu() {
        if (Build.BRAND == null) {
            return false;
        }
        return Build.BRAND.toLowerCase().equals("meizu");
    }

    /***
     * SAMSUNG(三星)
     */
    public static boolean isSamsung() {
        if (Build.BRAND == null) {
            return false;
        }
        return Build.BRAND.toLowerCase().equals("samsung");
    }

}
