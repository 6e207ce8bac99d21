package opulent.stockaxis;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.microsoft.clarity.oc.fl;
import com.microsoft.clarity.oc.g2;
import com.microsoft.clarity.oc.g40;
import com.microsoft.clarity.oc.j10;
import com.microsoft.clarity.oc.k10;
import com.microsoft.clarity.oc.oc;

/**
 * Last sign-in step, after EnterNameActivity (extras FLAG, COUNTRY_CODE, MOBILE, FLAG_ID, EMAIL,
 * CID, NAME). register: the member is registered with the password typed, as EnterNameActivity's
 * Google path registers, and found again through GET_CID (none: WelcomeActivity); login: the
 * known CID. Either way the session is stored as EnterNameActivity stores it, then HomeScreen.
 */
public class EnterPasswordActivity extends AppCompatActivity {

    TextInputLayout passwordLayout;
    EditText passwordField;
    Button submitButton;
    ProgressBar progressBar;
    String flag, countryCode, mobile, flagId, email, cid, name, mobileNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_password);
        passwordLayout = findViewById(R.id.tilPassword);
        passwordField = findViewById(R.id.etPassword);
        submitButton = findViewById(R.id.btnSubmit);
        progressBar = findViewById(R.id.progressBar);

        Intent in = getIntent();
        flag = in.getStringExtra("FLAG");
        countryCode = in.getStringExtra("COUNTRY_CODE");
        mobile = in.getStringExtra("MOBILE");
        flagId = in.getStringExtra("FLAG_ID");
        email = in.getStringExtra("EMAIL");
        cid = in.getStringExtra("CID");
        name = in.getStringExtra("NAME");
        mobileNumber = "+91".equalsIgnoreCase(countryCode) ? mobile : countryCode + mobile;

        submitButton.setOnClickListener(v -> {
            if (passwordField.getText().toString().isEmpty()) {
                passwordLayout.setError("Please enter your password");
            } else if ("register".equalsIgnoreCase(flag)) {
                if (new g2(this).a()) {
                    submitButton.setEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);
                    new RegistrationTask().execute(passwordField.getText().toString());
                } else {
                    fl.a(this, "Please check your internet connection", true);
                }
            } else {
                storeSession();
            }
        });
    }

    public class RegistrationTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... password) {
            j10 pr = new j10(EnterPasswordActivity.this);
            String url = pr.a("BASE_URL", "") + "save&activity=addrcbregistration&Name=" + Uri.encode(name)
                    + "&Mobile=" + mobileNumber + "&Email=" + Uri.encode(email) + "&Password=" + Uri.encode(password[0])
                    + "&gcm=" + k10.b(EnterPasswordActivity.this).a() + "&Refer=Android&AdsCampaign=Android_APP";
            new oc().b(url.replace(" ", "%20"));

            return LoginUser.findCid(EnterPasswordActivity.this, mobileNumber);
        }

        @Override
        protected void onPostExecute(String found) {
            progressBar.setVisibility(View.GONE);
            submitButton.setEnabled(true);
            if (found == null || found.isEmpty()) {
                Intent intent = new Intent(EnterPasswordActivity.this, WelcomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return;
            }
            cid = found;
            storeSession();
        }
    }

    private void storeSession() {
        SharedPreferences prefs = getSharedPreferences("myprefrences", 0);
        prefs.edit().putString("memID", cid).putString("mob", mobile).putString("nam", name).putString("emai", email)
                .putString("countrycode", countryCode).putString("flagid", flagId).apply();
        g40.b = email;
        g40.a = name;
        ActivityOnce.memberId = cid;
        startActivity(new Intent(this, HomeScreen.class));
        finishAffinity();
    }
}
