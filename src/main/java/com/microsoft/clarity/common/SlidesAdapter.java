/*
 * Turns a list of slides into pages for a RecyclerView. Each page view is inflated once into a
 * Holder that caches its four child views, and each bind copies one slide's title, text, picture
 * and indicator into them. The list is read by position at bind time, so the adapter shows
 * whatever the list holds then.
 */
package com.microsoft.clarity.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.model.SlideItem;

import java.util.ArrayList;

import opulent.stockaxis.R;

/**
 * Pages of the onboarding slider: one full-width page per slide with its picture, title and text.
 */
public class SlidesAdapter extends RecyclerView.Adapter<SlidesAdapter.Holder> {

    private final Context context;
    private final ArrayList<SlideItem> slides;

    public SlidesAdapter(Context context, ArrayList<SlideItem> slides) {
        this.context = context;
        this.slides = slides;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the page the parent's layout params,
        // and RecyclerView attaches the view itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_slide, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SlideItem slide = slides.get(position);
        holder.title.setText(slide.title);
        holder.description.setText(slide.description);
        holder.image.setImageResource(slide.imageRes);
        holder.indicator.setImageResource(slide.indicatorRes);
    }

    @Override
    public int getItemCount() {
        // An empty list gives no pages at all.
        return slides.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView description;
        final ImageView image;
        final ImageView indicator;

        /**
         * The four lookups run once per page view, not on every bind.
         */
        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvSlideTitle);
            description = itemView.findViewById(R.id.tvSlideDescription);
            image = itemView.findViewById(R.id.ivSlideImage);
            indicator = itemView.findViewById(R.id.ivSlideIndicator);
        }
    }
}
