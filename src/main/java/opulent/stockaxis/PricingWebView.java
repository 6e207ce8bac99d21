package opulent.stockaxis;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web page of the company site: with the extra parameter (LearnLM, LearnEML, LearnLCF, LearnSOM,
 * LearnMilars) that service's presentation, without it the pricing page. Links open in the same
 * view.
 */
public class PricingWebView extends WebPageScreen {

    static final String SITE = "https://www.northvale.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String parameter = getIntent().getStringExtra("parameter");
        if (parameter == null) {
            setTitle("Pricing");
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(SITE + (parameter == null ? "pricing" : parameter));
    }
}
