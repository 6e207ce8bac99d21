// Stand-in for Material FloatingActionButton (com.google.android.material.floatingactionbutton.FloatingActionButton):
// an ImageButton; the app uses only inherited members.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
