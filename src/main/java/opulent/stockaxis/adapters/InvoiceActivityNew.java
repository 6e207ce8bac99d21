/*
 * Shows the signed-in user's invoices in a themed list, fetched from a remote endpoint. onCreate
 * inflates the layout and calls initViews, which binds every view field and takes a first reading
 * from networkChecker.a(). It then applies the light or night theme from a stored preference and
 * either calls fetchInvoices or shows the error layout. fetchInvoices builds a URL, queues a
 * request and parses the JSON "data" array into invoiceList, then shows the list or a no-record
 * message. The refresh button repeats the reading and the fetch. initViews must run before any
 * theme, status-bar or fetch method, because they all dereference the fields it sets.
 */
package opulent.stockaxis.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.microsoft.clarity.o2.p;
import com.microsoft.clarity.o2.u;
import com.microsoft.clarity.oc.fl;
import com.microsoft.clarity.oc.g2;
import com.microsoft.clarity.oc.g40;
import com.microsoft.clarity.oc.j10;
import com.microsoft.clarity.p2.m;
import com.microsoft.clarity.pc.n;
import com.microsoft.clarity.wc.j;

import java.util.ArrayList;

import opulent.stockaxis.HomeScreen;
import opulent.stockaxis.MoreActivity;
import opulent.stockaxis.MyApplication;
import opulent.stockaxis.PricingPageEquityResearchCombo;
import opulent.stockaxis.R;
import opulent.stockaxis.SearchCompany;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields stay null until initViews runs; onCreate is the only caller, and the anonymous
 * listeners are reached only after onCreate has finished.
 */
public class InvoiceActivityNew extends AppCompatActivity {
    TextView activityTitle;
    RelativeLayout errorLayout,offerLayout;
    Button refreshButton;
    g2 networkChecker;
    /**
     * Set from networkChecker.a() in initViews and again on every refresh click; onCreate reads it
     * once to choose between fetching and showing the error layout.
     */
    boolean isConnected = false;
    Toolbar toolbar;
    ProgressBar progressBar;
    private RecyclerView recyclerView;
    /**
     * Created in initViews with invoiceList, but attached to recyclerView only in showInvoices, so
     * nothing is bound to the list before the first non-empty fetch.
     */
    private n invoiceAdapter;
    /**
     * The same list instance is passed to n at construction and afterwards only cleared and
     * refilled in place, never reassigned; replacing it with a new list would leave n holding the
     * old one.
     */
    private ArrayList<com.microsoft.clarity.uc.j> invoiceList;
    BottomNavigationView bottomNavigation;
    private TextView noRecordText;
    TextView errorText,errorText2;
    private NestedScrollView nestedScrollView;
    /**
     * Kept as a field because both theme methods read its orientation to build the row divider.
     */
    LinearLayoutManager layoutManager;
    TextView amountText,dateText,invoiceNoText,downloadText;
    HorizontalScrollView headerScroll;

    /**
     * Defaults to true but is overwritten in onCreate from "app_light_theme_mode" before any theme
     * method runs; updateStatusBar reads it again on each refresh click.
     */
    boolean isLightTheme = true;

    /**
     * Needs the layout already set by setContentView, because every findViewById here returns null
     * otherwise. It also records the first value of isConnected, which onCreate reads right after.
     */
    private void initViews(){

        // One asset font is loaded here and applied to the title and the refresh button, and in
        // bold to the four column headers.
        Typeface Font =Typeface.createFromAsset(getAssets(), "fonts/dmsans_regular.ttf");
        activityTitle = findViewById(R.id.activity_title);
        errorLayout = findViewById(R.id.error);
        offerLayout = findViewById(R.id.offerlayout);
        refreshButton = findViewById(R.id.refreshButton);
        progressBar = findViewById(R.id.progressBar);
        activityTitle.setTypeface(Font);
        noRecordText = findViewById(R.id.noRecordText);
        errorText = findViewById(R.id.errortext);
        errorText2 = findViewById(R.id.errortext2);

        refreshButton.setTypeface(Font);

        networkChecker = new g2(getApplicationContext());
        isConnected = networkChecker.a();

        //setting up Action Bar
        toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        // The black arrow is set here before the theme is known; applyNightTheme later replaces it
        // with the white one.
        final Drawable arrow = getResources().getDrawable(R.drawable.blackarrow);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Clears the action bar's own title text, so only activityTitle shows a heading.
        getSupportActionBar().setTitle("");

        //setup Bottom navigation
        bottomNavigation = findViewById(R.id.navigation);
        // navigationListener is a field initializer, so it already exists when onCreate reaches
        // this line.
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
        com.microsoft.clarity.wc.b.a(bottomNavigation);

        invoiceList = new ArrayList<>();
        recyclerView = findViewById(R.id.rvMyWallet);
        // The adapter is built now but not attached until showInvoices, which runs only after a
        // fetch yields at least one invoice.
        invoiceAdapter = new n(this, invoiceList);
        layoutManager = new LinearLayoutManager(this);
        // With reverse layout, item 0 is drawn at the bottom. Parsed rows A, B, C therefore appear
        // on screen as C at the top and A at the bottom.
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);

        amountText = findViewById(R.id.tvAmount);
        dateText = findViewById(R.id.tvDate);
        invoiceNoText = findViewById(R.id.tvInvoiceNo);
        downloadText = findViewById(R.id.tvDownload);
        headerScroll = findViewById(R.id.hsvHeader);
        nestedScrollView = findViewById(R.id.nsvFOW);
        nestedScrollView.setNestedScrollingEnabled(true);

        amountText.setTypeface(Font , Typeface.BOLD);
        dateText.setTypeface(Font , Typeface.BOLD);
        invoiceNoText.setTypeface(Font , Typeface.BOLD);
        downloadText.setTypeface(Font , Typeface.BOLD);

    }

    /**
     * Colors every themed view for day mode. It is called once, from onCreate, after initViews,
     * because it uses the bound fields and the action bar set up there.
     */
    private void applyLightTheme() {

        int currentApiVersion = Build.VERSION.SDK_INT;
        getWindow().setStatusBarColor(Color.parseColor("#ffffff"));

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark status-bar icons, exists only from API
        // 23 (M). On older devices the bar is made black instead, so the default light icons stay
        // readable.
        if (currentApiVersion >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().setStatusBarColor(Color.parseColor("#000000"));
        }

        final Drawable arrow = getResources().getDrawable(R.drawable.blackarrow);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // drawer_layout is looked up here rather than stored, because only the two theme methods
        // touch it.
        View drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.setBackgroundColor(getResources().getColor(R.color.white));

        errorLayout.setBackgroundColor(getResources().getColor(R.color.white));
        errorText.setTextColor(getResources().getColor(R.color.black));
        errorText2.setTextColor(getResources().getColor(R.color.black));
        refreshButton.setTextColor(getResources().getColor(R.color.white));
        refreshButton.setBackgroundColor(getResources().getColor(R.color.black));
        activityTitle.setTextColor(getResources().getColor(R.color.black));
        toolbar.setBackgroundColor(getResources().getColor(R.color.day_toolbar_color));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));

        // If the divider drawable is missing, the exception is printed and the list is still
        // shown, without dividers. Each call adds one more decoration, so calling a theme method
        // twice would draw doubled dividers.
        try {
            DividerItemDecoration itemDecorator = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
            itemDecorator.setDrawable(getResources().getDrawable(R.drawable.recycler_horizontal_divider_day));
            recyclerView.addItemDecoration(itemDecorator);
        }
        catch (Resources.NotFoundException notFoundException){
            notFoundException.printStackTrace();
        }

        bottomNavigation.setItemBackgroundResource(R.color.bgBottomNavigation);
        int colorActive = getResources().getColor(R.color.blue_1);
        int colorInactive = getResources().getColor(R.color.dark_gray_1);
        // Gives checked bottom-navigation items blue_1 and unchecked ones dark_gray_1, for both
        // text and icon.
        setBottomNavColors(bottomNavigation , colorActive , colorInactive);

        // The four column headers and their scroll strip use fixed grey colors instead of color
        // resources, so they must be edited here to change.
        amountText.setTextColor(Color.parseColor("#6b6a6a"));
        amountText.setBackgroundColor(Color.parseColor("#f1f1f1"));
        dateText.setTextColor(Color.parseColor("#6b6a6a"));
        dateText.setBackgroundColor(Color.parseColor("#f1f1f1"));
        invoiceNoText.setTextColor(Color.parseColor("#6b6a6a"));
        invoiceNoText.setBackgroundColor(Color.parseColor("#f1f1f1"));
        downloadText.setTextColor(Color.parseColor("#6b6a6a"));
        downloadText.setBackgroundColor(Color.parseColor("#f1f1f1"));
        headerScroll.setBackgroundColor(Color.parseColor("#f1f1f1"));
    }

    /**
     * Repeats only the status-bar part of the theme methods. onCreate calls it on both branches,
     * and the refresh click calls it again, presumably because the bar's appearance has to be
     * restored whenever the error layout is shown or hidden.
     */
    private void updateStatusBar() {
        if(isLightTheme) {
            int currentApiVersion = Build.VERSION.SDK_INT;

            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));

            if (currentApiVersion >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().setStatusBarColor(Color.parseColor("#000000"));
            }
        }
        else{
            // Passing 0 clears every system UI flag, including the light-status-bar flag, so icons
            // become light on the black bar.
            getWindow().setStatusBarColor(Color.parseColor("#000000"));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
            getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    /**
     * Registered last in onCreate, after the theme and the first fetch decision, so a click always
     * finds every field bound.
     */
    private void setupRefreshClick() {
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new g2 is created on every click so that isConnected reflects the state at
                // click time rather than at startup.
                networkChecker = new g2(getApplicationContext());
                isConnected = networkChecker.a();
                if (isConnected) {
                    updateStatusBar();
                    // INVISIBLE keeps the hidden layout's space in the parent, so swapping the two
                    // layouts does not move the other views.
                    errorLayout.setVisibility(View.INVISIBLE);
                    offerLayout.setVisibility(View.VISIBLE);
                    fetchInvoices();
                } else {
                    updateStatusBar();
                    // The failure path shows the same "Please Try Again" text through fl.a as the
                    // request's error callback does.
                    fl.a(InvoiceActivityNew.this, "Please Try Again", true);
                    errorLayout.setVisibility(View.VISIBLE);
                    offerLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Each destination except WhatsApp starts another screen and finishes this one, so Back from
     * there does not return to the invoice list.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {


        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_profile:
                    Intent i = new Intent(InvoiceActivityNew.this, PricingPageEquityResearchCombo.class);
                    startActivity(i);
                    finish();
                    return true;
                case R.id.navigation_search:
                    Intent i1 = new Intent(InvoiceActivityNew.this, SearchCompany.class);
                    startActivity(i1);
                    finish();
                    return true;

                case R.id.navigation_home:
                    Intent i2 = new Intent(InvoiceActivityNew.this, HomeScreen.class);
                    startActivity(i2);
                    finish();
                    return true;

                case R.id.navigation_WhatsApp:
                    // This case does not call finish, so the invoice screen stays in the back
                    // stack after j.a runs.
                    j.a(InvoiceActivityNew.this);
                    return true;

                case R.id.navigation_more:
                    startActivity(new Intent(InvoiceActivityNew.this , MoreActivity.class));
                    finish();
                    return true;

            }
            // For ids not handled above, false is returned, so BottomNavigationView does not mark
            // that item as selected.
            return false;
        }


    };

    /**
     * The night counterpart of applyLightTheme. It also sets the navigation bar to black and
     * clears the system UI flags, which the light theme never resets.
     */
    private void applyNightTheme() {

        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        getWindow().getDecorView().setSystemUiVisibility(0);

        final Drawable arrow = getResources().getDrawable(R.drawable.whitearrow);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        View drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.setBackgroundColor(getResources().getColor(R.color.black));

        errorLayout.setBackgroundColor(getResources().getColor(R.color.black));
        errorText.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        errorText2.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        refreshButton.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        refreshButton.setBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        activityTitle.setTextColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.black));

        try {
            DividerItemDecoration itemDecorator = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
            // The night theme uses the plain divider drawable rather than the _day one.
            itemDecorator.setDrawable(getResources().getDrawable(R.drawable.recycler_horizontal_divider));
            recyclerView.addItemDecoration(itemDecorator);
        }
        catch (Resources.NotFoundException notFoundException){
            notFoundException.printStackTrace();
        }

        bottomNavigation.setItemBackgroundResource(R.color.bgBottomNavigation_night);
        int colorActive = getResources().getColor(R.color.bottom_nav_night_active);
        int colorInactive = getResources().getColor(R.color.bottom_nav_night_inactive);
        setBottomNavColors(bottomNavigation , colorActive , colorInactive);

        amountText.setTextColor(Color.parseColor("#aeaeae"));
        amountText.setBackgroundColor(Color.parseColor("#191919"));
        dateText.setTextColor(Color.parseColor("#aeaeae"));
        dateText.setBackgroundColor(Color.parseColor("#191919"));
        invoiceNoText.setTextColor(Color.parseColor("#aeaeae"));
        invoiceNoText.setBackgroundColor(Color.parseColor("#191919"));
        downloadText.setTextColor(Color.parseColor("#aeaeae"));
        downloadText.setBackgroundColor(Color.parseColor("#191919"));
        headerScroll.setBackgroundColor(Color.parseColor("#191919"));
    }


    /**
     * Sets the adapter on every call, then notifies it, so a refresh with the same adapter
     * instance redraws all rows from the refilled list.
     */
    private void showInvoices() {
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(invoiceAdapter);
        invoiceAdapter.notifyDataSetChanged();
    }

    private void fetchInvoices() {
        // This second, independent g2 reading gates the request. If it reports false, only the
        // progress bar is hidden; no error layout and no message are shown.
        g2 session = new g2(this);
        if(session.a()){

            j10 preferenceReader = new j10(this);

            String url = preferenceReader.a("GET_INVOICE" , "");
            // The progress bar is shown before queuing. Every later outcome hides it: success,
            // empty output, error, and the else branch at the end.
            progressBar.setVisibility(View.VISIBLE);
            String finalUrl="";
            // The request URL is the GET_INVOICE value with g40.c appended, prefixed by g40.e
            // unless g40.e is "+91" or g40.c already starts with "+". For example, with g40.e
            // "+44" and g40.c "7700", "+447700" is appended; with g40.c "+447700", only g40.c is
            // appended. With g40.e "+91", g40.c is appended alone whether or not it starts with
            // "+". A "+" is sent as %2B.
            if (g40.e.equals("+91") || g40.e == "+91") {
                finalUrl = url+g40.c;
            } else {
                if (g40.c.startsWith("+")) {
                    finalUrl = url+g40.c;
                } else {
                    finalUrl = url+g40.e + g40.c;
                }
            }
            finalUrl = finalUrl.replace("+", "%2B");
            // The first callback handles the returned text on success; the second, given a u,
            // switches to the error layout. Both hide the progress bar first.
            final m req = new m(0, finalUrl, new p.b<String>() {
                @Override
                public void a(String response) {

                    progressBar.setVisibility(View.INVISIBLE);
                    String output = "";
                    // Anything from the first <!DOCTYPE...> tag onward is dropped and the text
                    // before it is kept. For example, '{"data":[]}<!DOCTYPE html>' becomes
                    // '{"data":[]}'; with a limit of -1, the split always yields an element 0.
                    if (response.contains("<!DOCTYPE")) {

                        String[] out = response.split("<!DOCTYPE.*>", -1);
                        output = out[0].trim();
                    } else {
                        output = response;
                    }


                    // An empty body after stripping skips parsing entirely and shows noRecordText,
                    // leaving any earlier list contents unchanged.
                    if(output != null && !output.equalsIgnoreCase("")){

                        JSONObject jsonObject;
                        JSONArray jsonArray;
                        try {
                            // Clearing before parsing makes a refresh replace the rows rather than
                            // append to them. If parsing throws partway, the invoices already
                            // added remain and are shown.
                            invoiceList.clear();
                            jsonObject = new JSONObject(output);
                            // A body without a "data" array throws here, leaves the list empty,
                            // and ends on the no-record branch below.
                            jsonArray = jsonObject.getJSONArray("data");

                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject info = jsonArray.getJSONObject(j);

                                // Every field starts as "", so an invoice whose value is rejected
                                // below still gets constructed, with an empty string in that slot.
                                String gstID="",uniqueNumber="",invoiceDate="",name="",mobile="",email="",packageDetails="",paymentMode="",totalAmount="",serviceTax="",stateGSTN="",stateCodeGSTN="",cGST="",sGST="",iASTe="",addresses="",gSTINCus="",invoiceNo="";

                                // The same rule holds for all eighteen keys. getString throws if
                                // the key is missing, which aborts the loop for this and all later
                                // invoices. A value is kept only if its trimmed text is non-empty
                                // and does not contain "null" anywhere. It is stored untrimmed: "
                                // 12 " is kept as " 12 ", while "  " and "null" both become "".
                                if(!info.getString("GSTID").trim().equals("") && !info.getString("GSTID").trim().equals(null) && info.getString("GSTID").trim() != null && !info.getString("GSTID").contains("null")){
                                    gstID = info.getString("GSTID");
                                }
                                if(!info.getString("UniqueNo").trim().equals("") && !info.getString("UniqueNo").trim().equals(null) && info.getString("UniqueNo").trim() != null && !info.getString("UniqueNo").contains("null")){
                                    uniqueNumber = info.getString("UniqueNo");
                                }
                                if(!info.getString("InvoiceDate").trim().equals("") && !info.getString("InvoiceDate").trim().equals(null) && info.getString("InvoiceDate").trim() != null && !info.getString("InvoiceDate").contains("null")){
                                    invoiceDate = info.getString("InvoiceDate");
                                }
                                if(!info.getString("Name").trim().equals("") && !info.getString("Name").trim().equals(null) && info.getString("Name").trim() != null && !info.getString("Name").contains("null")){
                                    name = info.getString("Name");
                                }
                                if(!info.getString("Mobile").trim().equals("") && !info.getString("Mobile").trim().equals(null) && info.getString("Mobile").trim() != null && !info.getString("Mobile").contains("null")){
                                    mobile = info.getString("Mobile");
                                }
                                if(!info.getString("Email").trim().equals("") && !info.getString("Email").trim().equals(null) && info.getString("Email").trim() != null && !info.getString("Email").contains("null")){
                                    email = info.getString("Email");
                                }
                                if(!info.getString("PackageDetails").trim().equals("") && !info.getString("PackageDetails").trim().equals(null) && info.getString("PackageDetails").trim() != null && !info.getString("PackageDetails").contains("null")){
                                    packageDetails = info.getString("PackageDetails");
                                }
                                if(!info.getString("PaymentMode").trim().equals("") && !info.getString("PaymentMode").trim().equals(null) && info.getString("PaymentMode").trim() != null && !info.getString("PaymentMode").contains("null")){
                                    paymentMode = info.getString("PaymentMode");
                                }
                                if(!info.getString("TotalAmount").trim().equals("") && !info.getString("TotalAmount").trim().equals(null) && info.getString("TotalAmount").trim() != null && !info.getString("TotalAmount").contains("null")){
                                    totalAmount = info.getString("TotalAmount");
                                }
                                if(!info.getString("ST").trim().equals("") && !info.getString("ST").trim().equals(null) && info.getString("ST").trim() != null && !info.getString("ST").contains("null")){
                                    serviceTax = info.getString("ST");
                                }
                                if(!info.getString("StateGSTN").trim().equals("") && !info.getString("StateGSTN").trim().equals(null) && info.getString("StateGSTN").trim() != null && !info.getString("StateGSTN").contains("null")){
                                    stateGSTN = info.getString("StateGSTN");
                                }
                                if(!info.getString("StateCodeGSTN").trim().equals("") && !info.getString("StateCodeGSTN").trim().equals(null) && info.getString("StateCodeGSTN").trim() != null && !info.getString("StateCodeGSTN").contains("null")){
                                    stateCodeGSTN = info.getString("StateCodeGSTN");
                                }
                                if(!info.getString("CGST").trim().equals("") && !info.getString("CGST").trim().equals(null) && info.getString("CGST").trim() != null && !info.getString("CGST").contains("null")){
                                    cGST = info.getString("CGST");
                                }
                                if(!info.getString("SGST").trim().equals("") && !info.getString("SGST").trim().equals(null) && info.getString("SGST").trim() != null && !info.getString("SGST").contains("null")){
                                    sGST = info.getString("SGST");
                                }
                                if(!info.getString("IGST").trim().equals("") && !info.getString("IGST").trim().equals(null) && info.getString("IGST").trim() != null && !info.getString("IGST").contains("null")){
                                    // The "IGST" value is stored in iASTe, and passed to the
                                    // constructor from that variable.
                                    iASTe = info.getString("IGST");
                                }
                                if(!info.getString("Addresses").trim().equals("") && !info.getString("Addresses").trim().equals(null) && info.getString("Addresses").trim() != null && !info.getString("Addresses").contains("null")){
                                    addresses = info.getString("Addresses");
                                }
                                if(!info.getString("GSTINCus").trim().equals("") && !info.getString("GSTINCus").trim().equals(null) && info.getString("GSTINCus").trim() != null && !info.getString("GSTINCus").contains("null")){
                                    gSTINCus = info.getString("GSTINCus");
                                }
                                if(!info.getString("InvoiceNo").trim().equals("") && !info.getString("InvoiceNo").trim().equals(null) && info.getString("InvoiceNo").trim() != null && !info.getString("InvoiceNo").contains("null")){
                                    invoiceNo = info.getString("InvoiceNo");
                                }

                                // The arguments follow a different order from the reads above. Any
                                // edit must keep the positions that com.microsoft.clarity.uc.j's
                                // constructor expects, since most arguments are Strings and a swap
                                // would still compile.
                                com.microsoft.clarity.uc.j invoiceItem = new com.microsoft.clarity.uc.j(stateGSTN, serviceTax,email,stateCodeGSTN,invoiceNo,totalAmount, gstID, gSTINCus,mobile,name,addresses,sGST,cGST,invoiceDate,iASTe,packageDetails,uniqueNumber,paymentMode);


                                invoiceList.add(invoiceItem);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A parse failure on the very first item leaves size 0, so it lands on the
                        // no-record branch just like an empty "data" array.
                        if (invoiceList.size() > 0) {
                            showInvoices();
                        } else {
                            // The list is hidden with INVISIBLE, so a previous result is not shown
                            // under the no-record text.
                            noRecordText.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.INVISIBLE);
                        }
                    }
                    else{
                        progressBar.setVisibility(View.INVISIBLE);
                        noRecordText.setVisibility(View.VISIBLE);
                    }
                }
            }, new p.a() {
                @Override
                public void a(u error) {
                    // A request failure hides the whole content area and shows the error layout,
                    // whose refresh button calls fetchInvoices again.
                    progressBar.setVisibility(View.INVISIBLE);
                    fl.a(InvoiceActivityNew.this, "Please Try Again", true);
                    errorLayout.setVisibility(View.VISIBLE);
                    offerLayout.setVisibility(View.INVISIBLE);
                }
            });
            // The request runs through the application-wide queue, so the callbacks can fire after
            // this method returns. They touch only fields, which stay bound for the activity's
            // lifetime.
            MyApplication.getInstance().addToRequestQueue(req);
        }
        else{
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Builds one ColorStateList for both item text and icon tint, so the two always change
     * together.
     */
    void setBottomNavColors(BottomNavigationView bottomNavigationView, int colorSelected, int colorNotsSelected) {
        // The first matching state wins. An unchecked item matches {-state_checked} and gets
        // colorNotsSelected; a checked item fails that entry and matches the second, getting
        // colorSelected.
        final int[][] states = {{-android.R.attr.state_checked}, {android.R.attr.state_checked}};
        final int[] colors = {colorNotsSelected, colorSelected};
        ColorStateList myList = new ColorStateList(states, colors);
        bottomNavigationView.setItemTextColor(myList);
        bottomNavigationView.setItemIconTintList(myList);
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since every field is bound with findViewById.
        setContentView(R.layout.activity_invoice_new);
        // Replaces the default transition for this screen's opening with the two app animations.
        overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);

        initViews();

        SharedPreferences sharedpreferences = getSharedPreferences("myprefrences", Context.MODE_PRIVATE);
        // A missing key falls back to true, so the light theme is used until the preference is
        // stored as false.
        isLightTheme = sharedpreferences.getBoolean("app_light_theme_mode", true);

        // The light branch overrides colors after applyLightTheme, so these values win. The night
        // branch sets them before applyNightTheme, which then sets recyclerView to black again.
        if(isLightTheme) {
            applyLightTheme();
            offerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            recyclerView.setBackgroundColor(Color.parseColor("#ffffff"));
            noRecordText.setTextColor(Color.parseColor("#444444"));
        }
        else {
            offerLayout.setBackgroundColor(Color.parseColor("#000000"));
            recyclerView.setBackgroundColor(Color.parseColor("#000000"));
            noRecordText.setTextColor(Color.parseColor("#aeaeae"));
            applyNightTheme();
        }

        // Uses the isConnected value recorded in initViews. Both branches call updateStatusBar, so
        // the bar matches isLightTheme either way.
        if (isConnected) {
            updateStatusBar();
            errorLayout.setVisibility(View.INVISIBLE);
            offerLayout.setVisibility(View.VISIBLE);
            fetchInvoices();
        } else {
            updateStatusBar();
            errorLayout.setVisibility(View.VISIBLE);
            offerLayout.setVisibility(View.INVISIBLE);
        }

        // The refresh handler is installed whatever the first reading was, so an offline start can
        // recover through the error layout's button.
        setupRefreshClick();

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.appbarlight, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's up arrow only finishes this screen, just like Back.
            case android.R.id.home:
                finish();
                return true;
            // The item is consumed, and nothing else happens.
            case R.id.action_favorite:
                return true;
            case R.id.action_home:
                Intent intent = new Intent(this, HomeScreen.class);
                // CLEAR_TOP brings an existing HomeScreen to the front and removes the activities
                // above it. NEW_TASK lets the intent start from any task state, and finish() then
                // closes this screen as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
