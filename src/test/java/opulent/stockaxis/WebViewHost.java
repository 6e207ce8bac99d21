// Stand-in for the WebView's page loading, the host's part that Robolectric's WebView leaves out:
// loadUrl and postUrl of an http(s) page go through the URL routing (an .example host reaches the
// stand-in server at stub.server), then the WebViewClient hears onPageStarted, onReceivedError when
// the host could not be reached, and onPageFinished, and the WebChromeClient progress 100, on the
// main looper as from a WebView. Registered for every run (tests and the start) in
// src/test/resources/robolectric.properties.
package opulent.stockaxis;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class WebViewHost extends ShadowWebView {
    @RealObject
    private WebView view;

    /** A javascript: URL runs its script in the page shown; any other is a page to load. */
    @Implementation
    protected void loadUrl(String url) {
        if (url != null && url.startsWith("javascript:")) {
            super.evaluateJavascript(url.substring("javascript:".length()), null);
            return;
        }
        super.loadUrl(url);
        load(url, null);
    }

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        load(url, postData);
    }

    /** Sends the page's GET (or form POST) now; the clients hear of it once the caller's task is done. */
    private void load(String url, byte[] postData) {
        if (!URLUtil.isNetworkUrl(url)) return;
        IOException failure = null;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            if (postData != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                c.getOutputStream().write(postData);
            }
            c.getResponseCode();
            c.disconnect();
        } catch (IOException e) {
            failure = e;
        }
        String error = failure == null ? null : failure.toString();
        new Handler(Looper.getMainLooper()).post(() -> {
            WebViewClient client = getWebViewClient() != null ? getWebViewClient() : new WebViewClient();
            client.onPageStarted(view, url, null);
            if (error != null) client.onReceivedError(view, request(url, postData == null ? "GET" : "POST"), new WebResourceError() {
                public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
                public CharSequence getDescription() { return error; }
            });
            if (getWebChromeClient() != null) getWebChromeClient().onProgressChanged(view, 100);
            client.onPageFinished(view, url);
        });
    }

    private static WebResourceRequest request(String url, String method) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return method; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
