/*
 * Builds InputFilter objects for text fields. One drops characters outside the XML 1.0 character
 * ranges; the other drops every character whose Unicode general category is above LETTER_NUMBER.
 * Both copy the accepted characters of the incoming range into a buffer and keep the source's
 * spans only when nothing was removed.
 */
package com.ixrorio.tiyu.util;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

public class InputFilterUtil {

    public static InputFilter createInvalidCharFilter() {
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned
                    dest, int dstart, int dend) {
                StringBuffer buffer = new StringBuffer();
                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);
                    if (!isInvalidChar(codePoint)) {
                        buffer.append(codePoint);
                    } else {
                        continue;
                    }
                }
                // Spans are copied only when the length is unchanged, because after a removal the
                // span offsets would no longer line up with the text.
                if (source instanceof Spanned && buffer.length() == end - start) {
                    SpannableString sp = new SpannableString(buffer);
                    TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                    return sp;
                } else {
                    return buffer;
                }
            }
        };
        return inputFilter;
    }

    /**
     * 无效字符返回 true
     */
    public static boolean isInvalidChar(char codePoint) {
        // A char never exceeds 0xFFFF, so the 0x10000–0x10FFFF test cannot match. Surrogate halves
        // 0xD800–0xDFFF, which carry emoji and other supplementary characters, fall outside every
        // range and are reported invalid.
        if ((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF))) {
            return false;
        }
        return true;
    }

    public static InputFilter createSymbolFilter() {
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned
                    dest, int dstart, int dend) {
                StringBuffer buffer = new StringBuffer();
                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);
                    if (!isSymbolType(codePoint)) {
                        buffer.append(codePoint);
                    } else {
                        continue;
                    }
                }
                if (source instanceof Spanned && buffer.length() == end - start) {
                    SpannableString sp = new SpannableString(buffer);
                    TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                    return sp;
                } else {
                    return buffer;
                }
            }
        };
        return inputFilter;
    }

    private static boolean isSymbolType(char codePoint) {
        // Types 0 to 10 (unassigned, letters, marks, digits and letter numbers) pass. Higher
        // types, including SPACE_SEPARATOR, controls, surrogates, punctuation and symbols, are
        // removed, so "a b!" becomes "ab".
        int type = Character.getType(codePoint);
        if (type > 10) {
            return true;
        }
        return false;
    }

}
