/*
 * Shows a six-page horizontal onboarding slider and then hands off to LoginUser. A scroll listener
 * refreshes currentPage and pageCount from the layout manager. It uses them to switch the button
 * between Continue and Lets Start, to hide Skip on the last page and to highlight one of six
 * indicator dots. The button and Skip handlers read those same fields to scroll or finish. On
 * creation the activity also requests the messaging token and, one second later, sends it to a URL
 * kept in preferences. Finishing onboarding stores a flag that sends later launches straight to
 * login.
 */
package opulent.stockaxis;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k;

import com.google.firebase.messaging.FirebaseMessaging;
import com.microsoft.clarity.h6.d;
import com.microsoft.clarity.h6.i;
import com.microsoft.clarity.o2.p;
import com.microsoft.clarity.o2.u;
import com.microsoft.clarity.common.PreferenceReader;
import com.microsoft.clarity.oc.k10;
import com.microsoft.clarity.common.SlidesAdapter;
import com.microsoft.clarity.p2.m;
import com.microsoft.clarity.model.SlideItem;
import com.microsoft.clarity.util.ActivityHelper;

import java.util.ArrayList;

public class WhyStockaxis extends AppCompatActivity {


    Button signButton;

    SharedPreferences prefs;
    /**
     * The order of items in slides is the page order, so index 0 is the first page and index 5 the
     * last.
     */
    ArrayList<SlideItem> slides;
    private RecyclerView sliderView;
    private String fcmToken = null;
    private LinearLayoutManager layoutManager;
    int visibleCount;
    int pageCount;
    /**
     * Written only by the scroll listener, so currentPage and pageCount stay 0 until that listener
     * first runs.
     */
    int currentPage;
    View page1Indicator,page2Indicator,page3Indicator,page4Indicator,page5Indicator,page6Indicator;
    TextView skipText;
    ImageView iconView;
    boolean skipWelcome=false;
    /**
     * Gives the first argument the black dash and the other five the gray one, so callers pass the
     * current page's dot first. For example, page 2 passes page3Indicator followed by the rest in
     * order.
     */
    private void highlightIndicator(View indicator1,View indicator2,View indicator3,View indicator4,View indicator5,View indicator6)
    {
        indicator1.setBackgroundResource(R.drawable.round_remove_black_48);
        indicator2.setBackgroundResource(R.drawable.round_remove_gray_48);
        indicator3.setBackgroundResource(R.drawable.round_remove_gray_48);
        indicator4.setBackgroundResource(R.drawable.round_remove_gray_48);
        indicator5.setBackgroundResource(R.drawable.round_remove_gray_48);
        indicator6.setBackgroundResource(R.drawable.round_remove_gray_48);
    }

    /**
     * The request completes asynchronously, so fcmToken may still be null right after this
     * returns. It is set only inside the callback.
     */
    private void fetchFcmToken() {
        FirebaseMessaging.l().o()
                .c(new d<String>() {
                    @Override
                    public void onComplete(i<String> task) {
                        // A task for which q() is false leaves fcmToken unchanged.
                        if (!task.q()) {
                            return;
                        }
                         //assign fcm_token to instance
                        try{
                            fcmToken = task.n();
                        } catch(Exception ex){
                            ex.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Sends the token by appending it to the UPDATE_GCM_ON_REGISTER preference value and queuing a
     * request on the application's shared queue. Both response handlers ignore the outcome, so
     * nothing is retried here.
     */
    private void registerDeviceToken() {

        fetchFcmToken();
        // If no fetch has completed yet, this falls back to the token held by
        // k10. A second fetch runs only when that is also null, and its result
        // arrives too late for this call.
        if(fcmToken == null){
            k10 sharedPreferenceManager = k10.b(this);
            fcmToken = sharedPreferenceManager.a();

            if(fcmToken == null){
                fetchFcmToken();
            }
        }

        // Nothing is sent when neither the fetch nor k10 produced a token. A later call, such as a
        // tap on the button, tries again.
        if (fcmToken != null) {
            // With the preference missing, the default is an empty string and the URL is just the
            // token.
            String url = new PreferenceReader(WhyStockaxis.this).getString("UPDATE_GCM_ON_REGISTER", "") + fcmToken;

            m getDeviceToken = new m(0, url, new p.b<String>() {
                @Override
                public void a(String response) {


                }
            }, new p.a() {
                @Override
                public void a(u error) {
                }
            });
            MyApplication.getInstance().addToRequestQueue(getDeviceToken);

        }


    }

    /**
     * Asks for finalization and a collection; the runtime treats these only as requests.
     */
    public void forceGc(){
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onBackPressed() {

        // finishAffinity closes this activity and the ones below it in the task, so back leaves
        // the app from here.
        this.finishAffinity();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whystockaxis);
        getWindow().setStatusBarColor(Color.parseColor("#001123"));
        this.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);


        new ActivityHelper(this);

        fetchFcmToken();

        // Waits one second so that the fetch started just above has time to set fcmToken before
        // registerDeviceToken reads it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                registerDeviceToken();
            }
        }, 1000);



        prefs = this.getSharedPreferences("myprefrences", Context.MODE_PRIVATE);
        skipWelcome = prefs.getBoolean("skipWelcomeScreen",false);
        // The flag is written when the user leaves through Lets Start. After starting LoginUser,
        // onCreate goes on to build the slider below.
        if(skipWelcome){
            startActivity(new Intent(WhyStockaxis.this, LoginUser.class));
            forceGc();
        }


        Typeface dmsans = Typeface.createFromAsset(getAssets(), "fonts/dmsans_regular.ttf");
        iconView = findViewById(R.id.imageviewicon);
        page1Indicator = findViewById(R.id.page1indicator);
        page2Indicator = findViewById(R.id.page2indicator);
        page3Indicator = findViewById(R.id.page3indicator);
        page4Indicator = findViewById(R.id.page4indicator);
        page5Indicator = findViewById(R.id.page5indicator);
        page6Indicator = findViewById(R.id.page6indicator);

        signButton = findViewById(R.id.signin);
        skipText = findViewById(R.id.tvSkip);

        signButton.setTypeface(dmsans);
        skipText.setTypeface(dmsans);
        slides = new ArrayList<>();

        slides.add(new SlideItem("Analyzer", "All financial numbers of listed companies now on your fingertips for an efficient and an exhaustive analysis of your favorite company.", R.drawable.analyzer_new,R.drawable.riskprofilingcurrentindicator,0));
        slides.add(new SlideItem("Stock Trend / Rating", "Get access of an exclusive system that analyses the trends of over 2000 stocks every day.", R.drawable.change_in_trend_new,R.drawable.riskprofilingcurrentindicator,1));
        slides.add(new SlideItem("Top 10 Industries", "Access to a daily updated list of the leading industries and the top companies in to those industries as well.", R.drawable.top_ten_industries,R.drawable.riskprofilingcurrentindicator,2));
        slides.add(new SlideItem("Finvora Top 50 Stocks", "Get the list of the Top 50 ranked stocks generated by our innovative and robust Stock Rating System.", R.drawable.top_fifty_new,R.drawable.riskprofilingcurrentindicator,3));

        slides.add(new SlideItem("Finvora Blogs", "A hand-picked list of topics covering various aspects of fundamental investing enabling smarter investment decisions.", R.drawable.blog_new,R.drawable.riskprofilingcurrentindicator,4));
        slides.add(new SlideItem("Latest Market News", "Quick access to all company specific and other business news", R.drawable.news,R.drawable.riskprofilingcurrentindicator,5));


        sliderView = findViewById(R.id.rvSlider);
        // Horizontal, not reversed, so page 0 is on the left.
        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        sliderView.setLayoutManager(layoutManager);
        k pagerSnapHelper = new k();
        pagerSnapHelper.b(sliderView);
        SlidesAdapter slidesAdapter = new SlidesAdapter(WhyStockaxis.this, slides);
        sliderView.setAdapter(slidesAdapter);

        // Every tap first tries to register the token, then either advances or finishes.
        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                registerDeviceToken();
                // Advances one page unless on the last page or the button already reads Lets
                // Start; otherwise it leaves for login. With pageCount 6, currentPage 2 scrolls to
                // 3 and currentPage 5 finishes. If the scroll listener has not run, both fields
                // are 0, the inner test 0 < -1 fails and the tap does nothing more.
                if(currentPage!=pageCount-1&&!signButton.getText().toString().equalsIgnoreCase("Lets Start"))
                {
                    if(currentPage<pageCount-1)
                    {
                        sliderView.s1(currentPage+1);
                    }
                }
                else
                {
                    // Stored before leaving so that the check in onCreate skips onboarding on
                    // later launches.
                    prefs.edit().putBoolean("skipWelcomeScreen", true).apply();
                    Intent intent = new Intent(WhyStockaxis.this, LoginUser.class);
                    startActivity(intent);
                    forceGc();
                    // Closes the onboarding task, so back from login does not return to the
                    // slides.
                    finishAffinity();
                }

            }
        });

        // setting on scoll listner for slider
        sliderView.setOnScrollListener(new RecyclerView.u() {
            @Override
            public void b( RecyclerView recyclerView, int dx, int dy) {
                super.b(recyclerView, dx, dy);

                visibleCount = sliderView.getChildCount();
                // pageCount comes from Y() and currentPage from Z1() on the layout manager. Both
                // are refreshed on every scroll callback.
                pageCount = layoutManager.Y();
                currentPage = layoutManager.Z1();
                // The last page swaps in Lets Start and hides Skip, since there is nothing left to
                // skip.
                if(currentPage==pageCount-1)
                {
                    signButton.setText("Lets Start");
                    skipText.setVisibility(View.INVISIBLE);
                }
                else
                {
                    signButton.setText("Continue");
                    skipText.setVisibility(View.VISIBLE);
                }

                // Maps pages 0 to 5 onto the six dots. Any other value leaves the dots as they
                // were.
                if (currentPage == 0) {
                    highlightIndicator(page1Indicator,page2Indicator,page3Indicator,page4Indicator,page5Indicator,page6Indicator);
                } else if (currentPage == 1) {
                    highlightIndicator(page2Indicator,page1Indicator,page3Indicator,page4Indicator,page5Indicator,page6Indicator);
                }
                else if (currentPage == 2) {
                    highlightIndicator(page3Indicator,page1Indicator,page2Indicator,page4Indicator,page5Indicator,page6Indicator);
                }
                else if (currentPage == 3) {
                    highlightIndicator(page4Indicator,page1Indicator,page2Indicator,page3Indicator,page5Indicator,page6Indicator);
                }
                else if (currentPage == 4) {
                    highlightIndicator(page5Indicator,page1Indicator,page2Indicator,page3Indicator,page4Indicator,page6Indicator);
                }
                else if (currentPage == 5) {
                    highlightIndicator(page6Indicator,page1Indicator,page2Indicator,page3Indicator,page4Indicator,page5Indicator);
                }


            }
        });

        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip only jumps to the last page, and the user still leaves through the button.
                sliderView.s1(pageCount-1);
            }
        });

    }






    @Override
    protected void onResume() {
        super.onResume();

    }
}
