// Stand-in for the app's backend: sends the app's https://HOST.example/... requests to the stand-in server.
package stubserver;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;

/**
 * Installed once per JVM: https://HOST/PATH?QUERY with HOST ending in ".example" goes to
 * ${stub.server}/HOST/PATH?QUERY (system property stub.server, read on every request); every other
 * host goes to the JDK's own https handler.
 */
public final class HttpsRouting extends URLStreamHandler {
    private static final String MARKER = "stub.https.routing";
    /** Made before the factory is installed, so URLs made on it keep the JDK's handler. */
    private final URL jdk;

    private HttpsRouting(URL jdk) {
        this.jdk = jdk;
    }

    /** Installs the routing unless this JVM already has it (the marker is a system property, shared by all class loaders). */
    public static synchronized void install() {
        if (System.getProperty(MARKER) != null) return;
        try {
            URL jdk = new URL("https://localhost/");
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new HttpsRouting(jdk) : null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty(MARKER, "installed");
    }

    /** The stand-in server's URL for an https URL on an .example host, else null. */
    public static URL target(URL u) throws IOException {
        String server = System.getProperty("stub.server");
        if (server == null || u.getHost() == null || !u.getHost().toLowerCase().endsWith(".example")) return null;
        return new URL(server + "/" + u.getHost() + escape(u.getFile()));
    }

    /** Percent-encodes what may not stand in a request line (spaces, quotes, non-ASCII ...), as Android's HTTP stack does. */
    static String escape(String s) {
        StringBuilder b = new StringBuilder();
        for (byte c : s.getBytes(StandardCharsets.UTF_8)) {
            if (c <= ' ' || c >= 127 || "\"<>\\^`{|}".indexOf(c) >= 0) b.append(String.format("%%%02X", c & 0xff));
            else b.append((char) c);
        }
        return b.toString();
    }

    @Override
    protected URLConnection openConnection(URL u) throws IOException {
        URL t = target(u);
        return t != null ? t.openConnection() : new URL(jdk, u.toExternalForm()).openConnection();
    }

    @Override
    protected URLConnection openConnection(URL u, Proxy p) throws IOException {
        URL t = target(u);
        return t != null ? t.openConnection(p) : new URL(jdk, u.toExternalForm()).openConnection(p);
    }

    @Override
    protected int getDefaultPort() {
        return 443;
    }
}
