/*
 * Runs under Robolectric as a demonstration. It plants a GPS fix in the shadow location manager,
 * gives a session record an id and writes it to JSON. It then builds a location record from the
 * planted fix and prints both JSON objects. It asserts nothing, so it passes whenever no exception
 * is thrown.
 */
package com.sydevia.analytics;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.sydevia.analytics.a.LocationRecord;
import com.sydevia.analytics.a.SessionRecord;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's example: an app, hosted by Robolectric, records a session and the current GPS fix
 * and prints their JSON. Run it with: mvn -q test -Dtest=RecordsExample
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsExample {
    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(2.3522);
        fix.setLatitude(48.8566);
        fix.setTime(System.currentTimeMillis());
        // The fix must be planted before fromCurrentLocation runs. With no fix that call returns
        // null, and the chained writeToJson would then throw.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        SessionRecord session = new SessionRecord();
        // A session record without an id is not valid, although it can still be written.
        session.setSessionId("session-1");
        JSONObject sessionJson = new JSONObject();
        session.writeToJson(sessionJson);
        System.out.println("session: " + sessionJson);

        JSONObject locationJson = new JSONObject();
        LocationRecord.fromCurrentLocation(context).writeToJson(locationJson);
        System.out.println("location: " + locationJson);
    }
}
