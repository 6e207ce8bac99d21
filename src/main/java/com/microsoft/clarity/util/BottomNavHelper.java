package com.microsoft.clarity.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Bottom-bar setup every screen runs after setting its item listener: all items get the same
 * width (no shifting when one is selected) and every item shows its label.
 */
public class BottomNavHelper {

    public static void configure(BottomNavigationView navigation) {
        for (int i = 0; i < navigation.getChildCount(); i++) {
            View item = navigation.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item.getLayoutParams();
            params.width = 0;
            params.weight = 1;
            item.setLayoutParams(params);
            showLabels(item);
        }
    }

    public static void apply(BottomNavigationView navigation) {
        configure(navigation);
    }

    private static void showLabels(View view) {
        if (view instanceof TextView) {
            view.setVisibility(View.VISIBLE);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                showLabels(group.getChildAt(i));
            }
        }
    }
}
