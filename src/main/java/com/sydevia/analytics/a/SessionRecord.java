/*
 * Adds a session id to the inherited date and time record. The id is validated before the
 * inherited checks and is written and read alongside the date and time keys.
 */
package com.sydevia.analytics.a;

import com.sydevia.common.Log;

import org.json.JSONObject;

public class SessionRecord extends DateTimeRecord {
    public static final String SESSION_ID_KEY = "session_id";

    public String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public boolean isValid() {
        // This check runs first, so a missing id is logged and reported without running the date
        // and time check.
        if (sessionId == null) {
            Log.error("uovchd", "Session id is not initialized");
            return false;
        }
        return super.isValid();
    }

    @Override
    public void writeToJson(JSONObject object) throws Exception {
        super.writeToJson(object);
        object.put(SESSION_ID_KEY, sessionId);
    }

    @Override
    public void readFromJson(JSONObject object) throws Exception {
        super.readFromJson(object);
        sessionId = object.getString(SESSION_ID_KEY);
    }
}
