package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import android.util.Log;

/**
 * 日志工具类
 * 根据开关控制日志的输出
 */
public class Logger {

    /**
     * 输出调试日志
     *
     * @param enabled 是否启用日志输出
     * @param tag 日志标签
     * @param msg 日志信息
     */
    public static void debug(boolean enabled, String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    /**
     * 输出错误日志并记录异常信息
     *
     * @param enabled 是否启用日志输出
     * @param tag 日志标签
     * @param msg 日志信息
     * @param e 异常信息
     */
    public static void errorWithThrowable(boolean enabled, String tag, String msg, Throwable e) {
        if (enabled) {
            Log.e(tag, msg, e);
        }
    }

    /**
     * 输出错误日志
     *
     * @param enabled 是否启用日志输出
     * @param tag 日志标签
     * @param msg 日志信息
     */
    public static void error(boolean enabled, String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    /**
     * 输出信息日志
     *
     * @param enabled 是否启用日志输出
     * @param tag 日志标签
     * @param msg 日志信息
     */
    public static void info(boolean enabled, String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }
}
