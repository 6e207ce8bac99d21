/*
 * Collects a user's first and last name during sign-in or sign-up, then routes them according to
 * the flow flag passed in the launching Intent. initViews reads the Intent extras, prefills the
 * two fields, builds the mobile number used in server calls and applies the light or dark theme
 * from shared preferences, and onSubmitClicked validates the fields and branches on the flag. In
 * the Google flow, startRegistration runs RegistrationTask, whose onPostExecute starts
 * CidFetchTask, so the member ID is looked up only after the registration request has returned;
 * the ID, name and email are then saved to preferences before HomeScreen opens. The login flow
 * either sends a queued name-and-email update or, like the register flow, hands everything to
 * EnterPasswordActivity.
 */
package opulent.stockaxis;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.microsoft.clarity.o2.p;
import com.microsoft.clarity.o2.u;
import com.microsoft.clarity.oc.fl;
import com.microsoft.clarity.oc.g2;
import com.microsoft.clarity.oc.g40;
import com.microsoft.clarity.oc.j10;
import com.microsoft.clarity.oc.k10;
import com.microsoft.clarity.oc.oc;
import com.microsoft.clarity.p2.m;
import com.microsoft.clarity.util.ActivityHelper;

import java.security.SecureRandom;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are shared by the UI callbacks and both AsyncTask inner classes, which read and write
 * name, cid, mobileNumber and the others directly instead of receiving them as parameters.
 */
public class EnterNameActivity extends AppCompatActivity {

    TextView titleView;
    TextInputLayout nameLayout;
    TextInputLayout lastNameLayout;
    EditText nameField;
    EditText lastNameField;
    Button submitButton;
    ProgressBar progressBar;
    /**
     * Read once in initViews from the "app_light_theme_mode" preference, defaulting to true, so a
     * missing preference gives the light theme.
     */
    boolean lightThemeMode;
    /**
     * Stays null if getInstance throws; each logEvent call sits inside a try block, so a null here
     * only prints a stack trace.
     */
    private FirebaseAnalytics analytics;

    // Component references
    RelativeLayout mainLayout;

    // Data fields
    private String flag = null;
    private String countryCode = null;
    private String mobile = null;
    private String flagId = null;
    private String email = null;
    /**
     * Starts as the CID extra and is overwritten by CidFetchTask; if the lookup finds nothing, the
     * Intent value remains and decides the branch taken in CidFetchTask.onPostExecute.
     */
    private String cid = null;
    /**
     * Holds the NAME extra until submit, then is replaced by the trimmed first and last names
     * joined by one space; both network paths send this field.
     */
    private String name = null;
    /**
     * Compared with "emptyName" in the login branch to choose the update request over the password
     * screen.
     */
    private String comeFrom = "";
    public String extraText = "";
    String gcmToken = "";
    String randomId = "";
    /**
     * Number sent in server URLs, built from the country code, while mobile keeps the raw value
     * that is later saved to preferences.
     */
    String mobileNumber = "";
    String fallbackText = "";
    /**
     * Assigned only in the Google flow, then appended to the registration URL.
     */
    String password = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_name);

        try {
            analytics = FirebaseAnalytics.getInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initViews();
        setupListeners();
    }

    private void initViews() {
        new ActivityHelper(this);

        // Initialization
        titleView = findViewById(R.id.tvTitle);
        nameLayout = findViewById(R.id.tilName);
        lastNameLayout = findViewById(R.id.tilLastName);
        nameField = findViewById(R.id.etName);
        lastNameField = findViewById(R.id.etLastName);
        submitButton = findViewById(R.id.btnSubmit);
        progressBar = findViewById(R.id.progressBar);
        mainLayout = findViewById(R.id.rl_mainLayout);

        // Apply font
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/dmsans_regular.ttf");
        titleView.setTypeface(typeface);
        nameField.setTypeface(typeface);
        lastNameField.setTypeface(typeface);
        submitButton.setTypeface(typeface);

        // Set focus and cursor
        nameField.requestFocus();
        nameField.setCursorVisible(true);

        // Get data from intent
        if (getIntent().getExtras() != null) {
            flag = getIntent().getStringExtra("FLAG");
            countryCode = getIntent().getStringExtra("COUNTRY_CODE");
            mobile = getIntent().getStringExtra("MOBILE");
            flagId = getIntent().getStringExtra("FLAG_ID");
            email = getIntent().getStringExtra("EMAIL");
            cid = getIntent().getStringExtra("CID");
            name = getIntent().getStringExtra("NAME");
            comeFrom = getIntent().getStringExtra("comeFrom");

            // Split name into first and last name if available
            if (name != null) {
                try {
                    // The limit of 2 keeps everything after the first space together, so "A B C"
                    // gives "A" and "B C"; a name with no space yields one element, so reading
                    // parts[1] throws and the catch puts the whole name into the first field.
                    String[] parts = name.split(" ", 2);
                    String firstName = parts[0];
                    String lastName = parts[1];

                    if (firstName != null) nameField.setText(firstName);
                    if (lastName != null) lastNameField.setText(lastName);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If splitting fails, set the whole name to first name
                    nameField.setText(name);
                }
            }

            // Process mobile number
            if (countryCode.equalsIgnoreCase("+91")) {
                mobileNumber = mobile;
            } else {
                mobileNumber = countryCode + mobile;
            }
        }

        // Setup GCM token and random ID
        gcmToken = k10.b(this).a();
        randomId = String.valueOf((long) (Math.random() * 10000000000000000.0));

        // Apply theme
        SharedPreferences sharedPreferences = getSharedPreferences("myprefrences", 0);
        lightThemeMode = sharedPreferences.getBoolean("app_light_theme_mode", true);
        if (lightThemeMode) {
            applyLightTheme();
        } else {
            applyDarkTheme();
        }
    }

    private void applyDarkTheme() {
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        // Clearing all system UI flags drops any light-bar flags, so status and navigation icons
        // draw light against the black bars.
        getWindow().getDecorView().setSystemUiVisibility(0);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));

        mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
        titleView.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        submitButton.setBackgroundResource(R.drawable.enter_mo_arrowbtn);
        nameField.setHintTextColor(getResources().getColor(R.color.theme_night_text_primary));
        nameField.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        lastNameField.setHintTextColor(getResources().getColor(R.color.theme_night_text_primary));
        lastNameField.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
    }

    // Light status and navigation bars with white backgrounds
    private void applyLightTheme() {
        // Above Q the window insets controller sets the bar appearance; from M through Q the older
        // visibility flags are used, with the light navigation flag added only from O on; below M
        // only the bar colours change.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            getWindow().getDecorView().getWindowInsetsController().
                    setSystemBarsAppearance((8 | 16), (8 | 16));
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                else
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        }

        mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
        titleView.setTextColor(getResources().getColor(R.color.black));
        submitButton.setBackgroundResource(R.drawable.circle_blue_filled_image);
        nameField.setHintTextColor(getResources().getColor(R.color.grey_9a9a9a));
        nameField.setTextColor(getResources().getColor(R.color.black));
        lastNameField.setHintTextColor(getResources().getColor(R.color.grey_9a9a9a));
        lastNameField.setTextColor(getResources().getColor(R.color.black));
    }

    private void setupListeners() {
        // Continue button
        submitButton.setOnClickListener(this::onSubmitClicked);

        // First name field text watcher
        nameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit disables the error that onSubmitClicked set, so the message disappears
                // as soon as the user starts typing again.
                nameLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Last name field text watcher
        lastNameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastNameLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void onSubmitClicked(View view) {
        // Validate first name
        if (nameField.getText().toString().trim().length() < 2) {
            nameLayout.setErrorEnabled(true);
            nameLayout.setError("Please enter your first name");
            return;
        }

        // Validate last name
        if (lastNameField.getText().toString().trim().length() < 2) {
            lastNameLayout.setErrorEnabled(true);
            lastNameLayout.setError("Please enter your last name");
            return;
        }

        // Log analytics
        try {
            Bundle bundle = new Bundle();
            bundle.putString("signup_name", "signup_name");
            analytics.logEvent("signup_name", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Combine name fields
        name = nameField.getText().toString().trim() + " " + lastNameField.getText().toString().trim();
        Log.d("comeFrom==>DJ", comeFrom + " " + flag + " Dj");

        // Process based on flow type
        if (flag != null && flag.equalsIgnoreCase("Google")) {
            // The Google flow has no password screen, so an eight-character random password is
            // generated here and sent with the registration request.
            password = randomString(8);
            if (password == null) {
                password = "12345678";
            }

            // Registration starts only when this check returns true; otherwise a connection
            // message is shown and nothing is sent.
            if (new g2(this).a()) {
                startRegistration();
            } else {
                fl.a(this, "Please check your internet connection", true);
            }
        } else if (flag != null && flag.equalsIgnoreCase("login")) {
            if (comeFrom.equals("emptyName")) {
                updateNameEmailApi();
            } else {
                // Navigate to enter password activity
                Intent intent = new Intent(EnterNameActivity.this, EnterPasswordActivity.class);
                intent.putExtra("FLAG", flag);
                intent.putExtra("COUNTRY_CODE", countryCode);
                intent.putExtra("MOBILE", mobile);
                intent.putExtra("FLAG_ID", flagId);
                intent.putExtra("EMAIL", email);
                intent.putExtra("CID", cid);
                // NAME is rebuilt from the fields with the same trim-and-join rule used for the
                // name field above, so the next screen receives the edited name rather than the
                // original extra.
                intent.putExtra("NAME", nameField.getText().toString().trim() + " " + lastNameField.getText().toString().trim());
                startActivity(intent);
            }
        } else if (flag != null && flag.equalsIgnoreCase("register")) {
            // Navigate to enter password activity
            Intent intent = new Intent(EnterNameActivity.this, EnterPasswordActivity.class);
            intent.putExtra("FLAG", flag);
            intent.putExtra("COUNTRY_CODE", countryCode);
            intent.putExtra("MOBILE", mobile);
            intent.putExtra("FLAG_ID", flagId);
            intent.putExtra("EMAIL", email);
            intent.putExtra("CID", cid);
            intent.putExtra("NAME", nameField.getText().toString().trim() + " " + lastNameField.getText().toString().trim());
            startActivity(intent);
        }
    }

    public void startRegistration() {
        // Show progress
        submitButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);

        // Create and execute the registration task
        RegistrationTask registrationTask = new RegistrationTask();
        registrationTask.execute();

        try {
            // The last name field's window token identifies the window whose soft keyboard is
            // hidden.
            View view = lastNameField;
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result field is never assigned, so doInBackground always returns an empty string; the
     * task matters only for the request it sends and for starting the lookup afterwards.
     */
    public class RegistrationTask extends AsyncTask<String, String, String> {
        String result = "";

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {
            String baseUrl = new j10(EnterNameActivity.this).a("BASE_URL", "");
            // Name, mobile and email are URL-encoded, while password and gcm token are appended as
            // they are; the replace below turns any spaces that remain into %20.
            String url = baseUrl + "save&activity=addrcbregistration&Name=" + Uri.encode(name) +
                    "&Mobile=" + Uri.encode(mobileNumber) + "&Email=" + Uri.encode(email) +
                    "&Password=" + password + "&gcm=" + gcmToken +
                    "&Refer=Android&AdsCampaign=Android_APP";
            url = url.replace(" ", "%20");

            oc mRegisterDeviceHttpClient = new oc();
            // The response is not read; the outcome is judged later only by whether a CID can be
            // fetched.
            mRegisterDeviceHttpClient.b(url);

            return result;
        }

        @Override
        protected void onPostExecute(String Result) {
            // Started from onPostExecute, which runs on the main thread after doInBackground
            // returns, so the lookup always follows the registration request.
            CidFetchTask cidFetchTask = new CidFetchTask();
            cidFetchTask.execute();
        }
    }

    public class CidFetchTask extends AsyncTask<String, String, String> {
        String result = "";

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {
            String cidUrl = new j10(EnterNameActivity.this).a("GET_CID", "");
            // The lookup key is the same mobileNumber that RegistrationTask sent, so both requests
            // refer to the same number.
            cidUrl = cidUrl + Uri.encode(mobileNumber);

            oc mRegisterDeviceHttpClient = new oc();
            String res = mRegisterDeviceHttpClient.b(cidUrl);

            if (res != null) {
                try {
                    JSONObject jsonobject = new JSONObject(res);
                    JSONArray data1 = jsonobject.getJSONArray("data");

                    // Each element overwrites cid, so with several matches the last one's CID is
                    // kept; an empty array or a null response leaves cid as it was.
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jObjP = data1.getJSONObject(i);
                        cid = jObjP.getString("CID");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(String Result) {
            // With no CID available, the user goes to WelcomeActivity with the back stack cleared,
            // this screen finishes, and nothing is saved.
            if (cid == null || cid.equalsIgnoreCase("")) {
                Intent intent = new Intent(EnterNameActivity.this, WelcomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return;
            }

            try {
                Bundle bundle = new Bundle();
                bundle.putString("register", "register");
                analytics.logEvent("register", bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }

            progressBar.setVisibility(View.GONE);
            submitButton.setEnabled(true);

            // The raw mobile is stored rather than mobileNumber; the "nam" and "emai" keys are the
            // same ones updateNameEmailApi writes.
            SharedPreferences sharedPreferences = getSharedPreferences("myprefrences", 0);
            sharedPreferences.edit().putString("memID", cid).apply();
            sharedPreferences.edit().putString("mob", mobile).apply();
            sharedPreferences.edit().putString("nam", name).apply();
            sharedPreferences.edit().putString("emai", email).apply();
            sharedPreferences.edit().putString("countrycode", countryCode).apply();
            sharedPreferences.edit().putString("flagid", flagId).apply();

            g40.b = email;
            g40.a = name;
            // Set before restoreSession is called; updateNameEmailApi builds its URL from this
            // same static field rather than from the cid field.
            ActivityOnce.memberId = cid;
            ActivityOnce.restoreSession(EnterNameActivity.this);

            Intent intent = new Intent(EnterNameActivity.this, HomeScreen.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Builds a string of length i by drawing each character independently from the alphabet with
     * SecureRandom, so randomString(8) returns eight characters and an i of zero or less returns
     * an empty string.
     */
    public String randomString(int i) {
        String charStr = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz01234567890";
        char[] chars = charStr.toCharArray();
        Random random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < i; j++) {
            char c = chars[random.nextInt(chars.length)];
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Updates the member's name and email via the API.
     */
    private void updateNameEmailApi() {
        submitButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);

        // The CID comes from ActivityOnce.memberId, so this path depends on that field already
        // being set; name and email are encoded, the member ID is not.
        String url = "https://service.example/Webservices/android/index.aspx?action=update&activity=updatercbnameemailbycid&CID="
                + ActivityOnce.memberId + "&Name=" + Uri.encode(name) + "&Email=" + Uri.encode(email);

        Log.d("updateEmailIdNameApi", url);

        m strReq = new m(0, url,
                new p.b<String>() {
                    @Override
                    public void a(String response) {
                        // On success the new name and email replace the stored ones under the same
                        // keys the registration path uses, then HomeScreen opens while this
                        // activity stays on the back stack.
                        SharedPreferences sharedPreferences = getSharedPreferences("myprefrences", 0);
                        sharedPreferences.edit().putString("emai", email).apply();
                        sharedPreferences.edit().putString("nam", name).apply();

                        g40.a = name;
                        g40.b = email;

                        startActivity(new Intent(EnterNameActivity.this, HomeScreen.class));
                        progressBar.setVisibility(View.GONE);
                        submitButton.setEnabled(true);
                    }
                },
                new p.a() {
                    @Override
                    public void a(u error) {
                        // On failure the progress bar is hidden and the button re-enabled so the
                        // user can submit again; nothing is saved.
                        progressBar.setVisibility(View.GONE);
                        submitButton.setEnabled(true);
                        fl.a(EnterNameActivity.this, "Something went wrong, please try again", true);
                    }
                }
        );

        // The request goes onto the application-wide queue, and the listeners above run when it
        // completes or fails.
        MyApplication.getInstance().addToRequestQueue(strReq);
    }
}
