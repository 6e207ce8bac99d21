// Stand-in for the app's backend (every *.example host): a small HTTP server on a free loopback port
// that computes each answer from data.json and the request, and keeps what the app writes in memory.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Requests arrive as http://127.0.0.1:PORT/HOST/PATH?QUERY (see HttpsRouting). index.aspx operations are
 * routed by action and activity, the REST ones by path, both without regard to host or case; any other path is
 * a page of the site.
 */
public final class StubServer {
    /** One operation: returns a JSONObject/JSONArray (JSON), a String (HTML) or byte[] (PNG); null means 404. */
    public interface Route {
        Object answer(Req r) throws Exception;
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger inFlight = new AtomicInteger();
    private final Path dataFile;
    private final HttpServer http;
    private volatile Db db;
    private volatile long lastDone = System.currentTimeMillis();

    public StubServer() {
        this(dataFile());
    }

    public StubServer(Path dataFile) {
        this.dataFile = dataFile;
        this.db = new Db(dataFile);
        Market.register(this);
        Advisory.register(this);
        Members.register(this);
        Billing.register(this);
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
    }

    /** data.json: the system property stub.data, else stubs/server/data.json in or above the working directory. */
    static Path dataFile() {
        String p = System.getProperty("stub.data");
        if (p != null) return Paths.get(p);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path f = dir.resolve("stubs/server/data.json");
            if (Files.exists(f)) return f;
        }
        throw new IllegalStateException("stubs/server/data.json not found; set -Dstub.data");
    }

    /** Starts listening; the server's threads are daemons, so they never keep the JVM alive. */
    public StubServer start() {
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to put in the system property stub.server. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** Reloads data.json and forgets every write and the request log. */
    public synchronized void reset() {
        db = new Db(dataFile);
        requests.clear();
    }

    public Db db() {
        return db;
    }

    /** A table of the store, e.g. "leads", "emails", "orders", to check what the app wrote. */
    public JSONArray table(String name) {
        return db.table(name);
    }

    /** Marks the order paid, as the payment gateway would; the only way an order gets paid. */
    public synchronized boolean capturePayment(String orderNo) {
        return Billing.capture(db, orderNo);
    }

    /** "METHOD host/path?query" of each request since the last reset. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public boolean busy() {
        return inFlight.get() > 0;
    }

    /** When the last request was answered (System.currentTimeMillis). */
    public long lastActivity() {
        return lastDone;
    }

    /** Adds an index.aspx operation. */
    public void on(String action, String activity, Route r) {
        routes.put((action + "&" + activity).toLowerCase(), r);
    }

    /** Adds a REST operation by its path, e.g. "/api/v1/Lead/Add". */
    public void onPath(String path, Route r) {
        routes.put(path.toLowerCase(), r);
    }

    private void handle(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            URI uri = ex.getRequestURI();
            String raw = uri.getRawPath();
            int slash = raw.indexOf('/', 1);
            String host = slash < 0 ? raw.substring(1) : raw.substring(1, slash);
            String path = slash < 0 ? "/" : raw.substring(slash);
            String query = uri.getRawQuery();
            requests.add(ex.getRequestMethod() + " " + host + path + (query == null ? "" : "?" + query));
            Req r = new Req(ex.getRequestMethod(), host, path, query, Req.read(ex.getRequestBody()),
                    ex.getRequestHeaders().getFirst("Content-Type"));
            String lower = path.toLowerCase();
            Route route = lower.endsWith("/index.aspx") ? routes.get((r.get("action") + "&" + r.get("activity")).toLowerCase())
                    : lower.matches(".*\\.(png|jpe?g|gif|webp)") ? routes.get("image") : routes.getOrDefault(lower, routes.get("page"));
            Object out = null;
            if (route != null) {
                synchronized (this) {
                    out = route.answer(r);
                }
            }
            if (out == null) send(ex, 404, "text/plain", "no such operation: " + host + path);
            else if (out instanceof byte[]) send(ex, 200, "image/png", (byte[]) out);
            else if (out instanceof String) send(ex, 200, "text/html; charset=utf-8", (String) out);
            else send(ex, 200, "application/json; charset=utf-8", out.toString());
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            lastDone = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
