package com.microsoft.clarity.common;

/** The "Price Performance" page of the analyzer. */
public class PricePerformanceFragment extends AnalyzerPageFragment {

    public PricePerformanceFragment() {
        super("Price Performance", "priceperformance");
    }
}
