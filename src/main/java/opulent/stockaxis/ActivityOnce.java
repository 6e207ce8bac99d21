package opulent.stockaxis;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.microsoft.clarity.oc.g40;
import com.microsoft.clarity.oc.j10;
import com.microsoft.clarity.p2.m;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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

        restoreSession(this);
        if (memberId.length() > 0) {
            HomeScreen.companyName = prefs.getString("rmname", "");
            HomeScreen.phoneNumber = prefs.getString("rmno", "");
            startActivity(new Intent(this, HomeScreen.class));
        } else {
            startActivity(new Intent(this, WhyStockaxis.class));
        }
        finish();
    }

    /**
     * Loads the session stored in prefs into memberId and g40, as on a start (also right after sign-in),
     * and sets the paid flag g40.i from the member check (CHECK_MOBILE, MemType "Paid").
     */
    static void restoreSession(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("myprefrences", Context.MODE_PRIVATE);
        memberId = prefs.getString("memID", "");
        if (memberId.isEmpty()) {
            return;
        }
        g40.c = prefs.getString("mob", "");
        g40.b = prefs.getString("emai", "");
        g40.a = prefs.getString("nam", "");
        g40.d = prefs.getString("dob", "");
        g40.e = prefs.getString("countrycode", "");
        g40.f = prefs.getString("flagid", "");
        String phone = g40.e.equalsIgnoreCase("+91") || g40.c.startsWith("+") ? g40.c : g40.e + g40.c;
        MyApplication.getInstance().addToRequestQueue(new m(0, new j10(context).a("CHECK_MOBILE", "") + phone + "&Email=" + phone,
                response -> {
                    try {
                        JSONArray data = new JSONObject(response).getJSONArray("data");
                        g40.i = data.length() > 0 && data.getJSONObject(data.length() - 1).getString("MemType").equals("Paid");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
                }));
    }

    /** Stores a signed-in member's session in prefs (memID, mob, nam, emai, countrycode, flagid) and loads it. */
    static void storeSession(Context context, String cid, String mobile, String name, String email, String countryCode, String flagId) {
        context.getSharedPreferences("myprefrences", Context.MODE_PRIVATE).edit().putString("memID", cid).putString("mob", mobile)
                .putString("nam", name).putString("emai", email).putString("countrycode", countryCode).putString("flagid", flagId).apply();
        restoreSession(context);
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
