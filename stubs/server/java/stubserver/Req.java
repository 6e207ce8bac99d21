// Stand-in for the app's backend: one request as the handlers see it.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import org.json.JSONObject;

/** Method, host, path, the query and form parameters (names without case) and the body text. */
public final class Req {
    public final String method, host, path, query, body;
    final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    Req(String method, String host, String path, String query, String body, String contentType) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.query = query == null ? "" : query;
        this.body = body;
        // The app sends "+" as %2B and spaces as %20 in its URLs, so a "+" in a query stays a "+".
        parse(this.query.replace("+", "%2B"));
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) parse(body);
    }

    private void parse(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** A parameter, "" when absent. */
    public String get(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    /** The body as a JSON object, empty when it is not one. */
    public JSONObject json() {
        try {
            return new JSONObject(body);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    static String read(java.io.InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
