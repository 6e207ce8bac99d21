/*
 * Implements the recent-search DAO with raw SQL on the writable database of the k0 it is given,
 * and pushes the query results into LiveData. Each getAll registers a new MutableLiveData in a
 * weak set and schedules its first query on the AsyncTask pool. insert and deleteAll write on the
 * caller's thread and then call reload. reload queries once and posts that list to every
 * registered LiveData that is still reachable. The live set is the only shared state, and every
 * access to it synchronizes on the set itself.
 */
package com.microsoft.clarity.rc;

import android.database.Cursor;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.microsoft.clarity.o1.k0;
import com.microsoft.clarity.s1.j;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import opulent.stockaxis.database.model.RecentSearchedStockModel;

/**
 * RecentSearchedStockDao_Impl: the DAO over the database's SQLite connection. As with Room, each
 * getAll() is a new LiveData whose query runs on a background thread; the invalidation tracker does
 * not notify, so the DAO reruns the query for every such LiveData after each write.
 */
public final class b implements a {
    private final k0 database;
    /**
     * Weak keys let a LiveData that nothing else holds be garbage-collected and drop out of
     * reload; the wrapped set is not thread-safe on its own, hence the locking.
     */
    private final Set<MutableLiveData<List<RecentSearchedStockModel>>> live = Collections.newSetFromMap(new WeakHashMap<>());

    public b(k0 database) {
        this.database = database;
    }

    @Override
    public LiveData<List<RecentSearchedStockModel>> getAll() {
        MutableLiveData<List<RecentSearchedStockModel>> data = new MutableLiveData<>();
        synchronized (live) {
            // It is registered before its first query is scheduled, so a write that lands in
            // between also posts to it.
            live.add(data);
        }
        // postValue is needed because this runs off the main thread; if a reload posts too, the
        // last value posted wins.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> data.postValue(query()));
        return data;
    }

    @Override
    public void insert(RecentSearchedStockModel stock) {
        db().execSQL("INSERT OR REPLACE INTO `RECENT_SEARCHED_STOCKS` (`fincode`,`stockName`,`indCode`,`shortCode`,`scripCode`,`seachedAt`) VALUES (?,?,?,?,?,?)",
                new Object[]{stock.fincode, stock.stockName, stock.indCode, stock.shortCode, stock.scripCode, stock.seachedAt});
        // reload runs after the write on the same thread, so observers get the rows as they are
        // after the write.
        reload();
    }

    @Override
    public void deleteAll() {
        db().k("DELETE FROM `RECENT_SEARCHED_STOCKS`");
        // The table is now empty, so reload posts an empty list to each LiveData.
        reload();
    }

    private j db() {
        return database.getOpenHelper().getWritableDatabase();
    }

    private void reload() {
        // The query runs once, outside the lock, so the database read never holds the set lock;
        // every LiveData gets the same list instance.
        List<RecentSearchedStockModel> rows = query();
        synchronized (live) {
            for (MutableLiveData<List<RecentSearchedStockModel>> data : live) {
                data.postValue(rows);
            }
        }
    }

    private List<RecentSearchedStockModel> query() {
        List<RecentSearchedStockModel> rows = new ArrayList<>();
        // try-with-resources closes the cursor even when getColumnIndexOrThrow throws for a
        // missing column. SQLite sorts NULL seachedAt rows last under DESC.
        try (Cursor c = db().query("SELECT * FROM `RECENT_SEARCHED_STOCKS` ORDER BY `seachedAt` DESC", null)) {
            while (c.moveToNext()) {
                rows.add(new RecentSearchedStockModel(c.getInt(c.getColumnIndexOrThrow("fincode")), c.getString(c.getColumnIndexOrThrow("stockName")),
                        c.getString(c.getColumnIndexOrThrow("indCode")), c.getString(c.getColumnIndexOrThrow("shortCode")),
                        c.getString(c.getColumnIndexOrThrow("scripCode")),
                        c.isNull(c.getColumnIndexOrThrow("seachedAt")) ? null : c.getLong(c.getColumnIndexOrThrow("seachedAt"))));
            }
        }
        // An empty table gives an empty list, never null.
        return rows;
    }

    /** The type converters the DAO needs: none. */
    public static List<Class<?>> e() {
        return Collections.emptyList();
    }
}
