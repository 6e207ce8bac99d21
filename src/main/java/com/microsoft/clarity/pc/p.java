package com.microsoft.clarity.pc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import opulent.stockaxis.R;

/**
 * Legend of the sector pie chart: row i is the colour swatch and name of slice i, so names and
 * colors come in the order of the chart's entries.
 */
public class p extends RecyclerView.Adapter<p.Row> {
    private final Context context;
    private final List<String> names;
    private final List<Integer> colors;

    public p(Context context, List<String> names, List<Integer> colors) {
        this.context = context;
        this.names = names;
        this.colors = colors;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(context).inflate(R.layout.item_legend, parent, false));
    }

    @Override
    public void onBindViewHolder(Row holder, int position) {
        holder.swatch.setBackgroundColor(colors.get(position));
        holder.name.setText(names.get(position));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class Row extends RecyclerView.ViewHolder {
        final View swatch;
        final TextView name;

        Row(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.viewLegendColor);
            name = itemView.findViewById(R.id.tvLegendName);
        }
    }
}
