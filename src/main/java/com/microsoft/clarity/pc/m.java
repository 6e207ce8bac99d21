package com.microsoft.clarity.pc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Map;

import opulent.stockaxis.R;
import opulent.stockaxis.TopSectorCompanies;

/**
 * The member's portfolios in TopSectorCompanies' bottom sheet, rows keyed A portfolio name,
 * B portfolio id, C stock code, D company name, E BSE code, F fincode. A tap opens the buy/sell
 * sheet for that stock in that portfolio; the price and quantity are entered there.
 */
public class m extends RecyclerView.Adapter<m.Holder> {
    private final TopSectorCompanies activity;
    private final ArrayList<Map<String, String>> rows;

    public m(TopSectorCompanies activity, ArrayList<Map<String, String>> rows) {
        this.activity = activity;
        this.rows = rows;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.trendtemplate, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Map<String, String> row = rows.get(position);
        holder.name.setText(row.get("A"));
        holder.itemView.setOnClickListener(v -> activity.showBuySellSheet(row.get("C"), row.get("D"), row.get("E"), row.get("F"), "", row.get("B"), row.get("A"), 0));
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
