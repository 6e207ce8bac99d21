// Stand-in for ListViewAnimations' AlphaInAnimationAdapter
// (com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter): rows fade in in the
// real library; here, without animation, rows simply show at full opacity.
package com.nhaarman.listviewanimations.appearance.simple;

import android.widget.BaseAdapter;

import com.nhaarman.listviewanimations.BaseAdapterDecorator;

public class AlphaInAnimationAdapter extends BaseAdapterDecorator {
    public AlphaInAnimationAdapter(BaseAdapter decorated) {
        super(decorated);
    }
}
