/*
 * Builds each slot's row in code as a padded, centred TextView, and remembers the chosen slot as a
 * position in the list. Each bind works out the slot's look from booked() and that position:
 * booked slots are grey and struck through, the selected free slot is blue with white text, and
 * every other slot is light. A tap on a booked slot calls onTimeSlotBooked. A tap on a free slot
 * moves the selection, rebinds all rows so the old highlight clears, and passes the slot's time to
 * onTimeSelected.
 */
package com.microsoft.clarity.adapters;

import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import opulent.stockaxis.ScheduleOnPhoneMeeting;

/**
 * The day's half-hour slots for a call. A slot with a booking on it (a count above "0") is shown
 * struck out and, when tapped, reports that it is booked; a free slot is selected and its time
 * handed to the screen.
 */
public class TimeSlotAdapter extends RecyclerView.Adapter<TimeSlotAdapter.ViewHolder> {
    private final ScheduleOnPhoneMeeting activity;
    private final ArrayList<ScheduleOnPhoneMeeting.TimeSlot> slots;
    /**
     * Position of the chosen slot, -1 until a free slot has been tapped.
     */
    private int selected = -1;

    public TimeSlotAdapter(ScheduleOnPhoneMeeting activity, ArrayList<ScheduleOnPhoneMeeting.TimeSlot> slots) {
        this.activity = activity;
        this.slots = slots;
    }

    /**
     * The count is text: " 2 " is booked and "0" is free. Empty or non-numeric text counts as free
     * rather than throwing.
     */
    static boolean booked(ScheduleOnPhoneMeeting.TimeSlot slot) {
        try {
            return Integer.parseInt(slot.slotCount.trim()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView time = new TextView(parent.getContext());
        // 6dp converted to pixels for the screen's density and truncated, e.g. 18 px at density
        // 3.0. Margins use half of it and vertical padding double.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, parent.getResources().getDisplayMetrics());
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
        time.setLayoutParams(params);
        time.setPadding(pad, pad * 2, pad, pad * 2);
        time.setGravity(Gravity.CENTER);
        time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        return new ViewHolder(time);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ScheduleOnPhoneMeeting.TimeSlot slot = slots.get(position);
        boolean full = booked(slot);
        holder.time.setText(slot.time);
        // The strike-through flag is set or cleared explicitly, because a reused view may still
        // carry it from a booked slot.
        holder.time.setPaintFlags(full ? holder.time.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG
                : holder.time.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        // Booked is checked before selected, so a booked slot is drawn grey even if its position
        // is the selected one.
        holder.time.setBackgroundColor(Color.parseColor(full ? "#e0e0e0" : position == selected ? "#1e88e5" : "#eef3fb"));
        holder.time.setTextColor(Color.parseColor(full ? "#9e9e9e" : position == selected ? "#ffffff" : "#222222"));
        holder.time.setOnClickListener(v -> {
            if (full) {
                activity.onTimeSlotBooked();
                return;
            }
            // The position is read from the holder at tap time rather than from the bind, so it is
            // still correct if items have moved since.
            selected = holder.getAdapterPosition();
            // A full refresh rebinds the previously selected row without its highlight.
            notifyDataSetChanged();
            activity.onTimeSelected(slot.time);
        });
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView time;

        ViewHolder(TextView time) {
            super(time);
            this.time = time;
        }
    }
}
