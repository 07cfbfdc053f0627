/*
 * Converts between Date and text with a new SimpleDateFormat on each call in the device's default
 * locale, and compares dates by their instant.
 */
package com.fentavia.v1.app.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 解析失败返回 null
     */
    public static Date stringToDate(String text, String pattern) {
        try {
            // Parsing starts at the beginning of the text, and characters after a successful match
            // are ignored.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * a 晚于 b 返回正数，早于返回负数，相等返回 0
     */
    public static int compareDate(Date a, Date b) {
        return a.compareTo(b);
    }
}
