/*
 * Shows a course's lessons as a RecyclerView of plain TextViews. onCreateViewHolder builds each
 * title view in code, and onBindViewHolder sets the title and a click that restarts
 * LearnPageDetailsActivity for that lesson. Each lesson k supplies its title and the group and
 * child positions, which are passed on as extras.
 */
package com.microsoft.clarity.pc;

import android.content.Intent;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.uc.k;

import opulent.stockaxis.LearnPageDetailsActivity;
import opulent.stockaxis.R;

/**
 * The lessons of the course being read, one title a row. A tap opens that lesson in place of the
 * one shown, under the same heading.
 */
public class m0 extends RecyclerView.Adapter<m0.b> {
    private final k[] lessons;
    private final LearnPageDetailsActivity activity;

    public m0(k[] lessons, LearnPageDetailsActivity activity) {
        this.lessons = lessons;
        this.activity = activity;
    }

    @Override
    public b onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView title = new TextView(parent.getContext());
        title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The padding is 8dp on every side, converted to pixels, for example 16 px at density 2.0.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, parent.getResources().getDisplayMetrics());
        title.setPadding(pad, pad, pad, pad);
        title.setTextColor(parent.getResources().getColor(R.color.blue_2));
        return new b(title);
    }

    @Override
    public void onBindViewHolder(b holder, int position) {
        k lesson = lessons[position];
        holder.title.setText(lesson.title);
        holder.title.setOnClickListener(v -> {
            // The heading is read from the current screen's intent at click time and passed on; a
            // null heading is sent as an empty string.
            String heading = activity.getIntent().getStringExtra("heading");
            Intent intent = new Intent(activity, LearnPageDetailsActivity.class);
            intent.putExtra("heading", heading == null ? "" : heading);
            intent.putExtra("chapter", lesson.title);
            intent.putExtra("groupPosition", lesson.groupPosition);
            intent.putExtra("childPosition", lesson.childPosition);
            activity.startActivity(intent);
            // Finishing after the start replaces the current lesson screen, so Back does not
            // return to the lesson just left.
            activity.finish();
        });
    }

    @Override
    public int getItemCount() {
        return lessons.length;
    }

    public static class b extends RecyclerView.ViewHolder {
        final TextView title;

        b(TextView title) {
            super(title);
            this.title = title;
        }
    }
}
