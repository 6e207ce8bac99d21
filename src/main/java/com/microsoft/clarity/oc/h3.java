package com.microsoft.clarity.oc;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import opulent.stockaxis.MainActivity;
import opulent.stockaxis.R;

/**
 * The fixed company column of the watchlist: one row per watchlist row (A short code, Z company
 * name) with a check box that the watchlist shows in delete mode. Ticking a box puts the row's
 * fincode (Y) in MainActivity.selectedFinCodes, which the Delete button sends; a fresh adapter
 * starts with every box clear, so the selection starts empty.
 */
public class h3 extends ArrayAdapter<Map<String, String>> {

    public h3(Context context, ArrayList<Map<String, String>> rows) {
        super(context, 0, rows);
        MainActivity.selectedFinCodes.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.watchlist_company_row, parent, false);
        Map<String, String> stock = getItem(position);
        int text = getContext().getSharedPreferences("myprefrences", Context.MODE_PRIVATE).getBoolean("app_light_theme_mode", true)
                ? Color.BLACK : Color.WHITE;
        TextView shortCode = row.findViewById(R.id.tvShortCode);
        TextView company = row.findViewById(R.id.tvCompany);
        shortCode.setText(stock.get("A"));
        shortCode.setTextColor(text);
        company.setText(stock.get("Z"));
        company.setTextColor(text);
        CheckBox select = row.findViewById(R.id.cbSelect);
        final String fincode = stock.get("Y");
        select.setOnCheckedChangeListener(null);
        select.setChecked(MainActivity.selectedFinCodes.contains(fincode));
        select.setOnCheckedChangeListener((box, checked) -> {
            MainActivity.selectedFinCodes.remove(fincode);
            if (checked) {
                MainActivity.selectedFinCodes.add(fincode);
            }
        });
        return row;
    }
}
