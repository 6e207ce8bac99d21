package com.microsoft.clarity.xc;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import opulent.stockaxis.database.RecentSearchedStockDatabase;
import opulent.stockaxis.database.model.RecentSearchedStockModel;

/**
 * The trend search's recent searches: h() observes them (newest first), g() clears them and
 * insert records a pick. Database writes run on a background thread.
 */
public class a extends AndroidViewModel {
    private final com.microsoft.clarity.rc.a dao;
    private final LiveData<List<RecentSearchedStockModel>> recent;

    public a(Application application) {
        super(application);
        dao = RecentSearchedStockDatabase.getInstance(application).recentSearchedStockDao();
        recent = dao.getAll();
    }

    public LiveData<List<RecentSearchedStockModel>> h() {
        return recent;
    }

    public void g() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(dao::deleteAll);
    }

    public void insert(RecentSearchedStockModel stock) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> dao.insert(stock));
    }
}
