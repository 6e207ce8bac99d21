// Stand-in for the app's backend: companies, searches, industries, the watchlist and its columns,
// the F&O list, member portfolios and their news, the holdings of My Portfolio and the analyzer's
// pages of a company.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.json.JSONObject;

final class Market {
    private Market() {
    }

    /** Watchlist column name -> company field, where they differ. */
    private static final Map<String, String> COLUMN_FIELD = Map.of("TechRating", "Technical", "FundamentalRating", "Fundamental",
            "QualityRating", "Quality", "GrowthRating", "Growth");

    private static final String[] FO_FIELDS = {"Fincode", "Scripcode", "ShortCode", "Symbol", "Company", "Price", "Trend", "MidTrend",
        "ShortTrend", "Rating", "Technical", "Fundamental", "Growth", "Quality", "MCap", "PE", "Mcap_Sales", "PBV", "EV_EBIDTA", "NetSales",
        "NetSalesGrowth", "EBITDA", "EBITDA_Margin", "PAT", "PATGrowth", "EPS", "Asset_Turnover_Ratio", "ROCE", "ROE", "CCC", "Debt_Equity",
        "PromoterHolding", "High", "Low", "MCapClass", "TradeExchange"};

    static void register(StubServer s) {
        s.on("search", "company", r -> Db.data(search(s.db(), r.get("name"))));
        s.on("search", "companynew", r -> Db.data(search(s.db(), r.get("name"))));
        s.on("view", "watchlistv1", r -> Db.data(watchlist(s.db(), r.get("cid"))));
        s.on("save", "favouritesv1", r -> addFavourite(s.db(), r));
        s.on("delete", "deletefavourite", r -> deleteFavourites(s.db(), r));
        s.on("view", "checkfavourite", r -> Db.data(s.db().where("watchlist",
                w -> w.optString("CID").equals(r.get("cid")) && w.optString("Fincode").equals(r.get("fincode")))
                .stream().map(w -> Db.row("Favorite", w.optString("Fincode"))).collect(Collectors.toList())));
        s.on("save", "watchlistcolpref", r -> saveColumns(s.db(), r));
        s.on("view", "watchlistcolprefview", r -> Db.data(columns(s.db(), r.get("cid")).stream()
                .map(c -> Db.row("Column", c)).collect(Collectors.toList())));
        s.on("view", "fowatchlist", r -> Db.data(foWatchlist(s.db())));
        s.on("view", "toptenindustries", r -> Db.data(topIndustries(s.db(), 10)));
        s.on("view", "topfifty", r -> Db.data(topCompanies(s.db(), 50)));
        s.on("view", "industry_companies", r -> Db.data(industryCompanies(s.db(), r.get("ind_code"), Fmt.integer(r.get("records"), 20))));
        s.on("view", "displaysector", r -> Db.data(sectors(s.db(), "")));
        s.on("search", "sector", r -> Db.data(sectors(s.db(), r.get("name"))));
        s.on("view", "displayportfolio", r -> Db.data(s.db().where("portfolios", "CID", r.get("CID")).stream()
                .map(p -> Db.row("PFName", p.optString("PFName"), "PFUCC", p.optString("PFUCC"))).collect(Collectors.toList())));
        s.on("save", "createportfolio", r -> createPortfolio(s.db(), r));
        s.on("save", "portfoliotransaction", r -> trade(s.db(), r));
        s.on("view", "portfolionews", r -> Db.data(portfolioNews(s.db(), r.get("CID"), r.get("PortfolioID"), Fmt.integer(r.get("counter"), 30))));
        s.on("view", "myholdings", r -> Db.data(holdings(s.db(), r.get("CID"))));
        s.on("save", "addholding", r -> addHolding(s.db(), r));
        s.on("update", "updateholding", r -> updateHolding(s.db(), r));
        s.on("delete", "deleteholding", r -> {
            int before = s.db().table("holdings").length();
            s.db().remove("holdings", h -> h.optString("CID").equals(r.get("CID")) && h.optString("StockID").equals(r.get("StockID")));
            return Db.done(before > s.db().table("holdings").length());
        });
        s.onPath("image", r -> Png.solid(r.path));
        analyzer(s);
    }

    /** One analyzer page's rows, worked out from the company (known) and the request. */
    private interface Page {
        List<JSONObject> rows(Db db, JSONObject company, Req r);
    }

    /** A figure of one period of a company's results (a "results" row). */
    private interface Figure {
        double of(JSONObject period);
    }

    private static Figure f(String field) {
        return p -> Fmt.num(p.optString(field));
    }

    private static double netWorth(JSONObject p) {
        return Fmt.num(p.optString("Equity")) + Fmt.num(p.optString("Reserves"));
    }

    /** The analyzer's nine pages: {"data":[{"Label","Value"}]} rows of the company's figures; none for an unknown fincode. */
    private static void analyzer(StubServer s) {
        String[] results = {"Net Sales", "EBITDA", "PAT", "EPS"};
        Figure[] resultFigures = {f("Sales"), f("EBITDA"), f("PAT"), f("EPS")};
        page(s, "snapshot", (db, c, r) -> fields(c, "Price", "Price", "Market Cap (Cr)", "MCap", "P/E", "PE", "P/BV", "PBV", "ROE %", "ROE",
                "52 Week High", "High", "52 Week Low", "Low", "Trend", "Trend", "Rating", "Rating"));
        page(s, "quarterlyresults", (db, c, r) -> periods(db, c, "Q", results, resultFigures));
        page(s, "annualresults", (db, c, r) -> periods(db, c, "Y", results, resultFigures));
        page(s, "balancesheet", (db, c, r) -> periods(db, c, "Y", new String[] {"Equity Capital", "Reserves", "Net Worth", "Borrowings", "Total Assets"},
                f("Equity"), f("Reserves"), Market::netWorth, f("Borrowings"), f("Assets")));
        page(s, "cashflow", (db, c, r) -> periods(db, c, "Y", new String[] {"Operating", "Investing", "Financing", "Net Cash Flow"},
                f("CFO"), f("CFI"), f("CFF"), p -> f("CFO").of(p) + f("CFI").of(p) + f("CFF").of(p)));
        page(s, "financialratios", (db, c, r) -> periods(db, c, "Y", new String[] {"EBITDA Margin %", "PAT Margin %", "ROE %", "Debt/Equity"},
                p -> f("EBITDA").of(p) / f("Sales").of(p) * 100, p -> f("PAT").of(p) / f("Sales").of(p) * 100,
                p -> f("PAT").of(p) / netWorth(p) * 100, p -> f("Borrowings").of(p) / netWorth(p)));
        page(s, "peercomparison", (db, c, r) -> industryCompanies(db, r.get("ind_code"), 20).stream()
                .map(p -> Db.row("Label", p.optString("COMPNAME"), "Value", "Price " + p.optString("Price") + ", P/E " + p.optString("PE")
                        + ", MCap " + p.optString("MCap"))).collect(Collectors.toList()));
        page(s, "companynews", (db, c, r) -> db.where("news", "Fincode", c.optString("Fincode")).stream()
                .sorted(Comparator.comparing((JSONObject n) -> n.optString("date")).reversed())
                .map(n -> Db.row("Label", n.optString("date").substring(0, 10), "Value", n.optString("Headline"))).collect(Collectors.toList()));
        page(s, "priceperformance", (db, c, r) -> fields(c, "1 Day %", "Per_Change", "1 Week %", "Return1Wk", "1 Month %", "Return1Month",
                "1 Year %", "Return1Year"));
    }

    private static void page(StubServer s, String activity, Page page) {
        s.on("view", activity, r -> {
            JSONObject c = company(s.db(), r.get("fincode"));
            return Db.data(c == null ? List.of() : page.rows(s.db(), c, r));
        });
    }

    /** Label/field pairs -> rows of the company's values. */
    private static List<JSONObject> fields(JSONObject c, String... labelField) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < labelField.length; i += 2) out.add(Db.row("Label", labelField[i], "Value", c.optString(labelField[i + 1])));
        return out;
    }

    /** The company's results of one kind (Q quarterly, Y yearly), in the data's order (newest first): a Period row, then a row per figure over the periods. */
    private static List<JSONObject> periods(Db db, JSONObject c, String type, String[] labels, Figure... figures) {
        List<JSONObject> ps = db.where("results", p -> p.optString("Fincode").equals(c.optString("Fincode")) && p.optString("Type").equals(type));
        List<JSONObject> out = new ArrayList<>();
        if (ps.isEmpty()) return out;
        out.add(Db.row("Label", "Period", "Value", ps.stream().map(p -> p.optString("Period")).collect(Collectors.joining(" | "))));
        for (int i = 0; i < labels.length; i++) {
            Figure fig = figures[i];
            out.add(Db.row("Label", labels[i], "Value", ps.stream().map(p -> Fmt.two(fig.of(p))).collect(Collectors.joining(" | "))));
        }
        return out;
    }

    static JSONObject company(Db db, String fincode) {
        return db.first("companies", "Fincode", fincode);
    }

    static String industry(Db db, String indCode) {
        JSONObject i = db.first("industries", "IND_CODE", indCode);
        return i == null ? "" : i.optString("Industry");
    }

    /** Companies whose name or short code contains the text, or whose fincode or scrip code it is. */
    static List<JSONObject> search(Db db, String text) {
        String t = text.toLowerCase();
        List<JSONObject> out = new ArrayList<>();
        if (t.isEmpty()) return out;
        for (JSONObject c : db.rows("companies")) {
            if (c.optString("Company").toLowerCase().contains(t) || c.optString("ShortCode").toLowerCase().contains(t)
                    || c.optString("Fincode").equals(t) || c.optString("Scripcode").equals(t)) {
                out.add(Db.row("Compname", c.optString("Company"), "FINCODE", c.optString("Fincode"), "IND_CODE", c.optString("IND_CODE"),
                        "Scripcode", c.optString("Scripcode"), "ShortCode", c.optString("ShortCode")));
            }
        }
        return out;
    }

    /** The member's column order, or the default one when none is saved. */
    static List<String> columns(Db db, String cid) {
        JSONObject saved = db.first("columns", "CID", cid);
        String list = saved != null ? saved.optString("Columns") : db.setting("defaultColumns");
        return Arrays.stream(list.split(",")).map(String::trim).filter(c -> !c.isEmpty()).collect(Collectors.toList());
    }

    private static Object saveColumns(Db db, Req r) {
        String cid = r.get("cid");
        db.remove("columns", c -> c.optString("CID").equals(cid));
        db.add("columns", Db.row("CID", cid, "Columns", String.join(",", Arrays.stream(r.get("columns").split(","))
                .map(String::trim).filter(c -> !c.isEmpty()).collect(Collectors.toList()))));
        return Db.done(true);
    }

    /** One row per watched stock with the fixed keys, a key per saved column, and the price when added. */
    static List<JSONObject> watchlist(Db db, String cid) {
        List<String> cols = columns(db, cid);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject w : db.where("watchlist", "CID", cid)) {
            JSONObject c = company(db, w.optString("Fincode"));
            if (c == null) continue;
            JSONObject row = Db.row("ShortCode", c.optString("ShortCode"), "Fincode", c.optString("Fincode"), "Company", c.optString("Company"),
                    "Ind_Code", c.optString("IND_CODE"), "Scripcode", c.optString("Scripcode"), "TradeExchange", c.optString("TradeExchange"));
            for (String col : cols) Db.put(row, col, columnValue(c, w, col));
            if (cols.contains("InsertedPrice")) Db.put(row, "InsertedDate", w.optString("InsertedDate"));
            out.add(row);
        }
        return out;
    }

    private static String columnValue(JSONObject c, JSONObject w, String col) {
        if (col.equals("InsertedPrice")) return w.optString("InsertedPrice");
        if (col.equals("InsertedDate")) return w.optString("InsertedDate");
        if (col.equals("PL")) {
            double paid = Fmt.num(w.optString("InsertedPrice"));
            return paid == 0 ? "N/A" : Fmt.two((Fmt.num(c.optString("Price")) - paid) / paid * 100);
        }
        String v = c.optString(COLUMN_FIELD.getOrDefault(col, col));
        return v.isEmpty() || v.equals("-") ? "N/A" : v;
    }

    private static Object addFavourite(Db db, Req r) {
        String cid = r.get("cid");
        JSONObject c = company(db, r.get("fincode"));
        boolean known = c != null && !cid.isEmpty();
        boolean already = known && !db.where("watchlist", w -> w.optString("CID").equals(cid) && w.optString("Fincode").equals(r.get("fincode"))).isEmpty();
        if (known && !already) {
            db.add("watchlist", Db.row("CID", cid, "Fincode", c.optString("Fincode"), "InsertedPrice", c.optString("Price"),
                    "InsertedDate", Fmt.date(Fmt.today(), "dd-MM-yyyy"), "AddType", r.get("AddType"), "Qty", r.get("Qty"), "AvgPrice", r.get("AvgPrice")));
        }
        return Db.done(known && !already);
    }

    private static Object deleteFavourites(Db db, Req r) {
        String cid = r.get("cid");
        List<String> codes = Arrays.asList(r.get("fincode").split(","));
        int before = db.table("watchlist").length();
        db.remove("watchlist", w -> w.optString("CID").equals(cid) && codes.contains(w.optString("Fincode")));
        return Db.data(List.of(Db.row("success", "1", "deleted", before - db.table("watchlist").length())));
    }

    private static List<JSONObject> foWatchlist(Db db) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : db.where("companies", c -> c.optBoolean("FO"))) {
            JSONObject row = new JSONObject();
            for (String f : FO_FIELDS) Db.put(row, f, c.optString(f));
            Db.put(row, "Ind_Code", c.optString("IND_CODE"));
            Db.put(row, "Industry", industry(db, c.optString("IND_CODE")));
            Db.put(row, "Date", c.optString("PriceDate"));
            out.add(row);
        }
        return out;
    }

    /** Industries ranked by the mean one-year return of their companies. */
    static List<JSONObject> topIndustries(Db db, int n) {
        Map<String, List<Double>> returns = new LinkedHashMap<>();
        for (JSONObject c : db.rows("companies")) returns.computeIfAbsent(c.optString("IND_CODE"), k -> new ArrayList<>()).add(Fmt.num(c.optString("Return1Year")));
        return returns.entrySet().stream()
                .sorted(Comparator.comparingDouble((Map.Entry<String, List<Double>> e) -> e.getValue().stream().mapToDouble(d -> d).average().orElse(0)).reversed())
                .limit(n).map(e -> Db.row("INDUSTRY", industry(db, e.getKey()), "IND_CODE", e.getKey())).collect(Collectors.toList());
    }

    /** Companies ranked by rating (unrated last), then market cap. */
    static List<JSONObject> topCompanies(Db db, int n) {
        return db.rows("companies").stream()
                .sorted(Comparator.comparingDouble((JSONObject c) -> Fmt.num(c.optString("Rating"))).thenComparingDouble(c -> Fmt.num(c.optString("MCap"))).reversed())
                .limit(n).map(c -> Db.row("ScriptName", c.optString("Company"), "Fincode", c.optString("Fincode"), "IND_CODE", c.optString("IND_CODE"),
                        "Scripcode", c.optString("Scripcode"), "ShortCode", c.optString("ShortCode")))
                .collect(Collectors.toList());
    }

    /** The companies of the industry (or of a comma-separated list of industries) by market cap, at most records of them. */
    private static List<JSONObject> industryCompanies(Db db, String indCode, int records) {
        List<String> codes = Arrays.stream(indCode.split(",")).map(String::trim).collect(Collectors.toList());
        return db.where("companies", c -> codes.contains(c.optString("IND_CODE"))).stream()
                .sorted(Comparator.comparingDouble((JSONObject c) -> Fmt.num(c.optString("MCap"))).reversed())
                .limit(records).map(c -> {
                    double price = Fmt.num(c.optString("Price")), high = Fmt.num(c.optString("High")), low = Fmt.num(c.optString("Low"));
                    return Db.row("High52WkAway", Fmt.two((high - price) / high * 100), "Low52WkAway", Fmt.two((price - low) / low * 100),
                            "ShortCode", c.optString("ShortCode"), "Price", c.optString("Price"), "Per_Change", c.optString("Per_Change"),
                            "MCap", c.optString("MCap"), "FinalRating", c.optString("Rating"), "Trend", c.optString("Trend"),
                            "High", c.optString("High"), "Low", c.optString("Low"), "Technical", c.optString("Technical"),
                            "Fundamental", c.optString("Fundamental"), "PE", c.optString("PE"), "Return1Wk", c.optString("Return1Wk"),
                            "Rertun1Month", c.optString("Return1Month"), "Return1Year", c.optString("Return1Year"),
                            "Scripcode", c.optString("Scripcode"), "COMPNAME", c.optString("Company"), "INDUSTRY", industry(db, c.optString("IND_CODE")),
                            "Fincode", c.optString("Fincode"), "IND_CODE", c.optString("IND_CODE"), "TradeExchange", c.optString("TradeExchange"));
                }).collect(Collectors.toList());
    }

    private static List<JSONObject> sectors(Db db, String text) {
        return db.rows("industries").stream().filter(i -> i.optString("Industry").toLowerCase().contains(text.toLowerCase()))
                .sorted(Comparator.comparing((JSONObject i) -> i.optString("Industry")))
                .map(i -> Db.row("Ind_code", i.optString("IND_CODE"), "Industry", i.optString("Industry"))).collect(Collectors.toList());
    }

    /** A new portfolio of the member's (ids PF3001 on) holding the one stock. */
    private static Object createPortfolio(Db db, Req r) {
        boolean ok = !r.get("CID").isEmpty() && !r.get("PFName").isEmpty() && company(db, r.get("Fincode")) != null;
        if (ok) {
            db.add("portfolios", Db.row("CID", r.get("CID"), "PFUCC", "PF" + db.next("portfolio", 3000), "PFName", r.get("PFName"), "Fincodes", r.get("Fincode")));
        }
        return Db.done(ok);
    }

    /** A buy or sell in one of the member's portfolios; a buy adds the stock to the portfolio's holdings. */
    private static Object trade(Db db, Req r) {
        JSONObject p = db.where("portfolios", x -> x.optString("CID").equals(r.get("CID")) && x.optString("PFUCC").equalsIgnoreCase(r.get("PFUCC")))
                .stream().findFirst().orElse(null);
        boolean ok = p != null && company(db, r.get("Fincode")) != null && Fmt.num(r.get("Qty")) > 0 && Fmt.num(r.get("Price")) > 0
                && (r.get("Type").equals("Buy") || r.get("Type").equals("Sell"));
        if (ok) {
            db.add("trades", Db.row("CID", r.get("CID"), "PFUCC", p.optString("PFUCC"), "Fincode", r.get("Fincode"), "Type", r.get("Type"),
                    "Qty", r.get("Qty"), "Price", r.get("Price")));
            List<String> codes = new ArrayList<>(Arrays.asList(p.optString("Fincodes").split(",")));
            if (r.get("Type").equals("Buy") && !codes.contains(r.get("Fincode"))) {
                codes.add(r.get("Fincode"));
                Db.put(p, "Fincodes", String.join(",", codes));
            }
        }
        return Db.done(ok);
    }

    /** The member's holdings (My Portfolio), each with its company's name. */
    private static List<JSONObject> holdings(Db db, String cid) {
        return db.where("holdings", "CID", cid).stream().map(h -> Db.row("StockID", h.optString("StockID"), "Symbol", h.optString("Symbol"),
                "Compname", db.first("companies", "ShortCode", h.optString("Symbol")).optString("Company"), "BuyShares", h.optString("BuyShares"),
                "BuyPrice", h.optString("BuyPrice"), "SellShares", h.optString("SellShares"), "SellPrice", h.optString("SellPrice")))
                .collect(Collectors.toList());
    }

    /** A new holding (ids 5101 on) of the company with that symbol: the quantity and price go to its buy or its sell side by Type. */
    private static Object addHolding(Db db, Req r) {
        boolean ok = !r.get("CID").isEmpty() && db.first("companies", "ShortCode", r.get("Symbol")) != null, buy = r.get("Type").equalsIgnoreCase("BUY");
        if (ok) {
            db.add("holdings", Db.row("CID", r.get("CID"), "StockID", db.next("holding", 5100), "Symbol", r.get("Symbol"),
                    "BuyShares", buy ? r.get("Qty") : "0", "BuyPrice", buy ? r.get("Price") : "0", "SellShares", buy ? "0" : r.get("Qty"), "SellPrice", buy ? "0" : r.get("Price")));
        }
        return Db.done(ok);
    }

    /** Stores the buy or sell totals the request carries on the member's holding of the symbol. */
    private static Object updateHolding(Db db, Req r) {
        List<JSONObject> held = db.where("holdings", h -> h.optString("CID").equals(r.get("CID")) && h.optString("Symbol").equals(r.get("Symbol")));
        for (JSONObject h : held) {
            for (String total : List.of("BuyShares", "BuyPrice", "SellShares", "SellPrice")) if (r.params.containsKey(total)) Db.put(h, total, r.get(total));
        }
        return Db.done(!held.isEmpty());
    }

    /** News of the companies in one of the member's portfolios, newest first, at most counter items. */
    private static List<JSONObject> portfolioNews(Db db, String cid, String portfolioId, int counter) {
        JSONObject p = db.where("portfolios", x -> x.optString("CID").equals(cid) && x.optString("PFUCC").equalsIgnoreCase(portfolioId))
                .stream().findFirst().orElse(null);
        if (p == null) return List.of();
        List<String> codes = Arrays.asList(p.optString("Fincodes").split(","));
        return db.where("news", n -> codes.contains(n.optString("Fincode"))).stream()
                .sorted(Comparator.comparing((JSONObject n) -> n.optString("date")).reversed()).limit(counter)
                .map(n -> {
                    JSONObject c = company(db, n.optString("Fincode"));
                    return Db.row("ShortName", c.optString("ShortCode"), "Headline", n.optString("Headline"), "date", n.optString("date"),
                            "COMPNAME", c.optString("Company"), "News_ID", n.optString("News_ID"));
                }).collect(Collectors.toList());
    }
}
