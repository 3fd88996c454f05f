/*
 * Tests the location record's factories against a GPS fix planted in Robolectric's shadow location
 * manager, and also its JSON round trip and validity. Each fix is handed out only once.
 * fromCurrentLocation returns null for a fix it has already given, saveLocation stores a fix in
 * the library's preferences only when it is new, and loadFromPreferences returns a stored fix
 * once. The static location switch gates all three calls.
 */
package com.sydevia.analytics.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.sydevia.analytics.AnalyticsConfig;
import com.sydevia.analytics.PreferenceHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationRecordTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Replaces the shadow's cached GPS fix. A later fix with a new time is handed out again by the
     * record factories.
     */
    private void setFix(double longitude, double latitude, long time) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(longitude);
        fix.setLatitude(latitude);
        fix.setTime(time);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * The location switch is a static shared by every test, so it is set back to true after each
     * one. Otherwise a test that disables it would leave later tests with no location.
     */
    @After
    public void enableLocation() {
        AnalyticsConfig.locationEnabled = true;
    }

    @Test
    public void currentLocationGivesEachNewFixOnce() {
        // No fix has been planted yet, so there is nothing to return.
        assertNull(LocationRecord.fromCurrentLocation(context));

        setFix(2.35, 48.85, 1000);
        LocationRecord record = LocationRecord.fromCurrentLocation(context);
        assertEquals(2.35, record.longitude, 0);
        assertEquals(48.85, record.latitude, 0);
        assertEquals(1000, record.gpsTime);
        // Asking again for the same fix gives null, because it was already handed out.
        assertNull(LocationRecord.fromCurrentLocation(context));

        setFix(2.36, 48.86, 2000);
        // A fix with the new time 2000 counts as new and is returned.
        assertEquals(2000, LocationRecord.fromCurrentLocation(context).gpsTime);
    }

    @Test
    public void keptFixIsHandedOutOnce() {
        setFix(2.3522, 48.8566, 1000);
        // The first save stores the fix and returns a record. The second sees the same fix and
        // returns null.
        assertNotNull(LocationRecord.saveLocation(context, PreferenceHelper.getSharedPreferences(context)));
        assertNull(LocationRecord.saveLocation(context, PreferenceHelper.getSharedPreferences(context)));

        LocationRecord kept = LocationRecord.loadFromPreferences(context);
        // Stored coordinates come back at float precision, so 2.3522 reads back as (float) 2.3522
        // rather than the double.
        assertEquals((float) 2.3522, kept.longitude, 0);
        assertEquals((float) 48.8566, kept.latitude, 0);
        assertEquals(1000, kept.gpsTime);
        // The stored fix was already loaded once, so loading again yields null.
        assertNull(LocationRecord.loadFromPreferences(context));
    }

    @Test
    public void nothingIsReadWhenLocationIsDisabled() {
        setFix(2.35, 48.85, 1000);
        // A fix is stored and then a newer one is planted, so each of the three calls below would
        // have something to return if the switch were on.
        LocationRecord.saveLocation(context, PreferenceHelper.getSharedPreferences(context));
        setFix(2.36, 48.86, 2000);
        AnalyticsConfig.locationEnabled = false;
        assertNull(LocationRecord.fromCurrentLocation(context));
        assertNull(LocationRecord.saveLocation(context, PreferenceHelper.getSharedPreferences(context)));
        assertNull(LocationRecord.loadFromPreferences(context));
    }

    @Test
    public void jsonRoundTripKeepsValuesOfAbsentKeys() throws Exception {
        LocationRecord record = new LocationRecord();
        record.longitude = 2.35;
        record.latitude = 48.85;
        record.gpsTime = 1000;
        JSONObject json = new JSONObject();
        record.writeToJson(json);
        LocationRecord read = new LocationRecord();
        read.readFromJson(json);
        assertEquals(2.35, read.longitude, 0);
        assertEquals(48.85, read.latitude, 0);
        assertEquals(1000, read.gpsTime);

        // JSON holding only gps_time updates that field and leaves longitude and latitude
        // unchanged, so every key is optional on read.
        read.readFromJson(new JSONObject().put("gps_time", 2000));
        assertEquals(2.35, read.longitude, 0);
        assertEquals(48.85, read.latitude, 0);
        assertEquals(2000, read.gpsTime);
    }

    @Test
    public void recordIsInvalidOnlyWhenAllValuesAreZero() throws Exception {
        // A record built from a null Location has all values zero and is invalid. Setting only
        // gps_time to 1000 is enough to make a record valid.
        assertFalse(new LocationRecord(null).isValid());
        LocationRecord timeOnly = new LocationRecord();
        timeOnly.readFromJson(new JSONObject().put("gps_time", 1000));
        assertTrue(timeOnly.isValid());
    }
}
