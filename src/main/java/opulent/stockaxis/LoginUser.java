package opulent.stockaxis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.microsoft.clarity.oc.fl;
import com.microsoft.clarity.oc.g2;
import com.microsoft.clarity.oc.j10;
import com.microsoft.clarity.oc.oc;

import java.security.SecureRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import opulent.stockaxis.utils.SMSReceiver;

/**
 * Sign-in screen (mobile number and OTP). Opened by the onboarding. The OTP is made here, stored
 * through INSERT_OTP_IN_DB for the number (the backend texts it), read back from the SMS by the SMS
 * retriever and checked here, as VerifyOTPNRI checks its e-mailed one. Then the name step opens:
 * login for a mobile GET_CID knows, register for a new one, or, from "Verify and continue with
 * Google", the Google path with the Google account chosen, for a mobile not on record.
 */
public class LoginUser extends AppCompatActivity implements SMSReceiver.SmsListener {

    private static final int GOOGLE_SIGN_IN = 1;

    EditText countryCodeField, mobileField, otpField;
    Button getOtpButton, verifyButton, googleButton;
    LinearLayout otpLayout;
    ProgressBar progressBar;
    SMSReceiver smsReceiver;
    String otp = "";
    /** The number the OTP was sent to: verified, and carried on, instead of what the fields hold later. */
    String sentCountryCode = "", sentMobile = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_user);
        countryCodeField = findViewById(R.id.etCountryCode);
        mobileField = findViewById(R.id.etMobile);
        otpField = findViewById(R.id.etOtp);
        getOtpButton = findViewById(R.id.btnGetOtp);
        verifyButton = findViewById(R.id.btnVerify);
        googleButton = findViewById(R.id.btnGoogle);
        otpLayout = findViewById(R.id.llOtp);
        progressBar = findViewById(R.id.progressBar);

        smsReceiver = new SMSReceiver();
        smsReceiver.setListener(this);
        IntentFilter filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(smsReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(smsReceiver, filter);
        }

        getOtpButton.setOnClickListener(v -> sendOtp());
        verifyButton.setOnClickListener(v -> verify(""));
        googleButton.setOnClickListener(v -> verify("Google"));
        findViewById(R.id.tvNriEmail).setOnClickListener(v -> startActivity(new Intent(LoginUser.this, NriEmail.class)));
    }

    /** Checks the OTP typed; then the name step opens, by way of a Google sign-in when via is "Google". */
    private void verify(String via) {
        if (otpField.getText().toString().trim().equals(otp)) {
            progressBar.setVisibility(View.VISIBLE);
            new OtpStatusTask().execute(via);
        } else {
            fl.a(LoginUser.this, "Incorrect OTP entered, please try again", true);
        }
    }

    private void sendOtp() {
        if (!readyToSend(this, mobileField)) {
            return;
        }
        otp = String.valueOf(1000 + new SecureRandom().nextInt(9000));
        sentCountryCode = countryCodeField.getText().toString().trim();
        sentMobile = mobileField.getText().toString().trim();
        SmsRetriever.getClient(this).startSmsRetriever();
        progressBar.setVisibility(View.VISIBLE);
        new SendOtpTask().execute();
    }

    /** False, with a toast, while the mobile number is empty or the device is offline (here and in NriEmail). */
    static boolean readyToSend(Context context, EditText mobileField) {
        if (mobileField.getText().toString().trim().isEmpty()) {
            fl.a(context, "Please enter your mobile number", true);
            return false;
        }
        if (!new g2(context).a()) {
            fl.a(context, "Please check your internet connection", true);
            return false;
        }
        return true;
    }

    /** The OTP call of the given URL setting (INSERT_OTP_IN_DB, INSERT_OTP_STATUS) for this OTP and number. */
    private void otpCall(String key) {
        new oc().b(new j10(this).a(key, "") + otp + "&Mobile=" + sentCountryCode + sentMobile);
    }

    /** Opens Google's sign-in, whose account onActivityResult takes on. */
    private void googleSignIn() {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        startActivityForResult(GoogleSignIn.getClient(this, options).getSignInIntent(), GOOGLE_SIGN_IN);
    }

    /**
     * The Google account chosen opens the name step with FLAG Google, the account's name and e-mail and
     * the number verified by OTP.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != GOOGLE_SIGN_IN) {
            return;
        }
        GoogleSignIn.getSignedInAccountFromIntent(data).c(task -> {
            progressBar.setVisibility(View.GONE);
            if (!task.q()) {
                fl.a(this, "Google sign-in failed, please try again", true);
                return;
            }
            Intent intent = new Intent(this, EnterNameActivity.class);
            intent.putExtra("FLAG", "Google");
            intent.putExtra("NAME", task.n().getDisplayName());
            intent.putExtra("EMAIL", task.n().getEmail());
            intent.putExtra("COUNTRY_CODE", sentCountryCode);
            intent.putExtra("MOBILE", sentMobile);
            startActivity(intent);
            finish();
        });
    }

    @Override
    public void onSmsReceived(String message) {
        Matcher m = Pattern.compile("\\b\\d{4}\\b").matcher(message == null ? "" : message);
        if (m.find()) {
            otpField.setText(m.group());
        }
    }

    @Override
    public void onTimeout() {
        Log.d("LoginUser", "SMS retriever timed out");
    }

    @Override
    public void onError(String message) {
        Log.d("LoginUser", message);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    public class SendOtpTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            otpCall("INSERT_OTP_IN_DB");
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            progressBar.setVisibility(View.GONE);
            otpLayout.setVisibility(View.VISIBLE);
        }
    }

    public class OtpStatusTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... via) {
            otpCall("INSERT_OTP_STATUS");
            return via[0];
        }

        @Override
        protected void onPostExecute(String via) {
            if (via.equals("Google")) {
                new NameStepTask(LoginUser.this, sentCountryCode, sentMobile, "", LoginUser.this::googleSignIn).execute();
            } else {
                openNameStep(LoginUser.this, sentCountryCode, sentMobile, "");
            }
        }
    }

    /**
     * Looks the verified number up (GET_CID, the number as EnterNameActivity sends it) and opens
     * EnterNameActivity: FLAG login with the CID and name on record when the member is known, else
     * FLAG register. A known member with no name on record is signed in here and sent to set it
     * (comeFrom "emptyName"). The e-mail given, else the one on record, goes on as EMAIL. The NRI path
     * (InsertNriUser) continues here too.
     */
    static void openNameStep(Activity from, String countryCode, String mobile, String email) {
        new NameStepTask(from, countryCode, mobile, email, null).execute();
    }

    /** The member GET_CID gives for the number (its last row: CID, Name, Email), empty for an unknown number, null when the lookup fails. */
    static JSONObject findMember(Context context, String number) {
        String res = new oc().b(new j10(context).a("GET_CID", "") + Uri.encode(number));
        if (res == null) {
            return null;
        }
        JSONObject member = new JSONObject();
        try {
            JSONArray data = new JSONObject(res).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                member = data.getJSONObject(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return member;
    }

    static class NameStepTask extends AsyncTask<String, String, JSONObject> {
        final Activity from;
        final String countryCode, mobile, email;
        /** Run instead of the register step for a number not on record, when set. */
        final Runnable forNewMember;

        NameStepTask(Activity from, String countryCode, String mobile, String email, Runnable forNewMember) {
            this.from = from;
            this.countryCode = countryCode;
            this.mobile = mobile;
            this.email = email;
            this.forNewMember = forNewMember;
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            String number = countryCode.equalsIgnoreCase("+91") ? mobile : countryCode + mobile;
            return findMember(from, number);
        }

        @Override
        protected void onPostExecute(JSONObject member) {
            if (member == null) {
                fl.a(from, "Please check your internet connection", true);
                return;
            }
            String cid = member.optString("CID"), name = member.optString("Name");
            if (cid.isEmpty() && forNewMember != null) {
                forNewMember.run();
                return;
            }
            String email = this.email.isEmpty() ? member.optString("Email") : this.email;
            boolean emptyName = !cid.isEmpty() && name.isEmpty();
            if (emptyName) {
                ActivityOnce.storeSession(from, cid, mobile, name, email, countryCode, "");
            }
            Intent intent = new Intent(from, EnterNameActivity.class);
            intent.putExtra("FLAG", cid.isEmpty() ? "register" : "login");
            intent.putExtra("COUNTRY_CODE", countryCode);
            intent.putExtra("MOBILE", mobile);
            intent.putExtra("FLAG_ID", "");
            intent.putExtra("EMAIL", email);
            intent.putExtra("CID", cid);
            intent.putExtra("NAME", name);
            intent.putExtra("comeFrom", emptyName ? "emptyName" : from.getClass().getSimpleName());
            from.startActivity(intent);
            from.finish();
        }
    }
}
