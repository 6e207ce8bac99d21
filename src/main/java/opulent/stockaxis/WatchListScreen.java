package opulent.stockaxis;

/**
 * The watchlist screen under the name the home-screen widget opens.
 */
public class WatchListScreen extends WatchListActivity {
}
