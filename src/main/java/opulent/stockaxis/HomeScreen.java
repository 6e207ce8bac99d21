/*
 * Builds the signed-in dashboard and starts three independent network loads whose responses may
 * arrive in any order. onCreate stops early without a member id. Otherwise it wires the shared
 * bottom navigation and adds the four performance fragments, each under its own label. The
 * fragments call hideShimmer once their rows show, which rewrites the labels with row counts. The
 * paid-package lookup decides the arguments of the subscription cards. The relationship-manager
 * response fills the static fields and two preferences. A comeFrom extra is checked on both the
 * launch and later intents.
 */
package opulent.stockaxis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.microsoft.clarity.common.ToastHelper;
import com.microsoft.clarity.oc.bf;
import com.microsoft.clarity.oc.i5;
import com.microsoft.clarity.oc.j10;
import com.microsoft.clarity.p2.m;
import com.microsoft.clarity.util.BottomNavHelper;
import com.microsoft.clarity.util.SessionChecker;
import com.microsoft.clarity.util.WhatsAppLauncher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The dashboard every signed-in start lands on: the member's subscription cards, then the
 * performance lists of MB, ML, LM and EML. The static fields carry the relationship manager's
 * details and the member type between screens.
 */
public class HomeScreen extends AppCompatActivity {

    /**
     * In the code shown, only loadRelationshipManager writes these. Each value goes into an
     * rm-prefixed field and a plain one together; they start empty and keep their last values if a
     * request fails.
     */
    public static String rmCallerNo = "";
    public static String rmName = "";
    public static String rmUserId = "";
    public static String rmWhatsappNo = "";
    public static String rmEmail = "";
    public static String phoneNumber = "";
    public static String companyName = "";
    public static String userId = "";
    public static String whatsappNumber = "";
    public static String userEmail = "";
    public static String spareOne = "";
    public static String spareTwo = "";
    public static String defaultMemberType = "Free";

    ShimmerFrameLayout performanceShimmer;
    LinearLayout performanceSections;
    /**
     * Kept in the order addPerformance was called, which is also the order notifyCountLabel
     * relabels.
     */
    final List<Section> sections = new ArrayList<>();

    record Section(String title, TextView label, Fragment list) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a member id, the screen hands off to SessionChecker and closes before any layout
        // is set, so none of the loads below run.
        if (ActivityOnce.memberId == null || ActivityOnce.memberId.isEmpty()) {
            SessionChecker.check(this);
            finish();
            return;
        }
        setContentView(R.layout.activity_home_screen);
        setSupportActionBar((Toolbar) findViewById(R.id.my_toolbar));

        BottomNavigationView navigation = findViewById(R.id.navigation);
        // Passing finish as false keeps Home in the back stack when another tab opens.
        navigation.setOnNavigationItemSelectedListener((BottomNavigationView.OnNavigationItemSelectedListener) item -> openTab(this, item, false));
        BottomNavHelper.configure(navigation);

        performanceShimmer = findViewById(R.id.shimmerPerformance);
        performanceShimmer.d();
        performanceSections = findViewById(R.id.llPerformance);
        // The call order fixes both the on-screen order of the sections and their order in
        // sections.
        addPerformance("Multibagger", new MultibaggerHome());
        addPerformance("MILARS", new MillersPerformanceHome());
        addPerformance("Little Masters", LMPerformanceHome.newInstance());
        addPerformance("Emerging Market Leaders", EMLPerformanceHome.newInstance());

        SharedPreferences prefs = getSharedPreferences("myprefrences", 0);
        LinearLayout content = findViewById(R.id.llHomeContent);
        // With no saved value, the light branch is taken.
        if (prefs.getBoolean("app_light_theme_mode", true)) {
            bf.g(content);
        } else {
            i5.g(content);
        }

        loadSubscriptions();
        loadRelationshipManager();
        // Checked here and in onNewIntent, so the payment message shows whether Home is freshly
        // created or brought back.
        showComeFrom(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showComeFrom(intent);
    }

    /** A failed combo-offer payment comes back here with comeFrom "comboOffer". */
    private void showComeFrom(Intent intent) {
        if ("comboOffer".equals(intent.getStringExtra("comeFrom"))) {
            ToastHelper.show(this, "Your payment could not be completed. Please try again", true);
        }
    }

    /**
     * The bottom navigation of every screen: Home, Search, WhatsApp chat with the relationship
     * manager, Profile (pricing) and More. A screen other than Home closes itself when it opens
     * another tab (finish). Returns whether the item was handled.
     */
    static boolean openTab(Activity from, MenuItem item, boolean finish) {
        int id = item.getItemId();
        if (id == R.id.navigation_WhatsApp) {
            WhatsAppLauncher.launch(from);
            return true;
        }
        // Maps the item to its screen; an id not listed yields null and the item is reported
        // unhandled.
        Class<?> target = id == R.id.navigation_home ? HomeScreen.class
                : id == R.id.navigation_search ? SearchCompany.class
                : id == R.id.navigation_profile ? PricingPageEquityResearchCombo.class
                : id == R.id.navigation_more ? MoreActivity.class : null;
        if (target == null) {
            return false;
        }
        // Tapping the tab of the current screen starts nothing but still counts as handled, e.g.
        // Home on HomeScreen.
        if (target != from.getClass()) {
            from.startActivity(new Intent(from, target));
            if (finish) {
                from.finish();
            }
        }
        return true;
    }

    /** A titled section holding one performance list fragment. */
    private void addPerformance(String title, Fragment list) {
        TextView label = new TextView(this);
        label.setText(title);
        label.setTextSize(16);
        label.setPadding(24, 24, 24, 8);
        LinearLayout holder = new LinearLayout(this);
        // Each holder needs a unique id for the fragment transaction to target it; the title
        // doubles as the fragment tag.
        holder.setId(View.generateViewId());
        performanceSections.addView(label);
        performanceSections.addView(holder);
        getSupportFragmentManager().beginTransaction().add(holder.getId(), list, title).commit();
        sections.add(new Section(title, label, list));
    }

    /** Called by the performance lists once their rows are shown. */
    public void hideShimmer() {
        performanceShimmer.a();
        performanceShimmer.setVisibility(View.GONE);
        notifyCountLabel();
    }

    /** Puts the number of rows each performance list shows beside its title. */
    public void notifyCountLabel() {
        for (Section section : sections) {
            // Each list fragment's view must already exist and contain rvStockPerformance for this
            // lookup to work.
            RecyclerView rows = section.list().getView().findViewById(R.id.rvStockPerformance);
            // A list without an adapter counts as 0, and a zero count leaves the bare title; e.g.
            // 12 rows give "Multibagger (12)".
            int count = rows.getAdapter() == null ? 0 : rows.getAdapter().getItemCount();
            section.label().setText(count > 0 ? section.title() + " (" + count + ")" : section.title());
        }
    }

    /** The packages the member has paid for decide which face each subscription card shows. */
    private void loadSubscriptions() {
        loadPaidPackages(this, this::addCards);
    }

    /** Hands the codes of the packages the member has paid for to paid (none when the request fails). */
    static void loadPaidPackages(Context context, Consumer<Set<String>> paid) {
        // The URL is the BASE_URL setting followed by the member's id.
        String url = new j10(context).a("BASE_URL", "") + "view&activity=LastestRecomInPortfolioRAByCID&CID=" + ActivityOnce.memberId;
        MyApplication.getInstance().addToRequestQueue(new m(0, url, response -> {
            Set<String> packages = new HashSet<>();
            try {
                // If parsing fails partway, the packages read so far are still passed on.
                JSONArray data = new JSONObject(response).getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    packages.add(data.getJSONObject(i).getString("PKGName"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            paid.accept(packages);
        }, error -> paid.accept(new HashSet<>())));
    }

    /** The subscription cards, one line each: package, the card's argument name, the card. */
    private void addCards(Set<String> paid) {
        // EML, ML and SOM all read the mlActive argument; the call order is the order the cards
        // are added to llServiceCards.
        addCard(paid, "EML", "mlActive", new EmlCardFragment());
        addCard(paid, "MB", "isMbActive", new MbCardFragment());
        addCard(paid, "ML", "mlActive", new MilersCardFragment());
        addCard(paid, "ST", "stActive", new StCardFragment());
        addCard(paid, "SOM", "mlActive", new SomFragment());
    }

    private void addCard(Set<String> paid, String pkg, String argument, Fragment card) {
        Bundle args = new Bundle();
        args.putString(argument, paid.contains(pkg) ? "yes" : "no");
        card.setArguments(args);
        // The network callback can arrive after the activity's state is saved, and
        // commitAllowingStateLoss does not throw in that case.
        getSupportFragmentManager().beginTransaction().add(R.id.llServiceCards, card, pkg).commitAllowingStateLoss();
    }

    /** The member's relationship manager, kept in prefs (rmno, rmname) and the static fields. */
    private void loadRelationshipManager() {
        // The GET_RM setting is used as a URL prefix with the member id appended.
        String url = new j10(this).a("GET_RM", "") + ActivityOnce.memberId;
        MyApplication.getInstance().addToRequestQueue(new m(0, url, response -> {
            try {
                JSONArray data = new JSONObject(response).getJSONArray("data");
                // Each row overwrites the fields and preferences, so the last row's manager is the
                // one kept.
                for (int i = 0; i < data.length(); i++) {
                    JSONObject rm = data.getJSONObject(i);
                    rmUserId = userId = rm.getString("UserID");
                    rmCallerNo = phoneNumber = rm.getString("CallerNo");
                    rmName = companyName = rm.getString("Fname");
                    rmWhatsappNo = whatsappNumber = rm.getString("WhatsappNo");
                    rmEmail = userEmail = rm.getString("Email");
                    getSharedPreferences("myprefrences", 0).edit().putString("rmno", rmCallerNo).putString("rmname", rmName).apply();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
        }));
    }
}
