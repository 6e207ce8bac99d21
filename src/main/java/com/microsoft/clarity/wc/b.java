package com.microsoft.clarity.wc;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.microsoft.clarity.util.BottomNavHelper;

/** The bottom-bar setup under its short name: a(nav) is BottomNavHelper.configure. */
public class b {

    public static void a(BottomNavigationView navigation) {
        BottomNavHelper.configure(navigation);
    }
}
