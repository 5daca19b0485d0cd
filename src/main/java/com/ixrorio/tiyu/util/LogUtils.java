/*
 * Logging entry points used by the other utilities; callers still build their message strings
 * before each call even though nothing is written.
 */
package com.ixrorio.tiyu.util;

/**
 * 日志工具，方法体为空，不输出任何日志
 */
public class LogUtils {

    public static void logVerbose(String tag, String message) {
    }

    public static void logDebug(String tag, String message) {
    }

    public static void logInfo(String tag, String message) {
    }

    public static void debug(String tag, String message) {
    }

    public static void info(String tag, String message) {
    }

}
