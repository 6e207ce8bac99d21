/*
 * Runs the questionnaire screen that precedes QuestionSeven: four radio answers, a Next button
 * that opens QuestionSeven, a toolbar menu and a bottom navigation bar. Each pick stores a score
 * and answer text in static RiskProfiling fields (scoreFive and answerFive), kept outside this
 * activity's lifetime. Next is disabled in onCreate and only the checked-change listener turns it
 * on and restyles it. The light or night palette comes from the "app_light_theme_mode" preference,
 * read in onCreate and onResume into isLightTheme, which the button style helpers then consult.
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

public class QuestionSix extends AppCompatActivity {
    BottomNavigationView bottomNav;
    Button nextButton;
    RadioGroup optionGroup;
    TextView questionText;
    TextView titleView;
    Toolbar toolbar;
    /**
     * Starts true and is replaced by the stored preference in onCreate and onResume; both button
     * style methods branch on it, so it has to be current before they are called.
     */
    boolean isLightTheme = true;
    /**
     * Created in the constructor so the bottom bar can take it as soon as onCreate runs.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navListener;

    /**
     * A true return shows the tapped item as selected; ids outside the switch return false and
     * keep the current selection.
     */
    class NavItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
        NavItemListener() {
        }

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_more:
                    // Each item except the WhatsApp one starts its target and then finishes this
                    // activity, taking the question screen off the back stack.
                    startActivity(new Intent(QuestionSix.this, MoreActivity.class));
                    finish();
                    return true;
                case R.id.navigation_home:
                    Intent i = new Intent(QuestionSix.this, HomeScreen.class);
                    QuestionSix.this.startActivity(i);
                    QuestionSix.this.finish();
                    return true;
                case R.id.navigation_profile:
                    QuestionSix.this.startActivity(new Intent(QuestionSix.this, PricingPageEquityResearchCombo.class));
                    QuestionSix.this.finish();
                    return true;
                case R.id.navigation_search:
                    QuestionSix.this.startActivity(new Intent(QuestionSix.this, SearchCompany.class));
                    QuestionSix.this.finish();
                    return true;
                case R.id.navigation_WhatsApp:
                    // WhatsApp item stays on this screen
                    j.a(QuestionSix.this);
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
                // Scores by option: aggresiveequities 10, slightheavier 8, fixedincomesecurities
                // 5, cash 3. Both static fields are overwritten on every pick, so only the final
                // choice is kept; choosing cash then aggresiveequities leaves scoreFive at 10.
                case R.id.aggresiveequities:
                    RiskProfiling.scoreFive = 10;
                    RiskProfiling.answerFive = "Equities and Equity Mutual Funds";
                    // The button was disabled in onCreate; enabling it does not change its look,
                    // so setNextButtonActive applies the active style for the current theme.
                    QuestionSix.this.nextButton.setEnabled(true);
                    QuestionSix.this.setNextButtonActive();
                    break;
                case R.id.cash:
                    RiskProfiling.scoreFive = 3;
                    RiskProfiling.answerFive = "Bank Savings, Fixed Deposits and Gold";
                    QuestionSix.this.nextButton.setEnabled(true);
                    QuestionSix.this.setNextButtonActive();
                    break;
                case R.id.fixedincomesecurities:
                    RiskProfiling.scoreFive = 5;
                    RiskProfiling.answerFive = "Mainly Fixed Deposits with some Equities / Equity Mutual Funds";
                    QuestionSix.this.nextButton.setEnabled(true);
                    QuestionSix.this.setNextButtonActive();
                    break;
                case R.id.slightheavier:
                    RiskProfiling.scoreFive = 8;
                    RiskProfiling.answerFive = "Slightly heavier weighting in Equities / Equity Mutual Funds than Fixed Deposits";
                    QuestionSix.this.nextButton.setEnabled(true);
                    QuestionSix.this.setNextButtonActive();
                    break;
                // Other ids, such as -1 sent when the group's check is cleared, change neither the
                // stored answer nor the button.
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
            QuestionSix.this.nextButton.setEnabled(false);
            // QuestionSeven is launched while this activity stays open, so backing out of it lands
            // here again.
            Intent i = new Intent(QuestionSix.this, QuestionSeven.class);
            QuestionSix.this.nextButton.setEnabled(true);
            QuestionSix.this.startActivity(i);
        }
    }

    public QuestionSix() {
        this.navListener = new NavItemListener();
    }

    /**
     * Position matters: a ColorStateList picks the first spec an item's state satisfies, so a
     * checked item skips the first spec and takes activeColor while an unchecked one takes
     * inactiveColor. With the night arguments that gives bottom_nav_night_active for the selected
     * tab.
     */
    void applyBottomNavColors(BottomNavigationView nav, int activeColor, int inactiveColor) {
        // unchecked state first, checked state second
        int[][] states = new int[][]{new int[]{-16842912}, new int[]{16842912}};
        int[] colors = new int[]{inactiveColor, activeColor};
        ColorStateList colorList = new ColorStateList(states, colors);
        // Text and icon tint share one list so labels and icons change color together.
        nav.setItemTextColor(colorList);
        nav.setItemIconTintList(colorList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout, this chooses the entry animations; leaving the screen uses the
        // reversed pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_questionsix);
        this.nextButton = findViewById(R.id.nextbutton);
        this.questionText = findViewById(R.id.q6);
        // Temporary black status bar, overwritten by the theme method further down.
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        ((ImageView) findViewById(R.id.iconimage)).setColorFilter(Color.parseColor("#8598a1"));
        this.toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().s(getResources().getDrawable(R.drawable.blackarrow));
        getSupportActionBar().r(true);
        getSupportActionBar().v("");
        // One typeface instance is reused for the title, the Next button and the question text.
        Typeface typeface = e40.a(this, "fonts/dmsans_regular.ttf");
        this.titleView = findViewById(R.id.activity_title);
        this.optionGroup = findViewById(R.id.rg6);
        // Stays disabled until OptionCheckedListener receives one of the four option ids.
        this.nextButton.setEnabled(false);
        this.titleView.setTypeface(typeface);
        FontUtil.applyFont(this, findViewById(R.id.rg6), "fonts/dmsans_regular.ttf");
        this.bottomNav = findViewById(R.id.navigation);
        this.bottomNav.setOnNavigationItemSelectedListener(this.navListener);
        com.microsoft.clarity.wc.b.a(this.bottomNav);
        // With no stored value the default true selects the light theme.
        this.isLightTheme = getSharedPreferences("myprefrences", 0).getBoolean("app_light_theme_mode", true);
        if (this.isLightTheme) {
            applyLightTheme();
        } else {
            applyNightTheme();
        }
        // Depends on isLightTheme having just been read; called earlier it would see the field's
        // initial true and could apply the light disabled style on a night screen.
        setNextButtonInactive();
        // Registered after the inactive style, so the initial styling cannot overwrite an active
        // style set by a pick.
        this.optionGroup.setOnCheckedChangeListener(new OptionCheckedListener());
        this.nextButton.setTypeface(typeface);
        this.questionText.setTypeface(typeface);
        this.nextButton.setOnClickListener(new NextClickListener());
    }

    /**
     * Applies the night palette to window bars, root background, toolbar, title, bottom bar and
     * question text. Being called from both onCreate and onResume, every step has to tolerate
     * running again on an already styled screen.
     */
    private void applyNightTheme() {
        i5.i(this.optionGroup);
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        // Clears system UI flags left by the light theme, which matters when onResume switches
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
        // Night colors for the checked and unchecked bottom items, routed through
        // applyBottomNavColors.
        applyBottomNavColors(this.bottomNav, getResources().getColor(R.color.bottom_nav_night_active), getResources().getColor(R.color.bottom_nav_night_inactive));
        this.questionText.setTextColor(Color.parseColor("#aeaeae"));
    }

    /**
     * White status and navigation bars on all SDK levels; the branches differ only in how bar
     * appearance is set: insets controller above 29, system UI visibility flags from 23 to 29,
     * nothing below 23.
     */
    private void applyLightTheme() {
        bf.i(this.optionGroup);
        if (Build.VERSION.SDK_INT > 29) {
            getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(24, 24);
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        } else if (Build.VERSION.SDK_INT >= 23) {
            // Devices on API 23 to 25 get only the light status bar flag. The light navigation bar
            // flag applies only from API 26.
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
        // Blue question text in light mode, against grey in the night theme.
        this.questionText.setTextColor(Color.parseColor("#0062c1"));
    }

    /**
     * Light styling returns early, leaving the night styling below for when isLightTheme is false.
     * The caller enables the button itself, as OptionCheckedListener does first.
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

    /**
     * Only onCreate calls this; onResume re-applies the theme but not either button style.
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
        // Closes the screen without calling super, then sets the exit animation.
        finish();
        // Has to run right after finish to affect this exit transition.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates rpbar, whose action_home item onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.rpbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Handled the same as onBackPressed: finish, then play the reverse animation.
        if (id == 16908332) {
            finish();
            overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
            return true;
        } else if (id != R.id.action_home) {
            return super.onOptionsItemSelected(item);
        } else {
            // action_home goes to HomeScreen and finishes this screen, while the branch above only
            // closes it.
            startActivity(new Intent(this, HomeScreen.class));
            finish();
            return true;
        }
    }

    /**
     * Reloads the theme preference whenever the screen comes back, applying a change made while it
     * was hidden; right after onCreate it simply repeats the same styling.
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
