package com.microsoft.clarity.rc;

import androidx.lifecycle.LiveData;

import java.util.List;

import opulent.stockaxis.database.model.RecentSearchedStockModel;

/** Room DAO of the recently searched stocks (RecentSearchedStockDao). Writes belong off the main thread. */
public interface a {

    /** All recent searches, newest first; refreshed after every write through this DAO. */
    LiveData<List<RecentSearchedStockModel>> getAll();

    /** Adds the stock, replacing an earlier row for the same fincode. */
    void insert(RecentSearchedStockModel stock);

    void deleteAll();
}
