package com.microsoft.clarity.common;

/** The "Quarterly Results" page of the analyzer. */
public class QuarterlyResultsFragment extends AnalyzerPageFragment {

    public QuarterlyResultsFragment() {
        super("Quarterly Results", "quarterlyresults");
    }
}
