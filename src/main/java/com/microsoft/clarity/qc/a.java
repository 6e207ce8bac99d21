package com.microsoft.clarity.qc;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.microsoft.clarity.oc.oc;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import opulent.stockaxis.R;

/**
 * The home-screen widget's list: the signed-in member's watchlist (prefs memID), one row per stock
 * with its name and price. The rows are fetched again each time the widget asks for fresh data
 * (onDataSetChanged, which the system runs off the main thread); without a member the list is
 * empty and the widget shows its empty text. A row's click fills in the widget's template, which
 * opens the watchlist screen.
 */
public class a implements RemoteViewsService.RemoteViewsFactory {
    private final Context context;
    private final List<String[]> rows = new ArrayList<>();

    public a(Context context, Intent intent) {
        this.context = context;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        List<String[]> loaded = new ArrayList<>();
        String memberId = context.getSharedPreferences("myprefrences", Context.MODE_PRIVATE).getString("memID", "");
        String response = memberId.isEmpty() ? null : new oc().b("https://service.example/Webservices/android/index.aspx?action=view&activity=watchlistv1&cid="
                + memberId + "&BrokerName=NA");
        if (response != null) {
            try {
                JSONArray data = new JSONObject(response).getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject stock = data.getJSONObject(i);
                    loaded.add(new String[]{stock.getString("Company"), stock.optString("Price")});
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        synchronized (rows) {
            rows.clear();
            rows.addAll(loaded);
        }
    }

    @Override
    public void onDestroy() {
        rows.clear();
    }

    @Override
    public int getCount() {
        synchronized (rows) {
            return rows.size();
        }
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.widget_row);
        synchronized (rows) {
            if (position < rows.size()) {
                row.setTextViewText(R.id.tvWidgetCompany, rows.get(position)[0]);
                row.setTextViewText(R.id.tvWidgetPrice, rows.get(position)[1]);
            }
        }
        row.setOnClickFillInIntent(R.id.llWidgetRow, new Intent());
        return row;
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
