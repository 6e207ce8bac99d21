package com.microsoft.clarity.oc;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Day (light) restyling of a screen section: white background and black labels (radio buttons
 * included). Input fields keep the colours their screen gives them. i5 is the night counterpart.
 */
public class bf {

    private static final int BACKGROUND = Color.parseColor("#ffffff");
    private static final int TEXT = Color.parseColor("#000000");

    public static void b(LinearLayout layout) {
        paint(layout, BACKGROUND, TEXT);
    }

    public static void g(LinearLayout layout) {
        paint(layout, BACKGROUND, TEXT);
    }

    public static void h(LinearLayout layout) {
        paint(layout, BACKGROUND, TEXT);
    }

    public static void i(RadioGroup group) {
        paint(group, BACKGROUND, TEXT);
    }

    /** Sets the root's background and the text colour of every label below it. */
    static void paint(View root, int background, int text) {
        root.setBackgroundColor(background);
        recolour(root, text);
    }

    private static void recolour(View view, int text) {
        if (view instanceof EditText) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(text);
            if (view instanceof CompoundButton) {
                ((CompoundButton) view).setButtonTintList(ColorStateList.valueOf(text));
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                recolour(group.getChildAt(i), text);
            }
        }
    }
}
