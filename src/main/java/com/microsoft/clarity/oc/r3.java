package com.microsoft.clarity.oc;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The watchlist options list ("Add Stocks.", "Delete Stocks from Watchlist.", ...): one line per
 * option, in the theme's text colour. The watchlist handles the clicks.
 */
public class r3 extends ArrayAdapter<String> {

    public r3(Context context, ArrayList<String> options) {
        super(context, android.R.layout.simple_list_item_1, options);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView option = (TextView) super.getView(position, convertView, parent);
        option.setTextColor(getContext().getSharedPreferences("myprefrences", Context.MODE_PRIVATE)
                .getBoolean("app_light_theme_mode", true) ? Color.BLACK : Color.WHITE);
        return option;
    }
}
