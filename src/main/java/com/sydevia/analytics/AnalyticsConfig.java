/*
 * Process-wide settings kept in mutable static fields that any caller can read or change at run
 * time.
 */
package com.sydevia.analytics;

public class AnalyticsConfig {
    /**
     * Whether the location records read the device's GPS fix.
     */
    public static boolean locationEnabled = true;
}
