// Stand-in for ListViewAnimations' OnItemMovedListener
// (com.nhaarman.listviewanimations.itemmanipulation.dragdrop.OnItemMovedListener): told once a drag ends.
package com.nhaarman.listviewanimations.itemmanipulation.dragdrop;

public interface OnItemMovedListener {
    void onItemMoved(int originalPosition, int newPosition);
}
