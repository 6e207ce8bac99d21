/*
 * Plays a video page in a WebView, taking the URL from the launching intent's websiteurl extra.
 * onCreate checks connectivity through UserSession and either calls loadVideo or shows the error
 * layout, and the refresh button repeats that check. loadVideo configures the WebView, appends
 * ?rel=0 to the URL and shows a load percentage while the WebView is hidden. When the page
 * finishes, it runs script that clicks the first element with the player's large play button
 * classes.
 */
package opulent.stockaxis;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.microsoft.clarity.common.ToastHelper;
import com.microsoft.clarity.common.UserSession;

public class YoutubeVideoActivity extends AppCompatActivity {
    ProgressBar progressBar;
    WebView webView;
    String url = "";
    TextView progressText;
    String title = "";
    Button refreshButton;
    UserSession networkChecker;
    Boolean isConnected = false;
    RelativeLayout errorLayout,contentLayout;

    /**
     * Each call sets the settings, starts the load and installs fresh clients, so calling it again
     * from refresh reloads from the start.
     */
    private void loadVideo()
    {


            // A scale of 1 together with overview mode and a wide viewport makes the page fit the
            // screen width.
            webView.setInitialScale(1);
            WebSettings ws = webView.getSettings();
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            // Lifting the user-gesture requirement lets the scripted click in onPageFinished start
            // playback.
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            webView.getSettings().setBuiltInZoomControls(false);

    ws.setTextSize(WebSettings.TextSize.NORMAL);





            // JavaScript is needed for the player page and for the javascript: URL run after load.
            ws.setJavaScriptEnabled(true);
            // For example, a url of V loads as V?rel=0.
            webView.loadUrl(url + "?rel=0");
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {


                    // The WebView stays hidden until progress reaches 100. Below that, the text
                    // shows values such as "42 %".
                    if (progress == 100) {
                        progressBar.setVisibility(View.INVISIBLE);
                        progressText.setVisibility(View.INVISIBLE);
                        webView.setVisibility(View.VISIBLE);

                    } else {
                        progressText.setText(String.valueOf(progress) + " %");
                        progressText.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.INVISIBLE);
                    }


                }
            });

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                    // Returning true after loading it here keeps every followed link inside this
                    // WebView instead of handing it to another app.
                    view.loadUrl(urlNewString);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Repeats the reveal done at 100 percent, so the view is shown even if that
                    // progress value is never reported.
                    progressBar.setVisibility(View.INVISIBLE);
                    progressText.setVisibility(View.INVISIBLE);
                    webView.setVisibility(View.VISIBLE);

                    // start playback by clicking the player's large play button
                    webView.loadUrl("javascript:(function() { document.getElementsByClassName('ytp-large-play-button ytp-button')[0].click(); })()");


                }
            });

        }


    @Override
    public void onBackPressed() {

        // Replacing the page with about:blank before finishing stops the video's audio.
        webView.loadUrl("about:blank");
        finish();



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtubeviewer);

        Intent intent = getIntent();
        progressBar = findViewById(R.id.progressBar2);
        errorLayout = findViewById(R.id.error);
        refreshButton=findViewById(R.id.refreshButton);
        contentLayout = findViewById(R.id.pdfviewerlayout);
        Typeface dmsans = Typeface.createFromAsset(getAssets(), "fonts/dmsans_regular.ttf");


        // Without extras, url keeps its empty default and the empty-URL branch below runs.
        if (intent.getExtras() != null) {
            url = intent.getExtras().getString("websiteurl");
            title = intent.getExtras().getString("title");

        }
        this.overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);

        networkChecker = new UserSession(getApplicationContext());
        isConnected = networkChecker.isNetworkAvailable();
        progressText = findViewById(R.id.progressnumber);
        webView = findViewById(R.id.youtubeviewer);

        progressText.setTypeface(dmsans);



        // Three outcomes. Online with a URL, the video loads. Online with an empty URL, the
        // spinner and WebView are hidden. Offline, the error layout replaces the content.
        if(isConnected)
        {
            if (url.length() > 0) {
                loadVideo();

            } else {
                progressBar.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.INVISIBLE);

            }
    }
        else
        {
            errorLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.INVISIBLE);
        }

        refreshButton.setTypeface(dmsans);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds a new UserSession so the check reflects the current network, not the one
                // seen in onCreate.
                networkChecker = new UserSession(getApplicationContext());
                isConnected = networkChecker.isNetworkAvailable();
                if(isConnected)
                {
                    errorLayout.setVisibility(View.INVISIBLE);
                    contentLayout.setVisibility(View.VISIBLE);
                    loadVideo();

                }
                else
                {
                    // When still offline, the error layout stays and a toast asks the user to try
                    // again.
                    ToastHelper.show(YoutubeVideoActivity.this,"Try Again",true);
                    errorLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.INVISIBLE);
                }
            }
        });




        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        // Clearing all system UI visibility flags brings back the default status and navigation
        // bars.
        getWindow().getDecorView().setSystemUiVisibility(0);



    }



}
