// Stand-in for AndroidX MultiDex (androidx.multidex.MultiDex): l = install. The JVM runs one
// class path, so there are no secondary dex files to install.
package com.microsoft.clarity.m1;

import android.content.Context;

public class a {
    public static void l(Context context) {
    }
}
