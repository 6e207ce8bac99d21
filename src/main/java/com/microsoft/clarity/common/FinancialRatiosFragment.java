package com.microsoft.clarity.common;

/** The "Financial Ratios" page of the analyzer. */
public class FinancialRatiosFragment extends AnalyzerPageFragment {

    public FinancialRatiosFragment() {
        super("Financial Ratios", "financialratios");
    }
}
