/*
 * Forwards error messages and their tags at Android's error priority.
 */
package com.sydevia.common;

/**
 * The library's log, written to Android's log.
 */
public class Log {
    public static void error(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
