package com.microsoft.clarity.common;

import opulent.stockaxis.AnalyzerMain;

/** The "Peer Comparison" page of the analyzer: the companies of the company's industry (AnalyzerMain.indCode). */
public class PeerComparisonFragment extends AnalyzerPageFragment {

    public PeerComparisonFragment() {
        super("Peer Comparison", "peercomparison");
    }

    @Override
    protected String parameters() {
        return super.parameters() + "&ind_code=" + AnalyzerMain.indCode;
    }
}
