package com.microsoft.clarity.common;

/** The "Cash Flow" page of the analyzer. */
public class CashFlowFragment extends AnalyzerPageFragment {

    public CashFlowFragment() {
        super("Cash Flow", "cashflow");
    }
}
