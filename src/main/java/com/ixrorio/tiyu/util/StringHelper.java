/*
 * Small string helpers for input checks and formatting. They cover whitespace and BOM removal,
 * random and unique-id strings, and phone masking, plus password, MAC and phone-number checks.
 */
package com.ixrorio.tiyu.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串操作工具包
 */
public class StringHelper {

    /**
     * 移除四大空白，包括\t \r \n
     */
    public static String removeWhitespace(String resultStr) {
        if (!TextUtils.isEmpty(resultStr)) {
            // The \s* alternative already matches every whitespace run, spaces included, so "a
            // b\tc\n" becomes "abc"; null or empty input gives "".
            Matcher matcher = Pattern.compile("\t|\r|\n|\\s*").matcher(resultStr);
            resultStr = matcher.replaceAll("");
        } else {
            resultStr = "";
        }
        return resultStr;
    }

    /**
     * 获取随机字符串
     *
     * @param length 需要生成的 String的长度
     *
     * @return String
     */
    public static String randomString(int length) {
        String str = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuilder result = new StringBuilder();

        Random random = new Random();
        int size = str.length();
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from the 62 letters and digits; a length of zero
            // or less gives "".
            int num = random.nextInt(size);
            result.append(str.charAt(num));
        }
        return result.toString();
    }

    /**
     * 由用户id、id、当前时间和随机字符串拼接出唯一标识
     */
    public static String generateUuid(Context context, String userId, String orgId) {
        String retUuid;
        // Uniqueness rests on the millisecond clock plus ten random characters; null ids are
        // concatenated as the text "null".
        retUuid = userId + orgId + System.currentTimeMillis() + randomString(10);
        LogUtils.logInfo("generateUUIDString ", "userId = " + userId + " / id = " + orgId + " / currentTimeMillis = " + System.currentTimeMillis() + " / getRandomString = " + randomString(10));
        return retUuid;
    }

    /**
     * 手机号码脱敏处理
     *
     * @param phone 手机号
     * @return String
     */
    public static String maskPhoneNumber(String phone) {
        // Strings shorter than 7 come back unchanged; "13812345678" becomes "138****5678". phone
        // must not be null.
        if (phone.length() < 7)
            return phone;
        String prefix = phone.substring(0, 3);
        String suffix = phone.substring(phone.length() - 4, phone.length());
        return prefix + "****" + suffix;
    }

    public static boolean isValidPassword(String password) {
        // Needs 8 to 16 characters in the range 0x00 to 0xff, with at least one digit, one
        // upper-case and one lower-case letter, so "Abcdefg1" passes and "abcdefg1" fails.
        String pattern = "(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])^[\\x00-\\xff]{8,16}$";
        if (Pattern.compile(pattern).matcher(password).matches()) {
            return true;
        }
        return false;
    }

    /**
     * 判断Mac地址是正确
     *
     * @param mac 输入的Mac地址,需带冒号
     *
     * @return boolean
     */
    public static boolean isMacAddress(String mac) {
        if (mac == null || "".equals(mac))
            return false;
        return Pattern.compile("^([0-9a-fA-F]{2}:){5}[0-9a-fA-F]{2}$").matcher(mac).matches();
    }

    /**
     * "a1b2c3d4e5f6" becomes "a1:b2:c3:d4:e5:f6:", and its first 17 characters, upper-cased, give
     * "A1:B2:C3:D4:E5:F6". Input shorter than 12 characters makes substring throw.
     */
    public static String formatMacAddress(String macBle) {
        //Mac地址，2长度分割一次
        return macBle.replaceAll("(.{2})", "$1" + ':').substring(0, 17).toUpperCase();
    }

    public static String removeBom(String data) {
        // Only a leading BOM triggers removal, but then every U+FEFF in the string is removed.
        return data.startsWith("\uFEFF") ? data.replace("\uFEFF", "") : data;
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        if (phoneNumber == null || "".equals(phoneNumber))
            return false;
        // Accepts exactly 11 digits: one of the listed three-digit prefixes starting with 1,
        // followed by eight more digits.
        Pattern pattern = Pattern.compile("^(13[0-9]|14[01456879]|15[0-35-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])\\d{8}$");
        return pattern.matcher(phoneNumber).matches();
    }

}
