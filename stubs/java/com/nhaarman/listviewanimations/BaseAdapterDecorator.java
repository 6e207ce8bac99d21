// Stand-in for ListViewAnimations' BaseAdapterDecorator (com.nhaarman.listviewanimations.BaseAdapterDecorator):
// a BaseAdapter that wraps another and hands every call, data observers and item swaps on to it.
package com.nhaarman.listviewanimations;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Unlike the library's decorator, which also hands on view types and enabled states, this stub
 * leaves getViewTypeCount, getItemViewType, isEnabled and areAllItemsEnabled to BaseAdapter's
 * defaults: one view type, and every row enabled.
 */
public abstract class BaseAdapterDecorator extends BaseAdapter {
    private final BaseAdapter decorated;
    private AbsListView listView;

    protected BaseAdapterDecorator(BaseAdapter decorated) {
        this.decorated = decorated;
    }

    public void setAbsListView(AbsListView listView) {
        this.listView = listView;
        if (decorated instanceof BaseAdapterDecorator) ((BaseAdapterDecorator) decorated).setAbsListView(listView);
    }

    public void swapItems(int positionOne, int positionTwo) {
        if (decorated instanceof ArrayAdapter) {
            ((ArrayAdapter<?>) decorated).swapItems(positionOne, positionTwo);
        } else if (decorated instanceof BaseAdapterDecorator) {
            ((BaseAdapterDecorator) decorated).swapItems(positionOne, positionTwo);
        }
    }

    @Override
    public int getCount() {
        return decorated.getCount();
    }

    @Override
    public Object getItem(int position) {
        return decorated.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return decorated.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return decorated.hasStableIds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return decorated.getView(position, convertView, parent);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        decorated.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        decorated.unregisterDataSetObserver(observer);
    }

    @Override
    public void notifyDataSetChanged() {
        decorated.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        decorated.notifyDataSetInvalidated();
    }
}
