/*
 * Runs the OTP step of NRI sign-up. The user types a four-digit code into four boxes; when it
 * matches the static NriEmail.otp, a status request is sent and the screen hands over to
 * InsertNriUser. Resending makes a new code and stores it in NriEmail.otp. It then sends the code
 * to the INSERT_OTP_IN_DB URL on a background thread, and after that posts the email text through
 * an off-screen WebView to the EMAIL_API URL. Verify stays disabled from a resend until that email
 * page finishes loading.
 */
package opulent.stockaxis;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.microsoft.clarity.oc.fl;
import com.microsoft.clarity.oc.g2;
import com.microsoft.clarity.oc.j10;
import com.microsoft.clarity.oc.oc;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

import org.apache.http.util.EncodingUtils;

public class VerifyOTPNRI extends AppCompatActivity {
    /**
     * Holds the code that last matched NriEmail.otp; it stays empty until a verify succeeds.
     */
    String enteredOtp = "";
    EditText otpInput1, otpInput2, otpInput3, otpInput4;
    TextView enterOtpText, otpSentText, resendOtpView;
    Button verifyButton;
    g2 connectionChecker;
    boolean isConnected = false, isVerifying = false;
    WebView mailWebView;
    /**
     * Both stay empty strings until onCreate fills them, so sendOtpEmail depends on onCreate
     * having run first.
     */
    String emailApiUrl = "", emailApiParams = "";

    /**
     * Must run on the UI thread because it drives mailWebView, which is why SendOtpTask calls it
     * from onPostExecute. In the form body only the address is URI-encoded; emailApiParams is
     * appended unchanged and the message text follows it directly.
     */
    private void sendOtpEmail() {
        String otpMsg = "Your One Time Password is " + NriEmail.otp;
        String data = "emails=" + Uri.encode(NriEmail.email)+emailApiParams + otpMsg + "&subject=OTP for StockAxis Registration";
        mailWebView.postUrl(
                emailApiUrl,
                EncodingUtils.getBytes(data, "utf-8"));
        // The page finishing re-enables the verify button that the resend handler disabled; the
        // error callback only shows a message and does not touch the button.
        mailWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                verifyButton.setEnabled(true);
                verifyButton.setBackgroundResource(R.drawable.activebuttonlight);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                fl.a(VerifyOTPNRI.this, "Please Check Your Internet Connection.", true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps any redirect of the email request
                // inside this hidden WebView instead of passing it to another app.
                mailWebView.loadUrl(url);
                return true;
            }

        });
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifyotpnri);
        final Typeface fonttype = Typeface.createFromAsset(getAssets(), "fonts/dmsans_regular.ttf");
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        verifyButton = findViewById(R.id.veriButton);
        resendOtpView = findViewById(R.id.resendotp);
        otpSentText = findViewById(R.id.otphasbeensent);
        otpInput1 = findViewById(R.id.otp1);
        otpInput2 = findViewById(R.id.otp2);
        otpInput3 = findViewById(R.id.otp3);
        otpInput4 = findViewById(R.id.otp4);
        enterOtpText = findViewById(R.id.enterotptext);
        // Built in code and not attached to any view here, so it serves only to send the email
        // request.
        mailWebView = new WebView(VerifyOTPNRI.this);

        Toolbar myToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        getWindow().setBackgroundDrawableResource(R.drawable.startbackground);
        Drawable myIcon = ((getResources().getDrawable(R.drawable.blackarrow)));
        j10 pr = new j10(this);
        // The keys EMAIL_API and EMAIL_API_PARAMETERS select the strings that sendOtpEmail later
        // joins into its request.
        emailApiUrl = pr.a("EMAIL_API", "");
        emailApiParams = pr.a("EMAIL_API_PARAMETERS", "");

        getSupportActionBar().setHomeAsUpIndicator(myIcon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        verifyButton.setTypeface(fonttype);
        otpSentText.setTypeface(fonttype);
        otpInput1.setTypeface(fonttype);
        otpInput2.setTypeface(fonttype);
        otpInput3.setTypeface(fonttype);
        otpInput4.setTypeface(fonttype);
        enterOtpText.setTypeface(fonttype);
        resendOtpView.setTypeface(fonttype);

        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh g2 is built on every tap, and its a() result gates the whole check; when
                // it is false, only a message is shown.
                connectionChecker = new g2(getApplicationContext());
                isConnected = connectionChecker.a();

                if (isConnected) {
                    if (!isVerifying) {
                        verifyButton.setEnabled(false);
                        // The boxes are joined in order, so 4, 7, 0, 2 gives "4702", compared as a
                        // string with NriEmail.otp; an empty box shortens the string so it cannot
                        // equal a four-digit code.
                        String enteredOtp1 = otpInput1.getText().toString()+
                                otpInput2.getText().toString()+
                                otpInput3.getText().toString()+
                                otpInput4.getText().toString();
                        if (enteredOtp1.equals(NriEmail.otp)) {
                            enteredOtp = enteredOtp1;
                            // The button is left disabled on this path because OtpStatusTask ends
                            // by finishing the activity.
                            new OtpStatusTask().execute();
                        } else {
                            isVerifying = false;
                            fl.a(VerifyOTPNRI.this, "Incorrect OTP entered, please try again",true);
                            // Re-enabled only on a mismatch, so the user can correct the digits
                            // and try again.
                            verifyButton.setEnabled(true);
                        }

                    }
                } else {
                    fl.a(VerifyOTPNRI.this, "Please check your internet connection",true);
                }
            }
        });

        resendOtpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectionChecker = new g2(getApplicationContext());
                isConnected = connectionChecker.a();

                if (isConnected) {
                    // Clearing the boxes keeps digits typed for the old code from being checked
                    // against the new one.
                    otpInput1.setText("");
                    otpInput2.setText("");
                    otpInput3.setText("");
                    otpInput4.setText("");
                    // Greyed and disabled until onPageFinished in sendOtpEmail turns it back on,
                    // so a verify cannot run before the new email has been sent.
                    verifyButton.setEnabled(false);
                    verifyButton.setBackgroundResource(R.drawable.inactivebuttonlight);
                    verifyButton.setTextColor(Color.parseColor("#c1bfbf"));
                    Random rnd = new SecureRandom();
                    // nextInt(9000) gives 0 to 8999, so the code runs from 1000 to 9999 and always
                    // has four digits, one per box; 0 yields "1000" and 8999 yields "9999".
                    int i = 1000 + rnd.nextInt(9000);
                    // Overwriting the shared field replaces the earlier code; the verify check and
                    // both tasks read only this field.
                    NriEmail.otp = String.valueOf(i);
                    new SendOtpTask().execute();
                } else {
                    fl.a(VerifyOTPNRI.this,"Please check your internet connection",true);
                }
            }
        });

        otpInput1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Moves focus forward once a digit is in the box, so the code can be typed without
                // tapping each box; deleting does not move focus back.
                if(otpInput1.getText().length()>0){
                    otpInput2.requestFocus();
                }
            }
        });

        otpInput2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(otpInput2.getText().length()>0){
                    otpInput3.requestFocus();
                }
            }
        });

        otpInput3.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The fourth box has no watcher, so focus stays there after the last digit.
                if(otpInput3.getText().length()>0){
                    otpInput4.requestFocus();
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.mainactivityappbar, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home arrow behaves like the back button.
            case android.R.id.home:
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Logs only; no state is saved or restored on pause or resume.
        Log.w("MainActivity", "onPause");

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.w("MainActivity", "onResume");

    }



    // AsyncTask to send OTP to DB
    public class SendOtpTask extends AsyncTask < String, String, String >
    {
        /**
         * doInBackground returns this unchanged, and onPostExecute does not read its argument.
         */
        String result = "";

        ArrayList < Map < String,String >> entries = new ArrayList < Map < String,String >> ();

        @Override
        protected void onPreExecute() {}

        protected String doInBackground(String...params)
        {
            j10 pr = new j10(VerifyOTPNRI.this);
            String url = pr.a("INSERT_OTP_IN_DB", "");
            oc reqPerform = new oc();
            // The stored INSERT_OTP_IN_DB string is followed directly by the code, then "&Mobile="
            // and the country code and number run together; code 4702 gives url + "4702&Mobile=" +
            // countryCode + mobileNumber.
            reqPerform.b(url+NriEmail.otp+"&Mobile="+NriEmail.countryCode+NriEmail.mobileNumber);

            return result;
        }

        @Override
        protected void onPostExecute(String result)
        {
            // Runs on the UI thread after the request in doInBackground has returned, so the email
            // is sent only after the code has been submitted.
            sendOtpEmail();
        }
    }

    public class OtpStatusTask extends AsyncTask < String, String, String >
    {
        String result = "";

        @Override
        protected void onPreExecute() {}

        protected String doInBackground(String...params)
        {
            j10 pr = new j10(VerifyOTPNRI.this);
            String url = pr.a("INSERT_OTP_STATUS", "");
            oc reqPerform = new oc();
            // Same URL shape as SendOtpTask but under the INSERT_OTP_STATUS key; it runs only
            // after the local match succeeds.
            reqPerform.b(url+NriEmail.otp+"&Mobile="+NriEmail.countryCode+NriEmail.mobileNumber);

            return result;
        }

        @Override
        protected void onPostExecute(String result)
        {
            // OTP verified, continue with NRI user registration
            Intent in = new Intent(VerifyOTPNRI.this, InsertNriUser.class);
            startActivity(in);
            // Finishing here means back from InsertNriUser skips this OTP screen.
            finish();
        }
    }


}
