package com.microsoft.clarity.common;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Puts one asset font on every TextView (buttons and radio buttons included) in a view tree,
 * keeping each view's bold or italic style.
 */
public class FontUtil {

    public static void applyFont(Context context, View root, String path) {
        apply(root, FontLoader.load(path, context));
    }

    private static void apply(View view, Typeface typeface) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setTypeface(typeface, text.getTypeface() == null ? Typeface.NORMAL : text.getTypeface().getStyle());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i), typeface);
            }
        }
    }
}
