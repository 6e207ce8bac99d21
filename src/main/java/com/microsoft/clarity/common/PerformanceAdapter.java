/*
 * Binds string maps to rows inflated from item_stock_performance, choosing the key scheme row by
 * row, so one list can mix both schemes. A row with an H key is read with the letter keys, and any
 * other row with the named keys. durations and stoploss are read under the same names in both
 * schemes. Text colour follows the stored theme flag on each bind, and the gain colour follows the
 * gain's sign. A logo is loaded with Glide only when stoploss holds an http URL. The list is held
 * by reference; after it changes, refresh redraws every row.
 */
package com.microsoft.clarity.common;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

import opulent.stockaxis.R;

/**
 * Rows of recommended stocks with their recommendation price and date, holding duration and
 * gain or loss. Takes both row schemes the screens build: the letter keys of the
 * StockPerformance lists (H name, D price, B date, F gain/loss, stoploss logo URL) and the named
 * keys of the factsheet lists (symbol, recPrice, recDate, profitLoss).
 */
public class PerformanceAdapter extends RecyclerView.Adapter<PerformanceAdapter.Row> {

    private final Context context;
    /**
     * The caller's own list, not a copy; the adapter only reads it.
     */
    private final List<Map<String, String>> rows;

    public PerformanceAdapter(Context context, List<Map<String, String>> rows) {
        this.context = context;
        this.rows = rows;
    }

    /** Shows the rows as they stand in the list now. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(context).inflate(R.layout.item_stock_performance, parent, false));
    }

    @Override
    public void onBindViewHolder(Row holder, int position) {
        Map<String, String> row = rows.get(position);
        // The presence of H alone picks the scheme. A key missing from the chosen scheme reads as
        // null, and string joining then shows it as "null".
        boolean letterKeys = row.containsKey("H");
        String name = letterKeys ? row.get("H") : row.get("symbol");
        String price = letterKeys ? row.get("D") : row.get("recPrice");
        String date = letterKeys ? row.get("B") : row.get("recDate");
        String gain = row.get(letterKeys ? "F" : "profitLoss");

        boolean light = context.getSharedPreferences("myprefrences", Context.MODE_PRIVATE)
                .getBoolean("app_light_theme_mode", true);
        int textColor = light ? Color.parseColor("#000000") : Color.parseColor("#FFFFFF");
        holder.name.setTextColor(textColor);
        holder.duration.setTextColor(textColor);

        holder.name.setText(name);
        holder.reco.setText("Rs. " + price + " on " + date);
        holder.duration.setText(row.get("durations"));
        holder.gain.setText(gain + "%");
        // Checked for null because the map may lack the key. For example, "-1.5" is red, while "
        // 2.0" or a missing value is green.
        holder.gain.setTextColor(gain != null && gain.trim().startsWith("-")
                ? Color.parseColor("#db3e34") : Color.parseColor("#1e9e4a"));

        String logo = row.get("stoploss");
        // Visibility is set in both branches because recycled rows keep the previous row's state;
        // any value not starting with http hides the logo.
        if (logo != null && logo.startsWith("http")) {
            holder.logo.setVisibility(View.VISIBLE);
            Glide.with(context).load(logo).into(holder.logo);
        } else {
            holder.logo.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class Row extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;
        final TextView reco;
        final TextView duration;
        final TextView gain;

        Row(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.ivPerformanceLogo);
            name = itemView.findViewById(R.id.tvPerformanceName);
            reco = itemView.findViewById(R.id.tvPerformanceReco);
            duration = itemView.findViewById(R.id.tvPerformanceDuration);
            gain = itemView.findViewById(R.id.tvPerformanceGain);
        }
    }
}
