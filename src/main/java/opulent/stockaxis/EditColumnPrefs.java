/*
 * Ticks the columns named in the "paramlist" extra and, on Done, sends the ticked set as one
 * comma-joined string. The list rows are built from COLUMNS in array order, so list position i
 * always stands for COLUMNS[i], and indexOf turns a server name into that position. The login
 * guard runs both on create and before saving. SaveColumnsTask does the network call off the main
 * thread and closes the screen when it finishes.
 */
package opulent.stockaxis;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.microsoft.clarity.oc.fl;
import com.microsoft.clarity.oc.j10;
import com.microsoft.clarity.oc.oc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Chooses which columns the watchlist shows. The watchlist sends its current columns as the extra
 * "paramlist" ("ROE, PBV, ..."); they start ticked. Done saves the ticked columns through
 * WATCHLIST_COL_PREF, the shown ones in their current order followed by the newly ticked ones,
 * and closes; the watchlist reloads its table when it comes back.
 */
public class EditColumnPrefs extends TitleScreen {
    /** Every column the watchlist can show: server name and label. */
    static final String[][] COLUMNS = {{"Price", "Price"}, {"Trend", "Long Trend"}, {"Rating", "Rating"}, {"MCap", "Market Capital"},
        {"PE", "Price Earnings"}, {"Mcap_Sales", "Market Capital Sales"}, {"PBV", "Price:Book Value"}, {"EV_EBIDTA", "EV:EBIDTA"},
        {"NetSales", "Net Sales"}, {"NetSalesGrowth", "Net Sales Growth %"}, {"EBITDA", "EBITDA"}, {"EBITDA_Margin", "EBITDA Margin %"},
        {"PAT", "Profit After Tax (PAT)"}, {"PATGrowth", "PAT Growth %"}, {"EPS", "Earnings Per Share"},
        {"Asset_Turnover_Ratio", "Asset Turnover Ratio"}, {"ROCE", "ROCE %"}, {"ROE", "ROE %"}, {"CCC", "Cash Conversion Cycle"},
        {"Debt_Equity", "Debt Equity"}, {"PromoterHolding", "Promoter Holding %"}, {"ShortTrend", "Short Trend"}, {"MidTrend", "Mid Trend"},
        {"High", "52 Week High"}, {"Low", "52 Week Low"}, {"InsertedPrice", "Previous Price"}, {"PL", "% P&L"},
        {"TechRating", "Tech Rating"}, {"FundamentalRating", "Fundamental Rating"}, {"QualityRating", "Quality Rating"},
        {"GrowthRating", "Growth Rating"}};
    ListView listView;
    /**
     * Holds the names as the extra spelled them and in its order, including any name that matches
     * no column.
     */
    List<String> shown = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard only posts the sign-in screen, so this screen still finishes building.
        com.microsoft.clarity.wc.d.b(this);
        String paramlist = getIntent().getStringExtra("paramlist");
        if (paramlist != null && !paramlist.trim().isEmpty()) {
            // The regex also eats spaces around commas: " ROE, PBV ,Price " gives ROE, PBV, Price.
            shown.addAll(Arrays.asList(paramlist.trim().split("\\s*,\\s*")));
        }
        List<String> labels = new ArrayList<>();
        for (String[] column : COLUMNS) {
            labels.add(column[1]);
        }
        listView = findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        for (String column : shown) {
            // Names matching no column are skipped; the match ignores case, so "roe" ticks "ROE
            // %".
            if (indexOf(column) >= 0) {
                listView.setItemChecked(indexOf(column), true);
            }
        }
        findViewById(R.id.donetextview).setOnClickListener(v -> save());
    }

    private void save() {
        List<String> chosen = new ArrayList<>();
        // This first pass keeps the order of the columns already shown that are still ticked, in
        // the extra's spelling.
        for (String column : shown) {
            int i = indexOf(column);
            if (i >= 0 && listView.isItemChecked(i)) {
                chosen.add(column);
            }
        }
        // This second pass appends newly ticked columns in COLUMNS order. Example: shown "PBV,
        // Price", PBV unticked and ROE ticked give Price, ROE.
        for (int i = 0; i < COLUMNS.length; i++) {
            if (listView.isItemChecked(i) && !chosen.contains(COLUMNS[i][0])) {
                chosen.add(COLUMNS[i][0]);
            }
        }
        if (chosen.isEmpty()) {
            // When nothing is ticked, the screen stays open and nothing is sent.
            fl.a(this, "Please select at least one column", true);
        } else if (ActivityOnce.memberId == null || ActivityOnce.memberId.isEmpty()) {
            com.microsoft.clarity.wc.d.b(this);
        } else {
            // Done stays disabled until the task finishes, so a second tap cannot send again.
            findViewById(R.id.donetextview).setEnabled(false);
            // The join adds no spaces: Price and ROE become "Price,ROE".
            new SaveColumnsTask().execute(String.join(",", chosen));
        }
    }

    /**
     * A linear scan over the 31 columns that returns the first case-insensitive match, or -1.
     */
    private static int indexOf(String column) {
        for (int i = 0; i < COLUMNS.length; i++) {
            if (COLUMNS[i][0].equalsIgnoreCase(column)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected int layout() {
        return R.layout.activity_editcolumnprefs;
    }

    /** Saves the comma-joined columns for the member, then closes the screen. */
    class SaveColumnsTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... columns) {
            // memberId is read when the task runs, not when Done was tapped; whatever b returns is
            // discarded.
            new oc().b(new j10(EditColumnPrefs.this).a("WATCHLIST_COL_PREF", "") + ActivityOnce.memberId + "&columns=" + columns[0]);
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            // The screen closes whatever the server answered.
            finish();
        }
    }
}
