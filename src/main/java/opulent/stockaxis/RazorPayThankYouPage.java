/*
 * Shows a thank-you and receipt screen after a payment and sends the user onward from it. onCreate
 * binds every view, fills client details from the static fields a, b and c of g40 and transaction
 * details from the launching intent's extras, then applies the day or night colours chosen by a
 * saved preference. The connection result taken once in onCreate decides whether loadRmDetails
 * runs and whether the download row does anything later. That network response writes its values
 * into the public static rm fields. The bottom navigation, toolbar up button, back key and Done
 * card all start a new activity without finishing this one.
 */
package opulent.stockaxis;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.microsoft.clarity.o2.p;
import com.microsoft.clarity.o2.u;
import com.microsoft.clarity.oc.g2;
import com.microsoft.clarity.oc.g40;
import com.microsoft.clarity.oc.j10;
import com.microsoft.clarity.oc.s7;
import com.microsoft.clarity.p2.m;
import com.microsoft.clarity.wc.j;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RazorPayThankYouPage extends androidx.appcompat.app.c {

    RelativeLayout mainLayout;
    RelativeLayout downloadLayout;
    FrameLayout receiptLayout;
    TextView activityTitle, thankYouText, transactionSuccessText, doneText, welcomeText, yourServiceText, expectNextText, startReceivingText, smsIcon, emailIcon, appIcon, smsLabel, emailLabel;
    TextView appLabel, nameText, clientNameLabel, clientName, mobileNoLabel, mobileNo, emailIdLabel, emailId, packageNameLabel, packageName, amountLabel;
    TextView orderIdLabel, orderId,dateLabel, date, timeLabel, time, downloadText, printText, receiptText, amount, printIcon, downloadIcon;
    LinearLayout buttonsLayout;
    CardView card1, card2, doneCard;
    View smsView, emailView;
    ImageView tickImage;
    /**
     * Starts null and is set to the black arrow in onCreate; applyNightTheme replaces it with the
     * white arrow and passes it on again.
     */
    Drawable backArrow = null;
    Toolbar toolbar;
    /**
     * Defaults to true here, and onCreate overwrites it from the saved preference before either
     * theme method runs.
     */
    private boolean lightThemeMode = true;
    g2 connectionChecker;
    BottomNavigationView bottomNav;
    /**
     * Static, so the values outlive this screen and any class can read them. They start as empty
     * strings and are overwritten only when a response parses without a JSONException.
     */
    public static String rmCallerNo = "", rmUserId = "", rmName = "", rmWhatsappNo = "", rmEmail = "";
    /**
     * Set once in onCreate and never refreshed, so the download click handler acts on the
     * connection state from when the screen opened.
     */
    boolean connected = false;
    /**
     * A method reference, so the listener always calls handleNavigation on this instance.
     */
    private BottomNavigationView.c navigationListener = this::handleNavigation;

    /**
     * Returns true, marking the item handled, for the five known ids. Four of them start an
     * activity and the WhatsApp id passes this activity to j.a. Any other id returns false.
     */
    private boolean handleNavigation(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                startActivity(new Intent(RazorPayThankYouPage.this, HomeScreen.class));
                return true;
            case R.id.navigation_profile:
                startActivity(new Intent(RazorPayThankYouPage.this, PricingPageEquityResearchCombo.class));
                return true;
            case R.id.navigation_search:
                startActivity(new Intent(RazorPayThankYouPage.this, SearchCompany.class));
                return true;
            case R.id.navigation_more:
                startActivity(new Intent(RazorPayThankYouPage.this, MoreActivity.class));
                return true;
            case R.id.navigation_WhatsApp:
                j.a(RazorPayThankYouPage.this);
                return true;
        }
        return false;
    }

    /**
     * Writes a fixed log line and ignores the content of the error it receives, so network
     * failures leave the rm fields unchanged.
     */
    private static void logError(u error) {
        Log.d("error", "error");
    }

    /**
     * Builds the request URL by appending ActivityOnce.memberId to the string stored under the
     * GET_RM key, with an empty string as default. It then queues the request, and the parsed
     * result arrives later on the callback rather than being returned here.
     */
    private void loadRmDetails() {
        j10 preferenceReader = new j10(RazorPayThankYouPage.this);
        String RMUrl = preferenceReader.a("GET_RM", "");
        // The request is made only for a non-null, non-empty memberId; otherwise the else branch
        // runs instead.
        if (ActivityOnce.memberId != null && !ActivityOnce.memberId.equalsIgnoreCase("")) {
            RMUrl = RMUrl + ActivityOnce.memberId;
            m stringRequest = new m(0, RMUrl, new p.b<String>() {
                @Override
                public void a(String response) {
                    // Anything from the first DOCTYPE marker onward is cut off. For example,
                    // {"data":[]}<!DOCTYPE html> becomes {"data":[]} after the split and trim. If
                    // the body starts with the marker, element 0 is empty and the check below
                    // skips parsing.
                    if (response.contains("<!DOCTYPE")) {
                        String login[] = response.split("<!DOCTYPE.*>", -1);
                        response = login[0].trim();
                    }

                    // Only a non-empty body reaches the JSON parser; an empty one leaves all rm
                    // fields as they were.
                    if (response != null && !response.equalsIgnoreCase("")) {

                        try {
                            JSONObject s = new JSONObject(response);
                            JSONArray packages = s.getJSONArray("data");
                            String UserID = "", CallerNo = "", Fname = "", Whatsappno = "", Email = "";
                            // Each pass overwrites the five locals, so only the last element of
                            // data survives. An empty array leaves every local as "", and those
                            // empty strings are then stored and published.
                            for (int i = 0; i < packages.length(); i++) {
                                JSONObject jsonobject = packages.getJSONObject(i);
                                UserID = jsonobject.getString("UserID");
                                CallerNo = jsonobject.getString("CallerNo");
                                Fname = jsonobject.getString("Fname");
                                Whatsappno = jsonobject.getString("WhatsappNo");
                                Email = jsonobject.getString("Email");
                            }

                            // Only the caller number and first name are saved to the myprefrences
                            // file, each committed by its own apply; the other three values are
                            // kept only in the static fields.
                            SharedPreferences rmdetail = getSharedPreferences("myprefrences", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = rmdetail.edit();
                            editor.putString("rmno", CallerNo).apply();
                            editor.putString("rmname", Fname).apply();


                            // Published only after the loop completes. If any element lacks one of
                            // the five keys, getString throws before this point and the previous
                            // static values stay.
                            rmCallerNo = CallerNo;
                            rmName = Fname;
                            rmUserId = UserID;
                            rmWhatsappNo = Whatsappno;
                            rmEmail = Email;

                            Log.d("rmno====>", rmName);

                        } catch (JSONException e) {
                            // A malformed body or missing key ends up here; the failure is printed
                            // and nothing is stored.
                            e.printStackTrace();
                        }
                    }
                }
            }, error -> logError(error));
            // Hands the request to the shared application queue, so the callback above runs only
            // after this method has returned.
            MyApplication.getInstance().addToRequestQueue(stringRequest);
        } else {
            // Runs when there is no member id, in place of the network request.
            com.microsoft.clarity.wc.d.b(RazorPayThankYouPage.this);
        }

    }

    /**
     * Builds one colour list for both labels and icons. States are matched in order: the first
     * entry, not checked, gets textColor and the second, checked, gets itemColor. In the day theme
     * this makes the selected item blue_1 and the rest dark_gray_1.
     */
    void applyNavColors(BottomNavigationView nav, int itemColor, int textColor) {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };
        // The order of the colours must match the order of the state arrays above; swapping one
        // without the other would invert selected and unselected colours.
        int[] itemColors = new int[]{textColor, itemColor};
        ColorStateList cs = new ColorStateList(states, itemColors);

        nav.setItemTextColor(cs);      // text labels
        nav.setItemIconTintList(cs);   // icons
    }


    //// Following method is used when night theme is on
    public void applyNightTheme() {
        // Passing 0 to setSystemUiVisibility clears every visibility flag that applyDayTheme may
        // have set, since the two methods share the same window.
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        getWindow().getDecorView().setSystemUiVisibility(0);
        toolbar.setBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        // The arrow has to be swapped to white here because onCreate installed the black one
        // before the theme was known.
        backArrow = getResources().getDrawable(R.drawable.whitearrow);
        O().s(backArrow);
        O().r(true);
        activityTitle.setTextColor(getResources().getColor(R.color.white));
        transactionSuccessText.setTextColor(getResources().getColor(R.color.light_gray_2));
        welcomeText.setTextColor(getResources().getColor(R.color.white));
        yourServiceText.setTextColor(getResources().getColor(R.color.white));
        expectNextText.setTextColor(getResources().getColor(R.color.white));
        startReceivingText.setTextColor(getResources().getColor(R.color.white));
        smsLabel.setTextColor(getResources().getColor(R.color.white));
        emailLabel.setTextColor(getResources().getColor(R.color.white));
        appLabel.setTextColor(getResources().getColor(R.color.white));
        nameText.setTextColor(getResources().getColor(R.color.white));
        clientNameLabel.setTextColor(getResources().getColor(R.color.white));
        clientName.setTextColor(getResources().getColor(R.color.white));
        mobileNoLabel.setTextColor(getResources().getColor(R.color.white));
        mobileNo.setTextColor(getResources().getColor(R.color.white));
        emailIdLabel.setTextColor(getResources().getColor(R.color.white));
        emailId.setTextColor(getResources().getColor(R.color.white));
        packageNameLabel.setTextColor(getResources().getColor(R.color.white));
        packageName.setTextColor(getResources().getColor(R.color.white));
        amountLabel.setTextColor(getResources().getColor(R.color.white));
        amount.setTextColor(getResources().getColor(R.color.white));
        orderIdLabel.setTextColor(getResources().getColor(R.color.white));
        orderId.setTextColor(getResources().getColor(R.color.white));
        dateLabel.setTextColor(getResources().getColor(R.color.white));
        date.setTextColor(getResources().getColor(R.color.white));
        timeLabel.setTextColor(getResources().getColor(R.color.white));
        time.setTextColor(getResources().getColor(R.color.white));
        // thankYouText, downloadText, printText and the print and download icons are left out of
        // both theme methods, so they keep the colours from the layout.
        receiptText.setTextColor(getResources().getColor(R.color.white));


        bottomNav.setItemBackgroundResource(R.color.bgBottomNavigation_night);
        applyNavColors(
                bottomNav,
                getResources().getColor(R.color.bottom_nav_night_active),   // active item icon + text
                getResources().getColor(R.color.bottom_nav_night_inactive)  // inactive icons + text
        );

        mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
        card1.setCardBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        card2.setCardBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        // The night theme replaces the whole card background with a resource, whereas the day
        // theme sets a card colour and then a drawable.
        doneCard.setBackgroundResource(R.drawable.inactivebuttonlight_night);
        doneText.setTextColor(Color.parseColor("#191919"));
        // The tick image is loaded through Glide with a dark variant, matching the light variant
        // used in the day theme.
        com.bumptech.glide.a.u(RazorPayThankYouPage.this).s(R.drawable.done_tick_dark).v0(tickImage);
        smsIcon.setTextColor(Color.parseColor("#939393"));
        emailIcon.setTextColor(Color.parseColor("#939393"));
        appIcon.setTextColor(Color.parseColor("#939393"));
        smsView.setBackgroundColor(getResources().getColor(R.color.white));
        emailView.setBackgroundColor(getResources().getColor(R.color.white));
        buttonsLayout.setBackgroundColor(getResources().getColor(R.color.black));
    }

    //// Following method is used when day theme is on
    public void applyDayTheme() {
        // Above API 29 the light bar appearance goes through the insets controller. On 26 to 29 it
        // uses the older visibility flags, and on 23 to 25 only the light status bar flag. Below 23
        // only the bar colours are set, so bar icons keep their default look against white.
        if (Build.VERSION.SDK_INT > 29) {
            getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(24, 24);
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                if (Build.VERSION.SDK_INT >= 26) {
                    getWindow().getDecorView().setSystemUiVisibility(8208);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(8192);
                }
            }

            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        }

        // Unlike the night theme, the back arrow is not touched here, so the black arrow installed
        // in onCreate stays.
        toolbar.setBackgroundColor(getResources().getColor(R.color.day_toolbar_color));

        activityTitle.setTextColor(getResources().getColor(R.color.black));
        transactionSuccessText.setTextColor(getResources().getColor(R.color.grey_909090));
        welcomeText.setTextColor(getResources().getColor(R.color.black));
        yourServiceText.setTextColor(getResources().getColor(R.color.black));
        expectNextText.setTextColor(getResources().getColor(R.color.black));
        startReceivingText.setTextColor(getResources().getColor(R.color.black));
        smsLabel.setTextColor(getResources().getColor(R.color.black));
        emailLabel.setTextColor(getResources().getColor(R.color.black));
        appLabel.setTextColor(getResources().getColor(R.color.black));
        nameText.setTextColor(getResources().getColor(R.color.black));
        clientNameLabel.setTextColor(getResources().getColor(R.color.black));
        clientName.setTextColor(getResources().getColor(R.color.black));
        mobileNoLabel.setTextColor(getResources().getColor(R.color.black));
        mobileNo.setTextColor(getResources().getColor(R.color.black));
        emailIdLabel.setTextColor(getResources().getColor(R.color.black));
        emailId.setTextColor(getResources().getColor(R.color.black));
        packageNameLabel.setTextColor(getResources().getColor(R.color.black));
        packageName.setTextColor(getResources().getColor(R.color.black));
        amountLabel.setTextColor(getResources().getColor(R.color.black));
        amount.setTextColor(getResources().getColor(R.color.black));
        orderIdLabel.setTextColor(getResources().getColor(R.color.black));
        orderId.setTextColor(getResources().getColor(R.color.black));
        dateLabel.setTextColor(getResources().getColor(R.color.black));
        date.setTextColor(getResources().getColor(R.color.black));
        timeLabel.setTextColor(getResources().getColor(R.color.black));
        time.setTextColor(getResources().getColor(R.color.black));
        receiptText.setTextColor(getResources().getColor(R.color.black));

        bottomNav.setItemBackgroundResource(R.color.bgBottomNavigation);
        applyNavColors(
                bottomNav,
                getResources().getColor(R.color.blue_1),   // Active item icon + text
                getResources().getColor(R.color.dark_gray_1)  // Inactive icons and texts
        );

        mainLayout.setBackgroundColor(getResources().getColor(R.color.grey_f5f7fa));
        card1.setCardBackgroundColor(getResources().getColor(R.color.white));
        card2.setCardBackgroundColor(getResources().getColor(R.color.white));
        // The drawable set on the next line is applied after this card colour, so it is the
        // background the view ends up with.
        doneCard.setCardBackgroundColor(getResources().getColor(R.color.blue_2));
        doneCard.setBackground(getResources().getDrawable(R.drawable.rect_blue_filled_curved));
        doneText.setTextColor(Color.parseColor("#ffffff"));

        com.bumptech.glide.a.u(RazorPayThankYouPage.this).s(R.drawable.done_tick).v0(tickImage);
        smsIcon.setTextColor(Color.parseColor("#f57e20"));
        emailIcon.setTextColor(Color.parseColor("#f57e20"));
        appIcon.setTextColor(Color.parseColor("#f57e20"));
        // The divider views are black on the light background here and white in the night theme,
        // so both methods must set them to keep the dividers visible.
        smsView.setBackgroundColor(getResources().getColor(R.color.black));
        emailView.setBackgroundColor(getResources().getColor(R.color.black));
        buttonsLayout.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling does not run; HomeScreen is started on
        // top and this activity is left in place.
        Intent intent = new Intent(RazorPayThankYouPage.this, HomeScreen.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, and every view must be bound before
        // a theme method runs, because both theme methods dereference these fields directly.
        setContentView(R.layout.activity_razor_pay_thank_you_page);

        receiptLayout =  findViewById(R.id.fl_receipt);
        activityTitle =  findViewById(R.id.activity_title);
        thankYouText = findViewById(R.id.tv_thankYou);
        transactionSuccessText = findViewById(R.id.tv_transactionSuccessfull);
        doneText = findViewById(R.id.tv_done);
        welcomeText = findViewById(R.id.tv_welcome);
        yourServiceText = findViewById(R.id.tv_yourService);
        expectNextText = findViewById(R.id.tv_expectNext);
        startReceivingText = findViewById(R.id.tv_startReceiving);
        smsIcon = findViewById(R.id.tv_smsIcon);
        emailIcon = findViewById(R.id.tv_emailIcon);
        appIcon = findViewById(R.id.tv_appIcon);
        smsLabel = findViewById(R.id.tv_SMS);
        emailLabel = findViewById(R.id.tv_email);
        appLabel = findViewById(R.id.tv_app);
        nameText = findViewById(R.id.tv_name);
        clientNameLabel = findViewById(R.id.tv_clientNameText);
        clientName = findViewById(R.id.tv_clientName);
        mobileNoLabel = findViewById(R.id.tv_mobileNoText);
        mobileNo = findViewById(R.id.tv_mobileNo);
        emailIdLabel = findViewById(R.id.tv_emailIdText);
        emailId = findViewById(R.id.tv_emailId);
        packageNameLabel = findViewById(R.id.tv_packageNameText);
        packageName = findViewById(R.id.tv_packageName);
        amountLabel = findViewById(R.id.tv_AmountText);
        amount = findViewById(R.id.tv_Amount);
        orderIdLabel = findViewById(R.id.tv_orderIDText);
        orderId = findViewById(R.id.tv_orderId);
        dateLabel = findViewById(R.id.tv_dateText);
        date = findViewById(R.id.tv_date);
        timeLabel = findViewById(R.id.tv_timeText);
        time = findViewById(R.id.tv_time);
        downloadText = findViewById(R.id.tv_dwnld);
        printText = findViewById(R.id.tv_print);
        receiptText = findViewById(R.id.tv_recipt);

        printIcon = findViewById(R.id.tv_printIcon);
        downloadIcon = findViewById(R.id.tv_dnldIcon);
        downloadLayout = findViewById(R.id.rl_dwnld);
        buttonsLayout = findViewById(R.id.ll_buttons);
        tickImage = findViewById(R.id.iv_tick);
        mainLayout = findViewById(R.id.ll_mainLayout);
        smsView = findViewById(R.id.view_sms);
        emailView = findViewById(R.id.view_email);
        card1 = findViewById(R.id.cv_Card1);
        doneCard = findViewById(R.id.cv_done);
        card2 = findViewById(R.id.cv_Card2);

        // These five TextViews show glyphs from an icon font: each gets the same font asset and a
        // string resource as its text.
        smsIcon.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf",RazorPayThankYouPage.this));
        smsIcon.setText(getResources().getString(R.string.sms_icon));
        emailIcon.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf",RazorPayThankYouPage.this));
        emailIcon.setText(getResources().getString(R.string.email_icon));
        appIcon.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf",RazorPayThankYouPage.this));
        appIcon.setText(getResources().getString(R.string.app_icon));
        printIcon.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf",RazorPayThankYouPage.this));
        printIcon.setText(getResources().getString(R.string.print_icon));
        downloadIcon.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf",RazorPayThankYouPage.this));
        downloadIcon.setText(getResources().getString(R.string.download_icon));


        // The toolbar is bound before the theme is applied because both theme methods set its
        // background colour.
        toolbar = findViewById(R.id.my_toolbar);
        X(toolbar);
        backArrow = getResources().getDrawable(R.drawable.blackarrow);
        O().s(backArrow);
        O().r(true);
        O().v("");

        // One regular font is used everywhere; the bold labels get Typeface.BOLD on top of it.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/dmsans_regular.ttf");

        activityTitle.setTypeface(font);
        thankYouText.setTypeface(font, Typeface.BOLD);
        welcomeText.setTypeface(font);
        yourServiceText.setTypeface(font);
        expectNextText.setTypeface(font, Typeface.BOLD);
        startReceivingText.setTypeface(font);
        smsLabel.setTypeface(font, Typeface.BOLD);
        emailLabel.setTypeface(font, Typeface.BOLD);
        appLabel.setTypeface(font, Typeface.BOLD);
        doneText.setTypeface(font);
        transactionSuccessText.setTypeface(font, Typeface.BOLD);
        nameText.setTypeface(font, Typeface.BOLD);
        clientNameLabel.setTypeface(font);
        clientName.setTypeface(font);
        mobileNoLabel.setTypeface(font);
        mobileNo.setTypeface(font);
        emailIdLabel.setTypeface(font);
        emailId.setTypeface(font);
        packageNameLabel.setTypeface(font);
        packageName.setTypeface(font);
        amountLabel.setTypeface(font);
        amount.setTypeface(font);
        orderIdLabel.setTypeface(font);
        orderId.setTypeface(font);
        dateLabel.setTypeface(font);
        date.setTypeface(font);
        timeLabel.setTypeface(font);
        time.setTypeface(font);
        downloadText.setTypeface(font);
        printText.setTypeface(font);
        receiptText.setTypeface(font, Typeface.BOLD);

        String[] username = g40.a.split(" ");
        String firstname = username[0];
        String[] email = g40.b.split("@");
        String emailID = email[0];

        // The same g40.a value fills the greeting and the client-name row; the greeting adds a
        // trailing comma, so a name X shows as X,.
        nameText.setText(g40.a+",");
        clientName.setText(g40.a);
        mobileNo.setText(g40.c);
        emailId.setText(g40.b);

        ///Getting intent data if available
        Intent razorpayIntent = getIntent();
        // The transaction fields are filled only when the launching intent has extras. Without
        // them these views keep their layout text, and orderId's text is what the download URL
        // later uses.
        if (razorpayIntent.getExtras() != null) {
            // A missing transactionAmount key gives null from getString, and string concatenation
            // renders it as the text null.
            thankYouText.setText("Thank You for payment of Rs. "+razorpayIntent.getExtras().getString("transactionAmount"));
            packageName.setText(razorpayIntent.getExtras().getString("selectedPackage"));
            amount.setText(razorpayIntent.getExtras().getString("transactionAmount"));
            orderId.setText(razorpayIntent.getExtras().getString("orderId"));
            date.setText(razorpayIntent.getExtras().getString("transactionDate"));
            time.setText(razorpayIntent.getExtras().getString("transactionTime"));
        }

        // bottomNav must be bound before the theme methods run, since both set its item background
        // and colours.
        bottomNav = findViewById(R.id.navigation);
        bottomNav.setOnNavigationItemSelectedListener(navigationListener);
        com.microsoft.clarity.wc.b.a(bottomNav);

        if (bottomNav != null) {
            // Marks Home as the selected item, so the checked colour from applyNavColors shows on
            // it.
            bottomNav.getMenu()
                    .findItem(R.id.navigation_home)
                    .setChecked(true);
        }

        // Reads the same myprefrences file that loadRmDetails writes to. A missing key means the
        // day theme.
        SharedPreferences theme = getSharedPreferences("myprefrences", Context.MODE_PRIVATE);
        lightThemeMode = theme.getBoolean("app_light_theme_mode",true);

        if (lightThemeMode)
            applyDayTheme();
        else
            applyNightTheme();

        connectionChecker = new g2(getApplicationContext());
        connected = connectionChecker.a();
        // The RM lookup is attempted only when connectionChecker.a() returned true here; it is not
        // retried later on this screen.
        if (connected) {
            loadRmDetails();
        }


        ///// If Done card is clicked
        doneCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to HomeScreen the same way as the back key and the up button.
                Intent intent = new Intent(RazorPayThankYouPage.this, HomeScreen.class);
                startActivity(intent);
            }
        });

        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when the screen opened without a connection, because connected is
                // not re-checked on click.
                if (connected) {
                    // The order number is taken from the orderId view at click time, so it is
                    // whatever text that view holds then.
                    String pdfUrl = "https://www.payments.example/DownloadPDF/InvoiceToPDF?orderNo=" + orderId.getText().toString();
                    Log.d("pdfUrl====>", pdfUrl);
                    // ACTION_VIEW with the application/pdf type lets another app open the address.
                    // FLAG_ACTIVITY_NEW_TASK starts that app in a separate task.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(pdfUrl), "application/pdf");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(intent);
                    } catch (Exception e) {
                        // Catches failures from startActivity, such as no app being able to handle
                        // the intent, and only logs them.
                        Log.d("Exception====>", e.toString());
                    }
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids not listed fall through to the superclass handling.
        switch (item.getItemId()) {
            // The toolbar's up arrow, enabled in onCreate, leads to HomeScreen.
            case android.R.id.home:
                Intent mainIntent = new Intent(RazorPayThankYouPage.this, HomeScreen.class);
                startActivity(mainIntent);
                return true;
            // action_favorite and action_home are marked handled without doing anything.
            case R.id.action_favorite:
                return true;
            case R.id.action_home:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
