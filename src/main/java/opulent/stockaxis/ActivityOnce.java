package opulent.stockaxis;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.microsoft.clarity.oc.g40;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Splash screen and launcher. It runs once per start: loads the server URL settings into the
 * prefs file every screen reads them from, restores the signed-in session from prefs, then opens
 * HomeScreen for a signed-in member and the onboarding (WhyStockaxis) otherwise.
 */
public class ActivityOnce extends AppCompatActivity {

    /** The signed-in member's CID; "" when nobody is signed in, never null. */
    public static String memberId = "";
    /** Counts push messages in this process; each one is used as a notification id. */
    public static int sessionCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("myprefrences", Context.MODE_PRIVATE);
        loadUrlSettings(prefs);

        memberId = prefs.getString("memID", "");
        if (memberId.length() > 0) {
            g40.c = prefs.getString("mob", "");
            g40.b = prefs.getString("emai", "");
            g40.a = prefs.getString("nam", "");
            g40.d = prefs.getString("dob", "");
            g40.e = prefs.getString("countrycode", "");
            g40.f = prefs.getString("flagid", "");
            HomeScreen.companyName = prefs.getString("rmname", "");
            HomeScreen.phoneNumber = prefs.getString("rmno", "");
            startActivity(new Intent(this, HomeScreen.class));
        } else {
            startActivity(new Intent(this, WhyStockaxis.class));
        }
        finish();
    }

    /** Copies every key of assets/urls.properties into prefs "myprefrences". */
    private void loadUrlSettings(SharedPreferences prefs) {
        Properties urls = new Properties();
        try (InputStream in = getAssets().open("urls.properties")) {
            urls.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : urls.stringPropertyNames()) {
            editor.putString(key, urls.getProperty(key));
        }
        editor.apply();
    }
}
