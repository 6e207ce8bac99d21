/*
 * Runs one screen of a risk-profiling questionnaire: a radio group of four answers, a Next button
 * that opens QuestionEight, a toolbar with a menu, and a bottom navigation bar. Picking an answer
 * writes a score and the answer text into static fields of RiskProfiling (scoreSix and answerSix),
 * so the choice is held outside this activity. The Next button starts disabled in onCreate and
 * only the checked-change listener enables and restyles it. A light or night look is picked from
 * the "app_light_theme_mode" preference in both onCreate and onResume, and the button style
 * helpers branch on the isLightTheme field that this sets.
 */
package opulent.stockaxis;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.microsoft.clarity.oc.bf;
import com.microsoft.clarity.oc.e40;
import com.microsoft.clarity.oc.i5;
import com.microsoft.clarity.common.FontUtil;
import com.microsoft.clarity.wc.j;

public class QuestionSeven extends AppCompatActivity {
    BottomNavigationView bottomNav;
    Button nextButton;
    RadioGroup optionGroup;
    TextView questionText;
    TextView titleView;
    Toolbar toolbar;
    /**
     * Defaults to true and is overwritten from preferences in onCreate and onResume;
     * setNextButtonActive and setNextButtonInactive read it, so it must be set before either runs.
     */
    boolean isLightTheme = true;
    /**
     * Built in the constructor, so it already exists when onCreate attaches it to the bottom bar.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navListener;

    /**
     * Returning true marks the tapped item as selected; unknown ids fall to the default and return
     * false, leaving the selection unchanged.
     */
    class NavItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
        NavItemListener() {
        }

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_more:
                    // Every item but the WhatsApp one finishes this activity after starting its
                    // target, so this question screen is removed from the back stack.
                    startActivity(new Intent(QuestionSeven.this, MoreActivity.class));
                    finish();
                    return true;
                case R.id.navigation_home:
                    Intent i = new Intent(QuestionSeven.this, HomeScreen.class);
                    QuestionSeven.this.startActivity(i);
                    QuestionSeven.this.finish();
                    return true;
                case R.id.navigation_profile:
                    QuestionSeven.this.startActivity(new Intent(QuestionSeven.this, PricingPageEquityResearchCombo.class));
                    QuestionSeven.this.finish();
                    return true;
                case R.id.navigation_search:
                    QuestionSeven.this.startActivity(new Intent(QuestionSeven.this, SearchCompany.class));
                    QuestionSeven.this.finish();
                    return true;
                case R.id.navigation_WhatsApp:
                    // WhatsApp item stays on this screen
                    j.a(QuestionSeven.this);
                    return true;
                default:
                    return false;
            }
        }
    }

    class OptionCheckedListener implements RadioGroup.OnCheckedChangeListener {
        OptionCheckedListener() {
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Store the score and the chosen answer text for the risk profile
            switch (checkedId) {
                // Fixed scores per option: capital 10, moderate 8, maximumcapital 5, capitalapprec
                // 3. A new pick overwrites both static fields, so only the last choice counts;
                // picking capital then moderate leaves scoreSix at 8.
                case R.id.capital:
                    RiskProfiling.scoreSix = 10;
                    RiskProfiling.answerSix = "Provide appreciation of capital in short term and okay with slight losses";
                    // Enabling alone would keep the disabled look set in onCreate;
                    // setNextButtonActive swaps drawable and text color for the current theme.
                    QuestionSeven.this.nextButton.setEnabled(true);
                    QuestionSeven.this.setNextButtonActive();
                    break;
                case R.id.capitalapprec:
                    RiskProfiling.scoreSix = 3;
                    RiskProfiling.answerSix = "Provide capital growth consistently and okay with a moderate volatility";
                    QuestionSeven.this.nextButton.setEnabled(true);
                    QuestionSeven.this.setNextButtonActive();
                    break;
                case R.id.maximumcapital:
                    RiskProfiling.scoreSix = 5;
                    RiskProfiling.answerSix = "Provide long term wealth creation with chances of higher short-term loss";
                    QuestionSeven.this.nextButton.setEnabled(true);
                    QuestionSeven.this.setNextButtonActive();
                    break;
                case R.id.moderate:
                    RiskProfiling.scoreSix = 8;
                    RiskProfiling.answerSix = "Provide higher returns on investment and okay with slight losses in short term";
                    QuestionSeven.this.nextButton.setEnabled(true);
                    QuestionSeven.this.setNextButtonActive();
                    break;
                // Any other id, such as -1 when the group's check is cleared, leaves the stored
                // answer and the button untouched.
                default:
                    break;
            }
        }
    }

    class NextClickListener implements View.OnClickListener {

        NextClickListener() {
        }

        @Override
        public void onClick(View v) {
            QuestionSeven.this.nextButton.setEnabled(false);
            // QuestionEight is started without finishing this activity, so Back from there returns
            // to this screen.
            Intent i = new Intent(QuestionSeven.this, QuestionEight.class);
            QuestionSeven.this.nextButton.setEnabled(true);
            QuestionSeven.this.startActivity(i);
        }
    }

    public QuestionSeven() {
        this.navListener = new NavItemListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the layout is set, it picks the animations for entering this screen;
        // onBackPressed and the up item use the reverse pair on exit.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_questionseven);
        this.nextButton = findViewById(R.id.nextbutton);
        this.questionText = findViewById(R.id.q7);
        // This black status bar is replaced moments later by whichever theme method runs.
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        ((ImageView) findViewById(R.id.iconimage)).setColorFilter(Color.parseColor("#8598a1"));
        this.toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().s(getResources().getDrawable(R.drawable.blackarrow));
        getSupportActionBar().r(true);
        getSupportActionBar().v("");
        // Loaded once and shared by the title, the Next button and the question text.
        Typeface typeface = e40.a(this, "fonts/dmsans_regular.ttf");
        this.optionGroup = findViewById(R.id.rg7);
        this.titleView = findViewById(R.id.activity_title);
        // Next stays disabled until OptionCheckedListener sees one of the four option ids.
        this.nextButton.setEnabled(false);
        this.titleView.setTypeface(typeface);
        FontUtil.applyFont(this, findViewById(R.id.rg7), "fonts/dmsans_regular.ttf");
        this.bottomNav = findViewById(R.id.navigation);
        this.bottomNav.setOnNavigationItemSelectedListener(this.navListener);
        com.microsoft.clarity.wc.b.a(this.bottomNav);
        // A missing preference yields true, so without a stored value the light theme is used.
        this.isLightTheme = getSharedPreferences("myprefrences", 0).getBoolean("app_light_theme_mode", true);
        if (this.isLightTheme) {
            applyLightTheme();
        } else {
            applyNightTheme();
        }
        // Must come after isLightTheme is read, because setNextButtonInactive picks its light or
        // night disabled style from it.
        setNextButtonInactive();
        // Attached after the inactive style is applied, so that style never overwrites the active
        // one set by a pick.
        this.optionGroup.setOnCheckedChangeListener(new OptionCheckedListener());
        this.nextButton.setTypeface(typeface);
        this.questionText.setTypeface(typeface);
        this.nextButton.setOnClickListener(new NextClickListener());
    }

    /**
     * Paints the window bars, root background, toolbar, title, bottom bar and question text in the
     * night palette. It runs from onCreate and again from onResume, so each step must be safe to
     * repeat.
     */
    private void applyNightTheme() {
        i5.i(this.optionGroup);
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        // Clears any system UI flags set by the light theme. This matters when onResume switches
        // from light to night. Above API 29 the bar appearance the light theme set through the
        // insets controller is cleared there too.
        if (Build.VERSION.SDK_INT > 29) {
            getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(0, 24);
        }
        getWindow().getDecorView().setSystemUiVisibility(0);
        getSupportActionBar().s(getResources().getDrawable(R.drawable.whitearrow));
        getSupportActionBar().r(true);
        findViewById(R.id.activity_root).setBackgroundColor(getResources().getColor(R.color.black));
        this.titleView.setTextColor(getResources().getColor(R.color.white));
        this.toolbar.setBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        this.bottomNav.setItemBackgroundResource(R.color.bgBottomNavigation_night);
        // Checked bottom items take the night active color and the rest the night inactive color.
        applyBottomNavColors(this.bottomNav, getResources().getColor(R.color.bottom_nav_night_active), getResources().getColor(R.color.bottom_nav_night_inactive));
        this.questionText.setTextColor(Color.parseColor("#aeaeae"));
    }

    /**
     * The window bars turn white on every SDK level; the branch only decides how the bar
     * appearance is set: above 29 through the insets controller, 23 to 29 through system UI
     * visibility flags, below 23 not at all.
     */
    private void applyLightTheme() {
        bf.i(this.optionGroup);
        if (Build.VERSION.SDK_INT > 29) {
            getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(24, 24);
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        } else if (Build.VERSION.SDK_INT >= 23) {
            // On API 23 to 25 only the light status bar flag is set. The light navigation bar flag
            // is set only from API 26.
            if (Build.VERSION.SDK_INT >= 26) {
                getWindow().getDecorView().setSystemUiVisibility(8208);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(8192);
            }
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        } else {
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        }
        getSupportActionBar().s(getResources().getDrawable(R.drawable.blackarrow));
        getSupportActionBar().r(true);
        findViewById(R.id.activity_root).setBackgroundColor(getResources().getColor(R.color.white));
        this.titleView.setTextColor(getResources().getColor(R.color.black));
        this.toolbar.setBackgroundColor(getResources().getColor(R.color.day_toolbar_color));
        this.bottomNav.setItemBackgroundResource(R.color.bgBottomNavigation);
        applyBottomNavColors(this.bottomNav, getResources().getColor(R.color.blue_1), getResources().getColor(R.color.dark_gray_1));
        // Question text is blue here and grey in the night theme, giving the two themes distinct
        // question colors.
        this.questionText.setTextColor(Color.parseColor("#0062c1"));
    }

    /**
     * The light branch returns early, so the night styling below runs only when isLightTheme is
     * false. Enabling is the caller's job, as OptionCheckedListener does before calling this.
     */
    public void setNextButtonActive() {
        if (this.isLightTheme) {
            this.nextButton.setBackgroundResource(R.drawable.activebuttonlight);
            this.nextButton.setTextColor(Color.parseColor("#ffffff"));
            return;
        }
        this.nextButton.setBackgroundResource(R.drawable.inactivebuttonlight_night);
        this.nextButton.setTextColor(Color.parseColor("#191919"));
    }

    void applyBottomNavColors(BottomNavigationView nav, int activeColor, int inactiveColor) {
        // unchecked state first, checked state second
        int[][] states = new int[][]{new int[]{-16842912}, new int[]{16842912}};
        // Colors match states by index, and a ColorStateList uses the first spec an item's state
        // satisfies: a checked item fails the first spec and gets activeColor, an unchecked one
        // gets inactiveColor. In light mode that is blue_1 for the selected tab and dark_gray_1
        // for the others.
        int[] colors = new int[]{inactiveColor, activeColor};
        ColorStateList colorList = new ColorStateList(states, colors);
        // The same list drives label text and icon tint so both switch together.
        nav.setItemTextColor(colorList);
        nav.setItemIconTintList(colorList);
    }

    /**
     * Called only from onCreate; onResume re-themes the screen without calling this or
     * setNextButtonActive.
     */
    public void setNextButtonInactive() {
        if (this.isLightTheme) {
            this.nextButton.setBackgroundResource(R.drawable.inactivebuttonlight);
            this.nextButton.setTextColor(Color.parseColor("#c1c1c1"));
            return;
        }
        this.nextButton.setBackgroundResource(R.drawable.activebuttonlight_night_border);
        this.nextButton.setTextColor(Color.parseColor("#aeaeae"));
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super, giving the same result as the default back handling plus
        // a custom exit animation.
        finish();
        // Must follow finish so it applies to this exit transition.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The rpbar menu supplies the action_home item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.rpbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // This id is treated like the back key: the screen finishes with the same reverse
        // animation as onBackPressed.
        if (id == 16908332) {
            finish();
            overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
            return true;
        } else if (id != R.id.action_home) {
            return super.onOptionsItemSelected(item);
        } else {
            // action_home opens HomeScreen and also finishes this screen, whereas the branch above
            // only closes it.
            startActivity(new Intent(this, HomeScreen.class));
            finish();
            return true;
        }
    }

    /**
     * Re-reads the theme preference each time the screen returns to the foreground, so a change
     * made while it was hidden is applied; on first start it repeats the styling onCreate just
     * did.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.isLightTheme = getSharedPreferences("myprefrences", 0).getBoolean("app_light_theme_mode", true);
        if (this.isLightTheme) {
            applyLightTheme();
        } else {
            applyNightTheme();
        }
    }
}
