package opulent.stockaxis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Sign-in and registration: mobile and SMS OTP, name, password, and the NRI e-mail OTP path. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SignInTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() {
        Backend.reset();
        server = Backend.start();
        ActivityOnce.memberId = "";
        Robolectric.buildActivity(ActivityOnce.class).setup();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("myprefrences", 0);
    }

    /** Builds the activity the app started last. */
    private Activity next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(type, intent).setup().get();
        Backend.settle();
        return a;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Backend.settle();
    }

    /** The OTP last stored for the number through INSERT_OTP_IN_DB. */
    private String storedOtp(String mobile) throws Exception {
        JSONArray otps = server.table("otps");
        String otp = null;
        for (int i = 0; i < otps.length(); i++) {
            if (otps.getJSONObject(i).getString("Mobile").equals(mobile)) otp = otps.getJSONObject(i).getString("OTP");
        }
        return otp;
    }

    /** LoginUser up to a sent OTP for the number. */
    private LoginUser askOtp(String mobile) {
        LoginUser login = Robolectric.buildActivity(LoginUser.class).setup().get();
        type(login, R.id.etMobile, mobile);
        click(login, R.id.btnGetOtp);
        return login;
    }

    /** From a sent OTP through verify, name and password to the next screen. */
    private Activity signUp(LoginUser login, String mobile, String first, String last) throws Exception {
        type(login, R.id.etOtp, storedOtp("+91" + mobile));
        click(login, R.id.btnVerify);
        Activity name = next();
        assertTrue(name instanceof EnterNameActivity);
        type(name, R.id.etName, first);
        type(name, R.id.etLastName, last);
        click(name, R.id.btnSubmit);
        Activity password = next();
        type(password, R.id.etPassword, "s3cret&pw");
        click(password, R.id.btnSubmit);
        return next();
    }

    @Test
    public void aNewMobileRegistersThroughOtpNameAndPassword() throws Exception {
        LoginUser login = askOtp("9876500777");
        assertTrue(signUp(login, "9876500777", "Ravi", "Kumar") instanceof HomeScreen);

        assertEquals("10003", prefs().getString("memID", null));
        assertEquals("9876500777", prefs().getString("mob", null));
        assertEquals("Ravi Kumar", prefs().getString("nam", null));
        assertEquals("", prefs().getString("emai", null));
        assertEquals("10003", ActivityOnce.memberId);
        JSONObject member = server.db().first("members", "CID", "10003");
        assertEquals("Ravi Kumar", member.getString("Name"));
        assertEquals("s3cret&pw", member.getString("Password"));
        assertEquals("Verified", server.table("otps").getJSONObject(0).getString("Status"));
    }

    @Test
    public void aNewMemberIsRegisteredWithTheDeviceTokenFetchedAtTheStart() throws Exception {
        Launch.follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(signUp(askOtp("9876500777"), "9876500777", "Ravi", "Kumar") instanceof HomeScreen);
        assertEquals(FirebaseMessaging.getInstance().o().n(), server.db().first("members", "CID", "10003").getString("gcm"));
    }

    @Test
    public void aKnownMobileSignsIn() throws Exception {
        LoginUser login = askOtp("9876500001");
        assertTrue(signUp(login, "9876500001", "Arun", "Example") instanceof HomeScreen);

        assertEquals("10001", prefs().getString("memID", null));
        assertEquals("Arun Example", prefs().getString("nam", null));
        assertEquals(2, server.table("members").length());
    }

    @Test
    public void theOtpArrivesByTheSmsRetrieverAndFillsTheField() throws Exception {
        LoginUser login = askOtp("9876500777");
        String otp = storedOtp("+919876500777");
        app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(0))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> " + otp + " is your OTP to sign in. FA+9qCX9VSu"));
        Backend.settle();
        assertEquals(otp, ((EditText) login.findViewById(R.id.etOtp)).getText().toString());
    }

    @Test
    public void aWrongOtpIsRefused() throws Exception {
        LoginUser login = askOtp("9876500777");
        String otp = storedOtp("+919876500777");
        type(login, R.id.etOtp, otp.equals("1234") ? "4321" : "1234");
        click(login, R.id.btnVerify);
        assertEquals("Incorrect OTP entered, please try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("Sent", server.table("otps").getJSONObject(0).getString("Status"));
    }

    @Test
    public void theNameMustHaveTwoLetters() throws Exception {
        LoginUser login = askOtp("9876500777");
        type(login, R.id.etOtp, storedOtp("+919876500777"));
        click(login, R.id.btnVerify);
        Activity name = next();
        type(name, R.id.etName, "R");
        type(name, R.id.etLastName, "Kumar");
        click(name, R.id.btnSubmit);
        assertEquals("Please enter your first name", ((TextInputLayout) name.findViewById(R.id.tilName)).getError());

        type(name, R.id.etName, "Ravi");
        type(name, R.id.etLastName, "K");
        click(name, R.id.btnSubmit);
        assertNull(((TextInputLayout) name.findViewById(R.id.tilName)).getError());
        assertEquals("Please enter your last name", ((TextInputLayout) name.findViewById(R.id.tilLastName)).getError());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theNriPathVerifiesAnEmailedOtpAndAResendStoresANewOne() throws Exception {
        LoginUser login = Robolectric.buildActivity(LoginUser.class).setup().get();
        click(login, R.id.tvNriEmail);
        Activity nri = next();
        type(nri, R.id.etEmail, "priya@mail.example");
        type(nri, R.id.etCountryCode, "+44");
        type(nri, R.id.etMobile, "7700900123");
        click(nri, R.id.btnSendOtp);
        String first = storedOtp("+447700900123");
        JSONObject mail = server.table("emails").getJSONObject(0);
        assertEquals("priya@mail.example", mail.getString("Recipients"));
        assertEquals("Your One Time Password is " + first, mail.getString("Body"));

        VerifyOTPNRI verify = (VerifyOTPNRI) next();
        click(verify, R.id.resendotp);
        String second = storedOtp("+447700900123");
        assertNotEquals(first, second);
        assertEquals(2, server.table("emails").length());
        assertTrue(verify.findViewById(R.id.veriButton).isEnabled());

        type(verify, R.id.otp1, second.substring(0, 1));
        type(verify, R.id.otp2, second.substring(1, 2));
        type(verify, R.id.otp3, second.substring(2, 3));
        type(verify, R.id.otp4, second.substring(3));
        click(verify, R.id.veriButton);
        assertTrue(next() instanceof InsertNriUser);
        Intent name = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EnterNameActivity.class.getName(), name.getComponent().getClassName());
        assertEquals("register", name.getStringExtra("FLAG"));
        assertEquals("priya@mail.example", name.getStringExtra("EMAIL"));
        assertEquals("Verified", server.table("otps").getJSONObject(1).getString("Status"));
    }

    private Activity nameStep(String flag, String mobile, String name) {
        Intent in = new Intent(app, EnterNameActivity.class).putExtra("FLAG", flag).putExtra("COUNTRY_CODE", "+91")
                .putExtra("MOBILE", mobile).putExtra("FLAG_ID", "").putExtra("EMAIL", "asha@mail.example")
                .putExtra("CID", "").putExtra("NAME", name).putExtra("comeFrom", "emptyName");
        Activity a = Robolectric.buildActivity(EnterNameActivity.class, in).setup().get();
        click(a, R.id.btnSubmit);
        return a;
    }

    @Test
    public void theGooglePathRegistersAtOnceAndARegistrationWithoutCidOpensWelcome() throws Exception {
        nameStep("Google", "9876500888", "Asha Rao");
        assertTrue(next() instanceof HomeScreen);
        assertEquals("10003", prefs().getString("memID", null));
        assertEquals("asha@mail.example", prefs().getString("emai", null));
        assertEquals(8, server.db().first("members", "CID", "10003").getString("Password").length());

        prefs().edit().clear().apply();
        nameStep("Google", "", "Asha Rao");
        Intent welcome = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertNull(prefs().getString("memID", null));
    }

    @Test
    public void aSignedInMemberWithoutANameSetsItOnTheServer() throws Exception {
        ActivityOnce.memberId = "10001";
        nameStep("login", "9876500001", "Arun Kumar");
        assertTrue(next() instanceof HomeScreen);
        assertEquals("Arun Kumar", server.db().first("members", "CID", "10001").getString("Name"));
        assertEquals("asha@mail.example", server.db().first("members", "CID", "10001").getString("Email"));
        assertEquals("Arun Kumar", prefs().getString("nam", null));
    }
}
