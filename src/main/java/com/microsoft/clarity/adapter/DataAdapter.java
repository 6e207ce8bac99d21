/*
 * Binds each WatchlistItem to a row of eight cells inflated from item_fo_data. The holder keeps
 * the cells in one array, and each bind fills them from a values array built in the same order.
 * Text colour comes from textColor, which the company column also calls, so both columns follow
 * the same stored theme flag. The rating cell is the one that takes clicks: it passes the item's
 * identifiers and rating to the activity's showRatingTooltip.
 */
package com.microsoft.clarity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.model.WatchlistItem;

import java.util.ArrayList;

import opulent.stockaxis.FOWatchlistActivity;
import opulent.stockaxis.R;

/**
 * The scrolling columns of the F&O watchlist under its headers: price, trend, rating, market cap,
 * P/BV, EV/EBITDA and the 52-week high and low. Tapping a rating opens the screen's rating tooltip
 * for that stock.
 */
public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {
    private final FOWatchlistActivity activity;
    private final ArrayList<WatchlistItem> items;

    public DataAdapter(FOWatchlistActivity activity, ArrayList<WatchlistItem> items) {
        this.activity = activity;
        this.items = items;
    }

    /** Black text in the light theme, white in the dark one. */
    static int textColor(Context context) {
        return context.getSharedPreferences("myprefrences", Context.MODE_PRIVATE).getBoolean("app_light_theme_mode", true)
                ? Color.BLACK : Color.WHITE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fo_data, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WatchlistItem item = items.get(position);
        // The order must match the cells array in ViewHolder. Index 2 is the rating, and both the
        // colour skip and the click listener below depend on that.
        String[] values = {item.price, item.trend, item.rating, item.mcap, item.pbv, item.evEbitda, item.high, item.low};
        int text = textColor(activity);
        for (int i = 0; i < values.length; i++) {
            holder.cells[i].setText(values[i]);
            // The rating cell keeps the colour its layout gives it, so it is left out of theme
            // recolouring.
            if (i != 2) {
                holder.cells[i].setTextColor(text);
            }
        }
        // Replaced on every bind, so a recycled row always reports the item it currently shows
        // rather than an earlier one.
        holder.cells[2].setOnClickListener(v -> activity.showRatingTooltip(item.stockCode, item.stockName, item.bseCode, item.fincode,
                item.nseSymbol, item.rating));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView[] cells;

        ViewHolder(View view) {
            super(view);
            // Same order as the values in onBindViewHolder. A new column has to be added at the
            // same index in both places.
            cells = new TextView[]{view.findViewById(R.id.tvFoPrice), view.findViewById(R.id.tvFoTrend), view.findViewById(R.id.tvFoRating),
                view.findViewById(R.id.tvFoMcap), view.findViewById(R.id.tvFoPbv), view.findViewById(R.id.tvFoEvEbitda),
                view.findViewById(R.id.tvFoHigh), view.findViewById(R.id.tvFoLow)};
        }
    }
}
