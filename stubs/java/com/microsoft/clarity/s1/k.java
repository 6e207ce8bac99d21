// Stand-in for SupportSQLiteOpenHelper (androidx.sqlite.db.SupportSQLiteOpenHelper) and its framework
// implementation, over the framework's SQLiteOpenHelper: a = Callback, b = Configuration (builder from
// b.a(context): d(name), c(callback), b() build), c = Factory.
package com.microsoft.clarity.s1;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class k {

    public abstract static class a {
        public final int version;

        public a(int version) {
            this.version = version;
        }

        public abstract void onCreate(j db);

        public abstract void onUpgrade(j db, int oldVersion, int newVersion);

        public void onDowngrade(j db, int oldVersion, int newVersion) {
            // This throws IllegalStateException, where the library's Callback throws
            // SQLiteException.
            throw new IllegalStateException("Can't downgrade database from version " + oldVersion + " to " + newVersion);
        }

        public void onOpen(j db) {
        }
    }

    public static final class b {
        final Context context;
        final String name;
        final k.a callback;

        b(Context context, String name, k.a callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }

        public static b.a a(Context context) {
            return new b.a(context);
        }

        public static final class a {
            private final Context context;
            private String name;
            private k.a callback;

            a(Context context) {
                this.context = context;
            }

            public a d(String name) {
                this.name = name;
                return this;
            }

            public a c(k.a callback) {
                this.callback = callback;
                return this;
            }

            /**
             * No check is made for a missing callback, so a null callback fails later in k's
             * constructor with NullPointerException. The library's build() throws
             * IllegalArgumentException instead.
             */
            public b b() {
                return new b(context, name, callback);
            }
        }
    }

    public interface c {
        k a(b configuration);
    }

    private final SQLiteOpenHelper helper;
    private j wrapped;

    public k(b configuration) {
        k.a callback = configuration.callback;
        helper = new SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(wrap(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onDowngrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(wrap(db));
            }
        };
    }

    public j getWritableDatabase() {
        return wrap(helper.getWritableDatabase());
    }

    public j getReadableDatabase() {
        return wrap(helper.getReadableDatabase());
    }

    private synchronized j wrap(SQLiteDatabase db) {
        if (wrapped == null || wrapped.database != db) {
            wrapped = new j(db);
        }
        return wrapped;
    }
}
