/*
 * Subclasses give only a title and an activity name, and may extend parameters(); this base builds
 * the whole page. It sets the title and company text in the theme colour, then sends an
 * asynchronous request whose outcome fills the row container. The request URL joins the BASE_URL
 * preference, the activity and parameters(). A response goes to showRows; an error adds a single
 * "Please try again" row. showRows and addRow both append to the same LinearLayout. AnalyzerMain's
 * static fields are read when the view is built, so they must already be set by then.
 */
package com.microsoft.clarity.common;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.microsoft.clarity.p2.m;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import opulent.stockaxis.AnalyzerMain;
import opulent.stockaxis.MyApplication;
import opulent.stockaxis.R;

/**
 * One page of the AnalyzerMain pager: shows the page's title and the company the analyzer was
 * opened on (AnalyzerMain.compName), in the analyzer's current theme, then asks the page's
 * operation ({prefs BASE_URL}view&activity={activity}&fincode={AnalyzerMain.fincode}...) for its
 * figures and lists the answer's {"data":[{"Label","Value"}]} rows; no rows show "No data".
 */
public abstract class AnalyzerPageFragment extends Fragment {

    /**
     * Shown at the top of the page.
     */
    private final String title;
    /**
     * Sent as the activity parameter, which picks the page's operation.
     */
    private final String activity;

    protected AnalyzerPageFragment(String title, String activity) {
        this.title = title;
        this.activity = activity;
    }

    /** The request's parameters after its activity: the company's fincode, and more where a page needs it. */
    protected String parameters() {
        return "&fincode=" + AnalyzerMain.fincode;
    }

    @Override
    public View x0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_analyzer_page, container, false);
        TextView titleText = view.findViewById(R.id.tvPageTitle);
        TextView companyText = view.findViewById(R.id.tvPageCompany);
        titleText.setText(title);
        companyText.setText(AnalyzerMain.compName);
        // Colour comes from the analyzer's static flag, not the preference, so every page follows
        // the analyzer's current theme.
        int textColor = AnalyzerMain.lightTheme ? Color.BLACK : Color.WHITE;
        titleText.setTextColor(textColor);
        companyText.setTextColor(textColor);
        LinearLayout rows = view.findViewById(R.id.llPageRows);
        String url = new PreferenceReader(w()).getString("BASE_URL", "") + "view&activity=" + activity + parameters();
        // Only spaces are escaped. Both callbacks append to rows, which is why the container is
        // captured here.
        m request = new m(0, url.replace(" ", "%20"), response -> showRows(rows, response, textColor),
                error -> addRow(rows, "Please try again", "", textColor));
        MyApplication.getInstance().addToRequestQueue(request);
        return view;
    }

    /**
     * Adds one row per element, in order. A missing or malformed data array shows only "No data".
     * An element without Label or Value stops the loop: the rows added before it stay, followed by
     * "No data".
     */
    private static void showRows(LinearLayout rows, String response, int textColor) {
        try {
            JSONArray data = new JSONObject(response).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                addRow(rows, data.getJSONObject(i).getString("Label"), data.getJSONObject(i).getString("Value"), textColor);
            }
            // An empty array parses without error, so the empty case needs its own check.
            if (data.length() == 0) {
                addRow(rows, "No data", "", textColor);
            }
        } catch (JSONException e) {
            addRow(rows, "No data", "", textColor);
        }
    }

    private static void addRow(LinearLayout rows, String label, String value, int textColor) {
        // Inflated with attachToRoot false so that layout params come from rows; the row is then
        // added explicitly.
        View row = LayoutInflater.from(rows.getContext()).inflate(R.layout.item_analyzer_row, rows, false);
        TextView labelText = row.findViewById(R.id.tvRowLabel);
        TextView valueText = row.findViewById(R.id.tvRowValue);
        labelText.setText(label);
        valueText.setText(value);
        labelText.setTextColor(textColor);
        valueText.setTextColor(textColor);
        rows.addView(row);
    }
}
