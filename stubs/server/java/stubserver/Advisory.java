// Stand-in for the app's backend: advisory packages (LM, EML, LCF, SOM, MB, ML, ST): their
// recommendations, performance, scorecards, allocations, offers and the members' paid portfolios.
package stubserver;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.json.JSONArray;
import org.json.JSONObject;

final class Advisory {
    private Advisory() {
    }

    static void register(StubServer s) {
        s.onPath("/api/v1/StockPerformance/GetAll", r -> Db.array(performance(s.db(), r.get("PKGName"), "")));
        s.onPath("/api/v1/StockPerformance/Search", r -> Db.array(performance(s.db(), r.get("PKGName"), r.get("recStatus"))));
        s.onPath("/api/v1/Factsheet/GetScorecard", r -> Db.put(new JSONObject(), "result", scorecard(s.db(), r.get("pkgName"))));
        s.onPath("/api/v1/Factsheet/GetPerformance", r -> Db.put(new JSONObject(), "result", Db.array(factsheet(s.db(), r.get("pkgName")))));
        s.onPath("/api/v1/Recommendations/GetRecommendations", r -> Db.put(new JSONObject(), "result",
                Db.array(recommendations(s.db(), r.get("pkgName"), r.get("recStatus")))));
        s.onPath("/api/v1/SectorAllocation/Search", r -> allocation(s.db(), r.get("PKGName"), "industry"));
        s.onPath("/api/v1/McapAllocation/Search", r -> allocation(s.db(), r.get("PKGName"), "mcap"));
        s.on("view", "GetAbsReturn", r -> Db.data(List.of(Db.row("success", absoluteReturn(s.db(), r.get("PKGName"))))));
        s.on("view", "viewoffersv1", r -> Db.data(s.db().where("offers", o -> o.optString("MemType").equalsIgnoreCase(r.get("MemType"))
                && o.optString("DisType").equalsIgnoreCase(r.get("DisType")) && o.optString("Advisory").equalsIgnoreCase(r.get("Advisory")))
                .stream().map(o -> Db.row("MarqueeText", o.optString("MarqueeText"), "Code", o.optString("Code"),
                        "Description", o.optString("Description"), "TagLine", o.optString("TagLine"))).collect(Collectors.toList())));
        s.on("view", "ViewPBReportsV1", r -> Db.data(paidPortfolio(s.db(), r.get("CID"), r.get("PKGName"))));
        s.on("view", "ViewPortfolioRA", r -> Db.data(portfolioRA(s.db(), r.get("CID"), r.get("PKGName"))));
        s.on("view", "LastestRecomInPortfolioRAByCID", r -> Db.data(latest(s.db(), r.get("CID"))));
        s.onPath("page", r -> page(s.db(), r.path.substring(1)));
    }

    static List<JSONObject> recos(Db db, String pkg) {
        return db.where("recommendations", "PKGName", pkg).stream()
                .sorted(Comparator.comparing((JSONObject r) -> r.optString("RecoDate")).reversed()).collect(Collectors.toList());
    }

    static boolean closed(JSONObject r) {
        return r.optString("Status").equalsIgnoreCase("CLOSED");
    }

    /** The booked price of a closed recommendation, else the company's price now. */
    static double exit(Db db, JSONObject r) {
        return closed(r) ? Fmt.num(r.optString("BookedPrice")) : Fmt.num(Market.company(db, r.optString("Fincode")).optString("Price"));
    }

    static double pl(Db db, JSONObject r) {
        double in = Fmt.num(r.optString("RecoPrice"));
        return (exit(db, r) - in) / in * 100;
    }

    static long days(JSONObject r) {
        LocalDate end = closed(r) ? Fmt.date(r.optString("BookedDate")) : Fmt.today();
        return ChronoUnit.DAYS.between(Fmt.date(r.optString("RecoDate")), end);
    }

    private static String shown(String yyyyMmDd) {
        return Fmt.date(Fmt.date(yyyyMmDd), "dd MMM yyyy");
    }

    /** A package's recommendations (status OPEN or CLOSED when asked), newest first, as a top-level array. */
    private static List<JSONObject> performance(Db db, String pkg, String status) {
        return recos(db, pkg).stream().filter(r -> status.isEmpty() || r.optString("Status").equalsIgnoreCase(status)).map(r -> {
            JSONObject c = Market.company(db, r.optString("Fincode"));
            return Db.row("recoDate", shown(r.optString("RecoDate")), "recoPrice", r.optString("RecoPrice"), "profitLoss", Fmt.two(pl(db, r)),
                    "companyName", c.optString("Company"), "researchReport", c.optString("Report"), "durations", days(r) + " Days",
                    "companyLogo", c.optString("Logo"), "symbol", c.optString("Symbol"));
        }).collect(Collectors.toList());
    }

    /** Totals over the closed recommendations, plus the open count. */
    private static JSONObject scorecard(Db db, String pkg) {
        List<JSONObject> done = recos(db, pkg).stream().filter(Advisory::closed).collect(Collectors.toList());
        List<Double> gains = new ArrayList<>(), losses = new ArrayList<>();
        long held = 0;
        for (JSONObject r : done) {
            double p = pl(db, r);
            (p > 0 ? gains : losses).add(p);
            held += days(r);
        }
        return Db.row("totalPositveRecos", gains.size(), "totalRecos", done.size(),
                "accuracy", Fmt.two(done.isEmpty() ? 0 : 100.0 * gains.size() / done.size()),
                "openPositions", recos(db, pkg).size() - done.size(),
                "avgReturnsPositveRecos", Fmt.two(gains.stream().mapToDouble(d -> d).average().orElse(0)),
                "avgReturnsNegativeRecos", Fmt.two(losses.stream().mapToDouble(d -> d).average().orElse(0)),
                "avgHoldingDuration", (done.isEmpty() ? 0 : held / done.size()) + " Days");
    }

    private static List<JSONObject> factsheet(Db db, String pkg) {
        return recos(db, pkg).stream().map(r -> {
            JSONObject c = Market.company(db, r.optString("Fincode"));
            double p = pl(db, r);
            return Db.row("symbol", c.optString("Symbol"), "durations", days(r) + " Days", "profitLoss", Fmt.two(p),
                    "recPrice", r.optString("RecoPrice"), "recDateFormat", shown(r.optString("RecoDate")), "scripcode", c.optString("Scripcode"),
                    "industry", Market.industry(db, c.optString("IND_CODE")), "fv", c.optString("FaceValue"), "mCap", c.optString("MCap"),
                    "rrurl", c.optString("Report"), "profitValueFormated", (p > 0 ? "+" : "") + Fmt.two(p) + "%");
        }).collect(Collectors.toList());
    }

    /** OPEN: the open recommendations; FULL: all of them. */
    private static List<JSONObject> recommendations(Db db, String pkg, String status) {
        return recos(db, pkg).stream().filter(r -> !status.equalsIgnoreCase("OPEN") || !closed(r)).map(r -> {
            JSONObject c = Market.company(db, r.optString("Fincode"));
            return Db.row("id", r.optString("id"), "fincode", c.optString("Fincode"), "compname", c.optString("Company"),
                    "recDateFormat", shown(r.optString("RecoDate")), "recPrice", r.optString("RecoPrice"),
                    "bookedPrice", closed(r) ? r.optString("BookedPrice") : "", "plPercentage", Fmt.two(pl(db, r)),
                    "resRep", c.optString("Report"), "symbol", c.optString("Symbol"), "industry", Market.industry(db, c.optString("IND_CODE")),
                    "bookedDateFormat", closed(r) ? shown(r.optString("BookedDate")) : "");
        }).collect(Collectors.toList());
    }

    /** Share of the open positions (equal weights) by industry or by market-cap class, as a top-level array. */
    private static JSONArray allocation(Db db, String pkg, String by) {
        List<JSONObject> open = recos(db, pkg).stream().filter(r -> !closed(r)).collect(Collectors.toList());
        Map<String, Integer> count = new LinkedHashMap<>();
        for (JSONObject r : open) {
            JSONObject c = Market.company(db, r.optString("Fincode"));
            count.merge(by.equals("mcap") ? c.optString("MCapClass") : Market.industry(db, c.optString("IND_CODE")), 1, Integer::sum);
        }
        JSONArray out = new JSONArray();
        count.forEach((k, n) -> out.put(Db.row(by, k, "allocation", Fmt.two(100.0 * n / open.size()))));
        return out;
    }

    /** A page of the site named in data.json's pages: its package's figures and price, or every package's without one. */
    private static String page(Db db, String path) {
        JSONObject page = db.first("pages", "Path", path);
        if (page == null) return null;
        String pkg = page.optString("PKGName");
        StringBuilder html = new StringBuilder("<html><body><h1>" + page.optString("Title") + "</h1>");
        for (JSONObject p : db.where("packages", p -> pkg.isEmpty() || p.optString("Code").equals(pkg))) {
            JSONObject score = scorecard(db, p.optString("Code"));
            html.append(String.format("<h2>%s</h2><p>Model portfolio of Rs. %s: %s open positions; %s%% of %s closed recommendations "
                    + "gained.</p><p>Rs. %s for %s days.</p>", p.optString("Name"), p.optString("Corpus"), score.optString("openPositions"),
                    score.optString("accuracy"), score.optString("totalRecos"), p.optString("Amount"), p.optString("Days")));
        }
        return html.append("</body></html>").toString();
    }

    /** The package's value series as Highstock points: [epochMillis,value],... */
    private static String absoluteReturn(Db db, String pkg) {
        return db.where("absReturns", "PKGName", pkg).stream().sorted(Comparator.comparing((JSONObject p) -> p.optString("Date")))
                .map(p -> "[" + Fmt.date(p.optString("Date")).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli() + "," + p.optString("Value") + "]")
                .collect(Collectors.joining(","));
    }

    private static JSONObject subscription(Db db, String cid, String pkg) {
        for (JSONObject s : Billing.subscriptions(db, cid)) if (s.optString("PKGName").equalsIgnoreCase(pkg)) return s;
        return null;
    }

    /** The member's holdings in a paid package: its open recommendations, the corpus split equally. */
    private static List<JSONObject> paidPortfolio(Db db, String cid, String pkg) {
        JSONObject sub = subscription(db, cid, pkg), member = db.first("members", "CID", cid);
        JSONObject p = db.first("packages", "Code", pkg);
        if (sub == null || member == null || p == null) return List.of();
        List<JSONObject> all = recos(db, pkg), open = all.stream().filter(r -> !closed(r)).collect(Collectors.toList());
        double corpus = Fmt.num(p.optString("Corpus")), slot = corpus / Math.max(1, all.size());
        double invested = 0, market = 0, distributed = 0;
        List<double[]> lots = new ArrayList<>();
        for (JSONObject r : all) {
            if (closed(r)) {
                distributed += slot * pl(db, r) / 100;
                continue;
            }
            double price = Fmt.num(r.optString("RecoPrice")), now = exit(db, r), qty = Math.floor(corpus / open.size() / price);
            lots.add(new double[] {qty, price, now});
            invested += qty * price;
            market += qty * now;
        }
        double cash = corpus - invested, total = cash + market;
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < open.size(); i++) {
            JSONObject r = open.get(i), c = Market.company(db, r.optString("Fincode"));
            double qty = lots.get(i)[0], inv = qty * lots.get(i)[1], mkt = qty * lots.get(i)[2];
            out.add(Db.row("SC_CODE", c.optString("Scripcode"), "fincode", c.optString("Fincode"), "SC_NAME", c.optString("Company"),
                    "Quantity", (long) qty, "Price", r.optString("RecoPrice"), "CLOSE", c.optString("Price"), "InvPrice", Fmt.two(inv),
                    "InvMarketPrice", Fmt.two(mkt), "UnRealisedPL", Fmt.two(mkt - inv), "UnRealisedPLPercentage", Fmt.two(inv == 0 ? 0 : (mkt - inv) / inv * 100),
                    "MarginCash", Fmt.two(cash), "Corpus", Fmt.whole(corpus), "ProfitDistributed", Fmt.two(distributed), "CID", cid,
                    "Fullname", member.optString("Name"), "SumMarInv", Fmt.two(market), "TotalPV", Fmt.whole(total),
                    "Allocation", Fmt.two(mkt / total * 100), "InceptionDate", sub.optString("SubsFrom"), "ResRep", c.optString("Report"),
                    "EndingDate", sub.optString("SubsTo")));
        }
        return out;
    }

    /** The open positions of a package the member has paid for. */
    private static List<JSONObject> portfolioRA(Db db, String cid, String pkg) {
        if (subscription(db, cid, pkg) == null) return List.of();
        return recos(db, pkg).stream().filter(r -> !closed(r)).map(r -> {
            JSONObject c = Market.company(db, r.optString("Fincode"));
            double in = Fmt.num(r.optString("RecoPrice"));
            return Db.row("SC_CODE", c.optString("Scripcode"), "fincode", c.optString("Fincode"), "SC_NAME", c.optString("Company"),
                    "TransactionDate", r.optString("RecoDate") + "T00:00:00", "Price", r.optString("RecoPrice"), "CLOSE", c.optString("Price"),
                    "UnRealisedPLPercentage", Fmt.two((Fmt.num(c.optString("Price")) - in) / in * 100), "ResRep", c.optString("Report"),
                    "Symbol", c.optString("Symbol"), "Industry", Market.industry(db, c.optString("IND_CODE")));
        }).collect(Collectors.toList());
    }

    /** For each package the member has paid for, its newest open recommendation and the subscription dates. */
    private static List<JSONObject> latest(Db db, String cid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : Billing.subscriptions(db, cid)) {
            recos(db, s.optString("PKGName")).stream().filter(r -> !closed(r)).findFirst().ifPresent(r -> {
                JSONObject c = Market.company(db, r.optString("Fincode"));
                out.add(Db.row("PKGName", s.optString("PKGName"), "Price", r.optString("RecoPrice"), "TGTPrice", r.optString("Target"),
                        "CompanyLogo", c.optString("Logo"), "SubsFrom", s.optString("SubsFrom"), "SubsTo", s.optString("SubsTo")));
            });
        }
        return out;
    }
}
