/*
 * Holds a date and time captured when the object is built. It can check that both are set and copy
 * them to and from a JSON object under the date and time keys. Subclasses chain onto these same
 * steps.
 */
package com.sydevia.analytics.a;

import com.sydevia.common.Log;
import com.sydevia.common.util.DateTimeUtil;

import org.json.JSONObject;

public class DateTimeRecord {
    public String date;
    public String time;

    protected final String DATE_KEY = "date";
    protected final String TIME_KEY = "time";

    public DateTimeRecord() {
        // Current timestamp formatted as "<date> <time>"
        String dateTime = DateTimeUtil.getCurrentDateTime();
        // The formatted string must contain a space. Without one, parts has a single element and
        // reading parts[1] throws.
        String[] parts = dateTime.split(" ");
        date = parts[0];
        time = parts[1];
    }

    public boolean isValid() {
        if (date == null || time == null) {
            Log.error("uovchd", "Date or Time is not initialized");
            return false;
        }
        return true;
    }

    public void writeToJson(JSONObject object) throws Exception {
        object.put(DATE_KEY, date);
        object.put(TIME_KEY, time);
    }

    public void readFromJson(JSONObject object) throws Exception {
        // getString throws when a key is missing, so the object must hold both keys.
        date = object.getString(DATE_KEY);
        time = object.getString(TIME_KEY);
    }
}
