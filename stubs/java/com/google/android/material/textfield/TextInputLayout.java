// Stand-in for Material TextInputLayout (com.google.android.material.textfield.TextInputLayout):
// a vertical LinearLayout around the field that shows the error text in a TextView below it.
package com.google.android.material.textfield;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the error in a plain TextView added below the field. An empty error string shows as blank
 * text here, while the real TextInputLayout treats it like null and hides the error.
 */
public class TextInputLayout extends LinearLayout {
    private TextView errorView;
    private boolean errorEnabled;
    private CharSequence error;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setErrorEnabled(boolean enabled) {
        errorEnabled = enabled;
        if (!enabled) {
            error = null;
        }
        showError();
    }

    public void setError(CharSequence error) {
        this.error = error;
        if (error != null) {
            errorEnabled = true;
        }
        showError();
    }

    public CharSequence getError() {
        return errorEnabled ? error : null;
    }

    private void showError() {
        if (errorView == null) {
            if (!errorEnabled) {
                return;
            }
            errorView = new TextView(getContext());
            errorView.setTextColor(Color.parseColor("#d32f2f"));
            errorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        errorView.setText(error);
        errorView.setVisibility(errorEnabled && error != null ? VISIBLE : GONE);
    }
}
