// Stand-in for ListViewAnimations' DynamicListView
// (com.nhaarman.listviewanimations.itemmanipulation.DynamicListView): a ListView whose rows can be
// dragged to a new place. A drag starts with startDragging(position) or a touch-down on the draggable
// view; each move carries the item to the row under the finger by swapping it through the adapter, and
// lifting the finger ends the drag and reports the move once.
package com.nhaarman.listviewanimations.itemmanipulation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nhaarman.listviewanimations.ArrayAdapter;
import com.nhaarman.listviewanimations.BaseAdapterDecorator;
import com.nhaarman.listviewanimations.itemmanipulation.dragdrop.OnItemMovedListener;
import com.nhaarman.listviewanimations.itemmanipulation.dragdrop.TouchViewDraggableManager;

/**
 * Unlike the library, which draws a floating copy of the dragged row under the finger and scrolls
 * the list when the finger nears its top or bottom edge, this stub draws nothing extra and never
 * scrolls. The dragged item changes rows only through adapter swaps, so a drag stays within the
 * rows already on screen.
 */
public class DynamicListView extends ListView {
    private boolean dragAndDropEnabled;
    private TouchViewDraggableManager draggableManager;
    private OnItemMovedListener onItemMovedListener;
    private int originalPosition = -1;
    private int draggedPosition = -1;

    public DynamicListView(Context context) {
        super(context);
    }

    public DynamicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableDragAndDrop() {
        dragAndDropEnabled = true;
    }

    public void setDraggableManager(TouchViewDraggableManager draggableManager) {
        this.draggableManager = draggableManager;
    }

    public void setOnItemMovedListener(OnItemMovedListener onItemMovedListener) {
        this.onItemMovedListener = onItemMovedListener;
    }

    public void startDragging(int position) {
        if (!dragAndDropEnabled) return;
        originalPosition = position;
        draggedPosition = position;
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (draggedPosition < 0 && ev.getActionMasked() == MotionEvent.ACTION_DOWN) startDraggingAt(ev);
        return draggedPosition >= 0 || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (draggedPosition < 0) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveTo(pointToPosition((int) ev.getX(), (int) ev.getY()) - getHeaderViewsCount());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag(ev);
                break;
        }
        return true;
    }

    private void startDraggingAt(MotionEvent ev) {
        if (!dragAndDropEnabled || draggableManager == null) return;
        int listPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
        if (listPosition == INVALID_POSITION) return;
        View row = getChildAt(listPosition - getFirstVisiblePosition());
        if (draggableManager.isDraggable(row, ev.getX() - row.getLeft(), ev.getY() - row.getTop())) {
            startDragging(listPosition - getHeaderViewsCount());
        }
    }

    private void moveTo(int target) {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        if (target < 0 || target >= adapter.getCount() || target == draggedPosition) return;
        int step = target > draggedPosition ? 1 : -1;
        for (; draggedPosition != target; draggedPosition += step) {
            if (adapter instanceof BaseAdapterDecorator) {
                ((BaseAdapterDecorator) adapter).swapItems(draggedPosition, draggedPosition + step);
            } else {
                ((ArrayAdapter<?>) adapter).swapItems(draggedPosition, draggedPosition + step);
            }
        }
        ((BaseAdapter) adapter).notifyDataSetChanged();
    }

    private void endDrag(MotionEvent ev) {
        int from = originalPosition;
        int to = draggedPosition;
        originalPosition = -1;
        draggedPosition = -1;
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        if (onItemMovedListener != null) onItemMovedListener.onItemMoved(from, to);
    }
}
