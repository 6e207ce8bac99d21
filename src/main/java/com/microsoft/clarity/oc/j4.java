/*
 * Backs the sector checklist: getView binds one CheckBox per row map. The set of ticked codes is
 * kept here rather than in the views, so a recycled box shows the state of the row it now holds.
 * The change listener keeps that set in step with every check change, while the click listener
 * fires only on a user tap and updates the shared count and the activity.
 */
package com.microsoft.clarity.oc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import opulent.stockaxis.R;
import opulent.stockaxis.SectorWiseStock;

/**
 * The sector checklist, rows keyed A Ind_code and B Industry. Ticking a row counts it in
 * SectorWiseStock.selectedCount and then hands its code to addSelection; unticking counts down and
 * calls removeSelection. The screen's own unticking (uncheckAll) changes only the boxes.
 */
public class j4 extends BaseAdapter {
    private final SectorWiseStock activity;
    private final ArrayList<Map<String, String>> rows;
    private final Set<String> ticked = new HashSet<>();

    public j4(SectorWiseStock activity, ArrayList<Map<String, String>> rows) {
        this.activity = activity;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckBox box = (CheckBox) (convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_sector_check, parent, false));
        String code = rows.get(position).get("A");
        // The old listener is dropped first so that setChecked below does not fire it, which would
        // add or remove the code of whatever row the box showed before.
        box.setOnCheckedChangeListener(null);
        box.setText(rows.get(position).get("B"));
        // Codes are the set's keys, so two rows with the same A code tick together.
        box.setChecked(ticked.contains(code));
        box.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                ticked.add(code);
            } else {
                ticked.remove(code);
            }
        });
        box.setOnClickListener(v -> {
            if (box.isChecked()) {
                SectorWiseStock.selectedCount++;
                activity.addSelection(code);
            } else {
                SectorWiseStock.selectedCount--;
                activity.removeSelection(code);
            }
        });
        return box;
    }
}
