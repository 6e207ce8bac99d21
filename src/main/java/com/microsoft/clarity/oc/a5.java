package com.microsoft.clarity.oc;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;
import java.util.Locale;

import opulent.stockaxis.R;

/**
 * Marker of the market-cap bar chart: the picked bar's class and its allocation, e.g.
 * "Large Cap : 45.00 %". The bar's x is its index into names, as the chart's axis labels use it.
 */
public class a5 extends MarkerView {
    private final List<String> names;
    private final TextView content;

    public a5(Context context, int layoutResource, List<String> names) {
        super(context, layoutResource);
        this.names = names;
        content = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        int index = (int) e.getX();
        String name = index >= 0 && index < names.size() ? names.get(index) : "";
        content.setText(String.format(Locale.US, "%s : %.2f %%", name, e.getY()));
        super.refreshContent(e, highlight);
    }
}
