package com.microsoft.clarity.common;

import android.content.Context;

/**
 * Reads the server settings (endpoint URL prefixes such as BASE_URL or GET_RM) from the app's
 * prefs file "myprefrences", where the launcher copies them.
 */
public class PreferenceReader {

    private final Context context;

    public PreferenceReader(Context context) {
        this.context = context;
    }

    public String getString(String key, String defaultValue) {
        return context.getSharedPreferences("myprefrences", Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
