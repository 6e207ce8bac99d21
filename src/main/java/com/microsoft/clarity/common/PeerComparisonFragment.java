package com.microsoft.clarity.common;

/** The "Peer Comparison" page of the analyzer. */
public class PeerComparisonFragment extends AnalyzerPageFragment {

    public PeerComparisonFragment() {
        super("Peer Comparison");
    }
}
