/*
 * Binds notification messages to item_notification rows. The holder looks up the message and
 * date-time views once, and onBindViewHolder copies the A and B strings of the row map at that
 * position. The rows have no click handling and no theme colours, so their appearance comes only
 * from the layout.
 */
package com.microsoft.clarity.pc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Map;

import opulent.stockaxis.R;
import opulent.stockaxis.Recommendations;

/** The notification inbox rows: the message (key A) and its date and time (key B). */
public class o0 extends RecyclerView.Adapter<o0.Holder> {
    /**
     * The list is kept by reference, so whoever changes it must call a notify method before the
     * rows update.
     */
    private final ArrayList<Map<String, String>> rows;

    public o0(Recommendations activity, ArrayList<Map<String, String>> rows) {
        this.rows = rows;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.message.setText(rows.get(position).get("A"));
        holder.dateTime.setText(rows.get(position).get("B"));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView message, dateTime;

        Holder(View view) {
            super(view);
            message = view.findViewById(R.id.tvMessage);
            dateTime = view.findViewById(R.id.tvDateTime);
        }
    }
}
