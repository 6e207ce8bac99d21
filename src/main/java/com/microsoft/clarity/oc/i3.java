/*
 * Lists the portfolio's holdings, one inflated row per map, showing the company name. A long press
 * hands that row's id to the activity's confirmDelete. The list is kept by reference and read on
 * each call, so the count and rows reflect its current contents.
 */
package com.microsoft.clarity.oc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import opulent.stockaxis.MyPortfolio;
import opulent.stockaxis.R;

/**
 * The holdings of My Portfolio, a company name ("B") a row; a long press on a row asks to delete
 * that holding (by its id, "A").
 */
public class i3 extends BaseAdapter {
    private final MyPortfolio activity;
    private final ArrayList<Map<String, String>> holdings;

    public i3(MyPortfolio activity, ArrayList<Map<String, String>> holdings) {
        this.activity = activity;
        this.holdings = holdings;
    }

    @Override
    public int getCount() {
        return holdings.size();
    }

    @Override
    public Map<String, String> getItem(int position) {
        return holdings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.trendtemplate, parent, false);
        Map<String, String> holding = getItem(position);
        ((TextView) row.findViewById(R.id.lblcompname)).setText(holding.get("B"));
        // Set on every bind, so a recycled row deletes the holding it now shows. Returning true
        // consumes the long press, so no ordinary click follows it.
        row.setOnLongClickListener(v -> {
            activity.confirmDelete(holding.get("A"));
            return true;
        });
        return row;
    }
}
