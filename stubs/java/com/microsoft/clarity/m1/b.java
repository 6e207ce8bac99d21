// Stand-in for AndroidX MultiDexApplication (androidx.multidex.MultiDexApplication).
package com.microsoft.clarity.m1;

import android.app.Application;
import android.content.Context;

public class b extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        a.l(this);
    }
}
