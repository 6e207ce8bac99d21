package com.microsoft.clarity.pc;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.s;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Map;

import opulent.stockaxis.AnalyzerMain;
import opulent.stockaxis.R;
import opulent.stockaxis.SearchTrendRating;
import opulent.stockaxis.database.model.RecentSearchedStockModel;

/**
 * The trend search's company rows: search results, recent searches or the top five, all keyed
 * B name, C fincode, D IND_CODE, with the scrip and short codes under "Scripcode"/"ShortCode"
 * (search) or E/F (top five, recent). A pick is recorded as a recent search and opens the stock
 * in AnalyzerMain as opened from a search.
 */
public class b0 extends RecyclerView.Adapter<b0.Holder> {
    private final SearchTrendRating activity;
    private final ArrayList<Map<String, String>> rows;

    public b0(SearchTrendRating activity, ArrayList<Map<String, String>> rows) {
        this.activity = activity;
        this.rows = rows;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        boolean light = activity.getSharedPreferences("myprefrences", 0).getBoolean("app_light_theme_mode", true);
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(light ? R.layout.trendtemplate : R.layout.trendtemplate_night, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Map<String, String> row = rows.get(position);
        holder.name.setText(row.get("B"));
        holder.itemView.setOnClickListener(v -> open(row));
    }

    private void open(Map<String, String> row) {
        String scripCode = row.containsKey("Scripcode") ? row.get("Scripcode") : row.get("E");
        String shortCode = row.containsKey("ShortCode") ? row.get("ShortCode") : row.get("F");
        s.a(activity).a(com.microsoft.clarity.xc.a.class).insert(new RecentSearchedStockModel(Integer.parseInt(row.get("C")), row.get("B"),
                row.get("D"), shortCode, scripCode, System.currentTimeMillis()));
        Intent intent = new Intent(activity, AnalyzerMain.class);
        intent.putExtra("compname", row.get("B"));
        intent.putExtra("globalFinCode", row.get("C"));
        intent.putExtra("Scripcode", scripCode);
        intent.putExtra("indCode", row.get("D"));
        intent.putExtra("activity", "1");
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.lblcompname);
        }
    }
}
