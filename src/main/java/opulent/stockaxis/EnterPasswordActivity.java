/*
 * Collects the password, then registers or logs the member in over the network and hands off to
 * the home screen. onCreate reads the sign-in extras into fields. The submit button checks the
 * input, disables itself and starts exactly one of two AsyncTasks, chosen by FLAG. Each task
 * re-enables the button in onPostExecute and, on success, calls storeSession. RegistrationTask may
 * replace cid before that call, so storeSession always saves the CID the flow ended with.
 */
package opulent.stockaxis;

import android.content.Intent;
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
import com.microsoft.clarity.oc.j10;
import com.microsoft.clarity.oc.k10;
import com.microsoft.clarity.oc.oc;

import org.json.JSONObject;

/**
 * Last sign-in step, after EnterNameActivity (extras FLAG, COUNTRY_CODE, MOBILE, FLAG_ID, EMAIL,
 * CID, NAME). register: the member is registered with the password typed, as EnterNameActivity's
 * Google path registers, and found again through GET_CID (none: WelcomeActivity); login: the
 * known CID, once the backend has found the password typed right for it. Either way the session is
 * stored as EnterNameActivity stores it, then HomeScreen.
 */
public class EnterPasswordActivity extends AppCompatActivity {

    TextInputLayout passwordLayout;
    EditText passwordField;
    Button submitButton;
    ProgressBar progressBar;
    /**
     * Extras held for the background tasks. mobileNumber is the number as the backend takes it:
     * the bare mobile for "+91", else code and mobile joined, e.g. "+1" and "5551234" give
     * "+15551234".
     */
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
            // Only a fully empty field is rejected; the text is not trimmed, so a password of
            // spaces is sent on.
            if (passwordField.getText().toString().isEmpty()) {
                passwordLayout.setError("Please enter your password");
            } else if (new g2(this).a()) {
                // The button stays disabled until the started task's onPostExecute re-enables it,
                // so a second tap cannot start a parallel request.
                submitButton.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
                // FLAG is compared ignoring case, and any value other than register, including
                // null, takes the password-check path.
                if ("register".equalsIgnoreCase(flag)) {
                    new RegistrationTask().execute(passwordField.getText().toString());
                } else {
                    new PasswordCheckTask().execute(passwordField.getText().toString());
                }
            } else {
                fl.a(this, "Please check your internet connection", true);
            }
        });
    }

    public class RegistrationTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... password) {
            j10 pr = new j10(EnterPasswordActivity.this);
            // Name, number, e-mail and password are escaped with Uri.encode, so the space
            // replacement below only affects the unescaped BASE_URL and gcm parts.
            String url = pr.a("BASE_URL", "") + "save&activity=addrcbregistration&Name=" + Uri.encode(name)
                    + "&Mobile=" + Uri.encode(mobileNumber) + "&Email=" + Uri.encode(email) + "&Password=" + Uri.encode(password[0])
                    + "&gcm=" + k10.b(EnterPasswordActivity.this).a() + "&Refer=Android&AdsCampaign=Android_APP";
            // The save call's response is not read; whether registration worked is judged only by
            // the GET_CID lookup that follows.
            new oc().b(url.replace(" ", "%20"));

            // findMember gives null when the lookup fails and an empty object for an unknown
            // number; optString turns the latter into "", so both cases end at WelcomeActivity.
            JSONObject member = LoginUser.findMember(EnterPasswordActivity.this, mobileNumber);
            return member == null ? null : member.optString("CID");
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
            // The CID found for the new member replaces the extra, so storeSession saves the
            // registered account.
            cid = found;
            storeSession();
        }
    }

    /** Login: the backend checks the password typed for the CID; the session is stored only when it matches. */
    public class PasswordCheckTask extends AsyncTask<String, String, Boolean> {
        @Override
        protected Boolean doInBackground(String... password) {
            // The CID is appended unescaped; only the password goes through Uri.encode.
            String res = new oc().b(new j10(EnterPasswordActivity.this).a("BASE_URL", "") + "view&activity=checkpassword&CID=" + cid
                    + "&Password=" + Uri.encode(password[0]));
            try {
                // A missing or unparsable response, or a success value other than "1", yields
                // false, so it is handled the same as a wrong password.
                return new JSONObject(res).getJSONArray("data").getJSONObject(0).getString("success").equals("1");
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean matches) {
            progressBar.setVisibility(View.GONE);
            submitButton.setEnabled(true);
            if (matches) {
                storeSession();
            } else {
                passwordLayout.setError("Incorrect password, please try again");
            }
        }
    }

    /**
     * finishAffinity closes this task's sign-in screens after HomeScreen starts, so Back cannot
     * return to the password step.
     */
    private void storeSession() {
        ActivityOnce.storeSession(this, cid, mobile, name, email, countryCode, flagId);
        startActivity(new Intent(this, HomeScreen.class));
        finishAffinity();
    }
}
