/*
 * Returns the text after the last "/": "a/b.png" gives "b.png", a trailing "/" gives "", and a
 * string with no "/" gives null.
 */
package com.ixrorio.tiyu.util;

public class PathUtil {
    // 取最后一个 "/" 之后的部分，没有 "/" 时返回 null
    public static String getFileName(String url) {
        int suf = url.lastIndexOf("/");
        int leng = url.length();

        String sufname = "";
        if (suf != -1 && leng != -1) {
            sufname = url.substring(suf + 1, leng);
        } else {
            return null;
        }
        return sufname;
    }
}
