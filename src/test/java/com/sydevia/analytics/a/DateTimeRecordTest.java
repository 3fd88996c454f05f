/*
 * Checks that a date-time record stamps itself when constructed, with separate date and time
 * strings in the shared timestamp pattern, and that the JSON round trip keeps them. It also checks
 * that a session record is valid only once it has an id. The session record writes session_id,
 * date and time keys, and reading fails on JSON that lacks session_id.
 */
package com.sydevia.analytics.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DateTimeRecordTest {
    @Test
    public void stampsTheCurrentDateAndTimeAndReadsItBack() throws Exception {
        DateTimeRecord record = new DateTimeRecord();
        // The constructor splits the stamp into a date part and a time part, as these two patterns
        // show.
        assertTrue(record.date.matches("\\d{4}-\\d{2}-\\d{2}"));
        assertTrue(record.time.matches("\\d{2}:\\d{2}:\\d{2}"));
        // The two parts are joined and parsed with the same pattern, so the stamp must lie within
        // five seconds of now. For example, a stamp of 12:00:00 passes only if the check runs
        // before 12:00:05.
        long stamped = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .parse(record.date + " " + record.time).getTime();
        assertTrue(Math.abs(System.currentTimeMillis() - stamped) < 5000);
        assertTrue(record.isValid());

        JSONObject json = new JSONObject();
        record.writeToJson(json);
        DateTimeRecord read = new DateTimeRecord();
        // Both fields are cleared first to prove that readFromJson sets them, rather than leaving
        // this record's own constructor stamp in place.
        read.date = read.time = null;
        read.readFromJson(json);
        assertEquals(record.date, read.date);
        assertEquals(record.time, read.time);
    }

    @Test
    public void sessionNeedsItsIdToBeValidAndToBeRead() throws Exception {
        SessionRecord session = new SessionRecord();
        assertFalse(session.isValid());
        session.setSessionId("s1");
        assertTrue(session.isValid());

        JSONObject json = new JSONObject();
        session.writeToJson(json);
        assertEquals("s1", json.getString("session_id"));
        // The date and time inherited from the date-time record are written beside the id.
        assertEquals(session.date, json.getString("date"));
        assertEquals(session.time, json.getString("time"));
        SessionRecord read = new SessionRecord();
        read.readFromJson(json);
        assertEquals("s1", read.sessionId);

        json.remove("session_id");
        // Once session_id is removed, reading throws JSONException, so that key is required on
        // read.
        assertThrows(JSONException.class, () -> new SessionRecord().readFromJson(json));
    }
}
