/*
 * Null-tolerant string helpers: an emptiness check, null-to-empty conversion, and number parsing
 * that falls back to 0.
 */
package com.fentavia.v1.app.base.utils;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * null 转为 ""
     */
    public static String toString(String str) {
        return str == null ? "" : str;
    }

    /**
     * 非数字返回 0
     */
    public static float toFloat(String str) {
        try {
            return Float.parseFloat(str);
        } catch (NumberFormatException | NullPointerException e) {
            // Float.parseFloat(null) throws NullPointerException, so null also gives 0.
            return 0f;
        }
    }

    /**
     * 非整数返回 0
     */
    public static long toLong(String str) {
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            // Long.parseLong(null) and out-of-range text such as 9223372036854775808 throw
            // NumberFormatException, so both give 0, as does 12.5.
            return 0L;
        }
    }
}
