package opulent.stockaxis;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

/**
 * A web page under the screen's toolbar (layout activity_web_page), with JavaScript on and a
 * progress bar for the subclass to hide once its page is there.
 */
abstract class WebPageScreen extends TitleScreen {

    View progress;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progress = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected int layout() {
        return R.layout.activity_web_page;
    }
}
