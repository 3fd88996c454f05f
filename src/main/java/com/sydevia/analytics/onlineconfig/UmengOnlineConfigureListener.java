/*
 * Callback interface whose single method receives a JSONObject of data.
 */
package com.sydevia.analytics.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
	public void onDataReceived(JSONObject data);
}
