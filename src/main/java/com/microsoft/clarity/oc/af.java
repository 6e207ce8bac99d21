/*
 * Builds the rows of a lesson's expandable list. Headers are bold TextViews made in code. Each
 * section body comes from a layout whose Listen control passes the body text to the activity's
 * speech. Theme colours are looked up on every row draw, so a theme switch appears once the list
 * redraws.
 */
package com.microsoft.clarity.oc;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import opulent.stockaxis.LearnPageDetailsActivity;
import opulent.stockaxis.R;

/**
 * The sections of one lesson: each header opens to its text, which can be read aloud through the
 * lesson screen's text to speech. Closing a section stops the speech. Rows take the light or night
 * colours of the current preference each time they are drawn.
 */
public class af extends e7 {
    private final LearnPageDetailsActivity activity;

    public af(LearnPageDetailsActivity activity, List<String> headers, HashMap<String, List<String>> texts, ExpandableListView listView) {
        super(activity, headers, texts);
        this.activity = activity;
    }

    private boolean light() {
        // A missing key counts as the light theme.
        return activity.getSharedPreferences("myprefrences", 0).getBoolean("app_light_theme_mode", true);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; anything else is replaced by a new
        // header.
        TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        // The padding is 12 dp converted to pixels. On a screen with density 2.0, pad is 24,
        // giving 72 px on the left and 24 px on the other three sides.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        header.setPadding(pad * 3, pad, pad, pad);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        header.setTextColor(light() ? Color.parseColor("#222222") : Color.parseColor("#ffffff"));
        header.setText(getGroup(groupPosition));
        return header;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.item_lesson_section, parent, false);
        String text = getChild(groupPosition, childPosition);
        TextView body = row.findViewById(R.id.tvSectionText);
        body.setText(text);
        body.setTextColor(light() ? Color.parseColor("#444444") : Color.parseColor("#aeaeae"));
        // The listener is set on every bind, so a recycled row speaks the text it shows now and
        // not the text it was first drawn with.
        row.findViewById(R.id.tvListen).setOnClickListener(v -> activity.speakText(text));
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Section bodies are not selectable as children; the Listen control handles its own taps.
        return false;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        activity.stopSpeaking();
    }
}
