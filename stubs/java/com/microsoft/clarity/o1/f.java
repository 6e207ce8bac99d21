// Stand-in for Room DatabaseConfiguration (androidx.room.DatabaseConfiguration): a context, b database name,
// c open-helper factory, and whether a missing migration may drop and recreate the tables.
package com.microsoft.clarity.o1;

import android.content.Context;

import com.microsoft.clarity.s1.k;

public class f {
    public final Context a;
    public final String b;
    public final k.c c;
    final boolean destructiveMigration;

    f(Context a, String b, k.c c, boolean destructiveMigration) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.destructiveMigration = destructiveMigration;
    }
}
