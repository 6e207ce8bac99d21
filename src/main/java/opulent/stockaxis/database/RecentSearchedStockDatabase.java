/*
 * Abstract database class that keeps one lazily built instance for the whole process and leaves
 * the DAO to its subclass. getInstance uses the application context, so no activity outlives its
 * screen through it, and a lock around a second null check keeps two threads from both building
 * the database.
 */
package opulent.stockaxis.database;

import android.content.Context;

import com.microsoft.clarity.o1.j0;
import com.microsoft.clarity.o1.k0;

public abstract class RecentSearchedStockDatabase extends k0 {

    private static RecentSearchedStockDatabase instance;

    public abstract com.microsoft.clarity.rc.a recentSearchedStockDao();

    public static RecentSearchedStockDatabase getInstance(Context context){

        if (instance == null){
            synchronized (RecentSearchedStockDatabase.class){
                if(instance == null){
                    instance = (RecentSearchedStockDatabase) j0.a(context.getApplicationContext(),RecentSearchedStockDatabase.class,"SEARCHED_STOCK_DB").e().d();
                }
            }
        }
        return instance;
    }

}
