/*
 * Binds each WatchlistItem of the held list to a row inflated from item_fo_company. The ViewHolder
 * looks up the code, name and market-cap class views once, when the row is created, and every bind
 * after that only sets text and colour. Row position is the index into the list, so rows follow
 * the list's order exactly. Text colour comes from DataAdapter.textColor, which reads the stored
 * theme flag again on each bind.
 */
package com.microsoft.clarity.adapter;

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
 * The fixed company column of the F&O watchlist: short code, name and market-cap class a row, in
 * list order (the screen opens the stock of the tapped position).
 */
public class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.ViewHolder> {
    private final FOWatchlistActivity activity;
    /**
     * Held by reference, not copied; the adapter only reads it, so changes the owner makes show
     * once the adapter is notified.
     */
    private final ArrayList<WatchlistItem> items;

    public CompanyAdapter(FOWatchlistActivity activity, ArrayList<WatchlistItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fo_company, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WatchlistItem item = items.get(position);
        // Read per bind, so rows bound after a theme switch pick up the new colour without
        // recreating the adapter.
        int text = DataAdapter.textColor(activity);
        holder.code.setText(item.stockCode);
        holder.code.setTextColor(text);
        holder.name.setText(item.stockName);
        holder.name.setTextColor(text);
        // The market-cap class is left in the layout's own colour; only the code and the name
        // follow the theme.
        holder.mcapClass.setText(item.mcapClass);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView code, name, mcapClass;

        ViewHolder(View view) {
            super(view);
            code = view.findViewById(R.id.tvFoShortCode);
            name = view.findViewById(R.id.tvFoCompany);
            mcapClass = view.findViewById(R.id.tvFoMcapClass);
        }
    }
}
