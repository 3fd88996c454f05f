/*
 * Captures the device's last known location as longitude, latitude and fix time, either directly
 * or through shared preferences, and converts it to and from JSON. Each capture or load path first
 * checks AnalyticsConfig.locationEnabled and returns null when it is off. isNewFix gates both
 * capture paths by comparing the fix time with a stored last-change mark and then advancing that
 * mark. A given fix is therefore reported once across fromCurrentLocation and saveLocation
 * combined. saveLocation stores a fix, and loadFromPreferences hands it back once.
 */
package com.sydevia.analytics.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.sydevia.analytics.AnalyticsConfig;
import com.sydevia.analytics.PreferenceHelper;
import com.sydevia.common.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationRecord implements JsonSerializable {
    public static final String LNG_KEY = "lng";
    public static final String LAT_KEY = "lat";
    public static final String GPS_TIME_KEY = "gps_time";
    private static final String LAST_GPS_CHANGE_TIME_KEY = "last_gps_change_time";

    public double longitude;
    public double latitude;
    public long gpsTime;

    public LocationRecord() {
    }

    public LocationRecord(Location location) {
        if (location != null) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            gpsTime = location.getTime();
        }
    }

    public static LocationRecord fromCurrentLocation(Context context) {
        if (!AnalyticsConfig.locationEnabled) {
            return null;
        }
        SharedPreferences preferences = PreferenceHelper.getSharedPreferences(context);

        Location gpsLocation = DeviceUtil.getLastKnownLocation(context);
        if (!isNewFix(gpsLocation, preferences)) {
            return null;
        }

        return new LocationRecord(gpsLocation);
    }

    public static LocationRecord loadFromPreferences(Context context) {
        if (!AnalyticsConfig.locationEnabled) {
            return null;
        }
        SharedPreferences preferences = PreferenceHelper.getSharedPreferences(context);

        LocationRecord stored = new LocationRecord();
        // The time key marks a pending saved fix. It is removed after reading, so later calls
        // return null until saveLocation stores another fix.
        boolean hasGpsData = preferences.contains(GPS_TIME_KEY);
        if (hasGpsData) {
            // The coordinates were stored as floats, so they come back with float precision rather
            // than the original double values.
            stored.latitude = preferences.getFloat(LAT_KEY, 0.0f);
            stored.longitude = preferences.getFloat(LNG_KEY, 0.0f);
            stored.gpsTime = preferences.getLong(GPS_TIME_KEY, 0);
            preferences.edit().remove(GPS_TIME_KEY).commit();
            return stored;
        }

        return null;
    }

    /**
     * Returns null when location is disabled or no new fix exists. Otherwise it returns an editor
     * whose changes are already committed.
     */
    public static SharedPreferences.Editor saveLocation(Context context, SharedPreferences preferences) {
        SharedPreferences.Editor editor = null;
        if (!AnalyticsConfig.locationEnabled) {
            return editor;
        }

        Location gpsLocation = DeviceUtil.getLastKnownLocation(context);

        if (!isNewFix(gpsLocation, preferences)) {
            return editor;
        }
        editor = preferences.edit();
        editor.putFloat(LNG_KEY, (float) gpsLocation.getLongitude());
        editor.putFloat(LAT_KEY, (float) gpsLocation.getLatitude());
        editor.putLong(GPS_TIME_KEY, gpsLocation.getTime());
        editor.commit();

        return editor;
    }

    static boolean isNewFix(Location fix, SharedPreferences preferences) {
        boolean isNew = false;
        // A missing mark reads as 0, so the first non-null fix with a positive time counts as new.
        // The mark is committed at once, so a second call with the same fix returns false.
        if (fix != null && fix.getTime() > preferences.getLong(LAST_GPS_CHANGE_TIME_KEY, 0)) {
            isNew = true;
            preferences.edit().putLong(LAST_GPS_CHANGE_TIME_KEY, fix.getTime()).commit();
        }
        return isNew;
    }

    @Override
    public void writeToJson(JSONObject object) throws Exception {
        object.put(LNG_KEY, longitude);
        object.put(LAT_KEY, latitude);
        object.put(GPS_TIME_KEY, gpsTime);
    }

    @Override
    public void readFromJson(JSONObject object) throws JSONException {
        if (object != null) {
            // Absent keys leave the current field values unchanged.
            if (object.has(LNG_KEY)) longitude = object.getDouble(LNG_KEY);
            if (object.has(LAT_KEY)) latitude = object.getDouble(LAT_KEY);
            if (object.has(GPS_TIME_KEY)) gpsTime = object.getLong(GPS_TIME_KEY);
        }
    }

    @Override
    public boolean isValid() {
        // A record whose three fields are all zero is invalid, as happens after the no-argument
        // constructor or a null Location.
        return longitude != 0 || latitude != 0 ||
                gpsTime != 0;
    }
}
