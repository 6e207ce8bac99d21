/*
 * Lets a signed-in member book a call with a research analyst. The member picks a weekday, taps
 * one of fifteen half-hour slots, chooses one of three meeting types and presses schedule.
 * onCreate binds views, wires listeners and starts two independent lookups that fill memberType,
 * rmUserId, rmName and rmNumber. Choosing a date loads per-slot counts from the server into
 * timeSlots and rebuilds the grid adapter. The schedule click validates its inputs, resolves
 * analystId from a fixed table or a server lookup, and calls saveSchedule. Saving then queues a
 * confirmation task, which shows the thank-you layout, and a reminder task set half an hour before
 * the meeting.
 */
package opulent.stockaxis;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.microsoft.clarity.o2.p;
import com.microsoft.clarity.o2.u;
import com.microsoft.clarity.common.ToastHelper;
import com.microsoft.clarity.common.UserSession;
import com.microsoft.clarity.oc.g40;
import com.microsoft.clarity.common.PreferenceReader;
import com.microsoft.clarity.common.FontLoader;
import com.microsoft.clarity.p2.i;
import com.microsoft.clarity.p2.m;
import com.microsoft.clarity.adapters.TimeSlotAdapter;
import com.microsoft.clarity.util.WhatsAppLauncher;
import com.microsoft.clarity.util.SessionChecker;
import com.microsoft.clarity.util.BottomNavHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Selection state lives in plain fields that click handlers and network callbacks read and write
 * in turn. A callback runs only after the handler that queued its request has returned. So a field
 * read right after queuing a request still holds its earlier value.
 */
public class ScheduleOnPhoneMeeting extends AppCompatActivity {

    TextView vasIconOne;
    TextView vasIconTwo;
    TextView vasIconThree;
    TextView vasIconTextOne;
    TextView vasIconTextTwo;
    TextView vasIconTextThree;
    TextView vasIconTwoOne;
    TextView vasIconTextTwoOne;
    TextView vasIconTwoTwo;
    TextView vasIconTextTwoTwo;
    TextView vasIconThreeOne;
    TextView vasIconTextThreeOne;
    TextView vasIconThreeTwo;
    TextView vasIconTextThreeTwo;
    LinearLayout vasLayoutOne;
    LinearLayout vasLayoutTwo;
    LinearLayout vasLayoutThree;
    TextView faqOneArrow;
    TextView faqTwoArrow;
    TextView faqThreeArrow;
    TextView faqOneTitle;
    TextView faqTwoTitle;
    TextView faqThreeTitle;
    TextView sectionTitleSix;
    RelativeLayout parentLayout;
    Toolbar toolbar;
    TextView activityTitle;
    LinearLayout thankYouLayout;
    LinearLayout scheduleMeetingLayout;
    CardView cardOne;
    CardView cardTwo;
    CardView cardThree;
    CardView cardSix;
    TextView monthText;
    TextView dayOneText;
    TextView dateOneText;
    TextView dayTwoText;
    TextView dateTwoText;
    TextView dayThreeText;
    TextView dateThreeText;
    TextView dayFourText;
    TextView dateFourText;
    TextView dayFiveText;
    TextView dateFiveText;
    TextView selectDateTitle;
    TextView selectedDateText;
    TextView selectTimeTitle;
    TextView errorText;
    TextView errorDateText;
    TextView errorMeetingText;
    TextView scheduleMeetingTitle;
    RelativeLayout selectDateLayout;
    RelativeLayout callMeetingLayout;
    RelativeLayout googleMeetingLayout;
    RelativeLayout zoomMeetingLayout;
    RecyclerView timeSelector;
    StaggeredGridLayoutManager staggeredLayoutManager;
    Button scheduleButton;
    Button investingInsightsButton;
    TextView sectionTitle;
    TextView subtitleOne;
    TextView subtitleTwo;
    BottomNavigationView bottomNavigation;
    ProgressBar progressBar;
    RadioGroup meetingTypeGroup;
    TextView zoomMeetingText;
    TextView googleMeetingText;
    TextView callMeetingText;
    TextView errorCancelText;
    ImageView callIcon;
    ImageView googleIcon;
    ImageView zoomIcon;
    RelativeLayout errorLayout;
    TextView scheduledDateTimeText;
    Calendar calendar;
    DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * Read from the "app_light_theme_mode" preference in bindViews, defaulting to true. onResume
     * and highlightSelectedDate consult it later, and it is never re-read from preferences.
     */
    boolean lightThemeMode = true;
    public static final int UNSET = 0;
    private String selectedDayLabel = null;
    /**
     * selectedDay is the date gate for scheduling: null means no valid date. The picker path
     * stores a yyyy/MM/dd string here, and the weekend check resets it to null. The strip handlers
     * store the entry's day field instead.
     */
    private String selectedDay = null;
    private String selectedMonthName = null;
    private String selectedMonthNumber = null;
    private String selectedYear = null;
    /**
     * Set by onTimeSelected and cleared on every date change and by onTimeSlotBooked.
     * onScheduleClick refuses to continue while it is null, and saveSchedule writes it into the
     * URL with its spaces escaped.
     */
    private String selectedTime = null;
    /**
     * Contact details filled by parseRmDetails, or from HomeScreen fields when that request fails.
     * They are passed on to the confirmation and reminder tasks.
     */
    private String rmNumber = null;
    private String rmName = null;
    /**
     * Source for the five-date strip. Each selectDate handler reads a fixed index from 0 to 4, so
     * the list must hold at least that many entries before those views are tapped.
     */
    private ArrayList<DateOption> dateOptions = new ArrayList<>();
    /**
     * populateTimeSlots always rebuilds this as the fifteen fixed slots, and parseTimeSlots then
     * replaces single entries with server counts. The same list instance is handed to each new
     * TimeSlotAdapter.
     */
    private ArrayList<TimeSlot> timeSlots = new ArrayList<>();
    private int slotRequestSeq = 0;
    /**
     * Copy of selectedDay (a strip day joined with its year and month as yyyy/MM/dd) taken when the
     * schedule click passes validation. saveSchedule,
     * parseAnalystId and the follow-up tasks all use the date that was valid at that moment.
     */
    private String selectedDate = null;
    /**
     * Starts as "Free" and is overwritten with the last row's MemType by fetchMemberStatus.
     * onScheduleClick compares it case-insensitively with "Paid" to decide whether the fixed
     * analyst table applies.
     */
    private String memberType = "Free";
    /**
     * Must be non-null, together with rmUserId, before saveSchedule is called. It is set from the
     * fixed table in onScheduleClick or from the "data" field by parseAnalystId, and a failed
     * lookup nulls it.
     */
    private String analystId = null;
    private String defaultSlotCount = "0";
    /**
     * UserID from the last row parsed by parseRmDetails, or HomeScreen.userId when that body is
     * not valid JSON. It stays null until one of those runs.
     */
    public String rmUserId = null;
    /**
     * The three layouts set "1", "2" or "3" here, and the radio group sets "1" or "2". It stays
     * null until a type is chosen, which blocks scheduling, and it is sent as the SchTimeFrom
     * parameter.
     */
    private String meetingTypeCode = null;
    /**
     * Label inserted into the thank-you sentence. The radio group's call option writes "On-Phone",
     * while the call layout writes "On-Call".
     */
    private String meetingTypeLabel = "On-Call";

    /**
     * Paints the light palette and needs toolbar, bottomNavigation and the support action bar
     * already in place, which is why bindViews calls it last. On API levels above Q the insets
     * controller turns on dark status and navigation icons. Passing flags as both value and mask
     * sets both bits.
     */
    private void applyLightTheme() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){
            // Dark icons on the light status and navigation bars
            int flags = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
            getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(flags, flags);
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        } else {
            // API 26 to 29 get the same dark icons through the older visibility flags. The light
            // navigation bar flag exists only from API 26, hence the inner O check; API 23 to 25
            // get only the light status bar flag. Below that, only the bar colours change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        }
        // Black back arrow to suit the white toolbar; applyDarkTheme swaps in whitearrow.
        Drawable arrow = getResources().getDrawable(R.drawable.blackarrow);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        findViewById(R.id.rlParentBG).setBackgroundColor(Color.parseColor("#ffffff"));
        findViewById(R.id.drawer_layout).setBackgroundColor(Color.parseColor("#ffffff"));

        activityTitle.setTextColor(getResources().getColor(R.color.black));

        cardOne.setBackground(getResources().getDrawable(R.drawable.rect_white_filled_curved_3));
        cardTwo.setBackground(getResources().getDrawable(R.drawable.rect_white_filled_curved_3));
        cardThree.setBackground(getResources().getDrawable(R.drawable.rect_white_filled_curved_3));
        cardSix.setBackground(getResources().getDrawable(R.drawable.rect_white_filled_curved_3));

        sectionTitleSix.setTextColor(Color.parseColor("#333333"));

        selectDateTitle.setTextColor(Color.parseColor("#222222"));
        selectedDateText.setTextColor(Color.parseColor("#222222"));
        selectTimeTitle.setTextColor(Color.parseColor("#222222"));
        scheduleMeetingTitle.setTextColor(Color.parseColor("#222222"));


        faqOneTitle.setTextColor(Color.parseColor("#333333"));
        faqTwoTitle.setTextColor(Color.parseColor("#333333"));
        faqThreeTitle.setTextColor(Color.parseColor("#333333"));

        monthText.setTextColor(Color.parseColor("#888787"));

        // Day labels are dimmer than the date numbers. highlightSelectedDate later overrides the
        // number colours once a strip date is tapped.
        dayOneText.setTextColor(Color.parseColor("#d0cece"));
        dayTwoText.setTextColor(Color.parseColor("#d0cece"));
        dayThreeText.setTextColor(Color.parseColor("#d0cece"));
        dayFourText.setTextColor(Color.parseColor("#d0cece"));
        dayFiveText.setTextColor(Color.parseColor("#d0cece"));

        dateOneText.setTextColor(Color.parseColor("#080808"));
        dateTwoText.setTextColor(Color.parseColor("#080808"));
        dateThreeText.setTextColor(Color.parseColor("#080808"));
        dateFourText.setTextColor(Color.parseColor("#080808"));
        dateFiveText.setTextColor(Color.parseColor("#080808"));


        sectionTitle.setTextColor(Color.parseColor("#4d62a1"));
        subtitleOne.setTextColor(Color.parseColor("#767676"));
        subtitleTwo.setTextColor(Color.parseColor("#767676"));

        scheduleButton.setBackground(getResources().getDrawable(R.drawable.rect_blue_filled_curved));
        scheduleButton.setTextColor(Color.parseColor("#ffffff"));

        investingInsightsButton.setBackground(getResources().getDrawable(R.drawable.rect_blue_filled_curved));
        investingInsightsButton.setTextColor(Color.parseColor("#ffffff"));

        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        bottomNavigation.setItemBackgroundResource(R.color.bgBottomNavigation);
        // Checked items use blue_1 and unchecked items dark_gray_1; tintBottomNavigation explains
        // the state order.
        tintBottomNavigation(bottomNavigation, getResources().getColor(R.color.blue_1), getResources().getColor(R.color.dark_gray_1));
    }

    /**
     * Binds every view, sets fonts and glyph text, and does the one-time setup: date listener,
     * action bar, bottom navigation, slot grid, theme and the initial slot list. It must run after
     * setContentView, because every findViewById here reads that layout.
     */
    private void bindViews() {
        vasIconOne = findViewById(R.id.tvVASIcon1);
        vasIconTwo = findViewById(R.id.tvVASIcon2);
        vasIconThree = findViewById(R.id.tvVASIcon3);
        vasIconTextOne = findViewById(R.id.tvVASIconText1);
        vasIconTextTwo = findViewById(R.id.tvVASIconText2);
        vasIconTextThree = findViewById(R.id.tvVASIconText3);

        vasIconTwoOne = findViewById(R.id.tvVASIcon2_1);
        vasIconTextTwoOne = findViewById(R.id.tvVASIconText2_1);
        vasIconTwoTwo = findViewById(R.id.tvVASIcon2_2);
        vasIconTextTwoTwo = findViewById(R.id.tvVASIconText2__2);

        vasIconThreeOne = findViewById(R.id.tvVASIcon3_1);
        vasIconTextThreeOne = findViewById(R.id.tvVASIconText3_1);
        vasIconThreeTwo = findViewById(R.id.tvVASIcon3_2);
        vasIconTextThreeTwo = findViewById(R.id.tvVASIconText3_2);

        vasLayoutOne = findViewById(R.id.llVAS);
        vasLayoutTwo = findViewById(R.id.llVAS2_1);
        vasLayoutThree = findViewById(R.id.llVAS3_1);

        faqOneArrow = findViewById(R.id.tvFAQExp1Arrow);
        faqTwoArrow = findViewById(R.id.tvFAQExp2Arrow);
        faqThreeArrow = findViewById(R.id.tvFAQExp3Arrow);

        faqOneTitle = findViewById(R.id.tvFAQExp1Title);
        faqTwoTitle = findViewById(R.id.tvFAQExp2Title);
        faqThreeTitle = findViewById(R.id.tvFAQExp3Title);

        sectionTitleSix = findViewById(R.id.tvTitle6_1);

        parentLayout = findViewById(R.id.rlParentBG);
        toolbar = findViewById(R.id.my_toolbar);
        activityTitle = findViewById(R.id.activity_title);

        thankYouLayout = findViewById(R.id.llThankYou);
        scheduleMeetingLayout = findViewById(R.id.llScheduleMeeting);

        cardOne = findViewById(R.id.cv1);
        cardTwo = findViewById(R.id.cv2);
        cardThree = findViewById(R.id.cv3);
        cardSix = findViewById(R.id.cv6);

        monthText = findViewById(R.id.tvMonth);

        dayOneText = findViewById(R.id.tvDay1);
        dateOneText = findViewById(R.id.tvDate1);

        dayTwoText = findViewById(R.id.tvDay2);
        dateTwoText = findViewById(R.id.tvDate2);

        dayThreeText = findViewById(R.id.tvDay3);
        dateThreeText = findViewById(R.id.tvDate3);

        dayFourText = findViewById(R.id.tvDay4);
        dateFourText = findViewById(R.id.tvDate4);

        dayFiveText = findViewById(R.id.tvDay5);
        dateFiveText = findViewById(R.id.tvDate5);

        selectDateTitle = findViewById(R.id.tvSelectDateTitle);
        selectedDateText = findViewById(R.id.tvSelectedDate);
        selectTimeTitle = findViewById(R.id.tvSelectTime);

        errorText = findViewById(R.id.tvError);
        errorDateText = findViewById(R.id.tvErrorDate);
        errorMeetingText = findViewById(R.id.tvErrorMeeting);
        scheduleMeetingTitle = findViewById(R.id.tvScheduleMeetingTitle);

        selectDateLayout = findViewById(R.id.rlSelectDate);
        callMeetingLayout = findViewById(R.id.rlCallMeeting);
        googleMeetingLayout = findViewById(R.id.rlGoogleMeeting);
        zoomMeetingLayout = findViewById(R.id.rlZoomMeeting);

        timeSelector = findViewById(R.id.rvTimeSelector);

        scheduleButton = findViewById(R.id.btSchedule);
        investingInsightsButton = findViewById(R.id.btInvestingInsights);

        progressBar = findViewById(R.id.progressBar);

        sectionTitle = findViewById(R.id.tvTitle3_1);
        subtitleOne = findViewById(R.id.tvSubTitle3_1);
        subtitleTwo = findViewById(R.id.tvSubTitle3_2);

        meetingTypeGroup = findViewById(R.id.rgMeetingType);
        zoomMeetingText = findViewById(R.id.tvZoomMeeting);
        googleMeetingText = findViewById(R.id.tvGoogleMeeting);
        callMeetingText = findViewById(R.id.tvCallMeeting);

        errorCancelText = findViewById(R.id.tvErrorCancel);

        callIcon = findViewById(R.id.ivCallMeeting);
        googleIcon = findViewById(R.id.ivGoogleMeeting);
        zoomIcon = findViewById(R.id.ivZoomMeeting);

        errorLayout = findViewById(R.id.rlError);

        scheduledDateTimeText = findViewById(R.id.tvScheduledDateTime);

        // setting fonts
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/dmsans_regular.ttf");

        activityTitle.setTypeface(custom_font);

        sectionTitleSix.setTypeface(custom_font, Typeface.BOLD);
        monthText.setTypeface(custom_font, Typeface.BOLD);

        selectDateTitle.setTypeface(custom_font, Typeface.BOLD);
        selectTimeTitle.setTypeface(custom_font, Typeface.BOLD);
        scheduleMeetingTitle.setTypeface(custom_font, Typeface.BOLD);

        zoomMeetingText.setTypeface(custom_font, Typeface.BOLD);
        googleMeetingText.setTypeface(custom_font, Typeface.BOLD);
        callMeetingText.setTypeface(custom_font, Typeface.BOLD);

        selectedDateText.setTypeface(custom_font);
        scheduledDateTimeText.setTypeface(custom_font);

        errorCancelText.setTypeface(custom_font);

        errorText.setTypeface(custom_font);
        errorDateText.setTypeface(custom_font);
        errorMeetingText.setTypeface(custom_font);

        dayOneText.setTypeface(custom_font);
        dayTwoText.setTypeface(custom_font);
        dayThreeText.setTypeface(custom_font);
        dayFourText.setTypeface(custom_font);
        dayFiveText.setTypeface(custom_font);

        dateOneText.setTypeface(custom_font, Typeface.BOLD);
        dateTwoText.setTypeface(custom_font, Typeface.BOLD);
        dateThreeText.setTypeface(custom_font, Typeface.BOLD);
        dateFourText.setTypeface(custom_font, Typeface.BOLD);
        dateFiveText.setTypeface(custom_font, Typeface.BOLD);

        scheduleButton.setTypeface(custom_font, Typeface.BOLD);
        investingInsightsButton.setTypeface(custom_font, Typeface.BOLD);

        sectionTitle.setTypeface(custom_font, Typeface.BOLD);

        subtitleOne.setTypeface(custom_font);
        subtitleTwo.setTypeface(custom_font);

        faqOneTitle.setTypeface(custom_font, Typeface.BOLD);
        faqTwoTitle.setTypeface(custom_font, Typeface.BOLD);
        faqThreeTitle.setTypeface(custom_font, Typeface.BOLD);

        vasIconTextOne.setTypeface(custom_font);
        vasIconTextTwo.setTypeface(custom_font);
        vasIconTextThree.setTypeface(custom_font);

        vasIconTextTwoOne.setTypeface(custom_font);
        vasIconTextTwoTwo.setTypeface(custom_font);

        vasIconTextThreeOne.setTypeface(custom_font);
        vasIconTextThreeTwo.setTypeface(custom_font);

        // The arrow TextViews draw their glyphs from this icon font. The DownIndicator,
        // UpIndicator and GreaterThanArrow strings only appear as arrows with this typeface set.
        Typeface chevrontIcon = FontLoader.load("fonts/Pe-icon-7-stroke.ttf",this);

        faqOneArrow.setTypeface(chevrontIcon);
        faqOneArrow.setText(getResources().getString(R.string.DownIndicator));

        faqTwoArrow.setTypeface(chevrontIcon);
        faqTwoArrow.setText(getResources().getString(R.string.DownIndicator));

        faqThreeArrow.setTypeface(chevrontIcon);
        faqThreeArrow.setText(getResources().getString(R.string.DownIndicator));

        vasIconOne.setTypeface(chevrontIcon);
        vasIconOne.setText(getResources().getString(R.string.GreaterThanArrow));

        vasIconTwo.setTypeface(chevrontIcon);
        vasIconTwo.setText(getResources().getString(R.string.GreaterThanArrow));

        vasIconThree.setTypeface(chevrontIcon);
        vasIconThree.setText(getResources().getString(R.string.GreaterThanArrow));

        vasIconTwoOne.setTypeface(chevrontIcon);
        vasIconTwoOne.setText(getResources().getString(R.string.GreaterThanArrow));

        vasIconTwoTwo.setTypeface(chevrontIcon);
        vasIconTwoTwo.setText(getResources().getString(R.string.GreaterThanArrow));

        vasIconThreeOne.setTypeface(chevrontIcon);
        vasIconThreeOne.setText(getResources().getString(R.string.GreaterThanArrow));

        vasIconThreeTwo.setTypeface(chevrontIcon);
        vasIconThreeTwo.setText(getResources().getString(R.string.GreaterThanArrow));

        //init
        calendar = Calendar.getInstance();
        // calendar keeps the last picked date and seeds the next DatePickerDialog. The listener
        // forwards the picked year, zero-based month and day to onDatePicked.
        dateSetListener = (datePicker, year, month, day) -> onDatePicked(datePicker, year, month, day);

        //setting actionBar
        toolbar = findViewById(R.id.my_toolbar);
        // setSupportActionBar must come before the getSupportActionBar calls here and in both
        // theme methods, which configure this toolbar.
        setSupportActionBar(toolbar);

        Drawable arrow = getResources().getDrawable(R.drawable.blackarrow);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        //bottom navigation bar
        bottomNavigation = findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(bottomNavListener);
        BottomNavHelper.configure(bottomNavigation);

        // With four columns, the fifteen slots lay out as three full rows of four and a last row
        // of three.
        staggeredLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        timeSelector.setLayoutManager(staggeredLayoutManager);

        SharedPreferences prefs = getSharedPreferences("myprefrences", Context.MODE_PRIVATE);
        // Read only once, here. onResume reuses the stored value rather than reading the
        // preference again.
        lightThemeMode = prefs.getBoolean("app_light_theme_mode", true);

        if (lightThemeMode){
            applyLightTheme();
        } else {
            applyDarkTheme();
        }

        // Shows all fifteen slots with count "0" before any date is chosen. setupTimeAdapter also
        // hides the progress bar.
        populateTimeSlots();
        setupTimeAdapter();
    }

    /**
     * Writes the chosen date into the given TextView as dd/MM/yyyy and returns the same day as
     * yyyy/MM/dd, the form the slot and save requests use. For the 7th of April, the view shows
     * 07/04/ plus the year, and the return is the year plus /04/07. It also hides errorLayout, so
     * a stale time error disappears on a new date.
     */
    private String formatSelectedDate(Calendar calendarResult, TextView dateTextResult){
        errorLayout.setVisibility(View.GONE);
        String dateToValidate = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(calendarResult.getTime());
        String date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(calendarResult.getTime());
        if(date != null) {
            dateTextResult.setText(date);
        }
        try{
            // Round-trips through a Date to swap the field order; if the parse throws, the
            // dd/MM/yyyy text is returned unchanged. Both formats pin Locale.US, so the digits
            // stay ASCII whatever the device locale.
            Date dateToValidate1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(dateToValidate);
            dateToValidate = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(dateToValidate1);
        }catch (Exception e){
            e.printStackTrace();
        }
        return dateToValidate;
    }

    /**
     * Resets timeSlots to the fifteen half-hour starts from 10:00 AM to 05:00 PM, each with count
     * "0". parseTimeSlots pairs slots by equals. These strings must therefore match the server's
     * SchTime text exactly, including the leading zero in "01:00 PM".
     */
    private void populateTimeSlots(){
        timeSlots.clear();
        timeSlots.add(new TimeSlot("10:00 AM","0"));
        timeSlots.add(new TimeSlot("10:30 AM","0"));

        timeSlots.add(new TimeSlot("11:00 AM","0"));
        timeSlots.add(new TimeSlot("11:30 AM","0"));

        timeSlots.add(new TimeSlot("12:00 PM","0"));
        timeSlots.add(new TimeSlot("12:30 PM","0"));

        timeSlots.add(new TimeSlot("01:00 PM","0"));
        timeSlots.add(new TimeSlot("01:30 PM","0"));

        timeSlots.add(new TimeSlot("02:00 PM","0"));
        timeSlots.add(new TimeSlot("02:30 PM","0"));

        timeSlots.add(new TimeSlot("03:00 PM","0"));
        timeSlots.add(new TimeSlot("03:30 PM","0"));

        timeSlots.add(new TimeSlot("04:00 PM","0"));
        timeSlots.add(new TimeSlot("04:30 PM","0"));

        timeSlots.add(new TimeSlot("05:00 PM","0"));
    }

    /**
     * Handles the dialog result. The month arrives zero-based, as Calendar.MONTH expects, so it is
     * set directly. selectedTime is dropped because the slots belonged to the previous day.
     */
    private void onDatePicked(DatePicker view, int year, int month, int day){
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        selectedDay = formatSelectedDate(calendar, selectedDateText);
        selectedTime = null;

        if(selectedDay == null){
            errorDateText.setText("Please pick the date!");
        } else if(calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY){
            try{
                errorDateText.setText("Can't schedule on Sunday.");
            }catch (Exception e){
                e.printStackTrace();
            }
            selectedDateText.setText("DD.MM.YYYY");
            selectedDay = null;
        } else if(calendar.get(Calendar.DAY_OF_WEEK) ==  Calendar.SATURDAY){
            try{
                errorDateText.setText("Can't schedule on Saturday.");
            }catch (Exception e){
                e.printStackTrace();
            }
            selectedDateText.setText("DD.MM.YYYY");
            selectedDay = null;
        } else {
            fetchAvailableSlots(selectedDay);
        }
    }

    /**
     * Fills dateOptions with the next five weekdays from tomorrow (onDatePicked refuses weekends),
     * in the parts the selectDate handlers join as yyyy/MM/dd, and shows each entry's day label
     * and date in the strip with the first entry's month name.
     */
    private void fillDateStrip() {
        TextView[] dayTexts = {dayOneText, dayTwoText, dayThreeText, dayFourText, dayFiveText};
        TextView[] dateTexts = {dateOneText, dateTwoText, dateThreeText, dateFourText, dateFiveText};
        Calendar day = Calendar.getInstance();
        while (dateOptions.size() < 5) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) continue;
            String[] parts = new SimpleDateFormat("EEE/MM/MMMM/yyyy/dd", Locale.US).format(day.getTime()).split("/");
            DateOption option = new DateOption();
            option.dayLabel = parts[0];
            option.month = parts[1];
            option.monthName = parts[2];
            option.year = parts[3];
            option.day = parts[4];
            dayTexts[dateOptions.size()].setText(option.dayLabel);
            dateTexts[dateOptions.size()].setText(option.day);
            dateOptions.add(option);
        }
        monthText.setText(dateOptions.get(0).monthName);
    }

    /**
     * Toggles the first collapsible section and flips faqOneArrow between its down and up glyphs.
     * The current visibility decides the direction, so repeated taps alternate.
     */
    private void toggleVasOne(View view){
        if(vasLayoutOne.getVisibility() == View.VISIBLE){
            vasLayoutOne.setVisibility(View.GONE);
            faqOneArrow.setText(getResources().getString(R.string.DownIndicator));
        } else {
            vasLayoutOne.setVisibility(View.VISIBLE);
            faqOneArrow.setText(getResources().getString(R.string.UpIndicator));
        }
    }

    /**
     * Same toggle as toggleVasOne, wired to faqOneTitle so the title and the arrow behave alike.
     */
    private void toggleVasOneFromIcon(View view){
        if(vasLayoutOne.getVisibility() == View.VISIBLE){
            vasLayoutOne.setVisibility(View.GONE);
            faqOneArrow.setText(getResources().getString(R.string.DownIndicator));
        } else {
            vasLayoutOne.setVisibility(View.VISIBLE);
            faqOneArrow.setText(getResources().getString(R.string.UpIndicator));
        }
    }

    /**
     * Toggles vasLayoutTwo and faqTwoArrow; wired to faqTwoArrow.
     */
    private void toggleVasTwo(View view){
        if(vasLayoutTwo.getVisibility() == View.VISIBLE){
            vasLayoutTwo.setVisibility(View.GONE);
            faqTwoArrow.setText(getResources().getString(R.string.DownIndicator));
        } else {
            vasLayoutTwo.setVisibility(View.VISIBLE);
            faqTwoArrow.setText(getResources().getString(R.string.UpIndicator));
        }
    }

    /**
     * Same toggle for vasLayoutTwo, wired to faqTwoTitle.
     */
    private void toggleVasTwoIcon(View view){
        if(vasLayoutTwo.getVisibility() == View.VISIBLE){
            vasLayoutTwo.setVisibility(View.GONE);
            faqTwoArrow.setText(getResources().getString(R.string.DownIndicator));
        } else {
            vasLayoutTwo.setVisibility(View.VISIBLE);
            faqTwoArrow.setText(getResources().getString(R.string.UpIndicator));
        }
    }

    /**
     * Toggles vasLayoutThree and faqThreeArrow; wired to faqThreeArrow.
     */
    private void toggleVasTwoHeader(View view){
        if(vasLayoutThree.getVisibility() == View.VISIBLE){
            vasLayoutThree.setVisibility(View.GONE);
            faqThreeArrow.setText(getResources().getString(R.string.DownIndicator));
        } else {
            vasLayoutThree.setVisibility(View.VISIBLE);
            faqThreeArrow.setText(getResources().getString(R.string.UpIndicator));
        }
    }

    /**
     * Same toggle for vasLayoutThree, wired to faqThreeTitle.
     */
    private void toggleVasThree(View view){
        if(vasLayoutThree.getVisibility() == View.VISIBLE){
            vasLayoutThree.setVisibility(View.GONE);
            faqThreeArrow.setText(getResources().getString(R.string.DownIndicator));
        } else {
            vasLayoutThree.setVisibility(View.VISIBLE);
            faqThreeArrow.setText(getResources().getString(R.string.UpIndicator));
        }
    }

    /**
     * Maps the radio group choice to a type code. Any other checked id, including -1 when the
     * group is cleared, keeps the previous code and label.
     */
    private void onMeetingTypeChanged(RadioGroup group, int checkedId){
        if(checkedId == R.id.rbOnCall){
            meetingTypeCode = "1";
            meetingTypeLabel = "On-Phone";
        } else if(checkedId == R.id.rbOnZoom){
            meetingTypeCode = "2";
            meetingTypeLabel = "On-Zoom";
        }
    }

    /**
     * Selects strip entry 0. selectedTime is cleared first so a time from another day cannot be
     * submitted. The entry's fields are copied into the selection state and its month name is
     * shown. Slot counts are then requested for year/month/day built from the entry, and
     * dateOneText is highlighted.
     */
    private void selectDateOne(View view){
        selectedTime = null;
        selectedDay = dateOptions.get(0).day;
        selectedDayLabel = dateOptions.get(0).dayLabel;
        selectedYear = dateOptions.get(0).year;
        selectedMonthName = dateOptions.get(0).monthName;
        selectedMonthNumber = dateOptions.get(0).month;
        monthText.setText(dateOptions.get(0).monthName);
        fetchAvailableSlots(selectedYear + "/" + selectedMonthNumber + "/" + selectedDay);
        highlightSelectedDate(
                dateOneText,
                dateTwoText,
                dateThreeText,
                dateFourText,
                dateFiveText
        );
    }

    /**
     * Same as selectDateOne for entry 1. dateTwoText goes first because highlightSelectedDate
     * treats its first argument as the chosen view.
     */
    private void selectDateTwo(View view){
        selectedTime = null;
        selectedDay = dateOptions.get(1).day;
        selectedDayLabel = dateOptions.get(1).dayLabel;
        selectedYear = dateOptions.get(1).year;
        selectedMonthName = dateOptions.get(1).monthName;
        selectedMonthNumber = dateOptions.get(1).month;
        monthText.setText(dateOptions.get(1).monthName);
        fetchAvailableSlots(selectedYear + "/" + selectedMonthNumber + "/" + selectedDay);
        highlightSelectedDate(
                dateTwoText,
                dateOneText,
                dateThreeText,
                dateFourText,
                dateFiveText
        );
    }

    /**
     * Same as selectDateOne for entry 2, with dateThreeText highlighted.
     */
    private void selectDateThree(View view){
        selectedTime = null;
        selectedDay = dateOptions.get(2).day;
        selectedDayLabel = dateOptions.get(2).dayLabel;
        selectedYear = dateOptions.get(2).year;
        selectedMonthName = dateOptions.get(2).monthName;
        selectedMonthNumber = dateOptions.get(2).month;
        monthText.setText(dateOptions.get(2).monthName);
        fetchAvailableSlots(selectedYear + "/" + selectedMonthNumber + "/" + selectedDay);
        highlightSelectedDate(
                dateThreeText,
                dateOneText,
                dateTwoText,
                dateFourText,
                dateFiveText
        );
    }

    /**
     * Same as selectDateOne for entry 3, with dateFourText highlighted.
     */
    private void selectDateFour(View view){
        selectedTime = null;
        selectedDay = dateOptions.get(3).day;
        selectedDayLabel = dateOptions.get(3).dayLabel;
        selectedYear = dateOptions.get(3).year;
        selectedMonthName = dateOptions.get(3).monthName;
        selectedMonthNumber = dateOptions.get(3).month;
        monthText.setText(dateOptions.get(3).monthName);
        fetchAvailableSlots(selectedYear + "/" + selectedMonthNumber + "/" + selectedDay);
        highlightSelectedDate(
                dateFourText,
                dateOneText,
                dateTwoText,
                dateThreeText,
                dateFiveText
        );
    }

    /**
     * Same as selectDateOne for entry 4, with dateFiveText highlighted.
     */
    private void selectDateFive(View view){
        selectedTime = null;
        selectedDay = dateOptions.get(4).day;
        selectedDayLabel = dateOptions.get(4).dayLabel;
        selectedYear = dateOptions.get(4).year;
        selectedMonthName = dateOptions.get(4).monthName;
        selectedMonthNumber = dateOptions.get(4).month;
        monthText.setText(dateOptions.get(4).monthName);
        fetchAvailableSlots(selectedYear + "/" + selectedMonthNumber + "/" + selectedDay);
        highlightSelectedDate(
                dateFiveText,
                dateOneText,
                dateTwoText,
                dateThreeText,
                dateFourText
        );
    }

    /**
     * Validates in a fixed order and shows one message at a time. The checks run: offline toast,
     * missing date, missing time (which also shows errorLayout), missing meeting type. With
     * everything present, it snapshots the yyyy/MM/dd date into selectedDate and resolves the analyst.
     */
    private void onScheduleClick(View view){
        errorText.setText("");
        errorDateText.setText("");
        errorMeetingText.setText("");
        errorLayout.setVisibility(View.GONE);
        UserSession session = new UserSession(this.getApplicationContext());
        boolean tab = session.isOnline();
        if (tab) {
            if (this.selectedDay == null) {
                this.errorDateText.setText("Please pick the date!");
            } else if (this.selectedTime == null) {
                this.errorText.setText("Please select the time!");
                this.errorLayout.setVisibility(View.VISIBLE);
            } else if (this.meetingTypeCode == null) {
                this.errorMeetingText.setText("How Would You Like to Speak to us?");
            } else {
                this.selectedDate = this.selectedDay.contains("/") ? this.selectedDay : this.selectedYear + "/" + this.selectedMonthNumber + "/" + this.selectedDay;
                // For paid members, three fixed groups of rmUserId values each map straight to one
                // analystId. Every other id, and every non-paid member, goes through
                // fetchAnalystId. A null rmUserId also goes through fetchAnalystId.
                analystId = null;
                if ((memberType.equalsIgnoreCase("Paid") || memberType == "Paid") && rmUserId != null) {
                    if (rmUserId.equalsIgnoreCase("52") || rmUserId.equalsIgnoreCase("294") || rmUserId.equalsIgnoreCase("300")) {
                        analystId = "287";
                    } else if (rmUserId.equalsIgnoreCase("29") || rmUserId.equalsIgnoreCase("71") || rmUserId.equalsIgnoreCase("128")) {
                        analystId = "274";
                    } else if (rmUserId.equalsIgnoreCase("16") || rmUserId.equalsIgnoreCase("198") || rmUserId.equalsIgnoreCase("259")) {
                        analystId = "273";
                    } else {
                        this.fetchAnalystId();
                    }
                } else {
                    this.fetchAnalystId();
                }
                // Without a member id, the session check runs instead of a save. In the
                // fixed-table case analystId is already set and the save happens here. After
                // fetchAnalystId, parseAnalystId repeats this check and saves once the response
                // arrives.
                if ((ActivityOnce.memberId == null) || (ActivityOnce.memberId.equalsIgnoreCase(""))) {
                    SessionChecker.check(ScheduleOnPhoneMeeting.this);
                } else {
                    if (this.analystId != null && this.rmUserId != null) {
                        this.saveSchedule(this.selectedDate);
                    }
                }
            }
        }
        else {
            ToastHelper.show(this,"Please check your Internet Connection",false);
        }
    }

    /**
     * Success path of the save request; the response body is not inspected. It hides the progress
     * bar, then queues the confirmation task and the reminder task with the snapshot selectedDate
     * and the current selectedTime.
     */
    private void onMeetingScheduled(String response){
        progressBar.setVisibility(View.GONE);
        scheduleConfirmationTask(selectedDate, selectedTime, rmName, rmNumber);
        scheduleReminderTask(selectedDate, selectedTime, rmName, rmNumber);
    }

    /**
     * Discards a failure of the confirmation task. The schedule layout then stays on screen,
     * although the save itself succeeded.
     */
    private static void ignoreVolleyError(u e) {
    }

    /**
     * Discards a failure of the reminder task; nothing on screen depends on it.
     */
    private static void ignoreReminderError(u e) {
    }

    /**
     * A failed save only hides the progress bar. The selection state is kept, so pressing schedule
     * again resends the same request.
     */
    private void onScheduleError(u error){
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Builds the analyst lookup URL from the BASE_URL preference, logs it, and queues a request.
     * Its JSON result goes to parseAnalystId and its failure to onAnalystError. The progress bar
     * stays visible until one of those runs.
     */
    private void fetchAnalystId(){
        progressBar.setVisibility(View.VISIBLE);

        PreferenceReader preferenceReader = new PreferenceReader(this);
        String baseUrl = preferenceReader.getString("BASE_URL","");
        String url = baseUrl + "search&activity=getanalystid";

        Log.d("getAnalystID===>", url);

        i request = new i(0,
                (url),
                null,
                (response) -> parseAnalystId(response),
                (u error) -> onAnalystError(error)
        );
        MyApplication.getInstance().addToRequestQueue(request);

    }

    /**
     * Takes analystId from the "data" field, or null when that field is absent. It then repeats
     * the member-id check from onScheduleClick. Finally it saves, or shows "Please Try Again" when
     * analystId or rmUserId is still null.
     */
    private void parseAnalystId(JSONObject response){
        if(response != null){
            try {
                this.analystId = response.getString("data");
            } catch (JSONException e){
                e.printStackTrace();
                this.analystId = null;
            }

            progressBar.setVisibility(View.GONE);
        }

        if ((ActivityOnce.memberId == null) || (ActivityOnce.memberId.equalsIgnoreCase(""))) {
            SessionChecker.check(ScheduleOnPhoneMeeting.this);
        } else {
            if (this.analystId != null && this.rmUserId != null) {
                this.saveSchedule(this.selectedDate);
            } else {
                ToastHelper.show(this, "Please Try Again",true);
            }
        }
    }

    /**
     * Clears analystId so no save can follow from an earlier value. The user only sees the
     * progress bar disappear.
     */
    private void onAnalystError(u error){
        this.progressBar.setVisibility(View.GONE);
        this.analystId = null;
    }

    /**
     * Sends the booking as query parameters: member id, yyyy/MM/dd date, the type code under
     * SchTimeFrom, rmUserId, analystId, the user's mobile and the time. Only spaces in the time
     * and a "+" in the mobile are escaped, so "02:30 PM" becomes "02:30%20PM"; the other values
     * go in as they are.
     * selectedTime must be non-null, which onScheduleClick checks before starting either path.
     */
    private void saveSchedule(String date){
        String reTimeSel = selectedTime.replace(" ", "%20");
        progressBar.setVisibility(View.VISIBLE);

        PreferenceReader preferenceReader = new PreferenceReader(this);
        String baseUrl = preferenceReader.getString("BASE_URL","");
        String url = baseUrl + "save&activity=saveschedule&CID=" + ActivityOnce.memberId + "&SchDate=" + date + "&SchTimeFrom=" + meetingTypeCode + "&RMID=" + rmUserId + "&AnalystID=" + analystId + "&Mobile=" + g40.c.replace("+", "%2B") + "&Remarks=Portfolio%20Review&Status=scheduled&Ref=Android&SchTime=" + reTimeSel;

        // Queued on MyApplication's shared request queue; the outcome arrives through
        // onMeetingScheduled or onScheduleError.
        m request = new m(0,
                (url),
                (response) -> onMeetingScheduled(response),
                (u error) -> onScheduleError(error)
        );

        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Wires every tappable view to its handler. It only attaches listeners, so bindViews must
     * already have filled every field it touches.
     */
    private void setClickListeners(){
        faqOneArrow.setOnClickListener((view) -> {
            toggleVasOne(view);
        });
        faqOneTitle.setOnClickListener((view) -> {
            toggleVasOneFromIcon(view);
        });
        faqTwoArrow.setOnClickListener((view) -> {
            toggleVasTwo(view);
        });
        faqTwoTitle.setOnClickListener((view) -> {
            toggleVasTwoIcon(view);
        });
        faqThreeArrow.setOnClickListener((view) -> {
            toggleVasTwoHeader(view);
        });
        faqThreeTitle.setOnClickListener((view) -> {
            toggleVasThree(view);
        });

        investingInsightsButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(ScheduleOnPhoneMeeting.this, MiniBlogs.class);
                i.putExtra("classname", "fromHome");
                i.putExtra("whatToShow", "InvestingInsights");
                startActivity(i);
            }
        });

        // Each meeting-type layout sets the code and label, then repaints all three options. The
        // chosen one turns blue and the other two grey, so exactly one looks selected.
        callMeetingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meetingTypeCode = "1";
                meetingTypeLabel = "On-Call";
                callIcon.setImageDrawable(getResources().getDrawable(R.drawable.call_color));
                zoomIcon.setImageDrawable(getResources().getDrawable(R.drawable.zoom_grey));
                googleIcon.setImageDrawable(getResources().getDrawable(R.drawable.google_grey));
                callMeetingText.setTextColor(Color.parseColor("#4a8dfe"));
                zoomMeetingText.setTextColor(Color.parseColor("#999999"));
                googleMeetingText.setTextColor(Color.parseColor("#999999"));
                callMeetingLayout.setBackground(getResources().getDrawable(R.drawable.rect_light_blue_border_light_blue_fill));
                zoomMeetingLayout.setBackground(getResources().getDrawable(R.drawable.rect_light_gray_border_light_gray_fill));
                googleMeetingLayout.setBackground(getResources().getDrawable(R.drawable.rect_light_gray_border_light_gray_fill));
            }
        });

        googleMeetingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meetingTypeCode = "3";
                meetingTypeLabel = "On-Google";
                callIcon.setImageDrawable(getResources().getDrawable(R.drawable.call_grey));
                zoomIcon.setImageDrawable(getResources().getDrawable(R.drawable.zoom_grey));
                googleIcon.setImageDrawable(getResources().getDrawable(R.drawable.google_color));
                callMeetingText.setTextColor(Color.parseColor("#999999"));
                zoomMeetingText.setTextColor(Color.parseColor("#999999"));
                googleMeetingText.setTextColor(Color.parseColor("#4a8dfe"));
                callMeetingLayout.setBackground(getResources().getDrawable(R.drawable.rect_light_gray_border_light_gray_fill));
                zoomMeetingLayout.setBackground(getResources().getDrawable(R.drawable.rect_light_gray_border_light_gray_fill));
                googleMeetingLayout.setBackground(getResources().getDrawable(R.drawable.rect_light_blue_border_light_blue_fill));
            }
        });

        zoomMeetingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meetingTypeCode = "2";
                meetingTypeLabel = "On-Zoom";
                callIcon.setImageDrawable(getResources().getDrawable(R.drawable.call_grey));
                zoomIcon.setImageDrawable(getResources().getDrawable(R.drawable.zoom_color));
                googleIcon.setImageDrawable(getResources().getDrawable(R.drawable.google_grey));
                callMeetingText.setTextColor(Color.parseColor("#999999"));
                zoomMeetingText.setTextColor(Color.parseColor("#4a8dfe"));
                googleMeetingText.setTextColor(Color.parseColor("#999999"));
                callMeetingLayout.setBackground(getResources().getDrawable(R.drawable.rect_light_gray_border_light_gray_fill));
                zoomMeetingLayout.setBackground(getResources().getDrawable(R.drawable.rect_light_blue_border_light_blue_fill));
                googleMeetingLayout.setBackground(getResources().getDrawable(R.drawable.rect_light_gray_border_light_gray_fill));
            }
        });

        errorCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorText.setText("");
                errorLayout.setVisibility(View.GONE);
            }
        });

        selectDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the calendar's current fields, which hold the last picked
                // date or today. Its range runs from tomorrow to sixteen days ahead, measured from
                // this moment. 86400000 ms is one day, and 86400000 * 16 = 1,382,400,000, which
                // still fits in an int. Weekends inside that range are rejected later in
                // onDatePicked.
                DatePickerDialog dialog = new DatePickerDialog(ScheduleOnPhoneMeeting.this,
                        dateSetListener,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() + 86400000);//tomorrow
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + (86400000 * 16));// 16 days from now
                dialog.show();
            }
        });

        // The radio group is a second way to set the type; unlike the layouts, it does not repaint
        // the three options.
        meetingTypeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            onMeetingTypeChanged(group, checkedId);
        });

        dateOneText.setOnClickListener((view) -> {
            selectDateOne(view);
        });

        dateTwoText.setOnClickListener((view) -> {
            selectDateTwo(view);
        });

        dateThreeText.setOnClickListener((view) -> {
            selectDateThree(view);
        });

        dateFourText.setOnClickListener((view) -> {
            selectDateFour(view);
        });

        dateFiveText.setOnClickListener((view) -> {
            selectDateFive(view);
        });

        scheduleButton.setOnClickListener((view) -> {
            onScheduleClick(view);
        });
    }

    /**
     * Dark counterpart of applyLightTheme. Clearing the system UI visibility flags to 0 removes
     * the light-bar flags, so bar icons draw light on the black bars; this path does not branch on
     * API level.
     */
    private void applyDarkTheme() {
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        getWindow().getDecorView().setSystemUiVisibility(0);

        Drawable arrow = getResources().getDrawable(R.drawable.whitearrow);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        findViewById(R.id.rlParentBG).setBackgroundColor(getResources().getColor(R.color.black));
        findViewById(R.id.drawer_layout).setBackgroundColor(getResources().getColor(R.color.black));

        activityTitle.setTextColor(getResources().getColor(R.color.white));

        cardOne.setBackground(getResources().getDrawable(R.drawable.shadowdrawable_gray));
        cardTwo.setBackground(getResources().getDrawable(R.drawable.shadowdrawable_gray));
        cardThree.setBackground(getResources().getDrawable(R.drawable.shadowdrawable_gray));
        cardSix.setBackground(getResources().getDrawable(R.drawable.shadowdrawable_gray));

        monthText.setTextColor(getResources().getColor(R.color.white));

        dayOneText.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        dayTwoText.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        dayThreeText.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        dayFourText.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        dayFiveText.setTextColor(getResources().getColor(R.color.theme_night_text_primary));

        dateOneText.setTextColor(getResources().getColor(R.color.white));
        dateTwoText.setTextColor(getResources().getColor(R.color.white));
        dateThreeText.setTextColor(getResources().getColor(R.color.white));
        dateFourText.setTextColor(getResources().getColor(R.color.white));
        dateFiveText.setTextColor(getResources().getColor(R.color.white));

        faqOneTitle.setTextColor(Color.parseColor("#ffffff"));
        faqTwoTitle.setTextColor(Color.parseColor("#ffffff"));
        faqThreeTitle.setTextColor(Color.parseColor("#ffffff"));

        sectionTitleSix.setTextColor(getResources().getColor(R.color.white));

        selectDateTitle.setTextColor(Color.parseColor("#ffffff"));
        selectedDateText.setTextColor(Color.parseColor("#ffffff"));
        selectTimeTitle.setTextColor(Color.parseColor("#ffffff"));
        scheduleMeetingTitle.setTextColor(Color.parseColor("#ffffff"));

        sectionTitle.setTextColor(Color.parseColor("#4d62a1"));
        subtitleOne.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        subtitleTwo.setTextColor(getResources().getColor(R.color.theme_night_text_primary));

        // In dark mode the buttons take a background resource and dark #191919 text instead of the
        // blue drawable with white text.
        scheduleButton.setBackgroundResource(R.drawable.inactivebuttonlight_night);
        scheduleButton.setTextColor(Color.parseColor("#191919"));

        investingInsightsButton.setBackgroundResource(R.drawable.inactivebuttonlight_night);
        investingInsightsButton.setTextColor(Color.parseColor("#191919"));

        toolbar.setBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        bottomNavigation.setItemBackgroundResource(R.color.bgBottomNavigation_night);
        tintBottomNavigation(bottomNavigation, getResources().getColor(R.color.bottom_nav_night_active), getResources().getColor(R.color.bottom_nav_night_inactive));
    }

    /**
     * Marks text1 as the chosen date with the blue circle and white text, and clears the other
     * four backgrounds; callers pass the tapped view first. Unselected text is black in light mode
     * and #aeaeae in dark mode. These colours override the ones the theme methods gave the dates.
     */
    private void highlightSelectedDate(TextView text1, TextView text2, TextView text3, TextView text4, TextView text5) {
        text1.setBackground(getResources().getDrawable(R.drawable.circle_blue_filled_1));
        text2.setBackground(null);
        text3.setBackground(null);
        text4.setBackground(null);
        text5.setBackground(null);

        if(lightThemeMode){
            text1.setTextColor(Color.parseColor("#ffffff"));
            text2.setTextColor(Color.parseColor("#000000"));
            text3.setTextColor(Color.parseColor("#000000"));
            text4.setTextColor(Color.parseColor("#000000"));
            text5.setTextColor(Color.parseColor("#000000"));
        } else{
            text1.setTextColor(Color.parseColor("#ffffff"));
            text2.setTextColor(Color.parseColor("#aeaeae"));
            text3.setTextColor(Color.parseColor("#aeaeae"));
            text4.setTextColor(Color.parseColor("#aeaeae"));
            text5.setTextColor(Color.parseColor("#aeaeae"));
        }
    }

    /**
     * Creates a fresh TimeSlotAdapter over timeSlots with this activity passed in, and installs it
     * on the grid. It then hides the progress bar, which is how every slot load signals that it
     * has finished.
     */
    private void setupTimeAdapter(){
        RecyclerView.Adapter<TimeSlotAdapter.ViewHolder> adapter = new TimeSlotAdapter(this, timeSlots);
        timeSelector.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Looks up the member by mobile number and updates g40.i (paid), g40.h (inactive)
     * and memberType. Numbers with country code "+91" are sent as stored. Any other code is
     * prefixed unless the number already starts with "+", so code "+44" with mobile "12345" sends
     * "+4412345". The same value fills both the number slot and the Email parameter.
     */
    private void fetchMemberStatus() {
        String userMobile;
        if((g40.e.equals("+91")) || (g40.e == "+91")) {
            userMobile = g40.c;
        } else {
            if (!g40.c.startsWith("+")) {
                userMobile = g40.e + g40.c;
            } else {
                userMobile = g40.c;
            }
        }

        // Reset before the request, so a failed or empty response leaves the member marked active.
        g40.h = false;

        PreferenceReader preferenceReader = new PreferenceReader(this);
        String baseUrl = preferenceReader.getString("CHECK_MOBILE","");
        String url = baseUrl + userMobile + "&Email=" + userMobile;

        m request = new m(0,
                (url),
                new p.b<String>() {
                    @Override
                    public void a(String response) {
                        // A body with an HTML page appended keeps only the text before the first
                        // <!DOCTYPE ...> tag. The regex runs to the last > on that line, so
                        // '{"data":[]}<!DOCTYPE html>' yields '{"data":[]}'. A body that starts
                        // with the tag becomes empty and is skipped.
                        if (response.contains("<!DOCTYPE")) {
                            String[] separated = response.split("<!DOCTYPE.*>");
                            response = separated.length > 0 ? separated[0].trim() : "";
                        }

                        String memType = "Free";
                        String memberStatus = "";
                        String rcbSoldStatus = "";
                        if (response != null) {
                            if (!response.equalsIgnoreCase("")) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    JSONArray jsonArray = object.getJSONArray("data");
                                    // Every row overwrites the values, so with several rows the
                                    // last one decides.
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject SchCallsObject = jsonArray.getJSONObject(i);
                                        memType = SchCallsObject.getString("MemType");
                                        memberType = SchCallsObject.getString("MemType");
                                        memberStatus = SchCallsObject.getString("Status");
                                        rcbSoldStatus = SchCallsObject.getString("RCBStatus");

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Only an exact "Free" leaves isPaid false. An unparsable body or
                                // an empty data array keeps the "Free" default and so also counts
                                // as not paid.
                                if (memType.equals("Free")) {
                                    g40.i = false;
                                } else {
                                    g40.i = true;
                                }

                                // Marking the member inactive needs both Status "InActive" and
                                // RCBStatus "False"; both comparisons are case-sensitive.
                                if (memberStatus.equals("InActive") && rcbSoldStatus.equals("False")){
                                    g40.h = true;
                                } else {
                                    g40.h = false;
                                }
                            }
                        }
                    }
                },
                new p.a() {
                    // Errors are ignored, leaving isPaid untouched and isInactive false from the
                    // reset above.
                    @Override
                    public void a(u error) {

                    }
                }) ;
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Appends memberId to the GET_RM preference URL and queues the lookup. Without a member id, no
     * request is sent and the session check runs instead. The progress bar shown here is hidden
     * only by parseRmDetails.
     */
    private void fetchRmDetails(){
        progressBar.setVisibility(View.VISIBLE);

        PreferenceReader preferenceReader = new PreferenceReader(this);
        String baseUrl = preferenceReader.getString("GET_RM","");
        String url = baseUrl + ActivityOnce.memberId;

        if ((ActivityOnce.memberId == null) || (ActivityOnce.memberId.equalsIgnoreCase(""))) {
            SessionChecker.check(ScheduleOnPhoneMeeting.this);
        } else {

            m request = new m(0,
                    (url),
                    (response) -> parseRmDetails(response),
                    new p.a() {
                        @Override
                        public void a(u error) {
                            // Failure fills only the number and name from HomeScreen. rmUserId
                            // keeps its earlier value, and while that is null the save stays
                            // blocked.
                            rmNumber = HomeScreen.phoneNumber;
                            rmName = HomeScreen.companyName;
                        }
                    });
            MyApplication.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * Strips trailing HTML the same way as fetchMemberStatus and reads five keys from each data
     * row, so the last row wins. A row missing any of those keys, or a body that is not JSON,
     * falls back to the HomeScreen phone, name and userId. An empty body changes nothing. rmName
     * finally falls back to HomeScreen.companyName if it is still null.
     */
    private void parseRmDetails(String response){
        if (response.contains("<!DOCTYPE")) {
            String[] separated = response.split("<!DOCTYPE.*>");
            response = separated.length > 0 ? separated[0].trim() : "";
        }

        if(response != null){
            if (!response.equalsIgnoreCase("")) {
                String rmCallerNo = "";
                String rmID = "";
                String rmFName = "";
                String rmWhatsApp = "";
                String rmEmail = "";
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray jsonArray = object.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject SchDetailsObject = jsonArray.getJSONObject(i);
                        rmID = SchDetailsObject.getString("UserID");
                        rmCallerNo = SchDetailsObject.getString("CallerNo");
                        rmFName = SchDetailsObject.getString("Fname");
                        rmWhatsApp = SchDetailsObject.getString("WhatsappNo");
                        rmEmail = SchDetailsObject.getString("Email");
                    }

                    SharedPreferences prefs = getSharedPreferences("myprefrences", Context.MODE_PRIVATE);
                    // The caller number and name are kept under "rmno" and "rmname" in the shared
                    // preferences file as well as in the fields.
                    prefs.edit().putString("rmno", rmCallerNo).apply();//rm number
                    prefs.edit().putString("rmname", rmFName).apply();//rm name

                    rmNumber = rmCallerNo;
                    rmName = rmFName;
                    rmUserId = rmID;
                } catch (JSONException e) {
                    rmNumber = HomeScreen.phoneNumber;
                    rmName = HomeScreen.companyName;
                    rmUserId = HomeScreen.userId;
                    e.printStackTrace();
                }
            }
        }
        if(rmName == null){
            rmName = HomeScreen.companyName;
        }
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Requests booked counts for one date, and removes every space because the date goes straight
     * into the URL. The slot list is reset to all "0" first. Counts from the previous day
     * therefore cannot linger for times the new response omits.
     */
    private void fetchAvailableSlots(String day){
        day = day.replace(" ", "");
        progressBar.setVisibility(View.VISIBLE);

        populateTimeSlots();

        PreferenceReader preferenceReader = new PreferenceReader(this);
        String baseUrl = preferenceReader.getString("BASE_URL","");
        String url = baseUrl + "search&activity=searchschedulecallsavailabletime&SchDate=" + day;
        final int requestSeq = ++slotRequestSeq;

        m request = new m(0,
                (url),
                (response) -> { if (requestSeq == slotRequestSeq) parseTimeSlots(response); },
                (u error) -> onSlotsError(error)
        );

        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Leaves the freshly reset list in timeSlots; the grid adapter is not rebuilt on failure.
     */
    private void onSlotsError(u volleyError) {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * For each data row, replaces the slot whose time equals SchTime with a new TimeSlot carrying
     * TotalSlot. For example, {"SchTime":"11:00 AM","TotalSlot":"2"} turns the third entry into
     * ("11:00 AM","2"). Rows whose time is not in the list are ignored, and slots with no row keep
     * "0". An empty body skips parsing and rebuilds the grid with all zeros.
     */
    private void parseTimeSlots(String response){
        if (response.contains("<!DOCTYPE")) {
            String[] separated = response.split("<!DOCTYPE.*>");
            response = separated.length > 0 ? separated[0].trim() : "";
        }

        if(response != null){
            if (!response.equalsIgnoreCase("")) {
                String total_slot = "0";
                String sch_time = "";
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray jsonArray = object.getJSONArray("data");
                    // A row missing either key throws out of the whole loop, keeping the counts
                    // applied so far. The catch then hides the progress bar, and the grid is still
                    // rebuilt below.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject SchDetailsObject = jsonArray.getJSONObject(i);
                        total_slot = SchDetailsObject.getString("TotalSlot");
                        sch_time = SchDetailsObject.getString("SchTime");
                        try {
                            for (int j =0; j < timeSlots.size(); j++){
                                if(timeSlots.get(j).time.equals(sch_time)){
                                    timeSlots.set(j, new TimeSlot(timeSlots.get(j).time, total_slot));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (JSONException e) {
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        }

        // timeSlots holds fifteen entries after populateTimeSlots, so this rebuild, which also
        // hides the progress bar, happens for every response.
        if(timeSlots.size() > 0){
            setupTimeAdapter();
        }
    }

    /**
     * Stores the tapped slot text and hides any time error. The text is later parsed as hh:mm a by
     * scheduleReminderTask and sent, with spaces escaped, by saveSchedule.
     */
    public void onTimeSelected(String selectedText){
        errorLayout.setVisibility(View.GONE);
        selectedTime = selectedText;
    }

    /**
     * Queues a schedule_meeting task whose NextRun is the current moment as fourteen
     * yyyyMMddHHmmss digits. The screen changes only when this request succeeds. The schedule
     * layout hides, the thank-you layout and backgrounds turn #f0eff5, and subtitleOne names the
     * meeting label, the yyyy/MM/dd day and the time.
     */
    private void scheduleConfirmationTask(String day, String time, String contactPerson, String contactNumber){
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        Date date = new Date();
        String dateString = dateFormat.format(date);
        PreferenceReader preferenceReader = new PreferenceReader(this);
        String baseUrl = preferenceReader.getString("BASE_URL","");
        String url = baseUrl + "save&activity=insertoblistner&CID=" + ActivityOnce.memberId + "&PKGName=ALL&TaskName=schedule_meeting&TaskInterval=1M&S=0&E=0&N=1&NextRun=" + dateString;

        System.out.println("url webAPI_Send_SMS_Email "+url);
        m request = new m(0,
                (url),
                new p.b<String>() {@Override
                public void a(String response) {
                    progressBar.setVisibility(View.GONE);
                    scheduleMeetingLayout.setVisibility(View.GONE);
                    thankYouLayout.setVisibility(View.VISIBLE);
                    thankYouLayout.setBackgroundColor(Color.parseColor("#f0eff5"));
                    parentLayout.setBackgroundColor(Color.parseColor("#f0eff5"));
                    findViewById(R.id.drawer_layout).setBackgroundColor(Color.parseColor("#f0eff5"));
                    subtitleOne.setText("Your " + meetingTypeLabel + " appointment with our Research Analyst on " + day + " at " + time + " has been successfully scheduled to review your portfolio in detail.");
                    Log.d("", "url " + response.toString());
                }},
                (u error) -> ignoreVolleyError(error)
        );

        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Queues a schedule_reminder task for thirty minutes before the meeting. The yyyy/MM/dd day
     * becomes yyyyMMdd. The hh:mm a time is moved back 30 minutes and written as HHmmss, so "10:00
     * AM" gives 093000 and "02:30 PM" gives 140000. NextRun is the eight date digits followed by
     * those six. If the time fails to parse, the calendar keeps the current clock time, minus 30
     * minutes.
     */
    private void scheduleReminderTask(String day, String time, String contactPerson, String contactNumber){

        DateFormat timeFormatter = new SimpleDateFormat("HHmmss");
        DateFormat time12Formatter = new SimpleDateFormat("hh:mm a", Locale.US);
        DateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date dateToValidate = null;
        try{
            dateToValidate  = sdf.parse(day);
        }catch(ParseException e){
            e.printStackTrace();
        }
        String date = dateFormatter.format(dateToValidate);

        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(time12Formatter.parse(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // reminder runs 30 minutes before the meeting
        calendar.add(Calendar.MINUTE, -30);
        String timeToSet = timeFormatter.format(calendar.getTime());

        PreferenceReader preferenceReader = new PreferenceReader(this);
        String baseUrl = preferenceReader.getString("BASE_URL","");
        String url = baseUrl + "save&activity=insertoblistner&CID=" + ActivityOnce.memberId + "&PKGName=ALL&TaskName=schedule_reminder&TaskInterval=1M&S=0&E=0&N=1&NextRun=" + date + timeToSet;

        System.out.println("url webAPI_Send_SMS_Email_Reminder "+url);
        m request = new m(0,
                (url),
                new p.b<String>() {@Override
                public void a(String response) {

                }},
                (u error) -> ignoreReminderError(error)
        );

        MyApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The layout must be set before bindViews looks up views, and the listeners need those views.
     * The black status bar set here is replaced when bindViews applies the theme. The two lookups
     * then run concurrently, filling the memberType and rmUserId that onScheduleClick reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_schedule_on_phone_meeting);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        SessionChecker.check(ScheduleOnPhoneMeeting.this);
        bindViews();
        fillDateStrip();
        setClickListeners();
        fetchMemberStatus();
        fetchRmDetails();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.appbarlight, menu);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The up arrow goes through the superclass back handling. action_favorite and action_home are
     * consumed without any action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        else if (id == R.id.action_favorite) {
            return true;
        }
        if (id == R.id.action_home) {

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reapplies the theme each time the screen returns, using the value read in bindViews. On
     * first launch this repeats the call bindViews already made.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(lightThemeMode){
            applyLightTheme();
        } else{
            applyDarkTheme();
        }
    }

    /**
     * Each destination starts its activity and finishes this one, so the booking screen is not
     * left underneath. The navigation_WhatsApp item goes through WhatsAppLauncher and keeps this
     * screen open. Returning true marks the item selected; unknown ids return false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener bottomNavListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_WhatsApp:
                    WhatsAppLauncher.launch(ScheduleOnPhoneMeeting.this);
                    return true;

                case R.id.navigation_search:

                    Intent intent2 = new Intent(ScheduleOnPhoneMeeting.this, SearchCompany.class);
                    startActivity(intent2);
                    finish();

                    return true;

                case R.id.navigation_home:

                    Intent intent6 = new Intent(ScheduleOnPhoneMeeting.this, HomeScreen.class);
                    startActivity(intent6);
                    finish();

                    return true;

                case R.id.navigation_profile:

                    Intent intent4 = new Intent(ScheduleOnPhoneMeeting.this, PricingPageEquityResearchCombo.class);
                    startActivity(intent4);
                    finish();

                    return true;

                case R.id.navigation_more:

                    Intent intent5 = new Intent(ScheduleOnPhoneMeeting.this, MoreActivity.class);
                    startActivity(intent5);
                    finish();

                    return true;
            }
            return false;
        }
    };

    /**
     * Builds one ColorStateList for both item text and icons. The unchecked state (negative
     * state_checked) maps to colorDisabled and the checked state to colorEnabled. A ColorStateList
     * takes the first matching row, and each item matches exactly one of the two.
     */
    void tintBottomNavigation(BottomNavigationView bottomNavigationView, int colorEnabled, int colorDisabled){
        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_checked},
                new int[] { android.R.attr.state_checked},
        };

        int[] colors = new int[] {
                colorDisabled,
                colorEnabled,
        };
        ColorStateList navigationViewColorStateList = new ColorStateList(states, colors);

        bottomNavigationView.setItemTextColor(navigationViewColorStateList);
        bottomNavigationView.setItemIconTintList(navigationViewColorStateList);
    }

    /**
     * One entry of the five-date strip, with every part held as a string. The selectDate handlers
     * join year, month and day with "/" for the slot request and show monthName in monthText.
     */
    class DateOption {
        public String dayLabel;
        public String month;
        public String monthName;
        public String year;
        public String day;
    }

    /**
     * Clears selectedTime so the next schedule click reports a missing time, and shows the booked
     * message in errorMeetingText.
     */
    public void onTimeSlotBooked(){
        selectedTime = null;
        errorMeetingText.setText("Selected time slot is already booked");
    }

    /**
     * Pairs a displayed start time with its count string. parseTimeSlots replaces whole entries
     * rather than changing them in place. time must equal the server's SchTime text for a count to
     * attach.
     */
    public class TimeSlot {
        public String time;
        public String slotCount;

        public TimeSlot(String time, String slotCount) {
            this.time = time;
            this.slotCount = slotCount;
        }
    }
}
