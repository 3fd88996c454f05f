/*
 * Defines the contract that records use to write themselves to JSON, read JSON back and report
 * whether they are valid.
 */
package com.sydevia.analytics.a;

import org.json.JSONObject;

/**
 * A record that writes itself to JSON and reads itself back.
 */
public interface JsonSerializable {
    void writeToJson(JSONObject object) throws Exception;

    void readFromJson(JSONObject object) throws Exception;

    boolean isValid();
}
