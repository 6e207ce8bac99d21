/*
 * Builds each watchlist data row by hand: getView clears the inflated LinearLayout and adds one
 * fixed-width TextView per column slot, reading the row map by that slot's key. The text colour
 * comes from the theme flag in prefs, which is read on every bind.
 */
package com.microsoft.clarity.oc;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import opulent.stockaxis.R;

/**
 * The scrolling data cells of the watchlist: for each row one 100dp cell per chosen column, in
 * the order of columnParams, under the same 100dp headers. Column slot N is stored under KEYS[N];
 * the slot at insertedPriceIndex shows the formatted "InsertedPrice" cell (price and date).
 */
public class k3 extends ArrayAdapter<Map<String, String>> {
    /**
     * There are 31 keys, so at most 31 columns are drawn however many entries columnParams holds;
     * X2 to X9 follow X and serve slots 23 to 30.
     */
    static final String[] KEYS = {"B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
        "T", "U", "V", "W", "X", "X2", "X3", "X4", "X5", "X6", "X7", "X8", "X9"};
    private final ArrayList<String> columnParams;
    /**
     * This is compared as text with the slot number, so "3" routes slot 3 to InsertedPrice; a null
     * value matches no slot.
     */
    private final String insertedPriceIndex;

    public k3(Context context, ArrayList<Map<String, String>> rows, ArrayList<String> columnParams, String insertedPriceIndex) {
        super(context, 0, rows);
        this.columnParams = columnParams;
        this.insertedPriceIndex = insertedPriceIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.watchlist_data_row, parent, false));
        // A recycled row still holds the previous stock's cells, so they are removed before the
        // new ones are added.
        row.removeAllViews();
        Map<String, String> stock = getItem(position);
        int text = getContext().getSharedPreferences("myprefrences", Context.MODE_PRIVATE).getBoolean("app_light_theme_mode", true)
                ? Color.BLACK : Color.WHITE;
        // This is 100dp in pixels for the current screen, for example 200 px at density 2.0.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getContext().getResources().getDisplayMetrics());
        for (int i = 0; i < columnParams.size() && i < KEYS.length; i++) {
            String value = String.valueOf(i).equals(insertedPriceIndex) ? stock.get("InsertedPrice") : stock.get(KEYS[i]);
            TextView cell = new TextView(getContext());
            cell.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            cell.setGravity(Gravity.CENTER_VERTICAL);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            cell.setTextColor(text);
            // A missing key shows as an empty cell.
            cell.setText(value == null ? "" : value);
            row.addView(cell);
        }
        return row;
    }
}
