// Stand-in for ListViewAnimations' ArrayAdapter (com.nhaarman.listviewanimations.ArrayAdapter): a
// BaseAdapter over its own list of items, whose items can be swapped by drag and drop.
package com.nhaarman.listviewanimations;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ArrayAdapter<T> extends BaseAdapter {
    private final List<T> items = new ArrayList<>();

    public boolean add(T item) {
        boolean added = items.add(item);
        notifyDataSetChanged();
        return added;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    public void swapItems(int positionOne, int positionTwo) {
        Collections.swap(items, positionOne, positionTwo);
    }
}
