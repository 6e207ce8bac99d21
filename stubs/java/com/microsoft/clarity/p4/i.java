// Stand-in for Google Analytics v4 Tracker (com.google.android.gms.analytics.Tracker): a tracker
// for the property named by its tracking id.
package com.microsoft.clarity.p4;

public class i {
    private final String trackingId;

    i(String trackingId) {
        this.trackingId = trackingId;
    }
}
