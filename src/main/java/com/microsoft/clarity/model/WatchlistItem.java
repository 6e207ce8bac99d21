package com.microsoft.clarity.model;

/**
 * One row of the F&O watchlist, built from the GetFOWatchlist answer. The constructor takes the
 * fields in the order the screen passes them; the ones the screen and its columns show are kept.
 */
public class WatchlistItem {
    public final String stockCode, stockName, bseCode, nseSymbol, fincode;
    public final String price, priceDate, trend, rating, mcap, mcapClass, pbv, evEbitda, high, low, industry;

    public WatchlistItem(String company, String pat, String fincode, String scripcode, String symbol, String rating, String ebitda,
            String eps, String patGrowth, String promoterHolding, String shortCode, String ebitdaMargin, String debtEquity, String high,
            String mcap, String ccc, String pbv, String assetTurnoverRatio, String mcapSales, String trend, String roe, String shortTrend,
            String netSales, String priceDate, String indCode, String netSalesGrowth, String price, String pe, String low, String midTrend,
            String roce, String evEbitda, String mcapClass, String technical, String fundamental, String growth, String quality,
            String exch, String industry) {
        this.stockCode = shortCode;
        this.stockName = company;
        this.bseCode = scripcode;
        this.nseSymbol = symbol;
        this.fincode = fincode;
        this.price = price;
        this.priceDate = priceDate;
        this.trend = trend;
        this.rating = rating;
        this.mcap = mcap;
        this.mcapClass = mcapClass;
        this.pbv = pbv;
        this.evEbitda = evEbitda;
        this.high = high;
        this.low = low;
        this.industry = industry;
    }
}
