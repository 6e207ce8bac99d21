package com.microsoft.clarity.uc;

/**
 * One lesson of a learning course: its title ("3-Sponsorship") and the group and child positions
 * that pick the lesson's page in LearnPageDetailsActivity.
 */
public class k {
    public final String title;
    public final int groupPosition;
    public final int childPosition;

    public k(String title, int groupPosition, int childPosition) {
        this.title = title;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }
}
