package com.microsoft.clarity.oc;

import android.content.Context;
import android.graphics.Typeface;

import com.microsoft.clarity.common.FontLoader;

/** The font cache under its short name: a(path, ctx) is FontLoader.load. */
public class s7 {

    public static Typeface a(String path, Context context) {
        return FontLoader.load(path, context);
    }
}
