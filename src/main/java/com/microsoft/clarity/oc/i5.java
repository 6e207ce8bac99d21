package com.microsoft.clarity.oc;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

/**
 * Night (dark) restyling of a screen section: black background and the grey (#aeaeae) the
 * screens use for night text. bf is the day counterpart; the methods pair up by name.
 */
public class i5 {

    private static final int BACKGROUND = Color.parseColor("#000000");
    private static final int TEXT = Color.parseColor("#aeaeae");

    public static void g(LinearLayout layout) {
        bf.paint(layout, BACKGROUND, TEXT);
    }

    public static void h(LinearLayout layout) {
        bf.paint(layout, BACKGROUND, TEXT);
    }

    public static void i(RadioGroup group) {
        bf.paint(group, BACKGROUND, TEXT);
    }
}
