/*
 * Feeds a list of news items, each a string map, into two-line rows: getCount and getItem read the
 * list as passed in, and getView fills the platform two-line layout with the headline on the first
 * line and the company and date on the second. Text colours follow the theme flag, which is read
 * from prefs on every bind, so a theme change shows on the next redraw.
 */
package com.microsoft.clarity.oc;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import opulent.stockaxis.R;

/**
 * News of one portfolio's stocks, a row each: the headline ("B") above the company ("D") and the
 * date ("C").
 */
public class j3 extends BaseAdapter {
    private final Context context;
    private final ArrayList<Map<String, String>> news;

    public j3(Context context, ArrayList<Map<String, String>> news) {
        this.context = context;
        this.news = news;
    }

    @Override
    public int getCount() {
        return news.size();
    }

    @Override
    public Map<String, String> getItem(int position) {
        return news.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, since every text and colour is set again below.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        Map<String, String> item = getItem(position);
        boolean light = context.getSharedPreferences("myprefrences", 0).getBoolean("app_light_theme_mode", true);
        TextView headline = row.findViewById(android.R.id.text1);
        TextView source = row.findViewById(android.R.id.text2);
        headline.setText(item.get("B"));
        // String concatenation turns a missing D or C into the text null.
        source.setText(item.get("D") + "  \u00B7  " + item.get("C"));
        headline.setTextColor(light ? Color.parseColor("#222222") : Color.parseColor("#ffffff"));
        source.setTextColor(light ? Color.parseColor("#777777") : Color.parseColor("#aeaeae"));
        return row;
    }
}
