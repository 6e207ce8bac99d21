// Stand-in for Room (androidx.room.Room): a(context, databaseClass, name) = databaseBuilder.
package com.microsoft.clarity.o1;

import android.content.Context;

public final class j0 {
    private j0() {
    }

    public static <T extends k0> k0.a<T> a(Context context, Class<T> databaseClass, String name) {
        return new k0.a<>(context, databaseClass, name);
    }
}
