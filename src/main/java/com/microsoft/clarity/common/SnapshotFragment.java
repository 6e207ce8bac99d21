package com.microsoft.clarity.common;

/** The "Snapshot" page of the analyzer. */
public class SnapshotFragment extends AnalyzerPageFragment {

    public SnapshotFragment() {
        super("Snapshot", "snapshot");
    }
}
