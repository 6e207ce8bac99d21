package opulent.stockaxis.database.model;

/**
 * A recently searched stock, one row of table RECENT_SEARCHED_STOCKS (fincode is the key, so a
 * stock searched again replaces its row and moves up by its new seachedAt time). The accessors
 * keep the short names the trend search calls: a fincode, b indCode, e scripCode, f stockName.
 */
public class RecentSearchedStockModel {
    public final int fincode;
    public final String stockName;
    public final String indCode;
    public final String shortCode;
    public final String scripCode;
    public final Long seachedAt;

    public RecentSearchedStockModel(int fincode, String stockName, String indCode, String shortCode, String scripCode, Long seachedAt) {
        this.fincode = fincode;
        this.stockName = stockName;
        this.indCode = indCode;
        this.shortCode = shortCode;
        this.scripCode = scripCode;
        this.seachedAt = seachedAt;
    }

    public int a() {
        return fincode;
    }

    public String b() {
        return indCode;
    }

    public String e() {
        return scripCode;
    }

    public String f() {
        return stockName;
    }
}
