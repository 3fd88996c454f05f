/*
 * Callback interface whose single method receives an int status and a long ts.
 */
package com.sydevia.analytics.onlineconfig;

public interface ConfigChangeListener {
	public void onConfigChanged(int updateStatus, long ts);
}
