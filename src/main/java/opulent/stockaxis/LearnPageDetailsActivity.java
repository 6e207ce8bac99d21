/*
 * Shows one lesson of a stock-investing course with its section texts in an expandable list.
 * onCreate binds the views, then loadLessonData reads the course and chapter pair from the
 * launching intent. That pair selects one hard-coded branch, which fills groupHeaders and
 * childItems, installs a new af on expandableList and, for courses 0 and 1, fills the
 * sibling-lesson list. The light or night theme is read from shared preferences in onCreate and
 * again in onResume, and needs the views bound first. A TextToSpeech engine is stopped in onPause,
 * onStop and Back, and shut down in onDestroy.
 */
package opulent.stockaxis;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.microsoft.clarity.oc.af;
import com.microsoft.clarity.pc.m0;
import com.microsoft.clarity.uc.k;
import com.microsoft.clarity.wc.b;
import com.microsoft.clarity.wc.j;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The screen builds its state in one pass. onCreate finds the views, installs the toolbar as the
 * action bar, calls loadLessonData and then applies a theme, and onResume applies the theme again
 * each time the screen returns. The fields below are package-private and hold both the bound views
 * and the lesson chosen from the intent. Any of the helper methods run before onCreate has
 * assigned them would dereference null views.
 */
public class LearnPageDetailsActivity extends AppCompatActivity {


    /**
     * Mirrors the stored preference app_light_theme_mode and reads as true when the key is absent.
     * onCreate and onResume both read it again before choosing a theme, so this initial value only
     * matters until onCreate reaches that read. Nothing in this class writes the preference back;
     * it only follows whatever another screen stored.
     */
    boolean isLightTheme =true;

    /**
     * The toolbar becomes the support action bar in onCreate. The two theme methods later set its
     * background, and the up arrow and menu it carries lead into onOptionsItemSelected.
     */
    Toolbar toolbar;
    /**
     * Both start as the empty literal and are replaced by loadLessonData from the intent extras
     * "heading" and "chapter". heading goes to the title view. chapter is split on a dash into a
     * number and a name, so "3-Sponsorship" shows as "3) " next to "Sponsorship".
     */
    String heading="",chapter="";
    /**
     * Header views bound by id in onCreate. Both theme methods recolour all six. loadLessonData
     * writes the title, chapter name, chapter number and note, and for groupPosition 2, 3 and 4 it
     * hides chapterLabelView and noteView with GONE.
     */
    TextView titleView,chapterNameView,chapterNumberView,noteView,chapterLabelView,nextLessonView;
    /**
     * Lists the sibling lessons of the current course. Each branch of loadLessonData for
     * groupPosition 0 and 1 gives it a new m0 adapter and a new LinearLayoutManager. The branches
     * for 2, 3 and 4 hide it with GONE, which also frees its space in the layout.
     */
    RecyclerView lessonsRecycler;
    /**
     * The bottom bar gets navigationListener in onCreate. Its item background and its checked and
     * unchecked tints are reset by whichever theme method runs.
     */
    BottomNavigationView bottomNavigation;
    /**
     * Holds the section titles and their bodies for the current lesson. Its height may be set
     * explicitly by adjustListViewHeight, but only in the branches that call it; in the others it
     * keeps the height from the layout.
     */
    ExpandableListView expandableList;
    /**
     * The adapter most recently installed on expandableList. It is null until a branch of
     * loadLessonData assigns it, and it stays null for a position pair with no branch. For that
     * reason onResume checks it for null, while adjustListViewHeight reads it directly and so must
     * only run after a branch has set it.
     */
    af expandableAdapter;
    /**
     * Section titles in display order. The string at index i is also the key for its body in
     * childItems. Every branch builds a new list instead of clearing the old one, so nothing from
     * a previous lesson carries over.
     */
    List<String> groupHeaders;
    /**
     * Maps each section title to its body texts. In every branch here each list holds exactly one
     * string. Because the title string is the key, two sections with the same title would leave
     * only the later body in the map, so titles within one branch must differ.
     */
    HashMap<String, List<String>> childItems;
    /**
     * The arrow icon beside the next-lesson text. It is tinted with a colour filter in the same
     * colour as that text in both themes, so the label and the icon change together.
     */
    ImageView nextLessonArrow;
    /**
     * lessonsNameLayout is the strip behind the lesson list and takes the theme background.
     * dividerLayout is touched only for groupPosition 2, 3 and 4, where it is hidden along with
     * the list.
     */
    RelativeLayout lessonsNameLayout ,dividerLayout;
    /**
     * Select which content branch loadLessonData runs and which entry the next-lesson link opens.
     * A missing extras bundle, or a missing key in a present bundle, gives 0 for both. The default
     * screen is therefore the first lesson of the first course.
     */
    int groupPosition =0 , childPosition=0;
    /**
     * Created in onCreate; its initialization completes later, in the OnInitListener.
     * stopSpeaking, speakText and onBackPressed call isSpeaking on it with no null check, so they
     * depend on onCreate having run. The lifecycle callbacks check for null before stopping it.
     */
    TextToSpeech textToSpeech;

    /**
     * Routes taps on the bottom bar. Only the Home item finishes this screen, so Search, Pricing
     * and More open on top of it and Back from those screens returns here. Returning true tells
     * the bar to mark the tapped item as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            switch (item.getItemId()) {
                case R.id.navigation_home:
                    // Home starts the home screen and then calls finish, so this lesson is removed
                    // from the back stack rather than left under the new screen.
                    Intent intent = new Intent(LearnPageDetailsActivity.this,HomeScreen.class);
                    startActivity(intent);
                    finish();
                    return true;
                case R.id.navigation_search:
                    // Search opens on top of this screen without finishing it, and the lesson and
                    // its scroll position stay in the back stack.
                    startActivity(new Intent(LearnPageDetailsActivity.this, SearchCompany.class));
                    return true;
                case R.id.navigation_WhatsApp:
                    // The WhatsApp item passes this activity to j.a and still returns true, so the
                    // item is shown as selected whatever j.a does.
                    j.a(LearnPageDetailsActivity.this);
                    return true;
                case R.id.navigation_profile:
                    // The profile slot opens the pricing screen. This screen stays underneath, as
                    // it does for Search.
                    startActivity(new Intent(LearnPageDetailsActivity.this, PricingPageEquityResearchCombo.class));
                    return true;
                case R.id.navigation_more:
                    startActivity(new Intent(LearnPageDetailsActivity.this, MoreActivity.class));
                    return true;
            }
            // Reached only for ids not listed in the switch. Returning false leaves the bar's
            // current selection unchanged.
            return false;

        }
    };

    /**
     * Recolours the screen for the light theme. It dereferences lessonsNameLayout, the text views,
     * the list, the toolbar, the bottom bar and getSupportActionBar() without checks, so it must
     * run after onCreate has bound them and installed the toolbar. Otherwise it throws a
     * NullPointerException. It also replaces the up arrow each time, so switching from night back
     * to light swaps the white arrow for the black one.
     */
    private void applyLightTheme() {
        // From API 30 the light bar look goes through the window insets controller. Older releases
        // use the legacy system UI flags in the else branch. Both paths end by painting the status
        // and navigation bars with the same white literal.
        if (Build.VERSION.SDK_INT > 29) {
            // The first argument is the appearance and the second is the mask of bits the call may
            // change. Passing the same value for both turns every masked bit on. applyNightTheme
            // passes 0 with this same mask, which turns exactly these bits off again.
            getWindow().getDecorView().getWindowInsetsController().
                    setSystemBarsAppearance(24, 24);

            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));

        } else {
            // The light navigation bar flag exists from API 26. From API 23 to 25 only the light
            // status bar flag is set; below that no flags are set, and only the bar colours change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Both flags go into one call because setSystemUiVisibility replaces the whole
                // flag set. Two separate calls would leave only the flag from the second call in
                // effect.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));

        }

        // The strip uses the colour resource white_fafafa, not the R.color.white used for the page
        // below it. The lesson strip can therefore be restyled without touching the page
        // background.
        lessonsNameLayout.setBackgroundColor(getResources().getColor(R.color.white_fafafa));

        // The up arrow is a separate drawable per theme rather than a tint: blackarrow here and
        // whitearrow in applyNightTheme. setDisplayHomeAsUpEnabled is repeated after the swap so
        // the indicator stays shown. A tap on it reaches onOptionsItemSelected as
        // android.R.id.home.
        Drawable upArrow = getResources().getDrawable(R.drawable.blackarrow);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // These four views are looked up by id on every call rather than cached in fields. Each id
        // must exist in activity_learn_pages_details, or findViewById returns null and the chained
        // setBackgroundColor throws.
        findViewById(R.id.drawer_layout).setBackgroundColor(getResources().getColor(R.color.white));
        findViewById(R.id.activity_root).setBackgroundColor(getResources().getColor(R.color.white));
        findViewById(R.id.llChapterHeading).setBackgroundColor(getResources().getColor((R.color.white)));
        // view1 is the only one of these four views given a grey instead of the page colour:
        // #cccccc here and #2a2a2b in the night theme. It therefore stays distinct from the white
        // or black areas around it.
        findViewById(R.id.view1).setBackgroundColor(Color.parseColor("#cccccc"));

        // The four header labels get black from a hex literal, while titleView below uses the
        // R.color.black resource. The two stay equal only as long as that resource holds the same
        // colour.
        chapterNameView.setTextColor(Color.parseColor("#000000"));
        chapterNumberView.setTextColor(Color.parseColor("#000000"));
        noteView.setTextColor(Color.parseColor("#000000"));
        chapterLabelView.setTextColor(Color.parseColor("#000000"));
        titleView.setTextColor(getResources().getColor(R.color.black));
        // The next-lesson label and its arrow share blue_2. The night theme likewise gives both
        // the same grey literal, so text and icon always match.
        nextLessonView.setTextColor(getResources().getColor(R.color.blue_2));
        nextLessonArrow.setColorFilter(getResources().getColor(R.color.blue_2));
        expandableList.setBackgroundColor(getResources().getColor(R.color.white));
        // The group divider and the child divider use the same child_separator drawable, so
        // section rows and body rows are separated alike. Setting a divider can change
        // getDividerHeight(), which adjustListViewHeight multiplies by the number of gaps between
        // groups.
        expandableList.setChildDivider(getResources().getDrawable(R.drawable.child_separator));
        expandableList.setDivider(getResources().getDrawable(R.drawable.child_separator));

        // The toolbar background comes from day_toolbar_color. The night theme uses
        // theme_night_background_primary, which it also gives to lessonsNameLayout, so in night
        // mode the toolbar and the lesson strip match.
        toolbar.setBackgroundColor(getResources().getColor(R.color.day_toolbar_color));
        bottomNavigation.setItemBackgroundResource(R.color.bgBottomNavigation);
        // blue_1 is passed as the active colour and dark_gray_1 as the inactive one. After this,
        // the selected bottom item shows blue_1 in both its icon and label, and every other item
        // shows dark_gray_1.
        setBottomNavColors(bottomNavigation, getResources().getColor(R.color.blue_1), getResources().getColor(R.color.dark_gray_1));
    }

    /**
     * Reads the chosen lesson from the launching intent and fills the header and both lists for
     * it. The (groupPosition, childPosition) pair selects one branch of a long if-else chain. Each
     * branch writes or hides the note, fills the lesson list when the course has one, then
     * replaces groupHeaders and childItems and installs a new af. A pair with no branch leaves
     * both lists as the layout made them and expandableAdapter null. Only onCreate calls it,
     * before the theme is applied.
     */
    private void loadLessonData() {
        Intent intent = getIntent();

        // With no extras, the fields are reset to the defaults. With extras present, Bundle.getInt
        // returns 0 for a missing key. Both paths therefore agree on the positions when the
        // numbers are absent, and differ only in how heading and chapter are filled.
        if(intent.getExtras() ==null){
            heading = "";
            chapter =  "";
            groupPosition = 0;
            childPosition = 0;
        }else {
            heading= intent.getExtras().getString("heading");
            chapter = intent.getExtras().getString("chapter");
            // The position numbers are read as ints. A value sent under another type, or not sent
            // at all, reads as 0 and so falls back to the first lesson of the first course.
            groupPosition = intent.getExtras().getInt("groupPosition");
            childPosition = intent.getExtras().getInt("childPosition");
        }



        Log.d("Data====>","getData");

        // On the no-extras path heading holds the same "" literal it was given above. Both tests
        // fail, and the title keeps the text the layout gave it. A heading from the extras is
        // shown exactly as sent.
        if(!heading.equalsIgnoreCase("")|| heading!="") {
            titleView.setText(heading);
        }

        if(!chapter.equalsIgnoreCase("")|| chapter!="") {
            // A chapter containing a dash is shown as a number plus a name. Without a dash, the
            // whole string goes to chapterNameView and chapterNumberView keeps its layout text,
            // until a group 2 to 4 branch later blanks it.
            if(chapter.contains("-")) {
                Log.d("inside", "else");
                // split takes a regular expression, but a lone dash has no special meaning there,
                // so the string is cut at every dash. Only the first two pieces are used:
                // "2-Sales-Margins" gives "2" and "Sales", and "Margins" is not shown.
                String[] splitText = chapter.split("-");
                String part1 = splitText[0];
                String part2 = splitText[1];
                Log.d("split1", part1);
                Log.d("split2", part2);
                // The closing parenthesis and space are added here, so the chapter extra should
                // carry only the number before the dash. "5-Find the Leaders" is displayed as "5)
                // " followed by "Find the Leaders".
                chapterNumberView.setText(part1 + ") ");
                chapterNameView.setText(part2);
            }
            else{
                chapterNameView.setText(chapter);
            }
        }

         // Each test checks both positions together. The chain runs group by group: group 0 has
         // branches for children 0 to 6, group 1 for children 0 to 2, and groups 2, 3 and 4 only
         // for child 0. A pair outside these, such as (0,7) or (5,0), matches none of them.
         if(groupPosition == 0 && childPosition ==0){
            // All seven group 0 branches set this same note text. The group 1 branches set a note
            // about three lessons, and groups 2 to 4 hide the note view instead of writing it.
            noteView.setText("The seven lessons in this course explain the characteristics of successful stocks and the forces " +
                    "that push them up. These lessons explain specificaits to look for when buying stocks.");
            // Headers are added in display order, each followed by its body list. The numbering
            // prefix, here 1.1 to 1.9, is part of the shown title and of the key in childItems, so
            // editing a title's number also changes its key.
            groupHeaders = new ArrayList<>();
            // The brace after this statement opens a plain nested block, not a condition.
            // Everything inside runs unconditionally, and only the local body lists are scoped to
            // it. In this branch the block closes after the height adjustment, so the adapter
            // setup and the sizing happen inside it.
            groupHeaders.add("1.1-The Importance of Earnings");{
                // Each section gets its own single-element list, which is stored under that
                // section's header further down. More paragraphs for a section would mean more add
                // calls on the same list. A new header creates a separate row instead.
                List<String> chapterdetails = new ArrayList<>();
                chapterdetails.add("For any businessman, the rate at which he can increase his earnings or profits is a very important indicator of " +
                        "the success of his business. Similarly, in case of a company, the rate at which its earnings can increase over" +
                        " time is a key indicator of the potential of its shares to increase in value." +
                        "In this lesson, you'll learn how to find companies with the best earnings growth and avoid some pitfalls that trick many investors.");
                groupHeaders.add("1.2-What are Earnings?");
                List<String >chapterDetails2=new ArrayList<>();
                chapterDetails2.add("Earnings, also called net profits or net income, are what a company makes after paying all its expenses, " +
                        "including taxes. Companies usually calculate their earnings every quarter : March, June, September and " +
                        "December – and then publish their annual accounts at the end of the year, which shows the earnings of the entire " +
                        "year.");
                groupHeaders.add("1.3-What is ‘Earnings per Share’?");
                List<String> chapterdetails3= new ArrayList<>();
                chapterdetails3.add("Earnings per Share (EPS) is calculated by dividing the net profits earned by the company during the year " +
                        "(after paying all expenses and taxes) by the total number of equity shares issued by the company. For example, " +
                        "if a company has earned net profits of Rs. 100 crores during the year and has issued 1 crore equity shares, " +
                        "its EPS for the year will be Rs. 100 (Rs. 100 crores / 1 crore). The EPS is most relevant for equity investors.");
                groupHeaders.add("1.4-Rate of Increase in Earnings/Profits is Important");
                List<String > chapterDetails4=new ArrayList<>();
                chapterDetails4.add("Most of us have often regretted missing a great investment opportunity in spite of seeing the company, or " +
                        "its product or service becoming a household name, which, in turn, resulted in its share price zooming up." +
                        "A decade of comprehensive research covering fundamental and technical analysis of the greatest stock market " +
                        "winners : stocks that doubled, tripled, and went up even more – showed that there are 7 common characteristics" +
                        " among the big winners with earnings growth being the most important factor. (The other winning factors from" +
                        " the study are discussed in subsequent course lessons.)In case of 3 out of 4 companies, average earnings increased" +
                        " by 70% or more in the quarter immediately after which their stock prices started spiraling up.Earnings of 75% " +
                        "of these top performing companies grew over 5 years before their stock prices started rising.");
                groupHeaders.add("1.5-Acceleration (rate of growth in earnings) is also Important");
                List<String > chapterDetails5=new ArrayList<>();
                chapterDetails5.add("Acceleration is an increase in the earnings/profits growth rate every quarter. Earnings of top performing " +
                        "companies accelerate over the previous three or four quarters. When such companies catch the attention of " +
                        "professional/institutional investors, their stock prices spiral upwards.(For a detailed description of the " +
                        "importance of institutional investors, see \"Sponsorship: Catching The Stocks The Pros Are Buying.\")");
                groupHeaders.add("1.6-Here are 3 key factors that you must look for");
                List<String > chapterDetails6=new ArrayList<>();
                chapterDetails6.add("At least 25% growth in quarterly earnings per share over same quarter in the previous year; for example, " +
                        "compare profits in quarter ended 31 March 2017 with profits in quarter ended 31 March 2016.Earnings accelerating/growing " +
                        "in the three most recent quarters; for example, earnings growing in quarters ended 31 March 2017, 30 June 2017 and 30 September 2017." +
                        "Earnings per share (EPS) for the year having increased by at least 25% of the past 3 years; for example, EPS for the year ended 31 March" +
                        " 2017 having increase by at least 25% of EPS of years ended 31 March 2016, 2015 and 2015. Remember 25% is the " +
                        "least you should look for; ideally higher the EPS growth, more attractive the stock – 100%, 200% or even more." +
                        " Strong companies with good management teams, innovative products and leadership in their industries boast the best " +
                        "earnings and reflect the best investing potential.");
                groupHeaders.add("1.7-The P/E ratio");
                List<String> chapterDetails7=new ArrayList<>();
                chapterDetails7.add("Now that we have understood the importance of EPS, let’s link this to the market price of the company’s " +
                        "equity share. This will help us judge whether the company’s stock is expensive or available at a reasonable price" +
                        ". P/E stands for Price/Earning. The P/E ratio is the market price of the company’s share divided by its EPS. " +
                        "For example, a stock quoted at Rs. 50 a share with EPS of Rs. 5 has a P/E ratio of 10. In other words, the stock is" +
                        " selling at 10 times its annual earnings. You must compare the P/E ratio of the stock with the average P/E ratio of the " +
                        "industry the company is a part of. For instance, if the company is a pharma stock quoting at a P/E of 25 while the average" +
                        " P/E of the pharma industry is 35, the company’s stock could be available at a reasonable price. However, you must consider " +
                        "the P/E ratio along with other factors before making your investment decision. For instance, if the company does not have good" +
                        " growth prospects, then it may not make sense to invest in the company’s stock even at a low P/E ratio.");
                groupHeaders.add("1.8-Evaluating Earnings");
                List<String > chapterDetails8=new ArrayList<>();
                chapterDetails8.add("Assessing the performance of more than 5,000 companies listed on the stock exchange needs time, research " +
                        "skills and a team of experts to analyse loads of data. Besides, this is an on going exercise where you need to " +
                        "continuously study the quarterly performance of all these companies in order to locate winning stocks.Invexa.example " +
                        "compares the earnings performance of all the traded stocks on the National Stock Exchange (NSE) and the Bombay Stock" +
                        " Exchange (BSE) using its proprietary Rating System. The Fundamental Rating measures each stock on a scale of 1 to 99 " +
                        "(99 being best) for a quick assessment. A Fundamental rating of 80 means that stock is outperforming 80% of all other " +
                        "stocks based on earnings growth. Seen another way, a stock with an Fundamental Rating of 80 is in the top 20% of all " +
                        "stocks in terms of recent quarterly and annual earnings growth.Our research shows that the stocks that make powerful " +
                        "gains usually have an Fundamental Rating of 85 or higher.Our proprietary Fundamental Ratings System (FRS) includes not " +
                        "only earnings growth but a number of other important factors such as sales growth, return on equity, profit margins, " +
                        "industry vitality and a stock's price performance. The top 100 stocks that come up in the FRS are then analyzed and the" +
                        " 'top 50 stocks pick ' are presented to you in the market analysis section. Invest in these stocks to grow your wealth." +
                        "(Subsequent lessons will go into detail about each of these factors.)");
                groupHeaders.add("1.9-Myths about earnings");
                List<String > chapterDetails9=new ArrayList<>();
                chapterDetails9.add("Myth: You should buy stocks with low P/E ratios.Conventional wisdom says stocks with higher P/E ratios " +
                        "are overpriced and should be avoided. But the truth is that the best stocks (stocks with high growth in earnings)" +
                        " often have high — some would say ridiculous — P/E ratios when they start their big climbs. And they continue having " +
                        "high P/Es throughout their advances. Some of the best performing stocks in history seemed to be 'overpriced' before their" +
                        " biggest price moves.");
                // The map is filled only after all nine headers exist, because each key is fetched
                // by position with groupHeaders.get. Index 0 is "1.1-The Importance of Earnings"
                // and index 8 is "1.9-Myths about earnings". A new section needs both a header and
                // a put at the next index, in the same order.
                childItems = new HashMap<>();
                // The list names do not follow one pattern: chapterdetails, chapterDetails2 and
                // chapterdetails3 differ only in letter case. The pairing between header and body
                // is fixed by these put calls, not by the variable names.
                childItems.put(groupHeaders.get(0),chapterdetails);
                childItems.put(groupHeaders.get(1),chapterDetails2);
                childItems.put(groupHeaders.get(2),chapterdetails3);
                childItems.put(groupHeaders.get(3),chapterDetails4);
                childItems.put(groupHeaders.get(4),chapterDetails5);
                childItems.put(groupHeaders.get(5),chapterDetails6);
                childItems.put(groupHeaders.get(6),chapterDetails7);
                childItems.put(groupHeaders.get(7),chapterDetails8);
                childItems.put(groupHeaders.get(8),chapterDetails9);


                // The adapter receives this activity, the header list, the map and the list view
                // itself; every branch passes the same four arguments. setAdapter replaces
                // whatever adapter the list had before.
                expandableAdapter =  new af(this,groupHeaders,childItems, expandableList);
                expandableList.setAdapter(expandableAdapter );
                // Seven entries, one per lesson of group 0. The two numbers in each entry follow
                // the (group, child) numbering this method branches on, from (0,0) for the
                // earnings lesson to (0,6) for the management lesson. The same array is repeated
                // in each group 0 branch, so a changed title must be edited in all seven copies.
                k [] mLessonItem = new k[]{new k("1-Earnings: The Indispensable Element Of Great Stocks",0,0),
                        new k("2-Sales, Profit Margins and Return on Equity (ROE)",0,1),
                        new k("3-Sponsorship" ,0,2),
                        new k("4-Check the Industry Group",0,3),
                        new k("5-Find the Leaders",0,4),
                        new k("6-Avoid ‘Bargain’ or ‘Cheap’ stocks",0,5),
                        new k("7-The Importance of Management and New Products",0,6)};

                // The declared type uses m0.b as the view-holder type of the RecyclerView adapter.
                // The m0 instance receives the lesson array and this activity.
                RecyclerView.Adapter<m0.b> lessonAdapter = new m0(mLessonItem,this );
                // setHasFixedSize promises RecyclerView that changes in the adapter's content do
                // not change the RecyclerView's own size. It can then skip resizing itself when
                // items change.
                lessonsRecycler.setHasFixedSize(true);
                // A new vertical LinearLayoutManager is made on each call. A layout manager may be
                // attached to only one RecyclerView at a time, so sharing one instance across
                // screens would not work.
                lessonsRecycler.setLayoutManager(new LinearLayoutManager(this));
                lessonsRecycler.setAdapter(lessonAdapter);
                lessonAdapter.notifyDataSetChanged();
                // Group index 0 is passed. If no group is expanded when this runs, the height
                // counts every group row plus the children of group 0, so the list is sized as
                // though the first section were open.
                adjustListViewHeight(expandableList, 0);
            }
        }else if(groupPosition == 0 && childPosition ==1){
             Log.d("Data====>","called");
                 // The same course note as the other group 0 branches is written here before the
                 // lists are built, so it shows regardless of which list setup follows.
                 noteView.setText("The seven lessons in this course explain the characteristics of successful stocks and the forces " +
                         "that push them up. These lessons explain specificaits to look for when buying stocks.");
                 k [] mLessonItem = new k[]{new k("1-Earnings: The Indispensable Element Of Great Stocks",0,0),
                         new k("2-Sales, Profit Margins and Return on Equity (ROE)",0,1),
                         new k("3-Sponsorship" ,0,2),
                         new k("4-Check the Industry Group",0,3),
                         new k("5-Find the Leaders",0,4),
                         new k("6-Avoid ‘Bargain’ or ‘Cheap’ stocks",0,5),
                         new k("7-The Importance of Management and New Products",0,6)};

                 RecyclerView.Adapter<m0.b> lessonAdapter = new m0(mLessonItem,this );
                 lessonsRecycler.setHasFixedSize(true);
                 lessonsRecycler.setLayoutManager(new LinearLayoutManager(this));
                 lessonsRecycler.setAdapter(lessonAdapter);
                 lessonAdapter.notifyDataSetChanged();

                 groupHeaders = new ArrayList<>();
                 // The brace after the first header opens a nested block, as in the first branch.
                 // It only scopes the local body lists, and this block ends after the adapter is
                 // installed.
                 groupHeaders.add("2.1-Key Fundamentals: Sales, Profit Margins, Return on Equity (ROE)");{


                     List<String> chapterdetails = new ArrayList<>();
                     chapterdetails.add("Sales growth, profit margins and return on equity are vitally important in evaluating a company's" +
                             " health. This lesson explains the importance of these financial parameters and how to identify well performing" +
                             " companies based on these parameters.");

                     groupHeaders.add("2.2-Sales (or Turnover) Growth");
                     List<String > chapterdetails1= new ArrayList<>();
                     chapterdetails1.add("A company’s sales figure shows the money earned by the company from sales of its products " +
                             "or services. This figure indicates the amount of demand for the company’s products or services. Increase " +
                             "in sales results in increase in a company’s earnings. The other way to increase earnings is by reducing expenses. " +
                             "Ideally, a company should aim to increase sales while controlling expenses.A company with strong sales growth to " +
                             "support its earnings growth is an important parameter for stock selection. Think of sales growth as the foundation " +
                             "under your house: if it is loose, it's not as stable as one with all the structural elements in place. When you see a " +
                             "company increasing its sales, it's telling you its business is drawing larger demand and is structurally sound and " +
                             "prepared to expand and generate the earnings capable of boosting its stock price.Higher demand is driven by a number " +
                             "of factors including a larger number of customers, customers increasing their purchase volume, introduction of new " +
                             "products, expansion into new markets and improvements in existing products.The top performing companies show consistent " +
                             "double or triple digit sales growth. It's even better when the percentage growth rate increases quarter after quarter. " +
                             "Such acceleration is the hallmark of quality growth companies. They reflect a well managed organization.");
                     groupHeaders.add("2.3-How high should sales growth be?");
                     List<String > chapterdetails2= new ArrayList<>();
                     chapterdetails2.add("The three most recent quarters should each have strong sales growth of at least 25% compared to " +
                             "the same quarters in the earlier year; for example, sales in the first quarter of the current year should have grown by " +
                             "at least 25% over the first quarter of the previous year; similarly, sales of the second quarter of the current year should" +
                             " have grown by at least 25% over the second quarter of the previous year. Alternatively, sales growth should be accelerating in the last three consecutive quarters.");

                     groupHeaders.add("2.4-Watch For Pitfalls In Sales Figures");
                     List<String > chapterdetails3= new ArrayList<>();
                     chapterdetails3.add("Look for companies with sales growth that is sustainable.Sometimes an increase in sales can be deceptive; " +
                             "it may not necessarily be what you expect. For instance, if a company relies on only a handful of customers for business," +
                             " even if these customers have bought more from the company, losing even one of these customers would result in a fall in sales." +
                             " Similarly, a company that relies heavily on exports will face a problem if the Indian rupee appreciates vis à vis other currencies or " +
                             "if there is political turmoil or an economic downturn in the markets where the company exports its products. In case of a pharma company that " +
                             "gets the bulk of its sales from a few flagship products, any fluctuation in demand for these products will result in a fall in sales. " +
                             "In case of a retail company, setting up new stores will increase the sales figures but it may hide the fact that sales in existing stores " +
                             "have fallen. To provide a clearer picture, retailers report sales store wise and as a whole. Some companies record sales that are expected "+
                             "to take place a few weeks or months later in order to show a healthy sales figure. For some companies, sales are higher only because of the "+
                             "impact of inflation and not because of an increase in demand; this is typical in commodity companies. You must look for companies where sales " +
                             "growth can be sustained and reflects real growth.");
                     groupHeaders.add("2.5-Profit Margins: Another Way To Assess Earnings Performance");
                     List<String> chapterdetails4 = new ArrayList<>();
                     chapterdetails4.add("Profits are what the company is left with after all expenses. Profit margin is calculated as ‘profits as" +
                             " a percentage of sales’. As an investor, look for companies that generate an increasing percentage of profit out of every rupee of sales. " +
                             "The larger the margin, the better a company is at managing and leveraging its business.Studies of the greatest winning stocks revealed that " +
                             "most showed strong and even expanding profit margins before they made huge price moves. While higher profit margins indicate one of the " +
                             "qualities of a well performing company, the margin numbers vary widely among industries. For example, profit margins of companies in the pharma " +
                             "industry will vary from margins of companies in the FMCG industry. Look for companies whose margins are among the best in their industry." +
                             "Of course, increasing profit margins alone doesn’t make for a good investment. You need to keep an eye on all the key fundamentals. " +
                             "Rising profit margins mean little if sales are dropping, unless there's a change in strategy and the company drops inefficient product lines, for example.");
                     groupHeaders.add("2.6-Return On Equity: How Efficient A Company Is With Its Money");
                     List<String > chapterdetails5= new ArrayList<>();
                     chapterdetails5.add("ROE is one of the most popular ways to evaluate the financial performance of a growth company. ROE, " +
                             "sometimes called earnings power, indicates how profitably a company is using its shareholders' money. It is also a reliable " +
                             "indicator of what a company can earn in the future. High ROEs, year after year, tend to reflect increasing profitability and " +
                             "superior management. Cyclical stocks, those that roughly move along with the economy, usually show more mediocre ROEs.Avoid " +
                             "companies with less than 17% return on equity.Top performing companies tend to have ROEs of 20% to 30%; sometimes " +
                             "40% or even higher.You should generally avoid companies with less than 17% return on equity. ROEs vary among industries," +
                             " but this is the minimum you should find acceptable. And be sure to compare a company's ROE with ROE of its competitors for an " +
                             "objective assessment. In most industries, the top performing companies tend to have ROEs of 20% to 30%. Occasionally, companies " +
                             "will boast ROEs of 40% or even higher. The higher the percentage, the more efficient a company is in utilizing its capital." +
                             "ROEs have been increasing over the past several decades, largely because high technology has helped cut costs and boost productivity.");
                     groupHeaders.add("2.7-The next steps");
                  List<String> chapterdetails6= new ArrayList<>();
                  chapterdetails6.add("Get a complete picture of the stock by assessing…1. Sales growth2. Profit margins3. Return on equity4. Earnings " +
                          "growth5. Institutional sponsorship6. Relative price strength7. The stock’s price chartNow, let's say you've found a company with (1) great sales growth; " +
                          "(2) attractive profit margins and (3) high return on equity. What's next? Earnings growth! Don’t forget to check this parameter (the earnings lesson " +
                          "discusses how to evaluate earnings). Additionally, you must also assess ‘institutional sponsorship’ (the amount of buying by mutual funds and other " +
                          "institutional investors; this is discussed in the sponsorship lesson) and relative price strength (Relative Price Strength Rating ‘Technical Rating’ " +
                          "assesses a stock's price performance over the past 12 months and compares it to all other stocks. The rating is expressed on a scale of 1 to 99, " +
                          "with 99 being the best. This is covered in the ‘Leaders’ lesson.) You must also study the stock’s price chart to complete the stock selection picture.");
                  groupHeaders.add("2.8-Key Points to Remember");
                  List<String> chapterdetails7 = new ArrayList<>();
                  chapterdetails7.add("Strong sales growth is one key indicator of a company's success. Quarterly sales growth should be up " +
                          "at least 25% in the most recent quarter. Otherwise, they should be accelerating.Profit margins tell you how much " +
                          "of a company's sales end up as earnings after expenses. Generally, the higher profit margins, the better.Return on " +
                          "equity measures how well a growth company can produce earnings with shareholders' capital. Look for ROEs of at least 17%.");
                  // Eight puts for the eight headers, at indices 0 to 7. chapterdetails holds
                  // section 2.1 and chapterdetails1 to chapterdetails7 hold 2.2 to 2.8, so each
                  // variable suffix runs one behind its section number.
                  childItems = new HashMap<>();
                  childItems.put(groupHeaders.get(0),chapterdetails);
                  childItems.put(groupHeaders.get(1),chapterdetails1);
                  childItems.put(groupHeaders.get(2),chapterdetails2);
                  childItems.put(groupHeaders.get(3),chapterdetails3);
                  childItems.put(groupHeaders.get(4),chapterdetails4);
                  childItems.put(groupHeaders.get(5),chapterdetails5);
                  childItems.put(groupHeaders.get(6),chapterdetails6);
                  childItems.put(groupHeaders.get(7),chapterdetails7);

                  // Installed on the list without a following height adjustment, as noted for this
                  // branch above.
                  expandableAdapter=new af(this,groupHeaders,childItems,expandableList);
                  expandableList.setAdapter(expandableAdapter);


             }

         }else if(groupPosition == 0 && childPosition ==2){
            noteView.setText("The seven lessons in this course explain the characteristics of successful stocks and the forces " +
                    "that push them up. These lessons explain specificaits to look for when buying stocks.");

                 k [] mLessonItem = new k[]{new k("1-Earnings: The Indispensable Element Of Great Stocks",0,0),
                         new k("2-Sales, Profit Margins and Return on Equity (ROE)",0,1),
                         new k("3-Sponsorship" ,0,2),
                         new k("4-Check the Industry Group",0,3),
                         new k("5-Find the Leaders",0,4),
                         new k("6-Avoid ‘Bargain’ or ‘Cheap’ stocks",0,5),
                         new k("7-The Importance of Management and New Products",0,6)};

                 RecyclerView.Adapter<m0.b> lessonAdapter = new m0(mLessonItem,this );
                 lessonsRecycler.setHasFixedSize(true);
                 lessonsRecycler.setLayoutManager(new LinearLayoutManager(this));
                 lessonsRecycler.setAdapter(lessonAdapter);
                 lessonAdapter.notifyDataSetChanged();

                 // Four headers, each followed by its body list. The map below uses indices 0 to
                 // 3, in the same order.
                 groupHeaders = new ArrayList<>();
                 groupHeaders.add("3.1-Catching The Stocks The Pros Are Buying");
                 List<String> chapterDetails =new ArrayList<>();
                 chapterDetails.add("Being large investors, Foreign Institutional Investors (FIIs), mutual funds and other professional investors exert " +
                         "a large amount of influence in the stock market. They buy and sell stocks in large quantities, which, in turn, impact the stock " +
                         "prices upwards (whey they buy) or downwards (when they sell). Here, you'll learn how to spot the stocks in which these institutional " +
                         "investors are interested in.");
                 groupHeaders.add("3.2-About Institutional Investors");
                 List<String> chapterDetails1 = new ArrayList<>();
                 chapterDetails1.add("Institutional investors’ stock trades result in a stock’s price moving up or down dramatically.Institutional investors " +
                         "include mutual funds, FIIs, domestic financial institutions, pension funds, banks and other financial institutions that trade in stocks in bulk on a daily " +
                         "basis. In fact, institutions account for a massive chunk of all trading activity. Clearly, this implies that when institutions target a stock for purchase, " +
                         "it's more likely to go up in price thanks to the increased demand they create.Institutions make a living buying and selling stocks. They employ analysts," +
                         " researchers and other specialists to gather comprehensive information about companies. They meet with executives, evaluate industry conditions and study the" +
                         " outlook for every company they plan to invest in.");
                 groupHeaders.add("3.3-Don’t forget to check the fundamentals");
                 List<String>chapterDetails2= new ArrayList<>();
                 chapterDetails2.add("While following stock purchases and sales by institutional investors is smart, it’s also important to check the" +
                         " stock’s fundamental parameters before making your trade. Check the company's earnings, sales growth, return on equity, " +
                         "etc. Factors such as the stock's Relative Price Strength, the industry group's performance and the health of the overall " +
                         "market must be considered too.");
                 groupHeaders.add("3.4-Key Points to Remember");
                 List<String> chapterDetails3 = new ArrayList<>();
                 chapterDetails3.add("Institutional investors represent the bulk of trading activity in the market. " +
                         "As such, their buying and selling power can move a stock's price up or down dramatically." +
                         "You can learn to spot which stocks institutions are buying and selling by watching for surges in trading volume." +
                         "Look for stocks with an increasing total number of institutional owners in recent quarters. Look for those stocks that are owned by more funds each quarter.");
                 // Four puts, at indices 0 to 3, matching the four headers. chapterDetails holds
                 // the 3.1 text and chapterDetails1 to chapterDetails3 hold 3.2 to 3.4.
                 childItems = new HashMap<>();
                 childItems.put(groupHeaders.get(0),chapterDetails);
                 childItems.put(groupHeaders.get(1),chapterDetails1);
                 childItems.put(groupHeaders.get(2),chapterDetails2);
                 childItems.put(groupHeaders.get(3),chapterDetails3);



                 expandableAdapter = new af(this,groupHeaders,childItems, expandableList);
                 expandableList.setAdapter(expandableAdapter);

            }else if(groupPosition == 0 && childPosition ==3){
            noteView.setText("The seven lessons in this course explain the characteristics of successful stocks and the forces " +
                    "that push them up. These lessons explain specificaits to look for when buying stocks.");

             k [] mLessonItem = new k[]{new k("1-Earnings: The Indispensable Element Of Great Stocks",0,0),
                     new k("2-Sales, Profit Margins and Return on Equity (ROE)",0,1),
                     new k("3-Sponsorship" ,0,2),
                     new k("4-Check the Industry Group",0,3),
                     new k("5-Find the Leaders",0,4),
                     new k("6-Avoid ‘Bargain’ or ‘Cheap’ stocks",0,5),
                     new k("7-The Importance of Management and New Products",0,6)};

                 RecyclerView.Adapter<m0.b> lessonAdapter = new m0(mLessonItem,this );
                 lessonsRecycler.setHasFixedSize(true);
                 lessonsRecycler.setLayoutManager(new LinearLayoutManager(this));
                 lessonsRecycler.setAdapter(lessonAdapter);
                 lessonAdapter.notifyDataSetChanged();

                 // Seven headers. Their bodies use tab characters inside the strings as plain
                 // text, and the list shows them as whatever the body view renders for tabs.
                 groupHeaders =  new ArrayList<>();
                 groupHeaders.add("4.1-The Strongest Industries Often Produce the Best Stocks");
                 List<String> chapterDetails = new ArrayList<>();
                 chapterDetails.add("Research shows that one of the key reasons for a stock to move up is due to the strength of the" +
                         " industry it belongs to. This means tracking the performance of industry groups is important. In this lesson, " +
                         "you'll learn how to do this plus identify stocks in the most attractive industry groups.Most rising stocks belong " +
                         "to leading industries. Investing in the right industry group is almost as important as investing in the right company. " +
                         "View the top 10 industry groups on www.invexa.example.Economic conditions and trends, in large part, determine which industries and " +
                         "sectors rise to lead the market. Each new market cycle is led by certain industries. In the late 1990s, for example, telecommunications " +
                         "and Internet related industries were the leaders. Through much of 1993, generic drug makers led the market by offering less expensive medications " +
                         "to a cost weary pharmaceutical market. In the market cycle of 2004, construction and realty related industries led the market. The later part of the 2003 – 2007 boom " +
                         "saw infrastructure companies do extremely well. The period 2009 to 2015 saw the revival of IT and pharma industries, both of which are export oriented. " +
                         "The last couple of years have seen consumer and NBFC sectors out performing the markets. Companies in the top performing industries usually enjoy strong demand " +
                         "for their products and services that can drive up their stock's price.");
                 groupHeaders.add("4.2-Some of the Leading Industries in History");
                 List<String > chapterDetails1= new ArrayList<>();
                 chapterDetails1.add("Here are a few examples of historically successful industries and the factors that propelled them to the top. As you can see, " +
                         "economic conditions and trends can play a huge role in determining which industries lead the market.Industry\t:\tFundamental FactorsBiotechnology\t:\tBreakthroughs in gene researchWireless\t:\tGrowth of " +
                         "\"anytime, anywhere\" communication technology, such asInternet Infrastructure\t:\tDemand for high speed connections.Renewable Energy\t:\tRise in crude oil and technology breakthroughs in renewable energy");
                 groupHeaders.add("4.3-Watch For A \"Follow On\" Effect");
                 List<String> chapterDetails2 = new ArrayList<>();
                 chapterDetails2.add("Sometimes, a major development happens in one industry and related industries later reap follow on benefits. For example, " +
                         "in the late 1960s in America the airline industry underwent a renaissance with the introduction of jet airplanes. " +
                         "The increase in air travel a few years later spilled over to the hotel industry, which was more than happy to expand to meet the rising number of travelers.But some industries and individual stocks don't ride the leaders' coattails. " +
                         "Don't assume that just because it's the rainy season umbrella manufacturers will suddenly surge. You must still look for quality companies capable of producing healthy earnings, sales, resulting from exceptional products and services.");
                 groupHeaders.add("4.4-Check Industry Performance");
                 List<String> chapterDetails3 = new ArrayList<>();
                 chapterDetails3.add("You don't have to scan every single stock to find out which industries are leading the market. Each day, Invexa.example's" +
                         " top industry groups, found in the Market Analysis section, lists the top 5 industry group out of over 250 different industry groups " +
                         "by analyzing the price performance of all stocks in each group over the latest six months. This is a realistic period in which to observe market trends." +
                         "Why over 250 industry groups? Because the Indian economy is fragmented, and industries tend to spawn related businesses that become industries in their own right." +
                         " Take the computer sector, for instance. It's not just PC makers. There's also Computer Graphics, Computer Education, Computer Hardware, " +
                         "Computer Peripheral Equipment, Computer Services, and Computer Software, which itself is divided into large, medium and small enterprises. More specific industry " +
                         "classifications make it easier to pinpoint specific areas leading or falling behind.");
                 groupHeaders.add("4.5-Industry Sectors: Another Great Way To Analyze Markets");
                 List<String> chapterDetails4 = new ArrayList<>();
                 chapterDetails4.add("Reading sector movements helps judge the overall market because different sectors perk up at different stages of the business cycle." +
                         " For example, the defensive sector (This sector includes supermarket chains, utilities, etc., which are sometimes viewed as havens during market slumps. People don't change their spending much in such industries even when times are tough.) " +
                         "rises during times of economic weakness or when investors think the economy is headed down. The high technology sector has been strong during expansion phases.");
                 groupHeaders.add("4.6-Companies Making New Price Highs");
                 List<String> chapterDetails5 = new ArrayList<>();
                 chapterDetails5.add("Look for sectors showing the most stocks making new price highs.Another excellent way to spot market " +
                         "leadership is to look at stocks making new 52 week price highs. Look for sectors showing the most stocks making new price highs. These are usually the leading market sectors.");
                 groupHeaders.add("4.7-Key Points To Remember");
                 List<String> chapterDetails6 = new ArrayList<>();
                 chapterDetails6.add("Much of a stock's move is due to the strength of its industry. You want to own stocks in industries that are displaying strength and market leadership.Different industries move to market leadership" +
                         " as economic conditions and consumer trends change. You can identify the new leaders by watching the top five industry sectors with stocks making the most new price highs.");


                 // Seven puts, at indices 0 to 6. A put at an index past the last header would
                 // throw IndexOutOfBoundsException from groupHeaders.get.
                 childItems = new HashMap<>();
                 childItems.put(groupHeaders.get(0),chapterDetails);
                 childItems.put(groupHeaders.get(1),chapterDetails1);
                 childItems.put(groupHeaders.get(2),chapterDetails2);
                 childItems.put(groupHeaders.get(3),chapterDetails3);
                 childItems.put(groupHeaders.get(4),chapterDetails4);
                 childItems.put(groupHeaders.get(5),chapterDetails5);
                 childItems.put(groupHeaders.get(6),chapterDetails6);

                 expandableAdapter = new af(this,groupHeaders,childItems, expandableList);
                 expandableList.setAdapter(expandableAdapter);
                 // adjustListViewHeight reads the expandableAdapter field rather than the list's
                 // adapter, so it must come after the field is assigned just above. Called
                 // earlier, it would measure the previous adapter, or throw when the field is
                 // still null on the first load.
                 adjustListViewHeight(expandableList, 0);

            }else if(groupPosition == 0 && childPosition ==4){
            noteView.setText("The seven lessons in this course explain the characteristics of successful stocks and the forces " +
                    "that push them up. These lessons explain specificaits to look for when buying stocks.");

             k [] mLessonItem = new k[]{new k("1-Earnings: The Indispensable Element Of Great Stocks",0,0),
                     new k("2-Sales, Profit Margins and Return on Equity (ROE)",0,1),
                     new k("3-Sponsorship" ,0,2),
                     new k("4-Check the Industry Group",0,3),
                     new k("5-Find the Leaders",0,4),
                     new k("6-Avoid ‘Bargain’ or ‘Cheap’ stocks",0,5),
                     new k("7-The Importance of Management and New Products",0,6)};

                 RecyclerView.Adapter<m0.b> lessonAdapter = new m0(mLessonItem,this );
                 lessonsRecycler.setHasFixedSize(true);
                 lessonsRecycler.setLayoutManager(new LinearLayoutManager(this));
                 lessonsRecycler.setAdapter(lessonAdapter);
                 lessonAdapter.notifyDataSetChanged();

                 // Eight headers, 5.1 to 5.8. Their bodies are stored in chapterDetails to
                 // chapterDetails7, keyed in the same order below.
                 groupHeaders =  new ArrayList<>();
                 groupHeaders.add("5.1-Leading Stocks are Leaders for a Reason");
                 List<String> chapterDetails = new ArrayList<>();
                 chapterDetails.add("The stocks outperforming the market tend to continue performing well, while lagging stocks are likely to " +
                         "remain underperformers. Here, you'll see why this is an important lesson for investors and how to identify the leading " +
                         "stocks.");
                 groupHeaders.add("5.2-The Best Performing Stocks Continue Performing Well");
                 List<String> chapterDetails1 = new ArrayList<>();
                 chapterDetails1.add("Stocks that are doing well, tend to keep doing well.How many times have you concluded that a stock's best days are" +
                         " behind it, only to watch it soar as you stand on the sidelines? This assumption has often come back to haunt investors. " +
                         "In reality, the stocks that are doing well, tend to keep doing well, while those slumping will, in all " +
                         "likelihood, continue to do poorly. Why? Well performing companies manifest their strength through superior " +
                         "performance in terms of earnings, sales, profit margins and, yes, even the performance of their stock.Choose " +
                         "the leaders (even at a higher price)Ignore the laggards (even if they are available cheap)A study of the greatest stock " +
                         "market winners found that all star stocks had, on average, outperformed 87% of the market before they began their most dramatic " +
                         "price advances. In other words, they were already in leadership positions. This concept is contrary to the popular bargain hunting " +
                         "mentality, but is based on historical facts.");
                 groupHeaders.add("5.3-How To Find The Leaders");
                 List<String> chapterDetails2 = new ArrayList<>();
                 chapterDetails2.add("Use the Invexa Technical Rating to identify today's leaders.If you want to find next year's winning stocks, look at the better performing" +
                         " stocks today. Remember, the biggest winning stocks historically have been, on average, in the top " +
                         "13% of stocks at the time they began their major advances. To help you identify today's leaders, we have " +
                         "developed the Technical Rating. This rating compares the price performance of each stock over the last " +
                         "12 months, with extra emphasis on the six most recent months. Stocks are rated on a scale of 1 to 99, with " +
                         "99 representing the top 1% in terms of price movement. So a Technical Rating of 85 means that stock is outperforming " +
                         "85% of all stocks in terms of price performance.A good starting point for stock selection is identifying the top two " +
                         "or three stocks with the highest Technical Rating in an industry group that's leading the overall market.");
                 groupHeaders.add("5.4-Evaluating Potential Leaders");
                 List<String> chapterDetails3 = new ArrayList<>();
                 chapterDetails3.add("Following Invexa’ Technical Rating, consider for investment stocks with its rating of 80 or higher.Any stock worth considering" +
                         " should have a Technical Rating of 80 or higher. This way, you're concentrating on the top 20% of price performers. " +
                         "In fact, the most successful stock selections generally have Technical Ratings of 90 or higher just before breaking out " +
                         "of their first or second base structure.Any stock below a Technical rating of 70 is not in leadership territory. If you consider" +
                         " any stock with a Technical Rating of less than 70, keep in mind that you're automatically ruling out the top 30% of the market. " +
                         "It's possible that these stocks will still go up, but it's more likely they'll have only lacklustre performance. " +
                         "Bottom fishers, those investors looking for a bargain among down and out stocks, are tempted to buy stocks with low ratings. " +
                         "But history proves that the most powerful stocks have shown prior strength and aren't rebounding from last place.");
                 groupHeaders.add("5.5-Another Useful Tool: The Relative Strength Line");
                 List<String> chapterDetails4 = new ArrayList<>();
                 chapterDetails4.add("It's best when the relative strength line moves up at a sharp angle, showing the stock is outperforming the market. " +
                         "A line moving down indicates the opposite: a weakening stock. The relative strength line offers other clues:It's " +
                         "a positive sign when the line begins moving higher before the stock price itself does. A rising line indicates underlying " +
                         "strength in a stock; frequently, it's just a matter of time until the price itself begins moving higher.If a stock's line " +
                         "stays on an uptrend, that's positive. It shows the stock is keeping ahead of the overall market, acting as a confirmation of the stock's uptrend.If a stock's " +
                         "relative strength line fails to follow along with a new high in price, that's a warning signal. This shows the overall market is moving up faster than the stock. " +
                         "This may signal the stock is weakening, though the price may not reflect it immediately.Relative strength lines that start drifting lower over a period of time, even if prices remain steady, indicate the " +
                         "stock is weakening. This also shows the stock is slipping in comparison with the rest of the market.");
                 groupHeaders.add("5.6-Avoid competitors available for cheap");
                 List<String> chapterDetails5 = new ArrayList<>();
                 chapterDetails5.add("Another common temptation among investors is to seek out stocks that resemble leading stocks in terms of having " +
                         "similar products or services, but are trading at lower prices than the leaders. You're better off sticking with the " +
                         "leader of the industry, even if its share price is higher. Take the IT industry. Wipro, after the 2000 crash, fell about 90% from the peak of Rs. 1700; the price of the stock was only about Rs.350 in early " +
                         "2008 after 8 years of the crash. On the other hand, infosys made a new high and rallied higher sending its stock price up during the same span of time. This is not a rare example, for any industry. " +
                         "The moral: stick with the leading stocks in a leading industry group.");
                 groupHeaders.add("5.7-Assess all parameters before making your selection");
                 List<String> chapterDetails6 = new ArrayList<>();
                 chapterDetails6.add("No investor should pick stocks based on a single factor. You must weigh the full picture, including a " +
                         "company's earnings, industry group performance, institutional sponsorship and chart patterns. (Institutional sponsorship, " +
                         "chart patterns and other important elements will be explained in detail in subsequent lessons).");
                 groupHeaders.add("5.8-Key Points To Remember");
                 List<String> chapterDetails7 = new ArrayList<>();
                 chapterDetails7.add("Relative Price Strength Rating measures a stock's price move over the last 12 months compared to all other stocks." +
                         "Look for stocks with high Relative Strength. The better performing stocks tend to go higher, while the lagging stocks tend to lag even more." +
                         "The Relative Strength line helps confirm a stock's upward price movement. You want to see the RS line moving in a strong uptrend.");

                 // Eight puts, at indices 0 to 7. chapterDetails7 is the "5.8-Key Points To
                 // Remember" text.
                 childItems = new HashMap<>();
                 childItems.put(groupHeaders.get(0),chapterDetails);
                 childItems.put(groupHeaders.get(1),chapterDetails1);
                 childItems.put(groupHeaders.get(2),chapterDetails2);
                 childItems.put(groupHeaders.get(3),chapterDetails3);
                 childItems.put(groupHeaders.get(4),chapterDetails4);
                 childItems.put(groupHeaders.get(5),chapterDetails5);
                 childItems.put(groupHeaders.get(6),chapterDetails6);
                 childItems.put(groupHeaders.get(7),chapterDetails7);

                 expandableAdapter = new af(this,groupHeaders,childItems, expandableList);
                 expandableList.setAdapter(expandableAdapter);
                 // The list is sized for the eight section rows, plus the children of group 0 when
                 // no group is already open at this point.
                 adjustListViewHeight(expandableList, 0);
            }else if(groupPosition == 0 && childPosition ==5){
            noteView.setText("The seven lessons in this course explain the characteristics of successful stocks and the forces " +
                    "that push them up. These lessons explain specificaits to look for when buying stocks.");

                 k [] mLessonItem = new k[]{new k("1-Earnings: The Indispensable Element Of Great Stocks",0,0),
                         new k("2-Sales, Profit Margins and Return on Equity (ROE)",0,1),
                         new k("3-Sponsorship" ,0,2),
                         new k("4-Check the Industry Group",0,3),
                         new k("5-Find the Leaders",0,4),
                         new k("6-Avoid ‘Bargain’ or ‘Cheap’ stocks",0,5),
                         new k("7-The Importance of Management and New Products",0,6)};

                 RecyclerView.Adapter<m0.b> lessonAdapter = new m0(mLessonItem,this );
                 lessonsRecycler.setHasFixedSize(true);
                 lessonsRecycler.setLayoutManager(new LinearLayoutManager(this));
                 lessonsRecycler.setAdapter(lessonAdapter);
                 lessonAdapter.notifyDataSetChanged();

                 // Nine headers, the same count as in the first lesson, so both lessons fill the
                 // map with indices 0 to 8.
                 groupHeaders =  new ArrayList<>();
                 groupHeaders.add("6.1-New Price Highs Mean New Opportunities");
                 List<String> chapterDetails = new ArrayList<>();
                 chapterDetails.add("Many investors have missed the opportunity to invest in great stocks only because " +
                         "they had reached new price highs. Unfortunately, most investors believe that the stock, after" +
                         " having touched its new high, has become expensive, and the only way forward, is down. These " +
                         "investors are then disappointed when they see these stocks touching new highs going forward. " +
                         "The truth is, when a stock touches a new high, it usually is the time when the stock begins " +
                         "its major climb.");
                 groupHeaders.add("6.2-Buy High, Sell Higher");
                 List<String> chapterDetails1 = new ArrayList<>();
                 chapterDetails1.add("Research shows that the best performing stocks make new highs before they make their major " +
                         "leaps in price.How many times have you heard the phrase, \"Buy low, sell high\"? This is the conventional " +
                         "wisdom in the investment world; however, research shows that the best performing stocks make new highs before " +
                         "they make their major leaps in price. Moreover, stocks at new highs tend to continue moving higher, while stocks " +
                         "making new lows tend to continue to move even lower.Stocks that seem too ‘expensive’ and risky to most investors are " +
                         "likely to continue rising. And those that seem ‘cheap’ usually go down.This is a concept many investors find difficult " +
                         "to accept. They assume it's too late to buy a stock that's reached an all time high. But the great paradox of the stock " +
                         "market is \"Stocks that seem too ‘expensive’ and risky to most investors are likely to continue rising. " +
                         "And those that seem ‘cheap’ usually go down.\"");
                 groupHeaders.add("6.3-Price rise implies greater demand");
                 List<String> chapterDetails2 = new ArrayList<>();
                 chapterDetails2.add("Why does a stock’s price rise? It indicates greater demand for that stock as investors " +
                         "(primarily institutional investors) raise their expectations about the company’s growth prospects. " +
                         "On the other hand, stocks whose prices reach new lows usually indicate poor business prospects, which," +
                         " in turn, results in lower demand from investors for that stock.");
                 groupHeaders.add("6.4-Investor Interest is Important");
                 List<String> chapterDetails3 = new ArrayList<>();
                 chapterDetails3.add("Some stocks may have very strong fundamentals or great stories, yet they don't go up" +
                         " because there's little investor interest. So while you wait for a stock to be ‘discovered’ if it" +
                         " ever does other stocks are moving into the spotlight.");
                 groupHeaders.add("6.5-Often, the Best is yet to Come");
                 List<String> chapterDetails4 = new ArrayList<>();
                 chapterDetails4.add("Would you shy away from stocks that more than doubled within the past year? " +
                         "Consider taking a look at what happened with the greatest stocks of every bull market. They " +
                         "looked overpriced and risky to buy just before their biggest move up.In a good market, opportunities" +
                         " such as these, which start with new price highs, will surface every two or three weeks. In fact, if" +
                         " you ignore this simple rule, you would miss out on just about every major winning stock.As a rule, do" +
                         "n't buy any stock that has risen more than 5% past its buy point.However, there can be such a thing" +
                         " as an \"over priced\" stock: one that truly has gone up too much, too fast and is likely headed down. " +
                         "As a rule, don't buy any stock that has risen more than 5% past its buy point. The buy point is explained in the lesson on charts.");
                 groupHeaders.add("6.6-Overhead Obstacles");
                 List<String> chapterDetails5 = new ArrayList<>();
                 chapterDetails5.add("One reason new highs represent better opportunities is because of something market pros call overhead supply. Suppose a stock that once traded " +
                         "at Rs.50 falls to Rs.25. If it starts making its way back up, investors who bought near Rs.50 " +
                         "start hoping the stock gets back to the old high so they can sell and break even. This presents " +
                         "selling pressure near the Rs.50 mark. But once it clears that Rs.50 hurdle, the stock is no longer " +
                         "burdened by disappointed investors looking to wipe out their losses.");
                 groupHeaders.add("6.7-Avoid Cheap Stocks");
                 List<String> chapterDetails6 = new ArrayList<>();
                 chapterDetails6.add("Perhaps you're one of those investors who think they'll hit the jackpot buying a low priced stock that" +
                         " goes on to make huge gains. Some investors equate cheap stocks with better value or low risk. If a stock is cheaply priced," +
                         " then you can't lose a whole lot, right? Wrong. The truth is that trying to consistently make money with cheap stocks is difficult," +
                         " at best. Stocks are cheap for a reason. Think of a stock's price as a measure of its quality and, consequently, its potential." +
                         " Stocks selling cheap have a much smaller chance of making major advances, because they're usually companies lacking good performance" +
                         " records. Also, professional investors shun low priced stocks because they tend to be lightly traded, making it harder to move in and out of such stocks.So, you can see what research bears out: it's best to look for new highs in quality stocks." +
                         " It's especially good when the stock is coming out of a base. But don't wait too long: As soon as you spot a buy point and if all other factors are in place," +
                         " such as good earnings growth it's time to have confidence and conviction and make your move. Otherwise, you may miss your opportunity.");
                 groupHeaders.add("6.8-Avoiding Pitfalls");
                 List<String> chapterDetails7 = new ArrayList<>();
                 chapterDetails7.add("Like you've seen in earlier chapters, you don't want to buy a stock on any single factor. Where a stock is in relation to its 52 week high and low price, is just one part of your " +
                         "stock selection checklist. Other important ingredients are the Earnings per Share (EPS), the Relative Price Strength (RS), the Industry Group Relative Strength, and so on. These concepts are explained " +
                         "in the lessons on earnings, leaders and industry groups.Also, be careful with stocks that make new highs on lower trading volumes. This could be a sign of a stock topping (reaching its peak)," +
                         " especially in cases when a stock has gone up at least 50% in a few weeks after an extended advance. When a stock goes up on low volume, it's a gain produced by relatively small purchases. " +
                         "It's much safer to go with a stock that makes a new price high on higher volumes, which indicates broader support for the stock.");
                 groupHeaders.add("6.9-Key Points to Remember");
                 List<String> chapterDetails8 = new ArrayList<>();
                 chapterDetails8.add("Quality stocks making new price highs just as they emerge from sound bases on higher volume are often likely to continue" +
                         " climbing, while stocks making new lows are probably headed even lower. Therefore, focus on the new price highs list for the best potential opportunities." +
                         "The great paradox of the stock market is that what seems too high and risky to most investors is likely to continue rising. And what seems low and cheap usually goes down." +
                         "You can think of a stock's price as a measure of its quality and, consequently, its potential. Typically, stocks higher in price reflect higher quality.");



                 // Nine puts, at indices 0 to 8, matching the nine headers. The last,
                 // chapterDetails8, holds the 6.9 key points.
                 childItems = new HashMap<>();
                 childItems.put(groupHeaders.get(0),chapterDetails);
                 childItems.put(groupHeaders.get(1),chapterDetails1);
                 childItems.put(groupHeaders.get(2),chapterDetails2);
                 childItems.put(groupHeaders.get(3),chapterDetails3);
                 childItems.put(groupHeaders.get(4),chapterDetails4);
                 childItems.put(groupHeaders.get(5),chapterDetails5);
                 childItems.put(groupHeaders.get(6),chapterDetails6);
                 childItems.put(groupHeaders.get(7),chapterDetails7);
                 childItems.put(groupHeaders.get(8),chapterDetails8);

                 expandableAdapter = new af(this,groupHeaders,childItems, expandableList);
                 expandableList.setAdapter(expandableAdapter);
                 // Resized with group 0 again. Every branch that resizes passes group 0, so the
                 // first section is always the one treated as if it were being opened.
                 adjustListViewHeight(expandableList, 0);

            }else if(groupPosition == 0 && childPosition ==6){
            noteView.setText("The seven lessons in this course explain the characteristics of successful stocks and the forces " +
                    "that push them up. These lessons explain specificaits to look for when buying stocks.");

                 k [] mLessonItem = new k[]{new k("1-Earnings: The Indispensable Element Of Great Stocks",0,0),
                         new k("2-Sales, Profit Margins and Return on Equity (ROE)",0,1),
                         new k("3-Sponsorship" ,0,2),
                         new k("4-Check the Industry Group",0,3),
                         new k("5-Find the Leaders",0,4),
                         new k("6-Avoid ‘Bargain’ or ‘Cheap’ stocks",0,5),
                         new k("7-The Importance of Management and New Products",0,6)};

                 RecyclerView.Adapter<m0.b> lessonAdapter = new m0(mLessonItem,this );
                 lessonsRecycler.setHasFixedSize(true);
                 lessonsRecycler.setLayoutManager(new LinearLayoutManager(this));
                 lessonsRecycler.setAdapter(lessonAdapter);
                 lessonAdapter.notifyDataSetChanged();

                 // Three headers only. The resized list below is therefore the shortest of the
                 // resized group 0 lessons.
                 groupHeaders =  new ArrayList<>();
                 groupHeaders.add("7.1-New Products, Services or Management");
                 List<String> chapterDetails = new ArrayList<>();
                 chapterDetails.add("A stock’s price rises exponentially for a purpose – it is usually because " +
                         "of launching new products, new services or due to a change in the management. The price" +
                         " rise takes place because investors view the new products or services to be promising, or" +
                         " the new management to be more dynamic than the existing management. This makes it important to " +
                         "keep up with such developments in order to invest early in such promising companies");
                 groupHeaders.add("7.2-Management is the key");
                 List<String> chapterDetails1 = new ArrayList<>();
                 chapterDetails1.add("You've probably heard about super executives who rescue companies from the brink of bankruptcy or take them to astonishing heights. " +
                         "Visionaries such as these can be responsible for a powerful stock move. Apple Computer was faltering in 1997, when co founder Steve Jobs returned " +
                         "to lead the company back into profitability. Under his leadership, Apple shares more than quadrupled over the next couple of years.Good managers are visionaries, able to redefine business " +
                         "models.What makes management outstanding? There's more to successful management than inventing the next personal computer or " +
                         "coming up with the next big trend in fast food. The management must also be adept at guiding companies through difficult times, adjusting to changing " +
                         "market conditions, taking advantage of new opportunities. Good managers are visionaries, able to redefine business models. Often, other companies emulate their " +
                         "successful strategies. These leaders demonstrate the ability to deliver on promises, meet growth projections and deadlines, building a reputation for credibility and integrity.");
                 groupHeaders.add("7.3-Key Points to Remember");
                 List<String> chapterDetails2 = new ArrayList<>();
                 chapterDetails2.add("A stock makes big gains often due to new products or services, or a change in management. But be wary of unproven products, especially if the company’s management doesn't have a solid track record.Superior management is essential to a company's success. That's why sometimes a change at the top pushes a stock's price higher.");



                 // Three puts, at indices 0 to 2, one per header.
                 childItems = new HashMap<>();
                 childItems.put(groupHeaders.get(0),chapterDetails);
                 childItems.put(groupHeaders.get(1),chapterDetails1);
                 childItems.put(groupHeaders.get(2),chapterDetails2);


                 expandableAdapter = new af(this,groupHeaders,childItems, expandableList);
                 expandableList.setAdapter(expandableAdapter);
                 // With three groups the divider is counted twice. For example, three 100 px group
                 // rows, one 300 px child for group 0 and a 2 px divider give 300 + 300 + 4 = 604
                 // px.
                 adjustListViewHeight(expandableList, 0);
             }

         else if(groupPosition == 1 && childPosition == 0){

        // The group 1 branches set this note, which speaks of three lessons and selling, in place
        // of the seven-lesson buying note used for group 0.
        noteView.setText("The three lessons in this course explain the characteristics of successful stocks and the forces " +
                "that push them up. These lessons explain specificaits to look for when selling stocks.");
             List<String> mChapterList = new ArrayList<>();
             mChapterList.add("1-Cutting Losses");
             mChapterList.add("2-Taking Profits") ;
             mChapterList.add("3-Selling Indicators");

             // Three entries whose numbers all use group 1, from (1,0) for cutting losses to (1,2)
             // for selling indicators.
             k [] mLessonItem = new k[]{new k("1-Cutting Losses",1,0),
                     new k("2-Taking Profits",1,1),
                     new k("3-Selling Indicators" ,1,2)};

             // The same adapter and layout-manager setup as in group 0, but fed the three-entry
             // array.
             RecyclerView.Adapter<m0.b> lessonAdapter = new m0(mLessonItem,this );
             lessonsRecycler.setHasFixedSize(true);
             lessonsRecycler.setLayoutManager(new LinearLayoutManager(this));
             lessonsRecycler.setAdapter(lessonAdapter);
             lessonAdapter.notifyDataSetChanged();

             // Ten sections, 1.1 to 1.10, the largest lesson in group 1. Section numbers restart
             // at 1 in each course, so headers like "1.1-..." also appear in group 0. That does
             // not clash, because each branch builds its own map.
             groupHeaders =  new ArrayList<>();
             groupHeaders.add("1.1-Selling Stocks to Cut Losses");
             List<String> chapterDetails = new ArrayList<>();
             chapterDetails.add("Success in the stock market is as much about limiting losses as it is about riding " +
                     "winning stocks. A rule based and disciplined selling strategy can help you avoid heavy losses and preserve your portfolio value. " +
                     "This lesson explains how to sell when a stock does not perform as per your expectations.");
             groupHeaders.add("1.2-You can’t be right all the time");
             List<String> chapterDetails1 = new ArrayList<>();
             chapterDetails1.add("Nobody's right all the time in the market, not even veteran market professionals. " +
                     "But as the famous investor Bernard Baruch once said, \"Even being right three or four times out " +
                     "of 10 should yield a person a fortune if they have the sense to cut losses quickly.\"If your stock " +
                     "selection doesn't work out and you're faced with a loss, sell to limit your losses; act quickly." +
                     "Being a successful investor is just as much about limiting losses as it is about riding a winning stock." +
                     " Downturns are a part of life in the market, and you must act decisively to protect yourself from excessive losses. " +
                     "If your stock selection doesn't work out and you're faced with a loss, don't let your pride stop you from admitting you've" +
                     " made a mistake and acting quickly. Cut your losses early and move on. You must make rational decisions instead of trying " +
                     "to rationalize your way out of a costly mistake.");
             groupHeaders.add("1.3-Cut Your Losses Early");
             List<String>chapterDetails2= new ArrayList<>();
             chapterDetails2.add("The first rule is sell any stock that falls 8% below your purchase price." +
                     " Why 8%? The first rule is : sell any stock that falls 8% below your purchase price. Why " +
                     "8%? Because research confirms that stocks with all the right fundamental and technical factors " +
                     "and bought at the proper buy point rarely will fall by 8%. If they do, there's something wrong with them." +
                     "You may think a stock is due to rebound. But the market could send the stock to lower depths regardless of " +
                     "your views or what analysts and commentators say on TV. No excuses, no alibis. You may want to sell even before " +
                     "an 8% loss if you see other signs of weakness in a stock.This rule emphasizes the importance of buying at the right " +
                     "time. If you don't and you buy a stock that is overextended (that's reaching the end of its climb), chances are it " +
                     "will hit the 8% sell level as it goes through a normal pullback. Make no exceptions to the rule. The best stocks " +
                     "will always give you other opportunities to buy. Here's another way to look at it: Once a stock falls 8% below your " +
                     "cost, does it still look attractive? Is it still among the best stocks? Probably not. There's no guarantee that it will " +
                     "go back up, and you need to protect yourself.The bigger the fall, the harder it is to recover. Say you bought a stock at " +
                     "Rs.100 a share. It falls 20%, to $80. To get back to Rs.100, the stock has to make a 25% gain. Another example: The stock plummets " +
                     "50%, to Rs.50 a share. It would take a 100% jump to get it back to Rs.100 : and how often do you buy a stock that doubles? And if it does," +
                     " how many weeks, months or even years does it take to get there? Wouldn't you rather cut your loss early, and free up money to purchase " +
                     "another stock with better chances of doubling?Of course, it could happen that you sell a stock that falls 8%, and then watch it go up " +
                     "afterward. But you have to think of the 8% sell rule as your insurance policy against catastrophic losses. The rule will in effect limit " +
                     "any losses on your portfolio to no worse than 8%.Nevertheless, if you've bought a fundamentally sound stock at the right point, (explained in " +
                     "the stock buying lessons) it will rarely plunge 8% immediately. Buying exactly right will solve half your selling questions.");
             groupHeaders.add("1.4-How Cutting Losses Helps You");
             List<String> chapterDetails3= new ArrayList<>();
             chapterDetails3.add("Stock\tShares\tCost/Share\tSell Price\tProfit/Loss\t%Profit/LossA\t\t100\t\t Rs.50\t\t\tRs.46\t\tRs.400*\t\t 8%B\t\t100\t\t Rs.50\t\t\tRs.46\t\tRs.400*\t\t 8%C\t\t100\t\t Rs.50\t\t\tRs.60\t\tRs.1,000\t\t+20%D\t\t100\t\t Rs.50\t\t\tRs.46\t\tRs.400*\t\t 8%E\t\t100\t\t Rs.50\t\t\tRs.46\t\tRs.400*\t\t 8%F\t\t100\t\t Rs.50\t\t\tRs.46\t\tRs.400*\t\t 8%G\t\t100\t\t Rs.50\t\t\tRs.75\t\tRs.2500\t\t+50% \tTotal\tRs.1,500\t \t \t As you can see, even if you had made these seven trades over a period of time : and taken losses on five of them : " +
                     "you would still come out ahead by Rs.1,500. That's because the two stocks that worked out resulted in a combined profit " +
                     "of Rs.3,500. And the five losses : all capped at 8% : added up to Rs.2,000.You see the point? It would take several 8% losses " +
                     "to wipe out the profit from just one or two good stocks.");
             groupHeaders.add("1.5-The 8% Rule Applies Only To Losses From The Purchase Price");
             List<String> chapterDetails4= new ArrayList<>();
             chapterDetails4.add("The 8% sell rule, however, applies only to drops below your purchase price " +
                     "and does not apply to situations where you've already made gains on a stock.");
             groupHeaders.add("1.6-Dealing With Hyperactive Stocks");
             List<String> chapterDetails5= new ArrayList<>();
             chapterDetails5.add("About 40% of stocks pull back close to their buy point for one or two days." +
                     " This is not the time to panic and sell, especially if the stock was purchased as it came" +
                     " out of a sound basing area at the right buy point. (For more on this, check lessons on charts )" +
                     " As long as the price doesn't drop 8% below the point at which you bought, you should, in most cases," +
                     " hang on through the first pullback.Watch how the stock performs relative to the general market and its " +
                     "industry group peers. Often, a stock pulls back close to the buy point for one or two days because the " +
                     "general market has temporarily pulled back. This is normal. On the other hand, if the market has been rallying over several days and your stock hasn't come to life, then this might be a warning sign, even if the stock hasn't dropped 8% below your purchase price.");
             groupHeaders.add("1.7-Stop Loss Orders");
             List<String> chapterDetails6 = new ArrayList<>();
             chapterDetails6.add("“Sell if the stock falls to 8% below my purchase price,” Anand tells his " +
                     "stock broker – example of a stop loss order.Some investors like to use stop loss orders, " +
                     "which are instructions to brokers to sell a stock at a predetermined price. This might be " +
                     "useful for those who can't watch their stocks closely or for those of us who may be less decisive.");
             groupHeaders.add("1.8-Tax and trade expenses");
             List<String>chapterDetails7= new ArrayList<>();
             chapterDetails7.add("Tax considerations and brokerage charges should not be given importance in " +
                     "your sell decisions. You shouldn't always hold a stock for more than a year just have low tax on the profit. " +
                     "And with lower brokerage charges today, they should not be the most important factor. Your main goal should be to make and retain profits.");
             groupHeaders.add("1.9-Holding Losers In Your Portfolio?");
             List<String>chapterDetails8= new ArrayList<>();
             chapterDetails8.add("You may notice that your portfolio includes some " +
                     "stocks that are already 8% below your purchase price — or worse. Should you sell them? Probably yes because as the stock " +
                     "goes lower, it becomes even more difficult to sell. It is easier to sell a stock which is down 8% to a stock which is down 30%." +
                     " You feel that the stock cannot go lower but feeling has no significance in the stock market. There is no guarantee it will " +
                     "rebound and the chances are it could go even lower. The greater the loss, the greater the chance of it developing into a really serious loss.");
             groupHeaders.add("1.10-Key Points To Remember");
             List<String>chapterDetails9=new ArrayList<>();
             chapterDetails9.add("The first sell rule is to get rid of any stock that falls 8% below your purchase price." +
                     "It's critical to follow this loss cutting rule regardless of how highly you value a stock. Personal " +
                     "opinions get in the way of smart selling decisions.The larger the loss, the higher the recovery you " +
                     "need to get back to the break even level. (A 50% loss requires a 100% gain to break even.)Strong stocks " +
                     "sometimes initially retreat close to their buy point (as determined by the stock's chart pattern). This " +
                     "doesn't necessarily mean you have to sell, unless the stock goes 8% below the purchase price.Avoid making " +
                     "sell decisions based on tax concerns or commission rates.");
             // Ten puts, at indices 0 to 9. chapterDetails9 belongs to the tenth header, "1.10-Key
             // Points To Remember".
             childItems = new HashMap<>();
             childItems.put(groupHeaders.get(0),chapterDetails);
             childItems.put(groupHeaders.get(1),chapterDetails1);
             childItems.put(groupHeaders.get(2),chapterDetails2);
             childItems.put(groupHeaders.get(3),chapterDetails3);
             childItems.put(groupHeaders.get(4),chapterDetails4);
             childItems.put(groupHeaders.get(5),chapterDetails5);
             childItems.put(groupHeaders.get(6),chapterDetails6);
             childItems.put(groupHeaders.get(7),chapterDetails7);
             childItems.put(groupHeaders.get(8),chapterDetails8);
             childItems.put(groupHeaders.get(9),chapterDetails9);

             // Installed without a height adjustment, so this ten-section list keeps its layout
             // height.
             expandableAdapter = new af(this,groupHeaders,childItems, expandableList);
             expandableList.setAdapter(expandableAdapter);

        }else if (groupPosition == 1 && childPosition == 1){

        // The same three-lesson note as the group 1 branch above.
        noteView.setText("The three lessons in this course explain the characteristics of successful stocks and the forces " +
                "that push them up. These lessons explain specificaits to look for when selling stocks.");

             // Rebuilt with the same three entries as the (1,0) branch.
             k [] mLessonItem = new k[]{new k("1-Cutting Losses",1,0),
                     new k("2-Taking Profits",1,1),
                     new k("3-Selling Indicators" ,1,2)};

             RecyclerView.Adapter<m0.b> lessonAdapter = new m0(mLessonItem,this );
             lessonsRecycler.setHasFixedSize(true);
             lessonsRecycler.setLayoutManager(new LinearLayoutManager(this));
             lessonsRecycler.setAdapter(lessonAdapter);
             lessonAdapter.notifyDataSetChanged();

             // Six headers. Several bodies contain run-together subheadings such as "Moving
             // Average Lines" inside the text. They are shown as part of the body string, not as
             // separate rows.
             groupHeaders =  new ArrayList<>();
             groupHeaders.add("2.1-When To Sell Stocks To Take Profits");
             List<String> chapterDetails = new ArrayList<>();
             chapterDetails.add("How do you tell if a stock is at the end of a major price advance? In this lesson, " +
                     "you'll learn about ways to recognize when a stock starts sputtering and lock in your profits. Chart reading " +
                     "skills are a key part of this education.When To Take A ProfitLet's say you bought a stock and you're watching it " +
                     "go up. At what point do you call it a day and take your profits?The sell signals discussed here and in other lessons " +
                     "can occur well before a stock has peaked. So it's important to learn to recognize critical sell signals. If you regularly " +
                     "review the characteristics of stocks that took a turn for the worse, over time you'll be able to quickly spot valid signals as " +
                     "soon as they occur.There are several simple selling strategies that have proven beneficial in helping you consistently lock in profits.Here's a simple one. Generally," +
                     " stocks tend to move up roughly 25% to 30% after rising out of a base. Then they may go through a period of consolidation, when a stock seems to go nowhere for a number of weeks.A strategy that safeguards your profits is to sell after you've" +
                     " captured a 25% gain. This is the conservative approach to profit taking that works like \"building blocks.\" Once you sell and take a 30% gain, compounding it with other 25% profits taken " +
                     "during the year should net you very substantial gains overall. This gets back to one of the basic tenets of investing: The key to being really successful is to " +
                     "capitalize on your strongest stocks.The 25% profits will also outweigh any mistakes you make in stocks that start to take a nosedive if you also cut losses at 8% " +
                     "(see Lesson 1, \"When To Sell Stocks To Cut Losses.\") These two strategies alone could help you become quite successful in the market.There's an exception to this rule," +
                     " however. If a stock races up 20% in one to three weeks out of a proper base, it probably means it has plenty of fuel left and you should hang on to it. It may be your best stock. And always review the market conditions. In a strong market, you will see this situation often.The shorter the trip to the 25% level, the stronger the stock.");
             groupHeaders.add("2.2-How To Read Sell Indications From Stock Charts");
             List<String> chapterDetails1 = new ArrayList<>();
             chapterDetails1.add("Often, the most important sell indicator is the stock's price and volume action" +
                     " as shown on a chart. Many times, stocks break down their upward trends before any negative " +
                     "signs emerge from fundamentals, such as earnings, sales, profit margins or return on equity." +
                     " The following indicators can flag weakness in a stock and can be observed with the aid of Charts." +
                     "Volume CluesIf a stock's price falls persistently on heavy volume, it usually signals a shift in " +
                     "professional investor sentiment in which sellers predominate, making any price advances more difficult." +
                     " Another red flag is a stock making new price highs on lower or poor volume.Price CluesThe number of consecutive down days " +
                     "in price vs. up days will likely change and increase once a stock begins falling from its top. For example, a stock will close lower five days," +
                     " followed by two days closing higher, compared to an earlier pattern of five days up and then two down.ChurningAfter a substantial advance, the s" +
                     "tock's trading volume increases but its price doesn't move up much for several days. This is called churning, or heavy volume without further price progress.");
             groupHeaders.add("2.3-Relative Strength");
             List<String> chapterDetails2=new ArrayList<>();
             chapterDetails2.add("Sometimes sales numbers mask problems at companies. Companies may rely on just a handful of customers, " +
                     "and losing any of them may mean big trouble. Other companies are overly reliant on overseas markets, putting them at " +
                     "risk of bad economies or political strife abroad. Also, fluctuations in foreign exchange rates can seriously dilute sales" +
                     " figures. Some companies, such as pharmaceuticals, get the bulk of their sales from a few flagship products. If sales in these" +
                     " items falter, it could mean more trouble than if the overall sales drop. With retailers, additions of new stores increase" +
                     " the sales figures, even if sales at existing stores slow down. That's why retailers report total sales as well as same store" +
                     " sales, to provide an apples to apples comparison. Another pitfall happens when companies include sales that haven't actually " +
                     "taken place. Orders that won't be shipped or paid until weeks or months later sometimes are added to the sales total to inflate" +
                     " results. Also many a times the sales increase because of the price inflation and not actual demand, typical in commodity " +
                     "companies. Therefore price increase should be sustainable and not just a one time temporary phenomena.Moving Average LinesPay" +
                     " close attention if the stock's price closes below the 50 day moving average. The 50 day moving average is generally regarded " +
                     "as a stock's possible price \"support\" level. It may not mean much when a stock dips below this level, but when it closes several" +
                     " weeks below the 50 day line, unable to rally, it suggests investors are abandoning the stock. Also worrisome is a 200 day line " +
                     "that turns down.");
             groupHeaders.add("2.4-Weak Breakouts");
             List<String>chapterDetails3= new ArrayList<>();
             chapterDetails3.add("The stock breaks out of a basing chart pattern, but weekly volume is less than the week before, or volume is less" +
                     " than 50% above the stock's average over the past 50 days (The average volume is illustrated by the line moving across the volume bars.) " +
                     "This indicates lukewarm interest at a pivotal point for the stock, and it could later become a failed breakout." +
                     "Climax TopsThe stock, after a strong run up for several months, reaches a \"climax top\" in which the price suddenly" +
                     " goes up even faster : 25% to 50% or more on heavy volume in a couple of weeks. The price spread for the week will be greater " +
                     "than on any prior week since the beginning of the stock's major move. Sometimes this run will culminate with the stock's largest " +
                     "single day advance since it began moving up. As the name implies, this is a situation when a buying spree in a stock becomes too obvious " +
                     "and everyone is excited by the price action. When it's obvious and exciting, it's too late : sell into the euphoria.");
             groupHeaders.add("2.5-Exhaustion Gaps");
             List<String> chapterDetails4=new ArrayList<>();
             chapterDetails4.add("Some climax runs will end with an \"exhaustion gap,\" which happens when a stock that has been advancing rapidly " +
                     "and is greatly extended from its base opens at a price above the prior day's highest level. This usually indicates the final stage of its move " +
                     ": one final burst of buying before a stock eases back. However, when this happens close to the breakout, it is called a breakaway gain, and it can actually be a sign of strength." +
                     "Late Stage BasesAs a stock advances, it builds several bases. The third or fourth base, however, is more prone to a decline. " +
                     "This is common among leading stocks. During the first base, the stock demonstrates inherent strength, but few investors notice it. " +
                     "When the second base forms, more investors notice it. By the time the third or fourth base forms, however, almost everybody notices it," +
                     " including most of analysts, brokers as well as dealers. That, oddly enough, is historically the time when the stock is most likely to sputter.");
             groupHeaders.add("2.6-Learn To Interpret The Market");
             List<String> chapterDetails5 = new ArrayList<>();
             chapterDetails5.add("One of the most important selling rules applies not to individual stocks, but to the market as a whole. " +
                     "You may be right about your stocks, but if you're wrong in your assessment of the general market, your stocks will suffer." +
                     " During a market decline, even good stocks have a hard time swimming against the market's current. Typically, three out of" +
                     " four stocks go down in a declining market.The market always begins a downturn with a series of distribution days in which selling " +
                     "predominates. Over the course of a few weeks, at least one of the major market indexes (the Sensex or the Nifty) closes lower or stalls several times on higher " +
                     "trading volume than the prior day. This is another example of churning, and every major market downturn has begun with one such episode." +
                     "Also during weakening markets, the leading stocks (those that have led the market's uptrend) typically start to falter.When the market " +
                     "enters a confirmed downturn after four or five days of clear distribution in a market index, you're better off selling some of your stocks " +
                     "and raising some cash. Get off margin (that's when you borrow from your broker to buy stocks) at once. Sell your worst performing stocks first. " +
                     "Of course, you'll need to keep watching the major market averages to identify the market's next turn. You may see the market rally for a few days," +
                     " only to falter.Learn to recognize a valid market upturn so you aren't misled. Always regard the 8% Sell Rule (selling any stock that falls 8%" +
                     " below your purchase price) as your safety net, particularly in market declines. Track signs of weakness in both your stocks as well as the general market.");



             // Six puts, at indices 0 to 5.
             childItems = new HashMap<>();
             childItems.put(groupHeaders.get(0),chapterDetails);
             childItems.put(groupHeaders.get(1),chapterDetails1);
             childItems.put(groupHeaders.get(2),chapterDetails2);
             childItems.put(groupHeaders.get(3),chapterDetails3);
             childItems.put(groupHeaders.get(4),chapterDetails4);
             childItems.put(groupHeaders.get(5),chapterDetails5);

             expandableAdapter = new af(this,groupHeaders,childItems, expandableList);
             expandableList.setAdapter(expandableAdapter);

        }else if (groupPosition == 1 && childPosition == 2){

        noteView.setText("The three lessons in this course explain the characteristics of successful stocks and the forces " +
                "that push them up. These lessons explain specificaits to look for when selling stocks.");

             // The same three lesson entries as the other group 1 branches.
             k [] mLessonItem = new k[]{new k("1-Cutting Losses",1,0),
                     new k("2-Taking Profits",1,1),
                     new k("3-Selling Indicators" ,1,2)};

             RecyclerView.Adapter<m0.b> lessonAdapter = new m0(mLessonItem,this );
             lessonsRecycler.setHasFixedSize(true);
             lessonsRecycler.setLayoutManager(new LinearLayoutManager(this));
             lessonsRecycler.setAdapter(lessonAdapter);
             lessonAdapter.notifyDataSetChanged();

             // Eight headers, 3.1 to 3.8, filled into chapterDetails to chapterDetails7.
             groupHeaders =  new ArrayList<>();
             groupHeaders.add("3.1 Reading Key Selling Indicators");
             List<String> chapterDetails =new ArrayList<>();
             chapterDetails.add("Just like stocks flash signals before making huge gains, they can also show certain " +
                     "characteristics that indicate potential trouble. In this lesson, you'll learn to identify the warning signs of a weakening stock.");
             groupHeaders.add("3.2-Sell Signals Aren't Always Obvious");
             List<String> chapterDetails1= new ArrayList<>();
             chapterDetails1.add("If sales growth starts to slow, does it really mean trouble for a company?If " +
                     "the leading stock in an industry group sputters, does it spell a similar fate for other stocks " +
                     "in the group?And must you always sell if earnings are disappointing?For investors, these questions" +
                     " are just as challenging as finding the right stocks to buy. Sometimes, stocks can fool you. They peak " +
                     "on seemingly the best days, when financial magazines rave about them, and shareholders are bubbling with " +
                     "excitement.But some of the same tools that indicate the potential for a stock to rise can also tell you if " +
                     "a stock is headed down. This lesson will help you isolate the most useful fundamental indicators. But keep" +
                     " in mind that a stock's price and volume action is also valuable in spotting sell signs. Often a stock's chart " +
                     "will reveal something wrong with a stock much earlier than fundamental factors.");
             groupHeaders.add("3.3-Finding Flaws In Company Fundamentals");
             List<String> chapterDetails2= new ArrayList<>();
             chapterDetails2.add("If you want clues to a stock's decline, you can basically take all the financial " +
                     "indicators that drive a stock up : such as earnings growth, sales growth and profit margins : " +
                     "and turn them upside down. These are your red flags:Warning sign : a sharp slowdown in earnings " +
                     "growth in back to back quarters.Warning sign : a sharp slowdown in earnings growth in back to back " +
                     "quarters. For example, if a company's earnings growth has been in the 100% range for several quarters," +
                     " it's bad news when that slows down to 20% or 30%. Dalal Street has little patience and will quickly turn " +
                     "its attention to other, faster growing companies. You should also pay attention to companies whose earnings" +
                     " or sales growth break a habitual pattern. For example, if a company had earnings growth over several quarters" +
                     " between 25% and 35% and then reports three quarters of steady deceleration, this could be a red flag. Such subtle " +
                     "slowdowns in earnings or sales can sometimes lead to the company eventually missing earnings forecasts." +
                     "Warning sign : significant drops in other main fundamentalsWarning sign : significant drops in other main fundamentals — sales growth, profit margins and return on equity — should serve as warning signs, " +
                     "especially if the stock starts having trouble making gains. Check the Sales + Profit Margins + ROE Rating for any significant drops in this gauge.");
             groupHeaders.add("3.4-Industry Groups Tend To Move Together");
             List<String> chapterDetails3= new ArrayList<>();
             chapterDetails3.add("When industry leaders fall, other players in that industry become vulnerable.When the majority " +
                     "of best performing stocks in an industry fall sharply on heavy volume and are unable to recover, typically other stocks " +
                     "in the same industry could become vulnerable. For example, if leading pharma stocks are falling, other pharma stocks become vulnerable.");
             groupHeaders.add("3.5-Flagging Leadership Is Cause For Concern");
             List<String> chapterDetails4 = new ArrayList<>();
             chapterDetails4.add("One of the best ways to tell if a stock might go higher is by how it's performing already. " +
                     "When a stock no longer outperforms its peers, it's telling you the road will probably get bumpy. You can tell exactly " +
                     "how a stock is performing with the Relative Price Strength. Your stock should better than its pears.");
             groupHeaders.add("3.6-Selling Clues From Institutional Investors");
             List<String> chapterDetails5 = new ArrayList<>();
             chapterDetails5.add("Follow the buying and selling done by institutional investors.The trading activity of mutual " +
                     "funds and other institutional investors has a huge influence on stock prices. Just as it's wise to buy stocks that " +
                     "funds are buying, you might in certain cases, consider selling stocks the funds are selling. Professional selling can " +
                     "be witnessed on the charts when stocks fall on heavy volume. One can also see the institutional holding in the shareholding pattern " +
                     "published every quarter on the websites of BSE and NSE.");
             groupHeaders.add("3.7-Stock Splits May Flood The Market");
             List<String> chapterDetails6 = new ArrayList<>();
             chapterDetails6.add("Stock splits are when a company increases its shares outstanding and the share price " +
                     "is adjusted accordingly. For example, XYZ Ltd. sets a 2 for 1 split of 1 crore shares trading at Rs. 50 " +
                     "each. After a split, there are twice as many shares, or 2 crore, trading at Rs. 25. Companies do this to lower " +
                     "the share price in hopes of drawing more investors into the stock.In case of stock splitsa. " +
                     "The number of shares outstanding increasesb. The share price decreasesBut too many splits can have the opposite effect. Adding shares can tilt the supply demand equation because there's a bigger supply of shares to go around. The stock price could fall. Carefully watch any stock that has split more than once in the past 12 months. " +
                     "Consider selling if a stock runs up 25% to 50% for one or two weeks on a stock split. However, a few hyper growth stocks have kept climbing despite more than one split a year.");
             groupHeaders.add("3.8-Key Points To Remember");
             List<String> chapterDetails7 = new ArrayList<>();
             chapterDetails7.add("Consider selling a stock if it shows fundamental signs of weakness, such as a steady deceleration in earnings or sales.Watch for weakness in the stock's industry group. " +
                     "When the leading stocks in an industry decline, the other stocks in the group may typically go down, too.If there are signs that mutual funds are consistently selling the stock, " +
                     "you should consider selling.Too many stock splits close together in time can push a stock lower.");



             // Eight puts, at indices 0 to 7, matching the eight headers.
             childItems = new HashMap<>();
             childItems.put(groupHeaders.get(0),chapterDetails);
             childItems.put(groupHeaders.get(1),chapterDetails1);
             childItems.put(groupHeaders.get(2),chapterDetails2);
             childItems.put(groupHeaders.get(3),chapterDetails3);
             childItems.put(groupHeaders.get(4),chapterDetails4);
             childItems.put(groupHeaders.get(5),chapterDetails5);
             childItems.put(groupHeaders.get(6),chapterDetails6);
             childItems.put(groupHeaders.get(7),chapterDetails7);



             expandableAdapter = new af(this,groupHeaders,childItems, expandableList);
             expandableList.setAdapter(expandableAdapter);
        }else if (groupPosition == 1 && childPosition == 1){

        noteView.setText("The three lessons in this course explain the characteristics of successful stocks and the forces " +
                "that push them up. These lessons explain specificaits to look for when selling stocks.");

             k [] mLessonItem = new k[]{new k("1-Cutting Losses",1,0),
                     new k("2-Taking Profits",1,1),
                     new k("3-Selling Indicators" ,1,2)};

             RecyclerView.Adapter<m0.b> lessonAdapter = new m0(mLessonItem,this );
             lessonsRecycler.setHasFixedSize(true);
             lessonsRecycler.setLayoutManager(new LinearLayoutManager(this));
             lessonsRecycler.setAdapter(lessonAdapter);
             lessonAdapter.notifyDataSetChanged();

             groupHeaders =  new ArrayList<>();
             groupHeaders.add("2.1-When To Sell Stocks To Take Profits");
             List<String> chapterDetails = new ArrayList<>();
             chapterDetails.add("How do you tell if a stock is at the end of a major price advance? In this lesson, " +
                     "you'll learn about ways to recognize when a stock starts sputtering and lock in your profits. Chart reading " +
                     "skills are a key part of this education.When To Take A ProfitLet's say you bought a stock and you're watching it " +
                     "go up. At what point do you call it a day and take your profits?The sell signals discussed here and in other lessons " +
                     "can occur well before a stock has peaked. So it's important to learn to recognize critical sell signals. If you regularly " +
                     "review the characteristics of stocks that took a turn for the worse, over time you'll be able to quickly spot valid signals as " +
                     "soon as they occur.There are several simple selling strategies that have proven beneficial in helping you consistently lock in profits.Here's a simple one. Generally," +
                     " stocks tend to move up roughly 25% to 30% after rising out of a base. Then they may go through a period of consolidation, when a stock seems to go nowhere for a number of weeks.A strategy that safeguards your profits is to sell after you've" +
                     " captured a 25% gain. This is the conservative approach to profit taking that works like \"building blocks.\" Once you sell and take a 30% gain, compounding it with other 25% profits taken " +
                     "during the year should net you very substantial gains overall. This gets back to one of the basic tenets of investing: The key to being really successful is to " +
                     "capitalize on your strongest stocks.The 25% profits will also outweigh any mistakes you make in stocks that start to take a nosedive if you also cut losses at 8% " +
                     "(see Lesson 1, \"When To Sell Stocks To Cut Losses.\") These two strategies alone could help you become quite successful in the market.There's an exception to this rule," +
                     " however. If a stock races up 20% in one to three weeks out of a proper base, it probably means it has plenty of fuel left and you should hang on to it. It may be your best stock. And always review the market conditions. In a strong market, you will see this situation often.The shorter the trip to the 25% level, the stronger the stock.");
             groupHeaders.add("2.2-How To Read Sell Indications From Stock Charts");
             List<String> chapterDetails1 = new ArrayList<>();
             chapterDetails1.add("Often, the most important sell indicator is the stock's price and volume action" +
                     " as shown on a chart. Many times, stocks break down their upward trends before any negative " +
                     "signs emerge from fundamentals, such as earnings, sales, profit margins or return on equity." +
                     " The following indicators can flag weakness in a stock and can be observed with the aid of Charts." +
                     "Volume CluesIf a stock's price falls persistently on heavy volume, it usually signals a shift in " +
                     "professional investor sentiment in which sellers predominate, making any price advances more difficult." +
                     " Another red flag is a stock making new price highs on lower or poor volume.Price CluesThe number of consecutive down days " +
                     "in price vs. up days will likely change and increase once a stock begins falling from its top. For example, a stock will close lower five days," +
                     " followed by two days closing higher, compared to an earlier pattern of five days up and then two down.ChurningAfter a substantial advance, the s" +
                     "tock's trading volume increases but its price doesn't move up much for several days. This is called churning, or heavy volume without further price progress.");
             groupHeaders.add("2.3-Relative Strength");
             List<String> chapterDetails2=new ArrayList<>();
             chapterDetails2.add("Sometimes sales numbers mask problems at companies. Companies may rely on just a handful of customers, " +
                     "and losing any of them may mean big trouble. Other companies are overly reliant on overseas markets, putting them at " +
                     "risk of bad economies or political strife abroad. Also, fluctuations in foreign exchange rates can seriously dilute sales" +
                     " figures. Some companies, such as pharmaceuticals, get the bulk of their sales from a few flagship products. If sales in these" +
                     " items falter, it could mean more trouble than if the overall sales drop. With retailers, additions of new stores increase" +
                     " the sales figures, even if sales at existing stores slow down. That's why retailers report total sales as well as same store" +
                     " sales, to provide an apples to apples comparison. Another pitfall happens when companies include sales that haven't actually " +
                     "taken place. Orders that won't be shipped or paid until weeks or months later sometimes are added to the sales total to inflate" +
                     " results. Also many a times the sales increase because of the price inflation and not actual demand, typical in commodity " +
                     "companies. Therefore price increase should be sustainable and not just a one time temporary phenomena.Moving Average LinesPay" +
                     " close attention if the stock's price closes below the 50 day moving average. The 50 day moving average is generally regarded " +
                     "as a stock's possible price \"support\" level. It may not mean much when a stock dips below this level, but when it closes several" +
                     " weeks below the 50 day line, unable to rally, it suggests investors are abandoning the stock. Also worrisome is a 200 day line " +
                     "that turns down.");
             groupHeaders.add("2.4-Weak Breakouts");
             List<String>chapterDetails3= new ArrayList<>();
             chapterDetails3.add("The stock breaks out of a basing chart pattern, but weekly volume is less than the week before, or volume is less" +
                     " than 50% above the stock's average over the past 50 days (The average volume is illustrated by the line moving across the volume bars.) " +
                     "This indicates lukewarm interest at a pivotal point for the stock, and it could later become a failed breakout." +
                     "Climax TopsThe stock, after a strong run up for several months, reaches a \"climax top\" in which the price suddenly" +
                     " goes up even faster : 25% to 50% or more on heavy volume in a couple of weeks. The price spread for the week will be greater " +
                     "than on any prior week since the beginning of the stock's major move. Sometimes this run will culminate with the stock's largest " +
                     "single day advance since it began moving up. As the name implies, this is a situation when a buying spree in a stock becomes too obvious " +
                     "and everyone is excited by the price action. When it's obvious and exciting, it's too late : sell into the euphoria.");
             groupHeaders.add("2.5-Exhaustion Gaps");
             List<String> chapterDetails4=new ArrayList<>();
             chapterDetails4.add("Some climax runs will end with an \"exhaustion gap,\" which happens when a stock that has been advancing rapidly " +
                     "and is greatly extended from its base opens at a price above the prior day's highest level. This usually indicates the final stage of its move " +
                     ": one final burst of buying before a stock eases back. However, when this happens close to the breakout, it is called a breakaway gain, and it can actually be a sign of strength." +
                     "Late Stage BasesAs a stock advances, it builds several bases. The third or fourth base, however, is more prone to a decline. " +
                     "This is common among leading stocks. During the first base, the stock demonstrates inherent strength, but few investors notice it. " +
                     "When the second base forms, more investors notice it. By the time the third or fourth base forms, however, almost everybody notices it," +
                     " including most of analysts, brokers as well as dealers. That, oddly enough, is historically the time when the stock is most likely to sputter.");
             groupHeaders.add("2.6-Learn To Interpret The Market");
             List<String> chapterDetails5 = new ArrayList<>();
             chapterDetails5.add("One of the most important selling rules applies not to individual stocks, but to the market as a whole. " +
                     "You may be right about your stocks, but if you're wrong in your assessment of the general market, your stocks will suffer." +
                     " During a market decline, even good stocks have a hard time swimming against the market's current. Typically, three out of" +
                     " four stocks go down in a declining market.The market always begins a downturn with a series of distribution days in which selling " +
                     "predominates. Over the course of a few weeks, at least one of the major market indexes (the Sensex or the Nifty) closes lower or stalls several times on higher " +
                     "trading volume than the prior day. This is another example of churning, and every major market downturn has begun with one such episode." +
                     "Also during weakening markets, the leading stocks (those that have led the market's uptrend) typically start to falter.When the market " +
                     "enters a confirmed downturn after four or five days of clear distribution in a market index, you're better off selling some of your stocks " +
                     "and raising some cash. Get off margin (that's when you borrow from your broker to buy stocks) at once. Sell your worst performing stocks first. " +
                     "Of course, you'll need to keep watching the major market averages to identify the market's next turn. You may see the market rally for a few days," +
                     " only to falter.Learn to recognize a valid market upturn so you aren't misled. Always regard the 8% Sell Rule (selling any stock that falls 8%" +
                     " below your purchase price) as your safety net, particularly in market declines. Track signs of weakness in both your stocks as well as the general market.");



             childItems = new HashMap<>();
             childItems.put(groupHeaders.get(0),chapterDetails);
             childItems.put(groupHeaders.get(1),chapterDetails1);
             childItems.put(groupHeaders.get(2),chapterDetails2);
             childItems.put(groupHeaders.get(3),chapterDetails3);
             childItems.put(groupHeaders.get(4),chapterDetails4);
             childItems.put(groupHeaders.get(5),chapterDetails5);

             expandableAdapter = new af(this,groupHeaders,childItems, expandableList);
             expandableList.setAdapter(expandableAdapter);

        }else if (groupPosition == 2 && childPosition ==0){
        chapterLabelView.setVisibility(View.GONE);
        dividerLayout.setVisibility(View.GONE);
        lessonsRecycler.setVisibility(View.GONE);
        noteView.setVisibility(View.GONE);

        // Runs after the chapter split earlier in this method, so this fixed text replaces
        // whatever name the chapter extra produced.
        chapterNameView.setText("How we recommend stocks:");
        // Blanks the number, so "1) " or any other number from the chapter extra is not shown on
        // this page.
        chapterNumberView.setText("");
             // Twenty-two headers, 1.1 to 1.22, each with a one-sentence body. The map below uses
             // indices 0 to 21.
             groupHeaders = new ArrayList<>();
             groupHeaders.add("1.1-Invexa’ proprietary algorithm used for stock analysis:");
             List<String> chapterDetails=new ArrayList<>();
             chapterDetails.add("Every stock is analysed using our proprietary algorithm which has been conceptualized, created, tested and proven robust over the years.");
             groupHeaders.add("1.2-Stock trends closely assessed:");
             List<String>chapterDetails1= new ArrayList<>();
             chapterDetails1.add("We closely assess stock trends; only when a stock is on a substantiated uptrend do we recommend it, and vice versa.");
             groupHeaders.add("1.3-Leading stocks recommended:");
             List<String> chapterDetails2=new ArrayList<>();
             chapterDetails2.add("We recommend only leading stocks in a focus sector. Our research strongly indicates that when a sector is on an upcycle, the leading stocks in that sector move up on the strength of the sector.");
             groupHeaders.add("1.4-Strong EPS growth:");
             List<String>chapterDetails3=new ArrayList<>();
             chapterDetails3.add("We recommend stocks that have shown a strong EPS growth in the past 3 years giving added weight age to the most recent quarter results.");
             groupHeaders.add("1.5-Technical analysis used:");
             List<String> chapterDetails4=new ArrayList<>();
             chapterDetails4.add("We validate our stock picks with technical analysis.");
             groupHeaders.add("1.6-Market rally analysed:");
             List<String>chapterDetails5=new ArrayList<>();
             chapterDetails5.add("We recommend ‘buy points’ of our focus stocks in sync with a market rally.");
             groupHeaders.add("1.7-Buy New highs along with high volumes:");
             List<String> chapterDetails6=new ArrayList<>();
             chapterDetails6.add("We recommend stocks which have achieved new highs along with high volumes.");
             groupHeaders.add("1.8-Sell New lows along with high volumes:");
             List<String>chapterDetails7=new ArrayList<>();
             chapterDetails7.add("We recommend ‘sell points’ of our stocks based on new lows combined with high volumes.");
             groupHeaders.add("1.9-Price volume combination analysed:");
             List<String>chapterDetails8=new ArrayList<>();
             chapterDetails8.add("Our recommendations include a combination of price and volume actions.");
             groupHeaders.add("1.10-Stop losses strictly adhered to:");
             List<String>chapterDetails9= new ArrayList<>();
             chapterDetails9.add("We strictly adhere to our pre set stop losses without any exceptions; remember it takes 100% gain to recover a 50% loss. Cutting your losses is like paying insurance premium.");
             groupHeaders.add("1.11-‘Averaging down’ is wrong:");
             List<String>chapterDetails10= new ArrayList<>();
             chapterDetails10.add("We don’t believe in ‘averaging down’, i.e. buying more when the price of the stock falls.");
             groupHeaders.add("1.12-Objectivity strictly adhered to:");
             List<String>chapterDetails11=new ArrayList<>();
             chapterDetails11.add("We don’t let emotions enter into our recommendations : we recommend ‘buy’ and ‘sell’ purely on our research and analysis.");
             groupHeaders.add("1.13-‘Buy & hold’ without monitoring is wrong:");
             List<String>chapterDetails12=new ArrayList<>();
             chapterDetails12.add("Every stock that we recommend is closely monitored till our target price is achieved; we don’t believe in ‘buy’ and ‘hold’ without a target price and stop loss.");
             groupHeaders.add("1.14-Institutional investments monitored:");
             List<String>chapterDetails13=new ArrayList<>();
             chapterDetails13.add("Our research includes monitoring institutional holding; higher institutional holding is a positive sign for a stock, and vice versa.");
             groupHeaders.add("1.15-Rumours ignored:");
             List<String>chapterDetails14=new ArrayList<>();
             chapterDetails14.add("We never advise to buy or sell stocks on tips or rumours; we strictly follow this rule.");
             groupHeaders.add("1.16-Markets are never wrong:");
             List<String> chapterDetails15=new ArrayList<>();
             chapterDetails15.add("We strongly believe “Markets are never wrong opinions often are.”");
             groupHeaders.add("1.17-Biggest gains within first 8 years after IPO:");
             List<String>chapterDetails16=new ArrayList<>();
             chapterDetails16.add("Our analysis indicates that stocks tend to make their biggest gains within the first 8 years after their initial public offering (IPO).");
             groupHeaders.add("1.18-Bear market : About 72% decline in price of a stock:");
             List<String>chapterDetails17=new ArrayList<>();
             chapterDetails17.add("In a bear market, the average decline of a leading stock is about 72%.");
             groupHeaders.add("1.19-Bull market : Only 1 out of 8 stocks come back as leaders:");
             List<String>chapterDetails18=new ArrayList<>();
             chapterDetails18.add("Only 1 out of 8 stocks will come back to lead in the next bull market.");
             groupHeaders.add("1.20-4 to 5 distribution days over 4 weeks = move to cash:");
             List<String>chapterDetails19=new ArrayList<>();
             chapterDetails19.add("Our research indicates that 4 to 5 distribution days (high volume; market in downtrend) over the past 4 weeks is a sign that the market is in a downtrend and it’s time to be in cash.");
             groupHeaders.add("1.21-Bull markets : 3 to 4 years Bear markets : 6 to 18 months:");
             List<String>chapterDetails20=new ArrayList<>();
             chapterDetails20.add("On an average, bull markets last for 3 to 4 years and bear markets for 6 months to 18 months although longer bull and bear markets have been witnessed in the past.");
             groupHeaders.add("1.22-In stock markets : history repeats itself:");
             List<String> chapterDetails21=new ArrayList<>();
             chapterDetails21.add("Our extensive research, spanning the start of the Indian stock markets to the present, " +
                     "indicates that history definitely repeats itself in the stock market.");


             // Twenty-two puts, at indices 0 to 21. chapterDetails21 is the body for "1.22-In
             // stock markets : history repeats itself:".
             childItems = new HashMap<>();
             childItems.put(groupHeaders.get(0),chapterDetails);
             childItems.put(groupHeaders.get(1),chapterDetails1);
             childItems.put(groupHeaders.get(2),chapterDetails2);
             childItems.put(groupHeaders.get(3),chapterDetails3);
             childItems.put(groupHeaders.get(4),chapterDetails4);
             childItems.put(groupHeaders.get(5),chapterDetails5);
             childItems.put(groupHeaders.get(6),chapterDetails6);
             childItems.put(groupHeaders.get(7),chapterDetails7);
             childItems.put(groupHeaders.get(8),chapterDetails8);
             childItems.put(groupHeaders.get(9),chapterDetails9);
             childItems.put(groupHeaders.get(10),chapterDetails10);
             childItems.put(groupHeaders.get(11),chapterDetails11);
             childItems.put(groupHeaders.get(12),chapterDetails12);
             childItems.put(groupHeaders.get(13),chapterDetails13);
             childItems.put(groupHeaders.get(14),chapterDetails14);
             childItems.put(groupHeaders.get(15),chapterDetails15);
             childItems.put(groupHeaders.get(16),chapterDetails16);
             childItems.put(groupHeaders.get(17),chapterDetails17);
             childItems.put(groupHeaders.get(18),chapterDetails18);
             childItems.put(groupHeaders.get(19),chapterDetails19);
             childItems.put(groupHeaders.get(20),chapterDetails20);
             childItems.put(groupHeaders.get(21),chapterDetails21);

             // No height adjustment for this twenty-two-section page, so the list keeps the height
             // from its layout.
             expandableAdapter = new af(this,groupHeaders,childItems, expandableList);
             expandableList.setAdapter(expandableAdapter);

        }else if (groupPosition == 3 && childPosition ==0) {
        chapterLabelView.setVisibility(View.GONE);
        dividerLayout.setVisibility(View.GONE);
        lessonsRecycler.setVisibility(View.GONE);
        noteView.setVisibility(View.GONE);

        // The page name is fixed text here, so the chapter extra only matters for the brief moment
        // before this line replaces it.
        chapterNameView.setText("Rules For Stock Market Success");

             chapterNumberView.setText("");
             // Most headers carry a prefix like "1.2 Rule : 2.", but the first and the fifth start
             // directly with "Rule :". The list shows them as written, and all twenty keys remain
             // distinct.
             groupHeaders = new ArrayList<>();
             groupHeaders.add("Rule : 1. Sales, Earnings, ROE:");
             List<String> chapterDetails=new ArrayList<>();
             chapterDetails.add("Consider buying stocks with each of the last three years' earnings up 25%+, return on equity (ROE) of 17%+ and accelerating sales.");
             groupHeaders.add("1.2 Rule : 2. Recent financials:");
             List<String>chapterDetails1= new ArrayList<>();
             chapterDetails1.add("Recent quarterly earnings and sales should be up 25% or more.");
             groupHeaders.add("1.3 Rule : 3. Tips, Rumours:");
             List<String> chapterDetails2=new ArrayList<>();
             chapterDetails2.add("Never buy or sell stocks on tips or rumours… never.");
             groupHeaders.add("1.4 Rule : 4. The 8% Rule:");
             List<String>chapterDetails3=new ArrayList<>();
             chapterDetails3.add("To avoid huge losses, cut every loss when it’s 8% below your cost. Make no exceptions. Never ‘average down’ in price.");
             groupHeaders.add("Rule : 5. When to sell:");
             List<String> chapterDetails4=new ArrayList<>();
             chapterDetails4.add("Sell when the stock reaches new lows along with high volumes.");
             groupHeaders.add("1.6 Rule : 6. Follow the markets:");
             List<String>chapterDetails5=new ArrayList<>();
             chapterDetails5.add("Buy when market indices are on an uptrend. Three out of every four stocks follow the market, either up or down. Reduce investments and raise cash when general market indices show five or more days of high selling volumes.");
             groupHeaders.add("1.7 Rule : 7. Leading stocks:");
             List<String> chapterDetails6=new ArrayList<>();
             chapterDetails6.add("Buy leading stocks in the leading industry groups. Nearly half the price rise/fall of a stock is because of the strength/weakness of its industry group and sector.");
             groupHeaders.add("1.8 Rule : 8. Management ownership:");
             List<String>chapterDetails7=new ArrayList<>();
             chapterDetails7.add("Invest in companies with high promoter/management ownership of stock.");
             groupHeaders.add("1.9 Rule : 9. Read technicals:");
             List<String>chapterDetails8=new ArrayList<>();
             chapterDetails8.add("Buy stocks breaking out in heavy volume from chart patterns like cup with a handle, flat base, double bottom, etc.");
             groupHeaders.add("1.10 Rule : 10. Institutional holding:");
             List<String>chapterDetails9= new ArrayList<>();
             chapterDetails9.add("Select stocks with increasing institutional investment over recent quarters.");
             groupHeaders.add("1.11 Rule : 11. Current quarter:");
             List<String>chapterDetails10= new ArrayList<>();
             chapterDetails10.add("Current quarterly after tax profit margins should be improving, near their peak and among the best in the stock's industry.");
             groupHeaders.add("1.12 Rule : 12. Ignore dividends, PE:");
             List<String>chapterDetails11=new ArrayList<>();
             chapterDetails11.add("Don’t buy because of dividends or PE ratios.");
             groupHeaders.add("1.13 Rule : 13. Superior product/service:");
             List<String>chapterDetails12=new ArrayList<>();
             chapterDetails12.add("Invest in companies with a superior new product or service.");
             groupHeaders.add("1.14 Rule : 14. Entrepreneurial companies:");
             List<String>chapterDetails13=new ArrayList<>();
             chapterDetails13.add("Invest mainly in entrepreneurial companies.");
             groupHeaders.add("1.15 Rule : 15. The IPO rule:");
             List<String>chapterDetails14=new ArrayList<>();
             chapterDetails14.add("Companies’ prices rise the most during 8 years immediately after the initial public offering (IPO). Pay close attention to companies which have had an IPO in the past 8 years.");
             groupHeaders.add("1.16 Rule : 16. Buyback:");
             List<String> chapterDetails15=new ArrayList<>();
             chapterDetails15.add("Check companies buying back 5% to 10% of their stock.");
             groupHeaders.add("1.17 Rule : 17. New management:");
             List<String>chapterDetails16=new ArrayList<>();
             chapterDetails16.add("Check companies with a new management.");
             groupHeaders.add("1.18 Rule : 18. The market is always right:");
             List<String>chapterDetails17=new ArrayList<>();
             chapterDetails17.add("Don’t try to bottom guess or buy a stock on its way down. Never argue with the market. " +
                     "Forget your pride and ego. Don’t back your judgements until the action of the market itself confirms " +
                     "your opinion. Don’t let your emotions enter your investment decision.");
             groupHeaders.add("1.19 Rule : 19. Large or small caps:");
             List<String>chapterDetails18=new ArrayList<>();
             chapterDetails18.add("Find out if the market currently favours large cap or small cap stocks.");
             groupHeaders.add("1.20 Rule : 20. Monitor your investments:");
            List<String>chapterDetails19=new ArrayList<>();
            chapterDetails19.add("Do a post analysis of all your buys and sells. Post on stock charts where you bought and sold each stock. Evaluate and develop rules to correct your major past mistakes.");


             // Twenty puts, at indices 0 to 19. chapterDetails19 holds the "Monitor your
             // investments" rule.
             childItems = new HashMap<>();
             childItems.put(groupHeaders.get(0),chapterDetails);
             childItems.put(groupHeaders.get(1),chapterDetails1);
             childItems.put(groupHeaders.get(2),chapterDetails2);
             childItems.put(groupHeaders.get(3),chapterDetails3);
             childItems.put(groupHeaders.get(4),chapterDetails4);
             childItems.put(groupHeaders.get(5),chapterDetails5);
             childItems.put(groupHeaders.get(6),chapterDetails6);
             childItems.put(groupHeaders.get(7),chapterDetails7);
             childItems.put(groupHeaders.get(8),chapterDetails8);
             childItems.put(groupHeaders.get(9),chapterDetails9);
             childItems.put(groupHeaders.get(10),chapterDetails10);
             childItems.put(groupHeaders.get(11),chapterDetails11);
             childItems.put(groupHeaders.get(12),chapterDetails12);
             childItems.put(groupHeaders.get(13),chapterDetails13);
             childItems.put(groupHeaders.get(14),chapterDetails14);
             childItems.put(groupHeaders.get(15),chapterDetails15);
             childItems.put(groupHeaders.get(16),chapterDetails16);
             childItems.put(groupHeaders.get(17),chapterDetails17);
             childItems.put(groupHeaders.get(18),chapterDetails18);
             childItems.put(groupHeaders.get(19),chapterDetails19);

             // Installed without a resize, like the other group 2 to 4 pages.
             expandableAdapter = new af(this,groupHeaders,childItems, expandableList);
             expandableList.setAdapter(expandableAdapter);

        }else if (groupPosition == 4 && childPosition ==0){
        chapterLabelView.setVisibility(View.GONE);
        dividerLayout.setVisibility(View.GONE);
        lessonsRecycler.setVisibility(View.GONE);
        noteView.setVisibility(View.GONE);

        chapterNameView.setText("Common Mistakes Most Investors Make");
             chapterNumberView.setText("");
        // The comparison tests the text set just above, so it holds whenever this branch runs.
        // Both the name and the number view are then hidden, and this page shows only the toolbar
        // title and the list.
        if (chapterNameView.getText().toString().equals("Common Mistakes Most Investors Make")) {
            chapterNameView.setVisibility(View.GONE);
            chapterNumberView.setVisibility(View.GONE);

        }

             // These headers are numbered 1. to 15. with no section prefix.
             groupHeaders = new ArrayList<>();
             groupHeaders.add("1. Stubbornly holding on to loss making stocks:");
             List<String> chapterDetails=new ArrayList<>();
             chapterDetails.add("Stubbornly holding on and rationalizing that, ‘My losses are very small and reasonable. The price will rise, I’m sure!’");
             groupHeaders.add("2. Buying cheap:");
             List<String> chapterDetails1=new ArrayList<>();
             chapterDetails1.add("Buying a stock whose price is falling with a belief that, ‘I am buying cheap!’");
             groupHeaders.add("3. Averaging down:");
             List<String> chapterDetails2= new ArrayList<>();
             chapterDetails2.add("Averaging down rather than up, thinking that, ‘The price is falling; I’ll buy more to reduce my cost!’");
             groupHeaders.add("4. Buying low priced stocks:");
             List<String>chapterDetails3=new ArrayList<>();
             chapterDetails3.add("Buying large amounts of low priced stocks. It’s preferable to buy small amounts of higher priced stocks.");
             groupHeaders.add("5. Trying to make an easy buck:");
             List<String>chapterDetails4=new ArrayList<>();
             chapterDetails4.add("Trying to make a quick and easy buck from the stock markets.");
             groupHeaders.add("6. Following rumours, tips:");
             List<String>chapterDetails5= new ArrayList<>();
             chapterDetails5.add("Following rumours, tips, stock market opinions aired on TV");
             groupHeaders.add("7. Investing in poor quality stocks:");
             List<String>chapterDetails6= new ArrayList<>();
             chapterDetails6.add("Investing in poor quality stocks just because they are available at a low price earning (PE) or because of dividends");
             groupHeaders.add("8. Using flawed stock selection criteria:");
             List<String>chapterDetails7=new ArrayList<>();
             chapterDetails7.add("Using flawed stock selection criteria; not knowing what to look for in a successful company");
             groupHeaders.add("9. Investing in the familiar:");
             List<String>chapterDetails8= new ArrayList<>();
             chapterDetails8.add("Investing in companies just because you are familiar with the name.");
             groupHeaders.add("10. Not understanding stock charts:");
             List<String> chapterDetails9=new ArrayList<>();
             chapterDetails9.add("Not being able to read stock charts");
             groupHeaders.add("11. Afraid of investing in new highs:");
             List<String>chapterDetails10=new ArrayList<>();
             chapterDetails10.add("Afraid of buying stocks that are rising and making new highs.");
             groupHeaders.add("12. Selling to quickly:");
             List<String>chapterDetails11= new ArrayList<>();
             chapterDetails11.add("Selling too quickly to book small profits instead of holding till the stock price trend turns downwards.");
             groupHeaders.add("13. Holding losses:");
             List<String>chapterDetails12=new ArrayList<>();
             chapterDetails12.add("Holding on to losing stocks.");
             groupHeaders.add("14. Too much focus on tax, costs, etc.:");
             List<String> chapterDetails13=new ArrayList<>();
             chapterDetails13.add("Giving too much importance to tax, brokerage and other trading costs.");
             groupHeaders.add("15. Speculating:");
             List<String> chapterDetails14= new ArrayList<>();
             chapterDetails14.add("Speculating heavily in futures because you think you can make large profits quickly.");


             // Fifteen puts, at indices 0 to 14.
             childItems = new HashMap<>();
             childItems.put(groupHeaders.get(0),chapterDetails);
             childItems.put(groupHeaders.get(1),chapterDetails1);
             childItems.put(groupHeaders.get(2),chapterDetails2);
             childItems.put(groupHeaders.get(3),chapterDetails3);
             childItems.put(groupHeaders.get(4),chapterDetails4);
             childItems.put(groupHeaders.get(5),chapterDetails5);
             childItems.put(groupHeaders.get(6),chapterDetails6);
             childItems.put(groupHeaders.get(7),chapterDetails7);
             childItems.put(groupHeaders.get(8),chapterDetails8);
             childItems.put(groupHeaders.get(9),chapterDetails9);
             childItems.put(groupHeaders.get(10),chapterDetails10);
             childItems.put(groupHeaders.get(11),chapterDetails11);
             childItems.put(groupHeaders.get(12),chapterDetails12);
             childItems.put(groupHeaders.get(13),chapterDetails13);
             childItems.put(groupHeaders.get(14),chapterDetails14);

             // The last branch. A position pair beyond this point matches nothing, so
             // expandableAdapter stays null and the layout's empty list remains.
             expandableAdapter = new af(this,groupHeaders,childItems, expandableList);
             expandableList.setAdapter(expandableAdapter);

        }
    }

    /**
     * Night theme: black bars and backgrounds with white text. It has the same preconditions as
     * applyLightTheme. setSystemUiVisibility(0) clears every legacy system UI flag, including the
     * light bar flags that applyLightTheme sets on older releases. From API 30 the appearance it
     * sets through the window insets controller is cleared there.
     */
    private void applyNightTheme() {
        // The status bar gets a black hex literal and the navigation bar the named black resource,
        // both before the appearance bits are cleared.
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        if (Build.VERSION.SDK_INT > 29) {
            // Clears the same masked bits that applyLightTheme sets on API 30 and later, so the
            // bar icons stop using the light-background style.
            getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(0, 24);
        }
        getWindow().getDecorView().setSystemUiVisibility(0);
        // whitearrow replaces the black up arrow set in onCreate or by applyLightTheme.
        // setDisplayHomeAsUpEnabled keeps the indicator visible after the swap.
        Drawable upArrow = getResources().getDrawable(R.drawable.whitearrow);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.drawer_layout).setBackgroundColor(getResources().getColor(R.color.black));
        findViewById(R.id.activity_root).setBackgroundColor(getResources().getColor(R.color.black));
        findViewById(R.id.llChapterHeading).setBackgroundColor(getResources().getColor((R.color.black)));
        // view1 takes #2a2a2b in night mode, as it takes #cccccc in the light theme, so it stays
        // distinct from the black backgrounds set around it.
        findViewById(R.id.view1).setBackgroundColor(Color.parseColor("#2a2a2b"));

        chapterNameView.setTextColor(Color.parseColor("#ffffff"));
        chapterNumberView.setTextColor(Color.parseColor("#ffffff"));
        noteView.setTextColor(Color.parseColor("#ffffff"));
        chapterLabelView.setTextColor(Color.parseColor("#ffffff"));
        // The next-lesson text and its arrow share one grey literal, just as they share blue_2 in
        // the light theme.
        nextLessonView.setTextColor(Color.parseColor("#aeaeae"));
        nextLessonArrow.setColorFilter(Color.parseColor("#aeaeae"));
        titleView.setTextColor(getResources().getColor(R.color.white));
        expandableList.setBackgroundColor(Color.parseColor("#000000"));
        // Night variants of both separators. adjustListViewHeight runs inside loadLessonData,
        // before either theme method, so the divider height it uses is the one in effect at that
        // earlier moment.
        expandableList.setChildDivider(getResources().getDrawable(R.drawable.child_separator_night));
        expandableList.setDivider(getResources().getDrawable(R.drawable.child_separator_night));

        toolbar.setBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        bottomNavigation.setItemBackgroundResource(R.color.bgBottomNavigation_night);
        // The night active and inactive colours come from their own resources. setBottomNavColors
        // applies them to both labels and icons.
        setBottomNavColors(bottomNavigation, getResources().getColor(R.color.bottom_nav_night_active), getResources().getColor(R.color.bottom_nav_night_inactive));
        lessonsNameLayout.setBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
    }

    // Measures every group row, plus the child rows of the group being toggled or already open, and sizes the list from the total
    private void adjustListViewHeight(ExpandableListView listView, int group) {
        // The width spec is EXACTLY the list's current width, so each row wraps its text as it
        // would inside the list. getWidth() gives the laid-out width, which is 0 for a view not
        // yet laid out.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);
        int totalHeight = 0;

        // Walks every group of the field adapter. Each branch adds one child per group, so for
        // each group that qualifies below exactly one child row is measured.
        for (int i = 0; i < expandableAdapter.getGroupCount(); i++) {
            // Each row is inflated fresh with a null convertView and measured off-screen. Rows are
            // never attached, so each call costs one inflation and one measure per counted row.
            View groupItem = expandableAdapter.getGroupView(i, false, null, listView);
            // An UNSPECIFIED height lets each row report its full natural height, however many
            // lines its text wraps to at the given width.
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

            totalHeight += groupItem.getMeasuredHeight();

            // The test acts as an exclusive or: a group's children count when exactly one of "it
            // is expanded" and "it is the given group" holds. This predicts the state after
            // toggling group. An open group other than group stays open, an open group equal to
            // group would close, and a closed group equal to group would open.
            if (((listView.isGroupExpanded(i)) && (i != group))
                    || (!listView.isGroupExpanded(i) && (i == group))) {
                // Children are measured with the same width and unspecified height as groups.
                // Their heights are summed, but no divider is added between a group row and its
                // children.
                for (int j = 0; j < expandableAdapter.getChildrenCount(i); j++) {
                    View listItem = expandableAdapter.getChildView(i, j, false, null, listView);
                    listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

                    totalHeight += listItem.getMeasuredHeight();

                }
            }
        }
        // The existing layout params object, created by the list's parent layout, is changed in
        // place and passed back below.
        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // Dividers are counted once per gap between groups, groupCount - 1 times. For example:
        // nine groups of 100 px, group 0 counted open with one 300 px child and a 2 px divider
        // give 900 + 300 + 2 × 8 = 1216 px.
        int height = totalHeight + (listView.getDividerHeight() * (expandableAdapter.getGroupCount() - 1));
        // With no groups the sum is 0 plus one negative divider, for example 0 + 2 × (0 - 1) = -2.
        // That is below 10, so the list gets 200 px instead of a zero or negative height.
        if (height < 10)
            height = 200;
        params.height = height;
        Log.d("Params===>",String.valueOf(params.height));
        Log.d("Params===>2",String.valueOf(height));
        // Passing the changed params back through setLayoutParams makes the new height take effect
        // on the next layout pass.
        listView.setLayoutParams(params);
        listView.requestLayout();

    }

    /**
     * Tints the bottom bar's labels and icons from two colours. Both theme methods call it, so the
     * bar's colours always follow the last theme applied.
     */
    void setBottomNavColors(BottomNavigationView bottomNavigationView, int activeColor, int inactiveColor) {
        // A ColorStateList uses the first state set that matches. The unchecked entry, the negated
        // state_checked attribute, comes first and pairs with the colour at the same index,
        // inactiveColor. Checked items match the second set and get activeColor.
        ColorStateList colors = new ColorStateList(new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        }, new int[]{
                inactiveColor,
                activeColor
        });
        // One list drives both text and icon tint, so an item's label and icon always share a
        // colour.
        bottomNavigationView.setItemTextColor(colors);
        bottomNavigationView.setItemIconTintList(colors);
    }
    /**
     * Asks the runtime to run pending finalizers, then requests garbage collection through Runtime
     * and again through System. All three are requests the virtual machine may act on or skip. It
     * is called before leaving through Back, the toolbar Home action and the up arrow.
     */
    public void forceGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Stops speech only while the engine reports that it is speaking; stop also discards queued
     * utterances. textToSpeech must already be set, which onCreate does before any user action can
     * reach this.
     */
    public void stopSpeaking(){
        if(textToSpeech.isSpeaking()){
            textToSpeech.stop();
        }
    }

    /**
     * Speaks the given text and cuts off anything already playing.
     */
    public void speakText(String text) {
        if(textToSpeech.isSpeaking()){
            textToSpeech.stop();
        }
        // QUEUE_FLUSH drops every pending utterance before adding this one, so only this text
        // remains to be spoken. The null third argument passes no extra parameters.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH,
                null);
    }

    @Override
    public void onBackPressed(){
        // Back first silences speech, so nothing keeps playing after the lesson list opens.
        if(textToSpeech.isSpeaking()){
            textToSpeech.stop();
        }
        // Garbage collection is requested before the next screen starts. This class does not call
        // super.onBackPressed here.
        forceGarbageCollection();
        // super is not called, so the default back handling does not run. This activity is
        // finished after the list screen is started here.
        startActivity(new Intent(LearnPageDetailsActivity.this,LearnPagesActivity.class));
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: the layout is set, the views are bound, the toolbar is
        // installed, the lesson is loaded and only then is the theme chosen. Each theme method
        // touches views and the action bar that must exist by then.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_pages_details);
        // The engine binds asynchronously, and onInit later reports SUCCESS or ERROR. On ERROR
        // nothing is set; otherwise the language is set to UK English, and speech requests made
        // before onInit arrives have no language chosen yet.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

                if (status == TextToSpeech.ERROR) {
                } else {
                    textToSpeech.setLanguage(Locale.UK);

                }
            }
        });
        // These two layouts must be bound before loadLessonData, which hides dividerLayout for
        // groupPosition 2 to 4, and before the theme methods, which colour lessonsNameLayout.
        lessonsNameLayout = findViewById(R.id.rl_lessonsName);
        dividerLayout = findViewById(R.id.rl_divider);
        // Replaces the default activity transition with the open-translate and close-scale
        // animations for this screen's entry.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        // A black status bar holds until the theme is applied a few steps later. Both
        // applyLightTheme and applyNightTheme overwrite this colour.
        getWindow().setStatusBarColor(Color.parseColor("#000000"));

        // The font is loaded from assets once and shared by six text views. createFromAsset throws
        // a RuntimeException if the file is not found.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/dmsans_regular.ttf");
        titleView = findViewById(R.id.activity_title);
        chapterNameView = findViewById(R.id.tvChapterName);
        chapterNumberView = findViewById(R.id.tvChapterNumber);
        noteView = findViewById(R.id.tv_note);
        chapterLabelView = findViewById(R.id.tv_chapter);
        nextLessonView = findViewById(R.id.tv_nextLesson);
        toolbar = findViewById(R.id.my_toolbar);
        expandableList = findViewById(R.id.navList);
        nextLessonArrow = findViewById(R.id.iv_nextLessonArrow);
        titleView.setTypeface(font);
        noteView.setTypeface(font);
        nextLessonView.setTypeface(font);
        // The three heading labels use the same font with the BOLD style, which Android
        // synthesizes from the regular file when no bold face is bundled.
        chapterLabelView.setTypeface(font, Typeface.BOLD);
        chapterNameView.setTypeface(font, Typeface.BOLD);
        chapterNumberView.setTypeface(font, Typeface.BOLD);

        // setSupportActionBar must run before any getSupportActionBar call, which returns null
        // until a toolbar is installed. The theme methods rely on this as well.
        setSupportActionBar(toolbar);
        lessonsRecycler = findViewById(R.id.rv_lessonsName);
        // Starts with the light-theme arrow. applyNightTheme replaces it when night mode is
        // stored.
        Drawable upArrow = getResources().getDrawable(R.drawable.blackarrow);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // An empty title keeps the activity label from appearing in the toolbar, so only titleView
        // carries the heading.
        getSupportActionBar().setTitle("");

        bottomNavigation = findViewById(R.id.navigation);
        // Attaches navigationListener through the older listener method of BottomNavigationView.
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
        b.a(bottomNavigation);
        // Loads the lesson before the theme, so any resize inside loadLessonData measures rows
        // before the theme's colours and dividers are applied.
        loadLessonData();

        // The file name "myprefrences" and the key must match wherever the theme choice is stored.
        // A missing key reads as true, so light is the default.
        SharedPreferences sp =getSharedPreferences("myprefrences", Context.MODE_PRIVATE);
        isLightTheme = sp.getBoolean("app_light_theme_mode",true);
        if(isLightTheme){
            applyLightTheme();
        }else{
            applyNightTheme();
        }
        // The listener reads groupPosition and childPosition when clicked, not when attached, so
        // it uses the values loadLessonData stored.
        nextLessonView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The next chapter of the same course, as the lesson list opens it; none after the last.
                String[] lessons = LearnPagesActivity.LESSONS[groupPosition];
                // Opens the next chapter only if one exists. For example, with three titles in the
                // course array and childPosition 2, the test 3 < 3 fails and the click does
                // nothing; at childPosition 1 it opens index 2 with that title.
                if (childPosition + 1 < lessons.length)
                    LearnPagesActivity.openLesson(LearnPageDetailsActivity.this, groupPosition, childPosition + 1, lessons[childPosition + 1]);
            }
        });
    }

    /**
     * Inflates appbarlight for both themes. Its action_favorite and action_home items are handled
     * in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.appbarlight, menu);

        // Returns the superclass result, which lets the inflated menu be shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // stop ends current speech and shutdown releases the engine's connection to the speech
        // service. The instance cannot speak after shutdown.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            Log.d("ReadNews", "TTS Destroyed");
        }
        // The superclass call comes last, after the engine has been released.
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // action_home finishes this screen, as the bottom bar's Home item does. The up arrow
        // (android.R.id.home) opens the lesson list without finishing, unlike the back
        // button.
        switch (item.getItemId()) {

            // action_favorite is consumed with no effect; returning true keeps the event from
            // reaching the superclass.
            case R.id.action_favorite:
                return true;
            case R.id.action_home:
                // Takes the same route as the bottom bar's Home item, with a garbage-collection
                // request first.
                forceGarbageCollection();
                startActivity(new Intent(LearnPageDetailsActivity.this,HomeScreen.class));
                finish();
                return true;
            case android.R.id.home:
                forceGarbageCollection();
                startActivity(new Intent(LearnPageDetailsActivity.this,LearnPagesActivity.class));
                return true;
            // Ids not handled above go to the superclass, which returns false for items it does
            // not know.
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Speech stops whenever the screen loses the foreground, so lesson text does not keep playing
     * over another screen. The engine stays alive and can speak again after the screen resumes.
     */
    @Override
    protected void onPause() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            Log.d("ReadNews", "TTS Destroyed");
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preference is read again because another screen may have changed the theme while
        // this one was hidden. onResume also runs right after onCreate, so on first start the
        // theme is applied twice.
        SharedPreferences sp =getSharedPreferences("myprefrences", Context.MODE_PRIVATE);
        isLightTheme = sp.getBoolean("app_light_theme_mode",true);
        if(isLightTheme){
            applyLightTheme();
            // notifyDataSetChanged makes the expandable list ask for its rows again, so they are
            // redrawn after the recolouring. The field is null when loadLessonData matched no
            // branch, hence the check in both paths.
            if(expandableAdapter !=null){
                expandableAdapter.notifyDataSetChanged();
            }
        }else{
            applyNightTheme();
            if(expandableAdapter !=null){
                expandableAdapter.notifyDataSetChanged();
            }        }
    }
    /**
     * Repeats the stop from onPause. The engine is only shut down in onDestroy, so it survives
     * while the screen is stopped.
     */
    @Override
    protected void onStop() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            Log.d("ReadNews", "TTS Destroyed");
        }
        super.onStop();
    }
}
