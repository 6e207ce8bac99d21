package com.microsoft.clarity.oc;

import android.content.Context;

import com.microsoft.clarity.common.PreferenceReader;

/** The settings reader under its short name: a(key, def) is PreferenceReader.getString. */
public class j10 extends PreferenceReader {

    public j10(Context context) {
        super(context);
    }

    public String a(String key, String defaultValue) {
        return getString(key, defaultValue);
    }
}
