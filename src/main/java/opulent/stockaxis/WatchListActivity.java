package opulent.stockaxis;

import android.os.Bundle;

/**
 * The watchlist screen: a toolbar with the screen's title over the watchlist fragment
 * (MainActivity), which brings its own table, options sheet and bottom navigation. Opened by a
 * push message ("WatchListActivity") and, as WatchListScreen, from a widget row.
 */
public class WatchListActivity extends TitleScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new MainActivity()).commit();
        }
    }

    @Override
    protected int layout() {
        return R.layout.activity_watchlist;
    }
}
