/*
 * Lists the top-ten industries: getView inflates a row in the layout chosen by the theme flag and
 * sets its label. It also wires a click that starts TopSectorCompanies with the industry name and
 * code as extras.
 */
package com.microsoft.clarity.oc;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import opulent.stockaxis.R;
import opulent.stockaxis.Top10Industries;
import opulent.stockaxis.TopSectorCompanies;

/**
 * The numbered top-ten industries, rows keyed B "n. INDUSTRY" and C IND_CODE, in the day or night
 * row style. A tap opens TopSectorCompanies on that industry, titled with its name.
 */
public class s4 extends BaseAdapter {
    private final Top10Industries activity;
    private final ArrayList<Map<String, String>> rows;

    public s4(Top10Industries activity, ArrayList<Map<String, String>> rows) {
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
        boolean light = activity.getSharedPreferences("myprefrences", 0).getBoolean("app_light_theme_mode", true);
        View view = LayoutInflater.from(activity).inflate(light ? R.layout.trendtemplate : R.layout.trendtemplate_night, parent, false);
        Map<String, String> row = rows.get(position);
        // The label carries the rank prefix shown in the row, and the click strips that prefix
        // back off.
        String label = row.get("B");
        ((TextView) view.findViewById(R.id.lblcompname)).setText(label);
        view.setOnClickListener(v -> {
            Intent intent = new Intent(activity, TopSectorCompanies.class);
            // The extra classname carries this screen's name.
            intent.putExtra("classname", "Top10Industries");
            // The text after the first ". " is the industry name: for "1. Banks", indexOf gives 1,
            // so substring starts at 3 and yields "Banks".
            intent.putExtra("selectedIndus", label.substring(label.indexOf(". ") + 2));
            intent.putExtra("ind_Code", row.get("C"));
            activity.startActivity(intent);
        });
        return view;
    }
}
