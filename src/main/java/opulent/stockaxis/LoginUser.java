package opulent.stockaxis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
 * login for a mobile GET_CID knows, register for a new one.
 */
public class LoginUser extends AppCompatActivity implements SMSReceiver.SmsListener {

    EditText countryCodeField, mobileField, otpField;
    Button getOtpButton, verifyButton;
    LinearLayout otpLayout;
    ProgressBar progressBar;
    SMSReceiver smsReceiver;
    String otp = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_user);
        countryCodeField = findViewById(R.id.etCountryCode);
        mobileField = findViewById(R.id.etMobile);
        otpField = findViewById(R.id.etOtp);
        getOtpButton = findViewById(R.id.btnGetOtp);
        verifyButton = findViewById(R.id.btnVerify);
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
        verifyButton.setOnClickListener(v -> {
            if (otpField.getText().toString().trim().equals(otp)) {
                progressBar.setVisibility(View.VISIBLE);
                new OtpStatusTask().execute();
            } else {
                fl.a(LoginUser.this, "Incorrect OTP entered, please try again", true);
            }
        });
        findViewById(R.id.tvNriEmail).setOnClickListener(v -> startActivity(new Intent(LoginUser.this, NriEmail.class)));
    }

    private void sendOtp() {
        if (!readyToSend(this, mobileField)) {
            return;
        }
        otp = String.valueOf(1000 + new SecureRandom().nextInt(9000));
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
        new oc().b(new j10(this).a(key, "") + otp + "&Mobile=" + countryCode() + mobile());
    }

    private String countryCode() {
        return countryCodeField.getText().toString().trim();
    }

    private String mobile() {
        return mobileField.getText().toString().trim();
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
        protected String doInBackground(String... params) {
            otpCall("INSERT_OTP_STATUS");
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            openNameStep(LoginUser.this, countryCode(), mobile(), "");
        }
    }

    /**
     * Looks the verified number up (GET_CID, the number as EnterNameActivity sends it) and opens
     * EnterNameActivity: FLAG login with the CID when the member is known, else FLAG register.
     * The NRI path (InsertNriUser) continues here too.
     */
    static void openNameStep(Activity from, String countryCode, String mobile, String email) {
        new NameStepTask(from, countryCode, mobile, email).execute();
    }

    /** The CID GET_CID gives for the number (its last row), "" for an unknown number, null when the lookup fails. */
    static String findCid(Context context, String number) {
        String res = new oc().b(new j10(context).a("GET_CID", "") + number);
        if (res == null) {
            return null;
        }
        String cid = "";
        try {
            JSONArray data = new JSONObject(res).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                cid = data.getJSONObject(i).getString("CID");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cid;
    }

    static class NameStepTask extends AsyncTask<String, String, String> {
        final Activity from;
        final String countryCode, mobile, email;

        NameStepTask(Activity from, String countryCode, String mobile, String email) {
            this.from = from;
            this.countryCode = countryCode;
            this.mobile = mobile;
            this.email = email;
        }

        @Override
        protected String doInBackground(String... params) {
            String number = countryCode.equalsIgnoreCase("+91") ? mobile : countryCode + mobile;
            return findCid(from, number);
        }

        @Override
        protected void onPostExecute(String cid) {
            if (cid == null) {
                fl.a(from, "Please check your internet connection", true);
                return;
            }
            Intent intent = new Intent(from, EnterNameActivity.class);
            intent.putExtra("FLAG", cid.isEmpty() ? "register" : "login");
            intent.putExtra("COUNTRY_CODE", countryCode);
            intent.putExtra("MOBILE", mobile);
            intent.putExtra("FLAG_ID", "");
            intent.putExtra("EMAIL", email);
            intent.putExtra("CID", cid);
            intent.putExtra("comeFrom", from.getClass().getSimpleName());
            from.startActivity(intent);
            from.finish();
        }
    }
}
