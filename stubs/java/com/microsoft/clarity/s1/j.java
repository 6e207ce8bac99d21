// Stand-in for SupportSQLiteDatabase (androidx.sqlite.db.SupportSQLiteDatabase) over the framework's
// SQLiteDatabase: k(sql) = execSQL, execSQL with arguments, query with arguments, transactions.
package com.microsoft.clarity.s1;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public class j {
    final SQLiteDatabase database;

    public j(SQLiteDatabase database) {
        this.database = database;
    }

    public void k(String sql) {
        database.execSQL(sql);
    }

    /**
     * A null argument array is turned into an empty one. The framework's execSQL with arguments
     * throws IllegalArgumentException for null.
     */
    public void execSQL(String sql, Object[] bindArgs) {
        database.execSQL(sql, bindArgs == null ? new Object[0] : bindArgs);
    }

    public Cursor query(String sql, Object[] bindArgs) {
        return database.rawQueryWithFactory((db, driver, table, query) -> {
            bind(query, bindArgs);
            return new SQLiteCursor(driver, table, query);
        }, sql, null, null);
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    private static void bind(SQLiteQuery query, Object[] args) {
        if (args == null) {
            return;
        }
        for (int index = 1; index <= args.length; index++) {
            Object arg = args[index - 1];
            if (arg == null) {
                query.bindNull(index);
            } else if (arg instanceof byte[]) {
                query.bindBlob(index, (byte[]) arg);
            } else if (arg instanceof Float || arg instanceof Double) {
                query.bindDouble(index, ((Number) arg).doubleValue());
            } else if (arg instanceof Number) {
                query.bindLong(index, ((Number) arg).longValue());
            } else if (arg instanceof Boolean) {
                query.bindLong(index, (Boolean) arg ? 1 : 0);
            } else {
                query.bindString(index, arg.toString());
            }
        }
    }
}
