/*
 * Starts ScheduleOnPhoneMeeting and finishes itself as soon as it is created, then still sets its
 * layout, entry animation and white system bars and calls d.b. Back and the Up button share one
 * rule: when source equals "fromApp" the screen just finishes, otherwise HomeScreen is opened
 * first. The bottom bar routes to other screens the same way PortFolioNews does.
 */
package opulent.stockaxis;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.microsoft.clarity.wc.d;
import com.microsoft.clarity.wc.j;

public class PortfolioOptimizationResult extends AppCompatActivity {

    /**
     * Only read by the back handlers. Nothing in this class assigns it, so it stays empty and they
     * take the HomeScreen branch.
     */
    String source = "";
    boolean isFinished = false;
    double valueOne = 0.0d;
    double valueTwo = 0.0d;
    private String paramOne = null;
    private String paramTwo = null;

    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = item -> {
        int itemId = item.getItemId();
        if (itemId == R.id.navigation_WhatsApp) {
            j.a(this);
            return true;
        } else if (itemId == R.id.navigation_home) {
            Intent goToActivity1 = new Intent(PortfolioOptimizationResult.this, HomeScreen.class);
            startActivity(goToActivity1);
            finish();
            return true;
        } else if (itemId == R.id.navigation_profile) {
            startActivity(new Intent(PortfolioOptimizationResult.this, PricingPageEquityResearchCombo.class));
            finish();
            return true;
        } else if (itemId == R.id.navigation_more) {
            startActivity(new Intent(PortfolioOptimizationResult.this, MoreActivity.class));
            finish();
            return true;
        } else if (itemId == R.id.navigation_search) {
            startActivity(new Intent(PortfolioOptimizationResult.this, SearchCompany.class));
            finish();
            return true;
        }
        return false;
    };


    /**
     * Asks the runtime to run pending finalizers and then a collection, once through Runtime and
     * once through System. These are requests, and the VM may defer them.
     */
    public void forceGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Both branches request a collection first and then finish; only the else branch opens
     * HomeScreen.
     */
    public void onBackPressed() {
        if (source == "fromApp") {
            forceGarbageCollection();
            finish();
        } else {
            forceGarbageCollection();
            startActivity(new Intent(this, HomeScreen.class));
            finish();
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // finish() only marks the activity to close once onCreate returns, so the calls below
        // still run on this instance.
        startActivity(new Intent(this, ScheduleOnPhoneMeeting.class));
        finish();
        setContentView((int) R.layout.activity_portfolio_optimization_reault);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        // Same bar setup as PortFolioNews.applyLightTheme; the flag in the else branch applies
        // only from API 26.
        if (Build.VERSION.SDK_INT > 29) {
            getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(24, 24);
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        } else {
            if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT >= 26) {
                getWindow().getDecorView().setSystemUiVisibility(8208);
            }
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        }
        d.b(this);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.appbarlight, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Up follows the same source rule as onBackPressed but without the collection request.
     * action_favorite is consumed with no action, and action_home always opens HomeScreen.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            if (source == "fromApp") {
                finish();
            } else {
                startActivity(new Intent(this, HomeScreen.class));
                finish();
            }
            return true;
        }
        if (itemId == R.id.action_favorite) {
            return true;
        }
        if (itemId != R.id.action_home) {
            return super.onOptionsItemSelected(menuItem);
        }
        startActivity(new Intent(this, HomeScreen.class));
        finish();
        return true;
    }

    protected void onPause() {
        super.onPause();
    }
}
