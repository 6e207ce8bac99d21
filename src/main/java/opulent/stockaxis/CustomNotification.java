package opulent.stockaxis;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens a push notification's web link: under its title it shows the extra customUrl in a
 * WebView. A later notification tap reaches this screen through onNewIntent (SINGLE_TOP) and
 * shows its own link.
 */
public class CustomNotification extends TitleScreen {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.setId(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        ((ViewGroup) findViewById(R.id.tvTitle).getParent()).addView(webView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.loadUrl(getIntent().getStringExtra("customUrl"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        webView.loadUrl(intent.getStringExtra("customUrl"));
    }
}
