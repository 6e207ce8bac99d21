// Stand-in for the app's backend: the in-memory store, loaded from data.json and holding what the app writes.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Named tables of JSON rows; every value is kept as text. */
public final class Db {
    private JSONObject root;

    Db(Path file) {
        try {
            root = new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    /** The rows of a table, created empty when missing. */
    public synchronized JSONArray table(String name) {
        JSONArray t = root.optJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            put(root, name, t);
        }
        return t;
    }

    public synchronized List<JSONObject> rows(String name) {
        JSONArray t = table(name);
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < t.length(); i++) out.add(t.optJSONObject(i));
        return out;
    }

    public List<JSONObject> where(String name, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows(name)) if (test.test(r)) out.add(r);
        return out;
    }

    /** Rows whose field equals value, ignoring case. */
    public List<JSONObject> where(String name, String field, String value) {
        return where(name, r -> r.optString(field).equalsIgnoreCase(value));
    }

    public JSONObject first(String name, String field, String value) {
        List<JSONObject> l = where(name, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    public synchronized JSONObject add(String name, JSONObject row) {
        table(name).put(row);
        return row;
    }

    public synchronized void remove(String name, Predicate<JSONObject> test) {
        JSONArray t = table(name), kept = new JSONArray();
        for (int i = 0; i < t.length(); i++) if (!test.test(t.optJSONObject(i))) kept.put(t.opt(i));
        put(root, name, kept);
    }

    public String setting(String name) {
        return root.optString(name);
    }

    public JSONObject object(String name) {
        return root.optJSONObject(name);
    }

    /** The next number of a counter that starts above the given floor. */
    public synchronized int next(String counter, int floor) {
        int n = Math.max(root.optInt("seq_" + counter, floor), floor) + 1;
        put(root, "seq_" + counter, n);
        return n;
    }

    /** A row from alternating keys and values; values are stored as text. */
    public static JSONObject row(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1] instanceof JSONArray || kv[i + 1] instanceof JSONObject ? kv[i + 1] : String.valueOf(kv[i + 1]));
        return o;
    }

    public static JSONObject put(JSONObject o, String key, Object value) {
        try {
            return o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static JSONArray array(List<JSONObject> rows) {
        JSONArray a = new JSONArray();
        for (JSONObject r : rows) a.put(r);
        return a;
    }

    /** The {"data":[...]} wrapper most index.aspx operations answer with. */
    public static JSONObject data(List<JSONObject> rows) {
        return put(new JSONObject(), "data", array(rows));
    }

    /** The answer of a write or check: {"data":[{"success":"1"}]}, or "0" when it did not take. */
    public static JSONObject done(boolean ok) {
        return data(List.of(row("success", ok ? "1" : "0")));
    }
}
