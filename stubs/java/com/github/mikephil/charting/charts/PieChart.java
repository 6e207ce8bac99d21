// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts.PieChart): draws one slice
// per entry, clockwise from the top, with its value (as a percent of the total when asked) and label.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;
import java.util.List;

public class PieChart extends Chart<PieData> {
    private int entryLabelColor = Color.WHITE;
    private Typeface entryLabelTypeface;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private boolean rotationEnabled = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public int getEntryLabelColor() {
        return entryLabelColor;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        entryLabelTypeface = typeface;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /**
     * Stored but read nowhere, since this view handles no touch, unlike MPAndroidChart, where it
     * lets a drag rotate the pie.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        PieDataSet set = getData().getDataSet();
        List<PieEntry> entries = set.getValues();
        float total = 0f;
        for (PieEntry e : entries) total += Math.abs(e.getValue());
        float radius = Math.min(area.width(), area.height()) / 2f;
        float cx = area.centerX();
        float cy = area.centerY();
        RectF circle = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setTextAlign(Paint.Align.CENTER);
        float angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = total > 0f ? 360f * Math.abs(entry.getValue()) / total : 0f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(circle, angle, sweep, true, paint);
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) Math.cos(middle) * radius * 0.6f;
            float y = cy + (float) Math.sin(middle) * radius * 0.6f;
            if (set.isDrawValuesEnabled()) {
                float shown = usePercentValues && total > 0f ? Math.abs(entry.getValue()) / total * 100f : entry.getValue();
                // The formatter comes from PieData and gets only the value, while MPAndroidChart
                // reads the formatter from each data set.
                String text = getData().getValueFormatter() != null
                        ? getData().getValueFormatter().getFormattedValue(shown) : new DecimalFormat("#,##0.#").format(shown);
                paint.setColor(set.getValueTextColor());
                paint.setTypeface(null);
                paint.setTextSize(dp(set.getValueTextSize()));
                canvas.drawText(text, x, y, paint);
                y += paint.getFontSpacing();
            }
            if (entry.getLabel() != null) {
                paint.setColor(entryLabelColor);
                paint.setTypeface(entryLabelTypeface);
                paint.setTextSize(dp(13));
                canvas.drawText(entry.getLabel(), x, y, paint);
            }
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * 0.5f, paint);
        }
    }
}
