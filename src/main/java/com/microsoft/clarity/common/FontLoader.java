package com.microsoft.clarity.common;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a font from the app's assets (e.g. "fonts/Pe-icon-7-stroke.ttf") once and hands out the
 * same Typeface on every later call. Never returns null: a missing asset throws.
 */
public class FontLoader {

    private static final Map<String, Typeface> cache = new HashMap<>();

    public static synchronized Typeface load(String path, Context context) {
        Typeface typeface = cache.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), path);
            cache.put(path, typeface);
        }
        return typeface;
    }
}
