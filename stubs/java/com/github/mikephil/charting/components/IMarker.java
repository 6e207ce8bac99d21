// Stand-in for MPAndroidChart's IMarker (com.github.mikephil.charting.components.IMarker): the view a
// chart shows for a picked-out value, refreshed with that value.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface IMarker {
    void refreshContent(Entry e, Highlight highlight);
}
