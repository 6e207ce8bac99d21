// Stand-in for ListViewAnimations' TouchViewDraggableManager
// (com.nhaarman.listviewanimations.itemmanipulation.dragdrop.TouchViewDraggableManager): a drag may
// start when the touch lands inside the row's child view with the given id.
package com.nhaarman.listviewanimations.itemmanipulation.dragdrop;

import android.view.View;

public class TouchViewDraggableManager {
    private final int touchViewId;

    public TouchViewDraggableManager(int touchViewId) {
        this.touchViewId = touchViewId;
    }

    // x and y are in the row's coordinates.
    public boolean isDraggable(View row, float x, float y) {
        View touchView = row.findViewById(touchViewId);
        if (touchView == null) return false;
        float left = 0, top = 0;
        for (View v = touchView; v != row; v = (View) v.getParent()) {
            left += v.getLeft();
            top += v.getTop();
        }
        return x >= left && x < left + touchView.getWidth() && y >= top && y < top + touchView.getHeight();
    }
}
