package com.microsoft.clarity.oc;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.Locale;

import opulent.stockaxis.R;

/**
 * Marker of the sector pie chart: the picked slice's sector and its share, e.g.
 * "Banking : 25.00 %" (the slices carry percents).
 */
public class b5 extends MarkerView {
    private final TextView content;

    public b5(Context context, int layoutResource) {
        super(context, layoutResource);
        content = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String label = e instanceof PieEntry ? ((PieEntry) e).getLabel() : "";
        content.setText(String.format(Locale.US, "%s : %.2f %%", label, e.getY()));
        super.refreshContent(e, highlight);
    }
}
