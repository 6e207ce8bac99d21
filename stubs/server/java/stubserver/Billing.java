// Stand-in for the app's backend: trial pricing, coupons, orders, transactions, payment status,
// invoices and the subscriptions that paid orders give.
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.json.JSONObject;

final class Billing {
    private Billing() {
    }

    static void register(StubServer s) {
        s.on("search", "TrialPricing", r -> Db.data(trialPricing(s.db(), r.get("CID"))));
        s.on("search", "ServicePricing", r -> Db.data(servicePricing(s.db(), r.get("PKGName"))));
        s.on("view", "getcouponvalueV1", r -> {
            JSONObject c = s.db().first("coupons", "Code", r.get("Coupon"));
            return Db.data(c == null ? List.of() : List.of(Db.row("CouponCode_Prize", c.optString("Prize"),
                    "Billing_Amount", c.optString("BillingAmount"), "Coupon_value", c.optString("Value"))));
        });
        s.on("view", "geneateorderno", r -> {
            String id = String.format("order_%010d", s.db().next("order", s.db().rows("orders").size()));
            s.db().add("orders", Db.row("id", id, "Amount", r.get("Amount"), "Status", "created", "Created", Members.now()));
            return Db.row("id", id);
        });
        s.on("save", "savemstransationsv3", r -> {
            JSONObject o = s.db().first("orders", "id", r.get("OrderNo"));
            if (o == null) o = s.db().add("orders", Db.row("id", r.get("OrderNo"), "Status", "created", "Created", Members.now()));
            for (String f : new String[] {"Package", "CID", "CouponCode", "PKGCode", "CBA", "CBW", "Remarks"}) Db.put(o, f, r.get(f));
            Db.put(o, "TransactionAmount", r.get("Amount"));
            return Db.data(List.of(Db.row("success", "1", "OrderNo", o.optString("id"), "TransactionID", s.db().next("transaction", 0))));
        });
        s.on("save", "updatepaymentstatusbyordernov4", r -> {
            JSONObject o = s.db().first("orders", "id", r.get("OrderNo"));
            boolean paid = o != null && o.optString("Status").equals("paid");
            if (paid) Db.put(o, "Confirmed", "true");
            return Db.done(paid);
        });
        s.on("view", "getinvoice", r -> Db.data(invoices(s.db(), r.get("Mobile"))));
    }

    /** What the payment gateway does when a payment is captured; only tests call it. */
    static boolean capture(Db db, String orderNo) {
        JSONObject o = db.first("orders", "id", orderNo);
        if (o == null) return false;
        Db.put(o, "Status", "paid");
        Db.put(o, "PaidDate", Fmt.today().toString());
        Db.put(o, "PaymentId", "pay_" + orderNo.replace("order_", ""));
        return true;
    }

    static List<JSONObject> paidOrders(Db db, String cid) {
        return db.where("orders", o -> o.optString("CID").equals(cid) && !cid.isEmpty() && o.optString("Status").equals("paid"));
    }

    static boolean paid(Db db, String cid) {
        return !paidOrders(db, cid).isEmpty();
    }

    static LocalDate paidOn(JSONObject o) {
        return Fmt.date(o.optString("PaidDate"));
    }

    /** Per package ("LM:14" in an order's PKGCode: code and days), the latest period the member's paid orders give. */
    static List<JSONObject> subscriptions(Db db, String cid) {
        Map<String, LocalDate[]> periods = new LinkedHashMap<>();
        for (JSONObject o : paidOrders(db, cid)) {
            String codes = o.optString("PKGCode").isEmpty() ? o.optString("Package") : o.optString("PKGCode");
            for (String part : codes.split(",")) {
                String[] cd = part.trim().split(":");
                if (cd.length != 2 || Fmt.integer(cd[1], -1) < 0) continue;
                LocalDate from = paidOn(o), to = from.plusDays(Fmt.integer(cd[1], 0));
                LocalDate[] known = periods.get(cd[0]);
                if (known == null || to.isAfter(known[1])) periods.put(cd[0], new LocalDate[] {from, to});
            }
        }
        List<JSONObject> out = new ArrayList<>();
        periods.forEach((code, p) -> out.add(Db.row("PKGName", code, "SubsFrom", Fmt.date(p[0], "dd/MM/yyyy"), "SubsTo", Fmt.date(p[1], "dd/MM/yyyy"),
                "Active", !p[1].isBefore(Fmt.today()))));
        return out;
    }

    /** The trial packs the member does not already hold, as one offer: "LM:14,EML:14" and their total price. */
    private static List<JSONObject> trialPricing(Db db, String cid) {
        List<String> held = subscriptions(db, cid).stream().filter(s -> s.optString("Active").equals("true"))
                .map(s -> s.optString("PKGName")).collect(Collectors.toList());
        List<JSONObject> packs = db.where("trialPacks", p -> !held.contains(p.optString("Code")));
        if (packs.isEmpty()) return List.of();
        int amount = packs.stream().mapToInt(p -> Fmt.integer(p.optString("Amount"), 0)).sum();
        String codes = packs.stream().map(p -> p.optString("Code") + ":" + p.optString("Days")).collect(Collectors.joining(","));
        return List.of(Db.row("Amount", amount, "Package", codes, "Coupon", db.setting("trialCoupon")));
    }

    /** The plan of each package asked for ("LM" or "MB,ML,ST"): its name, "LM:365" and its price, in that order. */
    private static List<JSONObject> servicePricing(Db db, String codes) {
        List<JSONObject> out = new ArrayList<>();
        for (String code : codes.split(",")) {
            JSONObject p = db.first("packages", "Code", code.trim());
            if (p != null) out.add(Db.row("Package", p.optString("Name"), "PKGCode", p.optString("Code") + ":" + p.optString("Days"),
                    "Days", p.optString("Days"), "Amount", p.optString("Amount")));
        }
        return out;
    }

    /** One invoice per paid order of the member with that mobile (order Amount in paise); GST is 18 % inside the amount. */
    private static List<JSONObject> invoices(Db db, String mobile) {
        JSONObject m = Members.byMobile(db, mobile), issuer = db.object("invoiceIssuer");
        if (m == null) return List.of();
        List<JSONObject> out = new ArrayList<>();
        List<JSONObject> all = db.rows("orders");
        for (JSONObject o : paidOrders(db, m.optString("CID"))) {
            double total = o.optString("Amount").isEmpty() ? Fmt.num(o.optString("TransactionAmount")) : Fmt.num(o.optString("Amount")) / 100, base = total * 100 / 118, tax = total - base;
            boolean local = m.optString("State").equalsIgnoreCase(issuer.optString("StateGSTN"));
            LocalDate on = paidOn(o);
            out.add(Db.row("GSTID", issuer.optString("GSTID"), "UniqueNo", o.optString("id"), "InvoiceDate", Fmt.date(on, "dd/MM/yyyy"),
                    "Name", m.optString("Name"), "Mobile", m.optString("Mobile"), "Email", m.optString("Email"), "PackageDetails", o.optString("Package"),
                    "PaymentMode", issuer.optString("PaymentMode"), "TotalAmount", Fmt.two(total), "ST", Fmt.two(base),
                    "StateGSTN", issuer.optString("StateGSTN"), "StateCodeGSTN", issuer.optString("StateCodeGSTN"),
                    "CGST", Fmt.two(local ? tax / 2 : 0), "SGST", Fmt.two(local ? tax / 2 : 0), "IGST", Fmt.two(local ? 0 : tax),
                    "Addresses", m.optString("State"), "GSTINCus", "",
                    "InvoiceNo", "INV/" + on.getYear() + "/" + String.format("%04d", all.indexOf(o) + 1)));
        }
        return out;
    }
}
