/*
 * Binds company rows to item_sector_company. onBindViewHolder fills the fixed views from the row
 * map, rebuilds the field lines from the activity's current selection, and hands the row's codes
 * back to the activity through the two click listeners. All state lives in the row maps and in
 * TopSectorCompanies; the adapter keeps none of its own.
 */
package com.microsoft.clarity.pc;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Map;

import opulent.stockaxis.R;
import opulent.stockaxis.TopSectorCompanies;

/**
 * The companies of one industry (rows from TopSectorCompanies.parseCompanyList): short code,
 * price and day change, then one "label: value" line per field the user chose (the labels are the
 * row keys). "Add to Portfolio" loads the member's portfolios for the stock; a tap on the row
 * reports the company to the screen.
 */
public class p0 extends RecyclerView.Adapter<p0.Holder> {
    private final TopSectorCompanies activity;
    private final ArrayList<Map<String, String>> rows;

    public p0(TopSectorCompanies activity, ArrayList<Map<String, String>> rows) {
        this.activity = activity;
        this.rows = rows;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sector_company, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Map<String, String> row = rows.get(position);
        holder.shortCode.setText(row.get("shortCode"));
        holder.name.setText(row.get("COMPNAME"));
        holder.price.setText(row.get("price"));
        holder.change.setText(row.get("perChange"));
        // A perChange that starts with a minus sign takes the first colour and every other value
        // takes the second, for example "-1.2%" versus "0.0%".
        holder.change.setTextColor(row.get("perChange").startsWith("-") ? Color.parseColor("#db3e34") : Color.parseColor("#008800"));
        // Holders are reused, so the previous row's field lines are cleared before the current
        // ones are added.
        holder.fields.removeAllViews();
        // getSelectedFields is called on every bind, so a change of selection shows once the rows
        // are rebound.
        for (String field : activity.getSelectedFields()) {
            TextView cell = new TextView(activity);
            cell.setTextColor(Color.BLACK);
            // A field the row map lacks shows as "label: null", because string concatenation
            // prints null.
            cell.setText(field + ": " + row.get(field));
            holder.fields.addView(cell);
        }
        // This passes the short code, name, Scripcode and Fincode in that order, and
        // loadPortfolios' parameters must match that order.
        holder.addToPortfolio.setOnClickListener(v -> activity.loadPortfolios(row.get("shortCode"), row.get("COMPNAME"), row.get("Scripcode"), row.get("Fincode")));
        holder.itemView.setOnClickListener(v -> activity.onCompanySelected(row.get("Scripcode"), row.get("COMPNAME"), row.get("price"), row.get("shortCode")));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView shortCode, name, price, change, addToPortfolio;
        final LinearLayout fields;

        Holder(View view) {
            super(view);
            shortCode = view.findViewById(R.id.tvShortCode);
            name = view.findViewById(R.id.tvCompName);
            price = view.findViewById(R.id.tvPrice);
            change = view.findViewById(R.id.tvChange);
            fields = view.findViewById(R.id.llFields);
            addToPortfolio = view.findViewById(R.id.tvAddPort);
        }
    }
}
