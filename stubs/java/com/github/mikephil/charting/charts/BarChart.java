// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting.charts.BarChart): draws each entry
// as a bar at its x, scaled between zero and the data's range, with the x axis below or above and y axes
// at the sides (labels, grid lines and axis lines as their settings say).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.DecimalFormat;
import java.util.List;

public class BarChart extends Chart<BarData> {
    /**
     * Fixed here; MPAndroidChart takes the bar width from BarData.getBarWidth, whose default is
     * also 0.85 x units.
     */
    private static final float BAR_WIDTH = 0.85f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean highlightPerDrag = true;
    private boolean drawBarShadow;
    private boolean pinchZoom;
    private boolean drawGridBackground;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Stored but never read, so unlike MPAndroidChart, turning drag highlighting on or off changes
     * nothing in this stub.
     */
    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    /**
     * Stored but never read, so unlike MPAndroidChart the setting has no effect.
     */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        BarData data = getData();
        float yMin = Math.min(0f, data.getYMin());
        float yMax = Math.max(0f, data.getYMax());
        if (yMax == yMin) yMax = yMin + 1f;
        float xLabelHeight = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? paint.getFontSpacing() : 0f;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        RectF plot = new RectF(area.left + axisWidth(axisLeft, yMin, yMax), area.top + (bottom ? 0f : xLabelHeight),
                area.right - axisWidth(axisRight, yMin, yMax), area.bottom - (bottom ? xLabelHeight : 0f));
        float xMin = data.getXMin() - 0.5f;
        float xMax = data.getXMax() + 0.5f;
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(plot, paint);
        }
        drawYAxis(canvas, axisLeft, plot, yMin, yMax, plot.left, Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, plot, yMin, yMax, plot.right, Paint.Align.LEFT);

        DecimalFormat valueFormat = new DecimalFormat("#,##0.#");
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            List<BarEntry> entries = set.getValues();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                float left = mapX(e.getX() - BAR_WIDTH / 2f, plot, xMin, xMax);
                float right = mapX(e.getX() + BAR_WIDTH / 2f, plot, xMin, xMax);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, plot.top, right, plot.bottom, paint);
                }
                float top = mapY(Math.max(e.getY(), 0f), plot, yMin, yMax);
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, top, right, mapY(Math.min(e.getY(), 0f), plot, yMin, yMax), paint);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTypeface(null);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(valueFormat.format(e.getY()), (left + right) / 2f, top - dp(2), paint);
                }
            }
        }
        drawXAxis(canvas, plot, xMin, xMax, bottom);
    }

    // Space for a y axis's labels: the widest label, kept within the axis's min and max width (dp).
    private float axisWidth(YAxis axis, float yMin, float yMax) {
        if (!axis.isEnabled()) return 0f;
        float width = 0f;
        if (axis.isDrawLabelsEnabled()) {
            paint.setTypeface(axis.getTypeface());
            for (float value : ticks(axis.getLabelCount(), yMin, yMax)) {
                width = Math.max(width, paint.measureText(axis.getFormattedLabel(value)) + dp(10));
            }
        }
        return Math.min(Math.max(width, dp(axis.getMinWidth())), dp(axis.getMaxWidth()));
    }

    private void drawYAxis(Canvas canvas, YAxis axis, RectF plot, float yMin, float yMax, float edge, Paint.Align align) {
        if (!axis.isEnabled()) return;
        paint.setTypeface(axis.getTypeface());
        paint.setTextAlign(align);
        float labelX = align == Paint.Align.RIGHT ? edge - dp(5) : edge + dp(5);
        for (float value : ticks(axis.getLabelCount(), yMin, yMax)) {
            float y = mapY(value, plot, yMin, yMax);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                canvas.drawLine(plot.left, y, plot.right, y, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                paint.setColor(axis.getTextColor());
                canvas.drawText(axis.getFormattedLabel(value), labelX, y + paint.getTextSize() / 3f, paint);
            }
        }
        paint.setColor(axis.getAxisLineColor());
        canvas.drawLine(edge, plot.top, edge, plot.bottom, paint);
    }

    private void drawXAxis(Canvas canvas, RectF plot, float xMin, float xMax, boolean bottom) {
        if (!xAxis.isEnabled()) return;
        float lineY = bottom ? plot.bottom : plot.top;
        paint.setColor(xAxis.getAxisLineColor());
        canvas.drawLine(plot.left, lineY, plot.right, lineY, paint);
        paint.setTypeface(xAxis.getTypeface());
        paint.setTextAlign(Paint.Align.CENTER);
        float baseline = bottom ? plot.bottom + paint.getFontSpacing() - paint.descent() : plot.top - paint.descent();
        float[] ticks = ticks(xAxis.getLabelCount(), getData().getXMin(), getData().getXMax());
        for (int i = 0; i < ticks.length; i++) {
            float x = mapX(ticks[i], plot, xMin, xMax);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                canvas.drawLine(x, plot.top, x, plot.bottom, paint);
            }
            if (!xAxis.isDrawLabelsEnabled()) continue;
            String label = xAxis.getFormattedLabel(ticks[i]);
            float half = paint.measureText(label) / 2f;
            if (xAxis.isAvoidFirstLastClippingEnabled() && (i == 0 || i == ticks.length - 1)) {
                x = Math.max(half, Math.min(getWidth() - half, x));
            }
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(label, x, baseline, paint);
        }
    }

    // count values spread evenly from min to max (one value when count is 1 or the range is empty).
    private static float[] ticks(int count, float min, float max) {
        if (count <= 1 || max == min) return new float[] {min};
        float[] ticks = new float[count];
        // Labels sit at exactly even steps from min to max; MPAndroidChart rounds the step to a
        // round value unless the label count is forced, so its labels can differ.
        for (int i = 0; i < count; i++) ticks[i] = min + i * (max - min) / (count - 1);
        return ticks;
    }

    private static float mapX(float x, RectF plot, float xMin, float xMax) {
        return plot.left + (x - xMin) / (xMax - xMin) * plot.width();
    }

    private static float mapY(float y, RectF plot, float yMin, float yMax) {
        return plot.bottom - (y - yMin) / (yMax - yMin) * plot.height();
    }
}
