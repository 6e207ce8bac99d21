package com.microsoft.clarity.oc;

import android.content.Context;
import android.graphics.Typeface;

import com.microsoft.clarity.common.FontLoader;

/** The font cache with the context first: a(ctx, path) is FontLoader.load(path, ctx). */
public class e40 {

    public static Typeface a(Context context, String path) {
        return FontLoader.load(path, context);
    }
}
