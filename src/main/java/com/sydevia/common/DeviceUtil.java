/*
 * Reads the fix that the system has cached for GPS and does not request a new one, so callers must
 * handle a null result.
 */
package com.sydevia.common;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class DeviceUtil {
    /**
     * The last known fix of the GPS provider, or null where there is none.
     */
    public static Location getLastKnownLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is queried, so a fix from any other provider is never returned.
        return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }
}
