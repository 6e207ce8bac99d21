/*
 * Sends a sign-in OTP by e-mail for members who enter an e-mail, country code and mobile number.
 * After the input checks pass, the values and a fresh four-digit OTP are put in public statics,
 * and a background task sends the OTP with the mobile number to INSERT_OTP_IN_DB. On the main
 * thread it then posts the mail form to EMAIL_API from an off-screen WebView, and VerifyOTPNRI
 * opens only if the main page loads without error.
 */
package opulent.stockaxis;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.microsoft.clarity.oc.fl;
import com.microsoft.clarity.oc.j10;
import com.microsoft.clarity.oc.oc;

import java.security.SecureRandom;

import org.apache.http.util.EncodingUtils;

/**
 * Sign-in for members abroad (NRI): the OTP goes to their e-mail instead of an SMS. It is stored
 * through INSERT_OTP_IN_DB for the mobile number and mailed as VerifyOTPNRI's resend mails it;
 * VerifyOTPNRI then checks it against these statics.
 */
public class NriEmail extends AppCompatActivity {

    /**
     * Public and static so that VerifyOTPNRI can read them. They hold the values of the most
     * recent send and are overwritten by each new one.
     */
    public static String otp = "";
    public static String email = "";
    public static String countryCode = "";
    public static String mobileNumber = "";

    EditText emailField, countryCodeField, mobileField;
    ProgressBar progressBar;
    WebView mailWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nri_email);
        emailField = findViewById(R.id.etEmail);
        countryCodeField = findViewById(R.id.etCountryCode);
        mobileField = findViewById(R.id.etMobile);
        progressBar = findViewById(R.id.progressBar);
        // Never added to the layout. It only posts the mail request and reports the page load
        // through its client.
        mailWebView = new WebView(this);
        findViewById(R.id.btnSendOtp).setOnClickListener(v -> sendOtp());
    }

    private void sendOtp() {
        // The address is trimmed before matching, so trailing spaces from the keyboard do not fail
        // the check.
        if (!Patterns.EMAIL_ADDRESS.matcher(emailField.getText().toString().trim()).matches()) {
            fl.a(this, "Please enter a valid e-mail address", true);
            return;
        }
        // The mobile-number check is left to LoginUser.readyToSend. When it returns false, nothing
        // is stored or sent.
        if (!LoginUser.readyToSend(this, mobileField)) {
            return;
        }
        email = emailField.getText().toString().trim();
        countryCode = countryCodeField.getText().toString().trim();
        mobileNumber = mobileField.getText().toString().trim();
        // nextInt(9000) gives 0 to 8999, so the OTP is 1000 to 9999 and always four digits. For
        // example, 4321 becomes "5321".
        otp = String.valueOf(1000 + new SecureRandom().nextInt(9000));
        progressBar.setVisibility(View.VISIBLE);
        new SendOtpTask().execute();
    }

    public class SendOtpTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            // The country code and number are joined with no separator, so "+91" and "9876543210"
            // are sent as "+919876543210". The OTP is appended straight after the INSERT_OTP_IN_DB
            // value.
            new oc().b(new j10(NriEmail.this).a("INSERT_OTP_IN_DB", "") + otp + "&Mobile=" + countryCode + mobileNumber);
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            j10 pr = new j10(NriEmail.this);
            // Only the address is percent-encoded. The rest of the body is the
            // EMAIL_API_PARAMETERS value followed by the message and subject fields.
            String data = "emails=" + Uri.encode(email) + pr.a("EMAIL_API_PARAMETERS", "") + "Your One Time Password is " + otp
                    + "&subject=OTP for StockAxis Registration";
            mailWebView.setWebViewClient(new WebViewClient() {
                // onPageFinished still fires after a load error, so this flag carries the error
                // forward to stop the move to verification.
                private boolean failed;

                @Override
                public void onPageFinished(WebView view, String url) {
                    progressBar.setVisibility(View.GONE);
                    // The progress bar is hidden on every finish, but navigation happens only when
                    // no main-frame error was seen.
                    if (failed) {
                        return;
                    }
                    startActivity(new Intent(NriEmail.this, VerifyOTPNRI.class));
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // An error in a sub-resource such as an image still shows the message, but it
                    // does not block opening VerifyOTPNRI.
                    if (request.isForMainFrame()) {
                        failed = true;
                    }
                    progressBar.setVisibility(View.GONE);
                    fl.a(NriEmail.this, "Please Check Your Internet Connection.", true);
                }
            });
            // postUrl sends the form as a POST body encoded as UTF-8, and it runs here in
            // onPostExecute because WebView calls need the main thread.
            mailWebView.postUrl(pr.a("EMAIL_API", ""), EncodingUtils.getBytes(data, "utf-8"));
        }
    }
}
