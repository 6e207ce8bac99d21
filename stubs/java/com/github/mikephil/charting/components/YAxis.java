// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components.YAxis): a vertical axis
// at the left or right, with bounds on the width its labels take.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {
    private float minWidth = 0f;
    private float maxWidth = Float.POSITIVE_INFINITY;
    private int zeroLineColor = Color.GRAY;

    public void setMinWidth(float width) {
        minWidth = width;
    }

    public float getMinWidth() {
        return minWidth;
    }

    public void setMaxWidth(float width) {
        maxWidth = width;
    }

    public float getMaxWidth() {
        return maxWidth;
    }

    public void setZeroLineColor(int color) {
        zeroLineColor = color;
    }

    public int getZeroLineColor() {
        return zeroLineColor;
    }
}
