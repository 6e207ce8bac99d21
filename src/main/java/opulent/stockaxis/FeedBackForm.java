/*
 * Shows a feedback screen where the user picks one of three categories (Compliment, Query or
 * Suggestion, Complaint), types up to 500 characters and submits. onCreate loads the saved name,
 * mobile, email and country code from shared preferences into static fields of g40, binds the
 * views and applies the light or dark theme. When online, it also asks a server for the user's
 * membership rows, which decide whether the Complaint tab is shown or hidden. The tab listeners
 * keep feedbackCategory and the tab styling in step, and the text watcher drives the submit button
 * look and the remaining-character counter. On submit, compliments and queries are posted as an
 * HTML email through an off-screen WebView, complaints go to a web service as query parameters,
 * and the form stays disabled until a callback restores it.
 */
package opulent.stockaxis;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.microsoft.clarity.o2.p;
import com.microsoft.clarity.o2.u;
import com.microsoft.clarity.oc.bf;
import com.microsoft.clarity.oc.fl;
import com.microsoft.clarity.common.ToastHelper;
import com.microsoft.clarity.oc.g2;
import com.microsoft.clarity.oc.g40;
import com.microsoft.clarity.oc.i5;
import com.microsoft.clarity.oc.j10;
import com.microsoft.clarity.oc.s7;
import com.microsoft.clarity.p2.m;
import com.microsoft.clarity.wc.j;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackForm extends AppCompatActivity {

    TextView activityTitle;
    TextView yourFeedbackText;
    TextView tellUsMoreText;
    TextView complimentText;
    TextView queryText;
    TextView complaintText;
    TextView submitText;
    TextView charLimitText;
    EditText feedbackEdit;
    RelativeLayout submitLayout;
    Toolbar toolbar;
    ProgressBar progressBar;
    /**
     * Rebuilt from the application context each time isConnected is refreshed; isConnected holds
     * the result of its a() call.
     */
    g2 networkChecker;
    /**
     * Never added to the layout; it is used only to post the email payload and to receive the page
     * callbacks in sendFeedbackEmail.
     */
    WebView emailWebView;
    /**
     * Boxed flag refreshed in onCreate and again on every submit click, so the submit path never
     * relies on the value from screen creation.
     */
    Boolean isConnected = Boolean.valueOf(false);
    Animation fadeOutAnimation;
    Animation fadeInAnimation;
    /**
     * Written into the email body as the app version; stays 0 if the package lookup in onCreate
     * fails.
     */
    int appVersionCode = 0;
    /**
     * Endpoint that sendFeedbackEmail posts to; filled in onCreate from j10 under EMAIL_API, empty
     * when that key is absent.
     */
    String emailApiUrl = "";
    /**
     * Inserted verbatim between the recipient list and the encoded body of the email payload, so
     * it has to supply its own separators and the body's key.
     */
    String emailApiParams = "";
    /**
     * Read from the "app_light_theme_mode" preference, default true, and consulted by every
     * styling method to pick the light or the dark palette.
     */
    boolean isLightTheme = true;
    LinearLayout complimentLayout;
    LinearLayout queryLayout;
    LinearLayout complaintLayout;
    TextView complimentIcon;
    TextView queryIcon;
    TextView complaintIcon;
    BottomNavigationView bottomNavigation;
    /**
     * Holds the exact strings the submit handler compares case-insensitively and that the email
     * body quotes; the default matches the tab both theme methods style as selected.
     */
    String feedbackCategory = "Compliment";
    View complimentDivider;
    View queryDivider;
    View complaintsDivider;
    /**
     * Tinted together with submitText by the active and inactive submit style methods.
     */
    ImageView arrowIcon;

    /**
     * Finishes directly instead of going through the superclass back handling.
     */
    public void onBackPressed() {
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_popup);
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        // Replaces the default activity transition with the open-translate and close-scale
        // animations.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        com.microsoft.clarity.wc.d.b(this);
        this.complimentDivider = findViewById(R.id.view_compliment);
        this.queryDivider = findViewById(R.id.view_query);
        this.complaintsDivider = findViewById(R.id.view_complaints);
        this.arrowIcon = findViewById(R.id.iv_arrow);
        this.networkChecker = new g2(getApplicationContext());
        this.isConnected = Boolean.valueOf(this.networkChecker.a());
        getWindow().setBackgroundDrawableResource(R.drawable.startbackground);
        this.fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out);
        this.fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in);
        // Looks up this app's own package; on NameNotFoundException appVersionCode keeps 0 and the
        // email reports version 0.
        try {
            this.appVersionCode = getPackageManager().getPackageInfo("opulent.stockaxis", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/dmsans_regular.ttf");
        // Missing keys come back as empty strings, so the phone-number derivation and URL building
        // below see empty text rather than null when nothing was saved.
        SharedPreferences sharedpreferences = getSharedPreferences("myprefrences", 0);
        g40.c = sharedpreferences.getString("mob", "");
        g40.b = sharedpreferences.getString("emai", "");
        g40.a = sharedpreferences.getString("nam", "");
        g40.e = sharedpreferences.getString("countrycode", "");
        ActivityOnce.memberId = sharedpreferences.getString("memID", "");
        this.activityTitle = findViewById(R.id.activity_title);
        this.submitLayout = findViewById(R.id.submit);
        this.yourFeedbackText = findViewById(R.id.yourfeedback);
        this.tellUsMoreText = findViewById(R.id.tvTellUsMore);
        this.complimentText = findViewById(R.id.tvCompliment);
        this.queryText = findViewById(R.id.tvQuery);
        this.complaintText = findViewById(R.id.tvComplaint);
        this.submitText = findViewById(R.id.submitText);
        this.charLimitText = findViewById(R.id.charLimit);
        this.feedbackEdit = findViewById(R.id.edtfeedback);
        // Built with the activity context but never attached to a layout; it only serves as an
        // HTTP client for the email post.
        this.emailWebView = new WebView(this);
        this.toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(this.toolbar);
        Drawable arrowFeedback = getResources().getDrawable(R.drawable.blackarrow);
        j10 preferenceReader = new j10(this);
        // Both email settings are read once here; a change to them takes effect only when the
        // activity is recreated.
        this.emailApiUrl = preferenceReader.a("EMAIL_API", "");
        this.emailApiParams = preferenceReader.a("EMAIL_API_PARAMETERS", "");
        getSupportActionBar().setHomeAsUpIndicator(arrowFeedback);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        this.activityTitle.setTypeface(typeface);
        this.yourFeedbackText.setTypeface(typeface);
        this.tellUsMoreText.setTypeface(typeface);
        this.complimentText.setTypeface(typeface);
        this.queryText.setTypeface(typeface);
        this.complaintText.setTypeface(typeface);
        this.submitText.setTypeface(typeface);
        this.charLimitText.setTypeface(typeface);
        this.feedbackEdit.setTypeface(typeface);
        this.progressBar = findViewById(R.id.progressBar);
        // Caps typed and pasted input at 500 characters, the same limit the counter in the text
        // watcher counts down from.
        this.feedbackEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        this.bottomNavigation = findViewById(R.id.navigation);
        // navigationListener is a field initializer, so it is already assigned when onCreate runs
        // and is not null here.
        this.bottomNavigation.setOnNavigationItemSelectedListener(this.navigationListener);
        com.microsoft.clarity.wc.b.a(this.bottomNavigation);
        this.complaintLayout = findViewById(R.id.llFeedbackComplaint);
        this.queryLayout = findViewById(R.id.llFeedbackQuery);
        this.complimentLayout = findViewById(R.id.llFeedbackCompliment);
        this.complimentIcon = findViewById(R.id.tvComplimentIcon);
        this.queryIcon = findViewById(R.id.tvQueryIcon);
        this.complaintIcon = findViewById(R.id.tvComplaintIcon);
        this.complimentIcon.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf", this), 0);
        this.queryIcon.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf", this), 0);
        this.complaintIcon.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf", this), 0);
        this.complimentIcon.setText(getResources().getString(R.string.thumbIcon));
        this.queryIcon.setText(getResources().getString(R.string.LoudSpeaker));
        this.complaintIcon.setText(getResources().getString(R.string.app_icon));
        // The theme chosen here is applied again in onResume, which runs after onCreate on the
        // first start.
        this.isLightTheme = sharedpreferences.getBoolean("app_light_theme_mode", true);
        if (this.isLightTheme) {
            applyLightTheme();
        } else {
            applyDarkTheme();
        }
        this.networkChecker = new g2(getApplicationContext());
        this.isConnected = Boolean.valueOf(this.networkChecker.a());
        // The membership check runs only when online; otherwise the Complaint tab keeps whatever
        // visibility the layout gives it.
        if (this.isConnected.booleanValue()) {
            checkPaidMembership();
        }
        this.feedbackEdit.requestFocus();
        this.feedbackEdit.setSelected(true);
        this.feedbackEdit.setCursorVisible(true);
        // The field starts empty, so the button begins in the inactive style until the text
        // watcher sees non-blank text.
        updateSubmitInactiveStyle();
        // Each of the three tab listeners first sets feedbackCategory and then restyles all tabs,
        // differing only in which tab is active: light theme marks the active icon and divider
        // with blue_2 and dims the others to #cecece, dark theme uses white and #aeaeae.
        this.complimentLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FeedBackForm.this.feedbackCategory = "Compliment";
                if (FeedBackForm.this.isLightTheme) {
                    FeedBackForm.this.complimentText.setTextColor(FeedBackForm.this.getResources().getColor(R.color.black));
                    FeedBackForm.this.queryText.setTextColor(Color.parseColor("#cecece"));
                    FeedBackForm.this.complaintText.setTextColor(Color.parseColor("#cecece"));
                    FeedBackForm.this.complimentIcon.setTextColor(FeedBackForm.this.getResources().getColor(R.color.blue_2));
                    FeedBackForm.this.queryIcon.setTextColor(Color.parseColor("#cecece"));
                    FeedBackForm.this.complaintIcon.setTextColor(Color.parseColor("#cecece"));
                    FeedBackForm.this.complimentDivider.setBackgroundColor(FeedBackForm.this.getResources().getColor(R.color.blue_2));
                    FeedBackForm.this.queryDivider.setBackgroundColor(FeedBackForm.this.getResources().getColor(R.color.grey_cecece));
                    FeedBackForm.this.complaintsDivider.setBackgroundColor(FeedBackForm.this.getResources().getColor(R.color.grey_cecece));
                    // The first argument is the tab that gets the taller indicator; the other two
                    // get the thin one.
                    FeedBackForm.this.setTabIndicatorHeights(FeedBackForm.this.complimentDivider, FeedBackForm.this.queryDivider, FeedBackForm.this.complaintsDivider);
                    return;
                }
                FeedBackForm.this.complimentText.setTextColor(Color.parseColor("#ffffff"));
                FeedBackForm.this.queryText.setTextColor(Color.parseColor("#aeaeae"));
                FeedBackForm.this.complaintText.setTextColor(Color.parseColor("#aeaeae"));
                FeedBackForm.this.complimentIcon.setTextColor(Color.parseColor("#ffffff"));
                FeedBackForm.this.queryIcon.setTextColor(Color.parseColor("#aeaeae"));
                FeedBackForm.this.complaintIcon.setTextColor(Color.parseColor("#aeaeae"));
                FeedBackForm.this.complimentDivider.setBackgroundColor(Color.parseColor("#ffffff"));
                FeedBackForm.this.queryDivider.setBackgroundColor(Color.parseColor("#aeaeae"));
                FeedBackForm.this.complaintsDivider.setBackgroundColor(Color.parseColor("#aeaeae"));
                FeedBackForm.this.setTabIndicatorHeights(FeedBackForm.this.complimentDivider, FeedBackForm.this.queryDivider, FeedBackForm.this.complaintsDivider);
            }
        });
        this.queryLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This string must match the one tested in the submit handler, or the click would
                // send nothing.
                FeedBackForm.this.feedbackCategory = "Query or Suggestion";
                if (FeedBackForm.this.isLightTheme) {
                    FeedBackForm.this.complimentText.setTextColor(Color.parseColor("#cecece"));
                    FeedBackForm.this.queryText.setTextColor(Color.parseColor("#000000"));
                    FeedBackForm.this.complaintText.setTextColor(Color.parseColor("#cecece"));
                    FeedBackForm.this.complimentIcon.setTextColor(Color.parseColor("#cecece"));
                    FeedBackForm.this.queryIcon.setTextColor(FeedBackForm.this.getResources().getColor(R.color.blue_2));
                    FeedBackForm.this.complaintIcon.setTextColor(Color.parseColor("#cecece"));
                    FeedBackForm.this.complimentDivider.setBackgroundColor(FeedBackForm.this.getResources().getColor(R.color.grey_cecece));
                    FeedBackForm.this.queryDivider.setBackgroundColor(FeedBackForm.this.getResources().getColor(R.color.blue_2));
                    FeedBackForm.this.complaintsDivider.setBackgroundColor(FeedBackForm.this.getResources().getColor(R.color.grey_cecece));
                    FeedBackForm.this.setTabIndicatorHeights(FeedBackForm.this.queryDivider, FeedBackForm.this.complimentDivider, FeedBackForm.this.complaintsDivider);
                    return;
                }
                FeedBackForm.this.complimentText.setTextColor(Color.parseColor("#aeaeae"));
                FeedBackForm.this.queryText.setTextColor(Color.parseColor("#ffffff"));
                FeedBackForm.this.complaintText.setTextColor(Color.parseColor("#aeaeae"));
                FeedBackForm.this.complimentIcon.setTextColor(Color.parseColor("#aeaeae"));
                FeedBackForm.this.queryIcon.setTextColor(Color.parseColor("#ffffff"));
                FeedBackForm.this.complaintIcon.setTextColor(Color.parseColor("#aeaeae"));
                // In the dark branch the heights are set before the colors; the two steps touch
                // different properties, so their order has no effect.
                FeedBackForm.this.setTabIndicatorHeights(FeedBackForm.this.queryDivider, FeedBackForm.this.complimentDivider, FeedBackForm.this.complaintsDivider);
                FeedBackForm.this.queryDivider.setBackgroundColor(Color.parseColor("#ffffff"));
                FeedBackForm.this.complimentDivider.setBackgroundColor(Color.parseColor("#aeaeae"));
                FeedBackForm.this.complaintsDivider.setBackgroundColor(Color.parseColor("#aeaeae"));
            }
        });
        this.complaintLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Selecting Complaint later routes the submission to submitFeedbackViaApi instead
                // of the email path.
                FeedBackForm.this.feedbackCategory = "Complaint";
                if (FeedBackForm.this.isLightTheme) {
                    FeedBackForm.this.complimentText.setTextColor(Color.parseColor("#cecece"));
                    FeedBackForm.this.queryText.setTextColor(Color.parseColor("#cecece"));
                    FeedBackForm.this.complaintText.setTextColor(Color.parseColor("#000000"));
                    FeedBackForm.this.complimentIcon.setTextColor(Color.parseColor("#cecece"));
                    FeedBackForm.this.queryIcon.setTextColor(Color.parseColor("#cecece"));
                    FeedBackForm.this.complaintIcon.setTextColor(FeedBackForm.this.getResources().getColor(R.color.blue_2));
                    FeedBackForm.this.complimentDivider.setBackgroundColor(FeedBackForm.this.getResources().getColor(R.color.grey_cecece));
                    FeedBackForm.this.queryDivider.setBackgroundColor(FeedBackForm.this.getResources().getColor(R.color.grey_cecece));
                    FeedBackForm.this.complaintsDivider.setBackgroundColor(FeedBackForm.this.getResources().getColor(R.color.blue_2));
                    FeedBackForm.this.setTabIndicatorHeights(FeedBackForm.this.complaintsDivider, FeedBackForm.this.complimentDivider, FeedBackForm.this.queryDivider);
                    return;
                }
                FeedBackForm.this.complimentText.setTextColor(Color.parseColor("#aeaeae"));
                FeedBackForm.this.queryText.setTextColor(Color.parseColor("#aeaeae"));
                FeedBackForm.this.complaintText.setTextColor(Color.parseColor("#ffffff"));
                FeedBackForm.this.complimentIcon.setTextColor(Color.parseColor("#aeaeae"));
                FeedBackForm.this.queryIcon.setTextColor(Color.parseColor("#aeaeae"));
                FeedBackForm.this.complaintIcon.setTextColor(Color.parseColor("#ffffff"));
                FeedBackForm.this.setTabIndicatorHeights(FeedBackForm.this.complaintsDivider, FeedBackForm.this.complimentDivider, FeedBackForm.this.queryDivider);
                FeedBackForm.this.complaintsDivider.setBackgroundColor(Color.parseColor("#ffffff"));
                FeedBackForm.this.complimentDivider.setBackgroundColor(Color.parseColor("#aeaeae"));
                FeedBackForm.this.queryDivider.setBackgroundColor(Color.parseColor("#aeaeae"));
            }
        });
        // While the field has focus, the parent is asked not to intercept touches so the text can
        // scroll inside the field. The action is masked to its low byte; for any value other than
        // 8 the event is left unconsumed for the field. For 8 the parent may intercept again and
        // the event is consumed.
        this.feedbackEdit.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (FeedBackForm.this.feedbackEdit.hasFocus()) {
                    try {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & 255) != 8) {
                            return false;
                        }
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
        this.feedbackEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Resets the hint color, undoing the red hint the submit handler sets when the
                // field is blank.
                FeedBackForm.this.feedbackEdit.setHintTextColor(Color.parseColor("#c8c9c9"));
                // Length is counted after trimming, so leading and trailing spaces or line breaks
                // do not count and whitespace-only text keeps submit inactive.
                int len = FeedBackForm.this.feedbackEdit.getText().toString().trim().length();
                if (len > 0) {
                    FeedBackForm.this.updateSubmitActiveStyle();
                } else {
                    FeedBackForm.this.updateSubmitInactiveStyle();
                }
                if (len > 500) {
                    FeedBackForm.this.charLimitText.setTextColor(Color.parseColor("#db3e34"));
                    return;
                }
                // Shows remaining characters, for example 120 trimmed characters give "380 / 500";
                // the counter color is not reset on this path.
                FeedBackForm.this.charLimitText.setText(String.valueOf(500 - len) + " / 500");
                if (500 - len == 0) {
                    if (FeedBackForm.this.isLightTheme) {
                        FeedBackForm.this.charLimitText.setTextColor(Color.parseColor("#db3e34"));
                        FeedBackForm.this.charLimitText.setTextColor(Color.parseColor("#000000"));
                        return;
                    }
                    FeedBackForm.this.charLimitText.setTextColor(Color.parseColor("#db3e34"));
                    FeedBackForm.this.charLimitText.setTextColor(Color.parseColor("#aeaeae"));
                }
            }
        });
        // Shows the progress bar and hides it again (INVISIBLE) on either early exit, so nothing
        // is sent while offline or while the field is blank.
        this.submitLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FeedBackForm.this.progressBar.setVisibility(View.VISIBLE);
                FeedBackForm.this.networkChecker = new g2(FeedBackForm.this.getApplicationContext());
                FeedBackForm.this.isConnected = Boolean.valueOf(FeedBackForm.this.networkChecker.a());
                if (!FeedBackForm.this.isConnected.booleanValue()) {
                    FeedBackForm.this.progressBar.setVisibility(View.INVISIBLE);
                    fl.a(FeedBackForm.this, "Please check your internet connection", true);
                } else if (FeedBackForm.this.feedbackEdit.getText().toString().trim().length() == 0) {
                    FeedBackForm.this.progressBar.setVisibility(View.INVISIBLE);
                    FeedBackForm.this.feedbackEdit.setHintTextColor(Color.parseColor("#db3e34"));
                    FeedBackForm.this.updateSubmitInactiveStyle();
                } else {
                    // An analytics event is logged per category before sending; each is wrapped in
                    // try/catch so an analytics failure never stops the feedback from being sent.
                    if (FeedBackForm.this.feedbackCategory.equalsIgnoreCase("Compliment")) {
                        try {
                            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(FeedBackForm.this);
                            Bundle params = new Bundle();
                            params.putString("signup_start_feedback_compliment", "signup_start_feedback_compliment");
                            mFirebaseAnalytics.logEvent("signup_start_feedback_compliment", params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        FeedBackForm.this.sendFeedbackEmail();
                    } else if (FeedBackForm.this.feedbackCategory.equalsIgnoreCase("Query or Suggestion")) {
                        try {
                            FirebaseAnalytics mFirebaseAnalytics2 = FirebaseAnalytics.getInstance(FeedBackForm.this);
                            Bundle params2 = new Bundle();
                            params2.putString("signup_start_feedback_query_suggestion", "signup_start_feedback_query_suggestion");
                            mFirebaseAnalytics2.logEvent("signup_start_feedback_query_suggestion", params2);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        FeedBackForm.this.sendFeedbackEmail();
                    } else if (FeedBackForm.this.feedbackCategory.equalsIgnoreCase("Complaint")) {
                        try {
                            FirebaseAnalytics mFirebaseAnalytics3 = FirebaseAnalytics.getInstance(FeedBackForm.this);
                            Bundle params3 = new Bundle();
                            params3.putString("signup_start_feedback_complaint", "signup_start_feedback_complaint");
                            mFirebaseAnalytics3.logEvent("signup_start_feedback_complaint", params3);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                        if (FeedBackForm.this.isConnected.booleanValue()) {
                            FeedBackForm.this.submitFeedbackViaApi();
                        }
                    }
                    // Runs after the send call returns, for every category. On the complaint path
                    // it follows submitFeedbackViaApi's own immediate re-enable, so the button
                    // stays disabled until a request callback runs; on the email path
                    // onPageFinished re-enables it.
                    FeedBackForm.this.submitLayout.setEnabled(false);
                }
            }
        });
    }

    /**
     * Each destination except WhatsApp starts its activity and finishes this one, so the feedback
     * screen is not kept in the back stack; the WhatsApp item calls j.a and stays here. Returning
     * true marks the item as handled, false leaves unknown ids unhandled.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        public boolean onNavigationItemSelected(MenuItem item) {
            Intent intent;
            switch (item.getItemId()) {
                case R.id.navigation_WhatsApp:
                    j.a(FeedBackForm.this);
                    return true;
                case R.id.navigation_home:
                    intent = new Intent(FeedBackForm.this, HomeScreen.class);
                    FeedBackForm.this.startActivity(intent);
                    FeedBackForm.this.finish();
                    return true;
                case R.id.navigation_more:
                    FeedBackForm.this.startActivity(new Intent(FeedBackForm.this, MoreActivity.class));
                    FeedBackForm.this.finish();
                    return true;
                case R.id.navigation_profile:
                    FeedBackForm.this.startActivity(new Intent(FeedBackForm.this, PricingPageEquityResearchCombo.class));
                    FeedBackForm.this.finish();
                    return true;
                case R.id.navigation_search:
                    FeedBackForm.this.startActivity(new Intent(FeedBackForm.this, SearchCompany.class));
                    FeedBackForm.this.finish();
                    return true;
                default:
                    return false;
            }
        }
    };

    /**
     * Applies light colors to the window, toolbar, backgrounds and bottom navigation, and resets
     * the tabs so Compliment is styled as selected.
     */
    private void applyLightTheme() {
        this.feedbackEdit.setHintTextColor(Color.parseColor("#cccccc"));
        this.feedbackEdit.setTextColor(getResources().getColor(R.color.black));
        this.yourFeedbackText.setTextColor(Color.parseColor("#000000"));
        this.tellUsMoreText.setTextColor(Color.parseColor("#000000"));
        // API 30 and above set the bar appearance through the insets controller; on API 26 to 29
        // the decor view's system UI flags are used instead; on API 23 to 25 only the light status
        // bar flag is set, because the combined condition requires API 26; below 23 only the bar
        // colors change.
        if (Build.VERSION.SDK_INT > 29) {
            getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(24, 24);
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        } else {
            if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT >= 26) {
                getWindow().getDecorView().setSystemUiVisibility(8208);
            } else if (Build.VERSION.SDK_INT >= 23) {
                getWindow().getDecorView().setSystemUiVisibility(8192);
            }
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        }
        Drawable mydrawable = getResources().getDrawable(R.drawable.blackarrow);
        getSupportActionBar().setHomeAsUpIndicator(mydrawable);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.drawer_layout).setBackgroundColor(getResources().getColor(R.color.white));
        findViewById(R.id.drawer_layout).setBackground(getResources().getDrawable(R.drawable.startbackground));
        findViewById(R.id.li_layout).setBackgroundColor(getResources().getColor(R.color.white));
        this.activityTitle.setTextColor(getResources().getColor(R.color.black));
        this.toolbar.setBackgroundColor(getResources().getColor(R.color.day_toolbar_color));
        bf.b((LinearLayout) findViewById(R.id.feedbacklinear));
        findViewById(R.id.view1).setBackgroundColor(Color.parseColor("#cccccc"));
        this.complimentText.setTextColor(Color.parseColor("#000000"));
        this.queryText.setTextColor(Color.parseColor("#cecece"));
        this.complaintText.setTextColor(Color.parseColor("#cecece"));
        this.complimentIcon.setTextColor(getResources().getColor(R.color.blue_2));
        this.queryIcon.setTextColor(Color.parseColor("#cecece"));
        this.complaintIcon.setTextColor(Color.parseColor("#cecece"));
        // Gives the Compliment divider the tall indicator, matching the default value of
        // feedbackCategory.
        setTabIndicatorHeights(this.complimentDivider, this.queryDivider, this.complaintsDivider);
        this.bottomNavigation.setItemBackgroundResource(R.color.bgBottomNavigation);
        // Active color goes to the items in the attribute state and the dark gray to the others,
        // as built in setNavigationColors.
        setNavigationColors(this.bottomNavigation, getResources().getColor(R.color.blue_1), getResources().getColor(R.color.dark_gray_1));
        this.complimentDivider.setBackgroundColor(getResources().getColor(R.color.blue_2));
        this.queryDivider.setBackgroundColor(getResources().getColor(R.color.grey_cecece));
        this.complaintsDivider.setBackgroundColor(getResources().getColor(R.color.grey_cecece));
    }

    /**
     * Restores the form after a failed complaint request in the same way as the success callback:
     * hides the progress bar (GONE), re-enables the field and button, and clears the text.
     */
    private void onRequestError(u error) {
        this.progressBar.setVisibility(View.GONE);
        this.submitLayout.setEnabled(true);
        this.feedbackEdit.setEnabled(true);
        this.feedbackEdit.setText("");
        this.submitLayout.setEnabled(true);
    }

    /**
     * Dark counterpart of applyLightTheme; passing 0 to setSystemUiVisibility clears any light-bar
     * flags set through the decor view by the light theme on API 23 to 29.
     */
    private void applyDarkTheme() {
        this.feedbackEdit.setHintTextColor(getResources().getColor(R.color.theme_night_text_primary));
        this.feedbackEdit.setTextColor(getResources().getColor(R.color.white));
        this.yourFeedbackText.setTextColor(Color.parseColor("#aeaeae"));
        this.tellUsMoreText.setTextColor(Color.parseColor("#aeaeae"));
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        getWindow().getDecorView().setSystemUiVisibility(0);
        Drawable mydrawable = getResources().getDrawable(R.drawable.whitearrow);
        getSupportActionBar().setHomeAsUpIndicator(mydrawable);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.drawer_layout).setBackgroundColor(getResources().getColor(R.color.black));
        findViewById(R.id.li_layout).setBackgroundColor(getResources().getColor(R.color.black));
        findViewById(R.id.view1).setBackgroundColor(Color.parseColor("#2a2a2b"));
        this.activityTitle.setTextColor(getResources().getColor(R.color.white));
        this.toolbar.setBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        // Both theme paths pass the same feedbacklinear layout, to bf.b in light mode and to i5.g
        // here.
        i5.g((LinearLayout) findViewById(R.id.feedbacklinear));
        this.complimentText.setTextColor(Color.parseColor("#ffffff"));
        this.queryText.setTextColor(Color.parseColor("#aeaeae"));
        this.complaintText.setTextColor(Color.parseColor("#aeaeae"));
        this.complimentIcon.setTextColor(Color.parseColor("#ffffff"));
        this.queryIcon.setTextColor(Color.parseColor("#aeaeae"));
        this.complaintIcon.setTextColor(Color.parseColor("#aeaeae"));
        this.bottomNavigation.setItemBackgroundResource(R.color.bgBottomNavigation_night);
        setNavigationColors(this.bottomNavigation, getResources().getColor(R.color.bottom_nav_night_active), getResources().getColor(R.color.bottom_nav_night_inactive));
        // Tab heights are reset here with Compliment active, the same as in the light theme.
        setTabIndicatorHeights(this.complimentDivider, this.queryDivider, this.complaintsDivider);
        this.complimentDivider.setBackgroundColor(Color.parseColor("#ffffff"));
        this.queryDivider.setBackgroundColor(Color.parseColor("#aeaeae"));
        this.complaintsDivider.setBackgroundColor(Color.parseColor("#aeaeae"));
    }

    /**
     * Sends a complaint as query parameters to a fixed web service URL. It uses the raw saved
     * mobile number from g40.c, not the country-code-prefixed form that the email path builds.
     */
    private void submitFeedbackViaApi() {
        // Query values are encoded so that '&', '+', spaces or line breaks in them do not break the request
        String feedbackUrl = "https://company.example/Webservices/android/index.aspx?action=save&activity=insertgrievance&Name=" + Uri.encode(g40.a) + "&Mobile=" + Uri.encode(g40.c) + "&Email=" + Uri.encode(g40.b) + "&Msg=" + Uri.encode(this.feedbackEdit.getText().toString());
        Log.d("url===>", feedbackUrl);
        // The response listener restores the form; the error listener hands the error to
        // onRequestError, which performs the same restore.
        MyApplication.getInstance().addToRequestQueue(new m(0, feedbackUrl, new p.b<String>() {
            public void a(String response) {
                FeedBackForm.this.progressBar.setVisibility(View.GONE);
                FeedBackForm.this.submitLayout.setEnabled(true);
                FeedBackForm.this.feedbackEdit.setEnabled(true);
                FeedBackForm.this.feedbackEdit.setText("");
                FeedBackForm.this.submitLayout.setEnabled(true);
            }
        }, new p.a() {
            public void a(u error) {
                FeedBackForm.this.onRequestError(error);
            }
        }));
        // Runs right after the request is queued, before any response arrives, so the progress bar
        // hides and the text clears at once; the callbacks repeat the same reset later.
        this.progressBar.setVisibility(View.GONE);
        this.submitLayout.setEnabled(true);
        this.feedbackEdit.setEnabled(true);
        this.feedbackEdit.setText("");
        this.submitLayout.setEnabled(true);
    }

    /**
     * Builds an HTML email from the saved user details and the typed text and posts it through
     * emailWebView; the field and button stay disabled until onPageFinished restores them.
     */
    private void sendFeedbackEmail() {
        String str;
        this.feedbackEdit.setEnabled(false);
        // Indian numbers keep the saved mobile as it is. Other numbers get the country code
        // prepended unless they already start with "+": a country code of "+1" and a mobile of
        // "5551234" give "+15551234", while a mobile of "+15551234" is kept unchanged.
        if (g40.e.equals("+91") || g40.e == "+91") {
            str = g40.c;
        } else if (!g40.c.startsWith("+")) {
            str = g40.e + g40.c;
        } else {
            str = g40.c;
        }
        this.submitLayout.setEnabled(false);
        // The subject carries the name unencoded; it is only percent-encoded later, when the
        // payload is built.
        String emailSubject = "Feedback from Android App by " + g40.a;
        // Each field is separated by a pair of HTML line breaks. Line breaks in the user's text
        // are turned into spaces before HTML encoding, so characters such as < and & show up
        // literally. The member id and category are inserted without encoding.
        String emailBody = "Name: " + TextUtils.htmlEncode(g40.a) + "<br /><br />Mobile Number: " + TextUtils.htmlEncode(str) + "<br /><br />Email Id: " + TextUtils.htmlEncode(g40.b) + "<br /><br />App Version: " + String.valueOf(this.appVersionCode) + "<br /><br />CID: " + ActivityOnce.memberId + "<br /><br />Feedback for " + this.feedbackCategory + ": " + TextUtils.htmlEncode(this.feedbackEdit.getText().toString().replace("\n", " "));
        // Form-encoded payload: the comma-separated recipient list, with each user email
        // percent-encoded, then emailApiParams and the encoded body joined with no separator, then
        // the subject parameter.
        String feedbackPayload = "emails=research@company.example," + Uri.encode(HomeScreen.userEmail) + "," + Uri.encode(g40.b) + this.emailApiParams + Uri.encode(emailBody) + "&subject=" + Uri.encode(emailSubject);
        this.feedbackEdit.setEnabled(false);
        // The payload is converted to UTF-8 bytes and sent as a POST body to emailApiUrl; the
        // client that receives the result is attached on the next statement.
        this.emailWebView.postUrl(this.emailApiUrl, EncodingUtils.getBytes(feedbackPayload, "utf-8"));
        this.emailWebView.setWebViewClient(new WebViewClient() {
            // Redirects are loaded in the same off-screen WebView, so they never open another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                FeedBackForm.this.emailWebView.loadUrl(url);
                return true;
            }

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only shows a connection message; the progress bar and the button state are left
                // to onPageFinished.
                fl.a(FeedBackForm.this, "Please Check Your Internet Connection.", true);
            }

            // Hides the progress bar, passes the thank-you text to ToastHelper.show, then
            // re-enables the button and field and clears the text for the next message.
            public void onPageFinished(WebView view, String url) {
                FeedBackForm.this.progressBar.setVisibility(View.INVISIBLE);
                ToastHelper.show(FeedBackForm.this, "Your Feedback has been received. Thank you!", Boolean.FALSE);
                FeedBackForm.this.submitLayout.setEnabled(true);
                FeedBackForm.this.feedbackEdit.setEnabled(true);
                FeedBackForm.this.feedbackEdit.setText("");
                FeedBackForm.this.submitLayout.setEnabled(true);
            }
        });
    }

    /**
     * Asks the server about the user's membership so the Complaint tab can be shown only to active
     * paid members. g40.j is reset to false before the request is queued.
     */
    private void checkPaidMembership() {
        String str;
        // Same country-code derivation as in sendFeedbackEmail.
        if (g40.e.equals("+91") || g40.e == "+91") {
            str = g40.c;
        } else if (!g40.c.startsWith("+")) {
            str = g40.e + g40.c;
        } else {
            str = g40.c;
        }
        g40.j = false;
        // The URL is the CHECK_MOBILE value from j10 with the derived number appended and then
        // repeated after "&Email=", so the stored value must end with the key that takes the first
        // number.
        String homeApiUrl = new j10(this).a("CHECK_MOBILE", "");
        Log.d("===>homeApiUrl", homeApiUrl + str + "&Email=" + str);
        MyApplication.getInstance().addToRequestQueue(new m(0, homeApiUrl + str + "&Email=" + str, new p.b<String>() {
            public void a(String response) {
                String jsonStr = response;
                // Keeps only the text before an HTML document trailing the JSON; for example
                // '{"data":[]}<!DOCTYPE html>...' becomes '{"data":[]}'.
                if (jsonStr.contains("<!DOCTYPE")) {
                    jsonStr = jsonStr.split("<!DOCTYPE.*>", -1)[0].trim();
                }
                if (jsonStr != null && !jsonStr.equalsIgnoreCase("")) {
                    try {
                        JSONArray jsonArray = new JSONObject(jsonStr).getJSONArray("data");
                        // Rows are applied in order: a Paid row with Active status shows the
                        // Complaint tab and its divider, any non-Paid row hides both,
                        // and a Paid row with another status changes nothing. The last matching
                        // row therefore decides.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject logObj = jsonArray.getJSONObject(i);
                            if (logObj.getString("MemType").equals("Paid")) {
                                if (logObj.getString("Status").equals("Active")) {
                                    FeedBackForm.this.complaintLayout.setVisibility(View.VISIBLE);
                                    FeedBackForm.this.complaintsDivider.setVisibility(View.VISIBLE);
                                }
                            } else {
                                FeedBackForm.this.complaintLayout.setVisibility(View.GONE);
                                FeedBackForm.this.complaintsDivider.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }, new p.a() {
            // Request errors are ignored, so the Complaint tab keeps its current visibility.
            public void a(u error) {
            }
        }));
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.appbarlight, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            // Calls the superclass back handling directly, skipping this class's onBackPressed
            // override.
            case android.R.id.home:
                super.onBackPressed();
                return true;
            case R.id.action_favorite:
                // This menu item only hides the soft keyboard for the feedback field; the item is
                // reported as handled even when no input manager is available.
                InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
                if (imm == null) {
                    return true;
                }
                imm.hideSoftInputFromWindow(this.feedbackEdit.getWindowToken(), 0);
                return true;
            // Opens the home screen and finishes this one, matching the home item in the bottom
            // navigation.
            case R.id.action_home:
                intent = new Intent(this, HomeScreen.class);
                startActivity(intent);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    protected void onPause() {
        super.onPause();
    }

    /**
     * When the activity comes back from the stopped state, it finishes itself and relaunches with
     * the same intent, so onCreate runs again and rereads the preferences, the theme and the
     * membership.
     */
    public void onRestart() {
        super.onRestart();
        finish();
        startActivity(getIntent());
    }

    /**
     * Reapplies the chosen theme on every resume; this also restyles the tabs with Compliment
     * marked, whatever feedbackCategory currently holds.
     */
    protected void onResume() {
        super.onResume();
        if (this.isLightTheme) {
            applyLightTheme();
        } else {
            applyDarkTheme();
        }
    }

    /**
     * Called by the text watcher when the trimmed text is non-empty: light theme fills the button
     * with blue_2 and turns the text and arrow white, dark theme uses a drawable background with
     * #191919 text and arrow.
     */
    public void updateSubmitActiveStyle() {
        if (this.isLightTheme) {
            this.submitLayout.setBackgroundColor(getResources().getColor(R.color.blue_2));
            this.submitText.setTextColor(Color.parseColor("#ffffff"));
            this.arrowIcon.setColorFilter(Color.parseColor("#ffffff"));
            return;
        }
        this.submitLayout.setBackgroundResource(R.drawable.inactivebuttonlight_night);
        this.submitText.setTextColor(Color.parseColor("#191919"));
        this.arrowIcon.setColorFilter(Color.parseColor("#191919"));
    }

    /**
     * The first state set is the negated attribute, so items without that state take inactiveColor
     * and items with it take activeColor. The same list is used for both labels and icons.
     */
    void setNavigationColors(BottomNavigationView bnv, int activeColor, int inactiveColor) {
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{-16842912}, new int[]{16842912}}, new int[]{inactiveColor, activeColor});
        bnv.setItemTextColor(colorStateList);
        bnv.setItemIconTintList(colorStateList);
    }

    /**
     * Used at start, when the trimmed text becomes empty, and after a blank submit; it gives the
     * text and arrow a gray in both themes.
     */
    public void updateSubmitInactiveStyle() {
        if (this.isLightTheme) {
            this.submitLayout.setBackgroundResource(R.drawable.inactivebuttonlight);
            this.submitText.setTextColor(Color.parseColor("#c1c1c1"));
            this.arrowIcon.setColorFilter(Color.parseColor("#c1c1c1"));
            return;
        }
        this.submitLayout.setBackgroundResource(R.drawable.activebuttonlight_night);
        this.submitText.setTextColor(Color.parseColor("#aeaeae"));
        this.arrowIcon.setColorFilter(Color.parseColor("#aeaeae"));
    }

    /**
     * LayoutParams heights are in pixels, so the active divider becomes 3 px tall and the two
     * others 1 px. Each existing params object is changed and then set back on its view so the new
     * height is laid out; the first argument is always the selected tab.
     */
    public void setTabIndicatorHeights(View activeTab, View inactiveTab1, View inactiveTab2) {
        ViewGroup.LayoutParams activeParams = activeTab.getLayoutParams();
        ViewGroup.LayoutParams inactiveParams1 = inactiveTab1.getLayoutParams();
        ViewGroup.LayoutParams inactiveParams2 = inactiveTab2.getLayoutParams();
        activeParams.height = 3;
        inactiveParams1.height = 1;
        inactiveParams2.height = 1;
        activeTab.setLayoutParams(activeParams);
        inactiveTab1.setLayoutParams(inactiveParams1);
        inactiveTab2.setLayoutParams(inactiveParams2);
    }
}
