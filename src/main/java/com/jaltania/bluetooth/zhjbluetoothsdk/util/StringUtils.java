package com.jaltania.bluetooth.zhjbluetoothsdk.util;

import java.util.Locale;

/**
 * String helpers.
 */
public class StringUtils {

    /**
     * Every occurrence of target replaced; null stays null.
     */
    public static String replace(String text, String target, String replacement) {
        return text == null ? null : text.replace(target, replacement);
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
