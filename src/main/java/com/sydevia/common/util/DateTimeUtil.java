/*
 * Formats the current moment as one timestamp string.
 */
package com.sydevia.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {
    /**
     * The current local time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentDateTime() {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
        // Locale.US keeps the digits ASCII, and the device's default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
