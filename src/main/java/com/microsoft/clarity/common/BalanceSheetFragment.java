package com.microsoft.clarity.common;

/** The "Results Balance Sheet" page of the analyzer. */
public class BalanceSheetFragment extends AnalyzerPageFragment {

    public BalanceSheetFragment() {
        super("Results Balance Sheet", "balancesheet");
    }
}
