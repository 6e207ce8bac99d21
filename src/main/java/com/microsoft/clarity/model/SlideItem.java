package com.microsoft.clarity.model;

/**
 * One onboarding slide: its title, text, picture, indicator picture and position 0 to 5.
 */
public class SlideItem {
    public final String title;
    public final String description;
    public final int imageRes;
    public final int indicatorRes;
    public final int position;

    public SlideItem(String title, String description, int imageRes, int indicatorRes, int position) {
        this.title = title;
        this.description = description;
        this.imageRes = imageRes;
        this.indicatorRes = indicatorRes;
        this.position = position;
    }
}
