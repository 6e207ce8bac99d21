// Stand-in for MPAndroidChart's PieData (com.github.mikephil.charting.data.PieData): the one data set of
// a pie and the formatter for its values.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.List;

public class PieData extends ChartData<PieDataSet> {
    private PercentFormatter valueFormatter;

    public PieData(PieDataSet dataSet) {
        super(List.of(dataSet));
    }

    public PieDataSet getDataSet() {
        return getDataSetByIndex(0);
    }

    public void setValueFormatter(PercentFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public PercentFormatter getValueFormatter() {
        return valueFormatter;
    }
}
