/*
 * Opens one named preferences file in private mode, so every caller with a context reads and
 * writes the same shared store.
 */
package com.sydevia.analytics;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    /**
     * Changing this name points every caller at a different file, so values saved under the old
     * name stop being found.
     */
    private static final String PREFERENCES_NAME = "sydevia_analytics";

    /**
     * The library's own private preferences file.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
