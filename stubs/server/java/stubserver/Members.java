// Stand-in for the app's backend: members (registration, lookups, password check, RM), device tokens, OTPs, e-mails,
// grievances, notifications, leads, portfolio reviews and the analyst-call schedule.
package stubserver;

import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import org.json.JSONObject;

/**
 * Every operation here reads and writes in-memory tables of the shared Db, so members, tokens,
 * OTPs, e-mails, grievances, leads, reviews and schedules last only until the server is reset, and
 * nothing is delivered to a phone or mailbox.
 */
final class Members {
    private Members() {
    }

    private static final String[] REVIEW_FIELDS = {"StockID", "Name", "Email", "Mobile", "CompCode", "Compname", "UserID", "Date", "Status",
        "Qty", "Fincode", "Refer", "CID"};

    static void register(StubServer s) {
        s.on("save", "addrcbregistration", r -> register(s.db(), r));
        s.on("search", "getcid", r -> {
            JSONObject m = byMobile(s.db(), r.get("Mobile"));
            return Db.data(m == null ? List.of() : List.of(Db.row("CID", m.optString("CID"), "Name", m.optString("Name"), "Email", m.optString("Email"))));
        });
        s.on("view", "checkpassword", r -> {
            JSONObject m = s.db().first("members", "CID", r.get("CID"));
            return Db.done(m != null && !r.get("Password").isEmpty() && m.optString("Password").equals(r.get("Password")));
        });
        s.on("search", "checkmobile", r -> {
            JSONObject m = byMobile(s.db(), r.get("Mobile"));
            if (m == null) m = s.db().first("members", "Email", r.get("Email"));
            return Db.data(m == null ? List.of() : List.of(Db.row("MemType", Billing.paid(s.db(), m.optString("CID")) ? "Paid" : "Free",
                    "Status", m.optString("Status"), "RCBStatus", m.optString("RCBStatus"))));
        });
        s.on("view", "getrm", r -> {
            JSONObject m = s.db().first("members", "CID", r.get("CID"));
            JSONObject rm = m == null ? null : s.db().first("rms", "UserID", m.optString("RMID"));
            return Db.data(rm == null ? List.of() : List.of(Db.row("UserID", rm.optString("UserID"), "CallerNo", rm.optString("CallerNo"),
                    "Fname", rm.optString("Fname"), "WhatsappNo", rm.optString("WhatsappNo"), "Email", rm.optString("Email"))));
        });
        s.on("update", "updatercbnameemailbycid", r -> {
            JSONObject m = s.db().first("members", "CID", r.get("CID"));
            if (m != null) {
                if (!r.get("Name").isEmpty()) Db.put(m, "Name", r.get("Name"));
                if (!r.get("Email").isEmpty()) Db.put(m, "Email", r.get("Email"));
            }
            return Db.done(m != null);
        });
        s.on("save", "updategcm", r -> {
            boolean fresh = !r.get("gcm").isEmpty() && s.db().first("deviceTokens", "Token", r.get("gcm")) == null;
            if (fresh) s.db().add("deviceTokens", Db.row("Token", r.get("gcm"), "Time", now()));
            return Db.done(fresh);
        });
        s.on("save", "insertotp", r -> {
            s.db().add("otps", Db.row("Mobile", r.get("Mobile"), "OTP", r.get("OTP"), "Status", "Sent", "Time", now()));
            return Db.done(true);
        });
        s.on("update", "insertotpstatus", r -> {
            List<JSONObject> sent = s.db().where("otps", o -> o.optString("Mobile").equals(r.get("Mobile")) && o.optString("OTP").equals(r.get("OTP")));
            sent.forEach(o -> Db.put(o, "Status", "Verified"));
            return Db.done(!sent.isEmpty());
        });
        // The mail is only stored in the emails table; the HTML reply counts the comma-separated
        // entries in emails, so "a@x,b@y" reports 2 recipient(s).
        s.on("send", "email", r -> {
            s.db().add("emails", Db.row("Recipients", r.get("emails"), "Sender", r.get("sender"), "Subject", r.get("subject"),
                    "Body", r.get("body"), "Time", now()));
            return "<html><body>Mail sent to " + r.get("emails").split(",").length + " recipient(s).</body></html>";
        });
        s.on("save", "insertgrievance", r -> {
            s.db().add("grievances", Db.row("ID", s.db().next("grievance", 0), "Name", r.get("Name"), "Mobile", r.get("Mobile"),
                    "Email", r.get("Email"), "Msg", r.get("Msg"), "Time", now()));
            return Db.done(true);
        });
        s.on("view", "notification", r -> Db.data(s.db().where("notifications", n -> n.optString("CID").isEmpty() || n.optString("CID").equals(r.get("CID")))
                .stream().sorted(Comparator.comparing((JSONObject n) -> n.optString("RDateTime")).reversed()).limit(Fmt.integer(r.get("Top"), 20))
                .map(n -> Db.row("Msg", n.optString("Msg"), "RDateTime", n.optString("RDateTime"))).collect(Collectors.toList())));
        s.on("save", "updatenotificationasread", r -> {
            s.db().add("notificationReads", Db.row("CID", r.get("CID"), "Time", now()));
            return Db.done(true);
        });
        s.onPath("/api/v1/Lead/Add", r -> {
            JSONObject b = r.json();
            int id = s.db().next("lead", 0);
            s.db().add("leads", Db.row("ID", id, "Host", r.host, "CID", b.optString("CID"), "Intrest", b.optString("intrest"),
                    "isDisplay", b.optString("isDisplay"), "platforms", b.optString("platforms"), "channel", b.optString("channel"),
                    "isNotify", b.optString("isNotify"), "remarks", b.optString("remarks"), "Time", now()));
            return Db.row("status", "success", "message", "Lead added", "id", id);
        });
        s.on("save", "insertmstleadV1", r -> {
            s.db().add("leads", Db.row("ID", s.db().next("lead", 0), "Host", r.host, "CID", r.get("CID"), "Intrest", r.get("Intrest"),
                    "UniqueID", r.get("UniqueID"), "Time", now()));
            return Db.done(true);
        });
        s.on("save", "stockreview", r -> saveReview(s.db(), r));
        s.on("update", "updateportfolioreviewlist", r -> {
            List<JSONObject> rows = s.db().where("reviews", v -> v.optString("CID").equals(r.get("CID"))
                    && v.optString("Fincode").equals(r.get("Fincode")) && v.optString("Status").equalsIgnoreCase("Process"));
            rows.forEach(v -> {
                Db.put(v, "Status", "True");
                Db.put(v, "Date", r.get("Date"));
                Db.put(v, "UserID", r.get("UserID"));
            });
            return Db.done(!rows.isEmpty());
        });
        s.on("view", "getportfolioreviewlist", r -> Db.data(s.db().where("reviews", "CID", r.get("CID")).stream().map(v -> {
            JSONObject row = new JSONObject();
            for (String f : REVIEW_FIELDS) Db.put(row, f, v.optString(f));
            return row;
        }).collect(Collectors.toList())));
        // Picks the analyst with the fewest stored schedules, and the first such one in table
        // order on a tie; with no analysts the data is "".
        s.on("search", "getanalystid", r -> Db.put(new JSONObject(), "data", s.db().rows("analysts").stream()
                .min(Comparator.comparingInt((JSONObject a) -> s.db().where("schedules", "AnalystID", a.optString("AnalystID")).size()))
                .map(a -> a.optString("AnalystID")).orElse("")));
        s.on("save", "saveschedule", r -> saveSchedule(s.db(), r));
        s.on("search", "searchschedulecallsavailabletime", r -> Db.data(s.db().rows("timeSlots").stream()
                .map(t -> Db.row("SchTime", t.optString("SchTime"), "TotalSlot", booked(s.db(), r.get("SchDate"), t.optString("SchTime"))))
                .collect(Collectors.toList())));
        s.on("save", "insertoblistner", r -> {
            s.db().add("tasks", Db.row("CID", r.get("CID"), "PKGName", r.get("PKGName"), "TaskName", r.get("TaskName"),
                    "TaskInterval", r.get("TaskInterval"), "NextRun", r.get("NextRun")));
            return Db.done(true);
        });
    }

    static String now() {
        return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    /** Indian numbers match with or without +91; others as the app sends them (country code first). */
    private static String phone(String s) {
        String p = s.replace(" ", "");
        return p.startsWith("+91") && p.length() == 13 ? p.substring(3) : p;
    }

    static JSONObject byMobile(Db db, String mobile) {
        if (mobile.isEmpty()) return null;
        return db.where("members", m -> phone(m.optString("Mobile")).equals(phone(mobile))).stream().findFirst().orElse(null);
    }

    /** A new member for a new mobile number (with the next CID and an RM in turn); a known one is updated. */
    private static Object register(Db db, Req r) {
        JSONObject m = byMobile(db, r.get("Mobile"));
        if (m == null) {
            int max = db.rows("members").stream().mapToInt(x -> Fmt.integer(x.optString("CID"), 0)).max().orElse(10000);
            List<JSONObject> rms = db.rows("rms");
            String mobile = r.get("Mobile");
            m = db.add("members", Db.row("CID", db.next("cid", max), "Mobile", mobile, "CountryCode", mobile.startsWith("+") ? "" : "+91",
                    "Status", "Active", "RCBStatus", "False", "RMID", rms.get(db.rows("members").size() % rms.size()).optString("UserID"),
                    "State", "", "RegDate", Fmt.today().toString()));
        }
        for (String f : new String[] {"Name", "Email", "Password", "gcm", "Refer", "AdsCampaign"}) if (!r.get(f).isEmpty()) Db.put(m, f, r.get(f));
        return Db.data(List.of(Db.row("success", "1", "CID", m.optString("CID"))));
    }

    /** One review row per member and stock: a new stock is added, a known one takes the new values. */
    private static Object saveReview(Db db, Req r) {
        JSONObject v = db.where("reviews", x -> x.optString("CID").equals(r.get("CID")) && x.optString("Fincode").equals(r.get("Fincode")))
                .stream().findFirst().orElse(null);
        if (v == null) v = db.add("reviews", Db.row("StockID", db.next("review", 0)));
        for (String f : new String[] {"Name", "Email", "Mobile", "CompCode", "Compname", "UserID", "Date", "Status", "Qty", "Fincode",
            "Refer", "CID", "StockType"}) Db.put(v, f, r.get(f));
        return Db.done(true);
    }

    static int booked(Db db, String date, String time) {
        return db.where("schedules", b -> b.optString("SchDate").equals(date) && b.optString("SchTime").equalsIgnoreCase(time)).size();
    }

    /** Books the call unless every analyst already has one at that time. */
    private static Object saveSchedule(Db db, Req r) {
        boolean free = booked(db, r.get("SchDate"), r.get("SchTime")) < db.rows("analysts").size();
        if (free) {
            db.add("schedules", Db.row("ID", db.next("schedule", 0), "CID", r.get("CID"), "SchDate", r.get("SchDate"), "SchTime", r.get("SchTime"),
                    "SchTimeFrom", r.get("SchTimeFrom"), "RMID", r.get("RMID"), "AnalystID", r.get("AnalystID"), "Mobile", r.get("Mobile"),
                    "Remarks", r.get("Remarks"), "Status", r.get("Status"), "Ref", r.get("Ref")));
        }
        return Db.done(free);
    }
}
