/*
 * Builds a two-level list from the parallel arrays HEADINGS and LESSONS, wrapping each string in a
 * single-entry map under the key "title" for SimpleExpandableListAdapter. Group clicks open
 * headings that have no lessons, and child clicks open lessons. Both go through openLesson, which
 * passes the heading, chapter and positions as extras.
 */
package opulent.stockaxis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The learning section: the buying and the selling course with their lessons, and three single
 * pages. A lesson (or a single page) opens in LearnPageDetailsActivity with its course as the
 * heading, its title as the chapter and its group and child positions.
 */
public class LearnPagesActivity extends TitleScreen {

    /**
     * Parallel to LESSONS: row g of LESSONS holds the lessons of HEADINGS[g], and its three empty
     * rows make the last three headings single pages.
     */
    static final String[] HEADINGS = {"Buying Stocks", "Selling Stocks", "How we recommend stocks",
            "Rules For Stock Market Success", "Common Mistakes Most Investors Make"};
    static final String[][] LESSONS = {
            {"1-Earnings: The Indispensable Element Of Great Stocks", "2-Sales, Profit Margins and Return on Equity (ROE)",
                    "3-Sponsorship", "4-Check the Industry Group", "5-Find the Leaders", "6-Avoid \u2018Bargain\u2019 or \u2018Cheap\u2019 stocks",
                    "7-The Importance of Management and New Products"},
            {"1-Cutting Losses", "2-Taking Profits", "3-Selling Indicators"}, {}, {}, {}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<Map<String, String>> groups = new ArrayList<>();
        List<List<Map<String, String>>> children = new ArrayList<>();
        // Indexes LESSONS by group, so LESSONS needs at least as many rows as HEADINGS.
        for (int g = 0; g < HEADINGS.length; g++) {
            groups.add(Collections.singletonMap("title", HEADINGS[g]));
            List<Map<String, String>> lessons = new ArrayList<>();
            for (String lesson : LESSONS[g]) lessons.add(Collections.singletonMap("title", lesson));
            children.add(lessons);
        }
        ExpandableListView list = findViewById(R.id.elvLessons);
        list.setAdapter(new SimpleExpandableListAdapter(this, groups, android.R.layout.simple_expandable_list_item_1,
                new String[] {"title"}, new int[] {android.R.id.text1}, children, android.R.layout.simple_list_item_1,
                new String[] {"title"}, new int[] {android.R.id.text1}));
        // A single page has no lessons: its heading opens it.
        list.setOnGroupClickListener((parent, view, group, id) -> {
            // Returning false leaves expanding and collapsing to the list for headings that have
            // lessons.
            if (LESSONS[group].length > 0) return false;
            // A single page opens with its heading as both heading and chapter and child 0; e.g.
            // group 2 sends "How we recommend stocks" with positions 2 and 0.
            openLesson(this, group, 0, HEADINGS[group]);
            return true;
        });
        list.setOnChildClickListener((parent, view, group, child, id) -> {
            // The positions index LESSONS directly; e.g. group 1, child 0 opens "1-Cutting Losses"
            // under "Selling Stocks".
            openLesson(this, group, child, LESSONS[group][child]);
            return true;
        });
    }

    /**
     * Static and taking a Context, so any screen can open a lesson with the same extras.
     */
    static void openLesson(Context context, int group, int child, String chapter) {
        Intent intent = new Intent(context, LearnPageDetailsActivity.class);
        intent.putExtra("heading", HEADINGS[group]);
        intent.putExtra("chapter", chapter);
        intent.putExtra("groupPosition", group);
        intent.putExtra("childPosition", child);
        context.startActivity(intent);
    }

    @Override
    protected int layout() {
        return R.layout.activity_learn_pages;
    }
}
