/*
 * Binds each Recommendation in the list to a row inflated from item_recommendation; the Row holder
 * finds the name, entry, exit and gain views once. Because the list is typed List<? extends
 * Recommendation>, a list of any subclass can be shown without converting it, and the adapter only
 * reads it. The exit line depends on two fields: an empty bookedPrice hides it, and an empty
 * bookedDate turns it into a current-price line. The gain colour follows the sign of plPercentage.
 */
package com.microsoft.clarity.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.models.Recommendation;

import java.util.List;

import opulent.stockaxis.R;

/**
 * Rows of recommendations or portfolio positions: company, entry price and date, the booked price
 * and date of a closed one (or the current price of a position) and the gain or loss.
 */
public class RecommendationAdapter extends RecyclerView.Adapter<RecommendationAdapter.Row> {

    private final Context context;
    private final List<? extends Recommendation> items;

    public RecommendationAdapter(Context context, List<? extends Recommendation> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(context).inflate(R.layout.item_recommendation, parent, false));
    }

    @Override
    public void onBindViewHolder(Row holder, int position) {
        Recommendation item = items.get(position);
        // Read on each bind; when the flag is absent the theme counts as light and names are drawn
        // black.
        boolean light = context.getSharedPreferences("myprefrences", Context.MODE_PRIVATE)
                .getBoolean("app_light_theme_mode", true);
        holder.name.setTextColor(light ? Color.BLACK : Color.WHITE);
        holder.name.setText(item.compName);
        holder.entry.setText("Rs. " + item.recPrice + " on " + item.recDate);
        // Visibility and text are both set on every bind, because a recycled row keeps the
        // previous item's state.
        holder.exit.setVisibility(item.bookedPrice.isEmpty() ? View.GONE : View.VISIBLE);
        // An empty date means an open position, and bookedPrice then carries the current price,
        // e.g. "CMP Rs. 512".
        if (item.bookedDate.isEmpty()) {
            holder.exit.setText("CMP Rs. " + item.bookedPrice);
        } else {
            holder.exit.setText("Booked Rs. " + item.bookedPrice + " on " + item.bookedDate);
        }
        holder.gain.setText(item.plPercentage + "%");
        // The trimmed text decides the colour: " -3.2" is red, while "4.1" and "0" are green.
        holder.gain.setTextColor(item.plPercentage.trim().startsWith("-")
                ? Color.parseColor("#db3e34") : Color.parseColor("#1e9e4a"));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Row extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView entry;
        final TextView exit;
        final TextView gain;

        Row(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvRecoName);
            entry = itemView.findViewById(R.id.tvRecoEntry);
            exit = itemView.findViewById(R.id.tvRecoExit);
            gain = itemView.findViewById(R.id.tvRecoGain);
        }
    }
}
