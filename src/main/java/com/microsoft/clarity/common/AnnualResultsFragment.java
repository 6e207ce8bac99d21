package com.microsoft.clarity.common;

/** The "Annual Results" page of the analyzer. */
public class AnnualResultsFragment extends AnalyzerPageFragment {

    public AnnualResultsFragment() {
        super("Annual Results", "annualresults");
    }
}
