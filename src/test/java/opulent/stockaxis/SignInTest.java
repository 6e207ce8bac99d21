/*
 * Robolectric tests that walk sign-in and registration activity by activity against Backend's
 * server. setUp starts ActivityOnce and clears its started intents, so next() builds only the
 * activities the test's own taps start. The helpers chain in flow order: askOtp sends an OTP,
 * nameStepFor verifies it and opens the name step, and submit goes on through the password step.
 * Results are checked in the server's otps, members, emails and orders tables, in the app's
 * preferences and in ActivityOnce.memberId.
 */
package opulent.stockaxis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.microsoft.clarity.oc.g40;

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

/** Sign-in and registration: mobile and SMS OTP, Google, name, password, the session, and the NRI e-mail OTP path. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SignInTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set in setUp from Backend.start(); read by storedOtp and by the table checks.
     */
    private StubServer server;

    @Before
    public void setUp() {
        Backend.reset();
        server = Backend.start();
        // memberId is static and would otherwise keep the member from a previous test.
        ActivityOnce.memberId = "";
        // ActivityOnce runs the app's start-up once, and the intents it starts are then cleared so
        // they are not mistaken for the test's.
        Robolectric.buildActivity(ActivityOnce.class).setup();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private SharedPreferences prefs() {
        // The preferences where the app keeps memID, mob, nam and emai.
        return app.getSharedPreferences("myprefrences", 0);
    }

    /** Builds the activity the app started last. */
    private Activity next() throws Exception {
        // Takes the oldest intent not yet consumed. If no activity was started the intent is null
        // and the call throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(type, intent).setup().get();
        // Lets requests from the new activity's start-up finish before it is returned.
        Backend.settle();
        return a;
    }

    /**
     * Sets the text without settling; the click that follows is what sends requests.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Backend.settle();
    }

    /** The OTP last stored for the number through INSERT_OTP_IN_DB. */
    private String storedOtp(String mobile) throws Exception {
        // otps rows are stored with the country code, so callers pass a number such as "+91" plus
        // ten digits.
        JSONArray otps = server.table("otps");
        String otp = null;
        // Keeps the last matching row, so after a resend this returns the newest OTP; it returns
        // null when the number has none.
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

    /** LoginUser from a sent OTP for the number through Verify to the name step it opens. */
    private Activity nameStepFor(String mobile) throws Exception {
        LoginUser login = askOtp(mobile);
        // The server keys the OTP by the number with +91 added, while the field takes the bare
        // number.
        type(login, R.id.etOtp, storedOtp("+91" + mobile));
        click(login, R.id.btnVerify);
        return next();
    }

    /** Answers the Google sign-in that LoginUser started as Google's chooser does, and hands LoginUser its result. */
    private void answerGoogleSignIn(LoginUser login) throws Exception {
        Activity chooser = next();
        // Passes the chooser's result code and data back to LoginUser as its activity result, then
        // settles whatever requests that result starts.
        shadowOf(login).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        Backend.settle();
    }

    /** Types first and last name on the name step and taps its button. */
    private static void enterName(Activity name, String first, String last) {
        type(name, R.id.etName, first);
        type(name, R.id.etLastName, last);
        click(name, R.id.btnSubmit);
    }

    /** Types the name on the name step and the password on the password step it opens; returns the latter. */
    private Activity submit(Activity name, String first, String last, String password) throws Exception {
        enterName(name, first, last);
        // Submitting the name opens the password step; the caller reads its errors on the returned
        // activity.
        Activity step = next();
        type(step, R.id.etPassword, password);
        click(step, R.id.btnSubmit);
        return step;
    }

    @Test
    public void aNewMobileRegistersThroughOtpNameAndPassword() throws Exception {
        // Starts from the launcher intent, as a user would.
        Launch.follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        submit(nameStepFor("9876500777"), "Ravi", "Kumar", "s3cret&pw");
        assertTrue(next() instanceof HomeScreen);

        // The new member takes CID 10004, after the three members already on record.
        assertEquals("10004", prefs().getString("memID", null));
        assertEquals("9876500777", prefs().getString("mob", null));
        assertEquals("Ravi Kumar", prefs().getString("nam", null));
        assertEquals("", prefs().getString("emai", null));
        assertEquals("10004", ActivityOnce.memberId);
        assertEquals("9876500777", g40.c);
        assertEquals("+91", g40.e);
        JSONObject member = server.db().first("members", "CID", "10004");
        assertEquals("Ravi Kumar", member.getString("Name"));
        // The password is stored as typed, including the &.
        assertEquals("s3cret&pw", member.getString("Password"));
        assertEquals(FirebaseMessaging.getInstance().o().n(), member.getString("gcm"));
        // A successful verify marks the OTP row Verified.
        assertEquals("Verified", server.table("otps").getJSONObject(0).getString("Status"));
    }

    @Test
    public void aKnownMobileSignsInWithItsPasswordAndTheNameOnRecord() throws Exception {
        Activity name = nameStepFor("9876500001");
        // For a number on record, the name step is pre-filled from the member's record.
        assertEquals("Arun", ((EditText) name.findViewById(R.id.etName)).getText().toString());
        submit(name, "Arun", "Example", "x1y2z3w4");
        assertTrue(next() instanceof HomeScreen);

        assertEquals("10001", prefs().getString("memID", null));
        assertEquals("Arun Example", prefs().getString("nam", null));
        assertEquals("arun@mail.example", prefs().getString("emai", null));
        // Signing in adds no member row.
        assertEquals(3, server.table("members").length());
    }

    @Test
    public void aWrongPasswordIsRefusedAndNothingIsStored() throws Exception {
        // The typed password differs from the one member 10001 has on record.
        Activity password = submit(nameStepFor("9876500001"), "Arun", "Example", "s3cret&pw");
        // The refusal appears as an error on the password field, and no activity is started.
        assertEquals("Incorrect password, please try again", ((TextInputLayout) password.findViewById(R.id.tilPassword)).getError());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(prefs().getString("memID", null));
        assertEquals("", ActivityOnce.memberId);
    }

    @Test
    public void theOtpVerifiesAndContinuesWithTheNumberItWasSentTo() throws Exception {
        LoginUser login = askOtp("9876500777");
        // The mobile field is changed after the OTP was sent, but verification continues with the
        // number the OTP was sent to.
        type(login, R.id.etMobile, "9876500001");
        type(login, R.id.etOtp, storedOtp("+919876500777"));
        click(login, R.id.btnVerify);
        Intent name = next().getIntent();
        assertEquals("register", name.getStringExtra("FLAG"));
        assertEquals("9876500777", name.getStringExtra("MOBILE"));
        assertEquals("Verified", server.table("otps").getJSONObject(0).getString("Status"));
    }

    @Test
    public void aKnownMemberWithoutANameIsSignedInAndSetsIt() throws Exception {
        Activity name = nameStepFor("9876500003");
        // For member 10003, who has no name, submitting the name goes straight to HomeScreen with
        // no password step and stores the name on the server.
        enterName(name, "Vijay", "Menon");
        assertTrue(next() instanceof HomeScreen);
        assertEquals("Vijay Menon", server.db().first("members", "CID", "10003").getString("Name"));
        assertEquals("10003", prefs().getString("memID", null));
        assertEquals("Vijay Menon", prefs().getString("nam", null));
    }

    @Test
    public void aMemberWhoHasPaidSeesThePaidFacesFromTheNextStart() throws Exception {
        Backend.signIn("10001", "9876500001", null, null);
        // The LM pricing button creates an order, and capturePayment settles the latest one by its
        // id.
        click(Backend.open(PricingPageLM.class, null), R.id.btCard1);
        JSONArray orders = server.table("orders");
        assertTrue(Backend.capturePayment(orders.getJSONObject(orders.length() - 1).getString("id")));
        // In the same session the subscribe button is still shown. Only after signing in again and
        // settling does the screen hide it.
        assertEquals(View.VISIBLE, Backend.open(ServiceScreen.class, null).findViewById(R.id.rl_btCard1).getVisibility());

        Backend.signIn("10001", "9876500001", null, null);
        Backend.settle();
        assertEquals(View.GONE, Backend.open(ServiceScreen.class, null).findViewById(R.id.rl_btCard1).getVisibility());
    }

    @Test
    public void theOtpArrivesByTheSmsRetrieverAndFillsTheField() throws Exception {
        LoginUser login = askOtp("9876500777");
        String otp = storedOtp("+919876500777");
        // Status(0) is the success code. The app must pick the OTP out of a message shaped like an
        // SMS-retriever text.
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
        // Chooses a four-digit value that cannot equal the stored OTP.
        type(login, R.id.etOtp, otp.equals("1234") ? "4321" : "1234");
        click(login, R.id.btnVerify);
        assertEquals("Incorrect OTP entered, please try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A refused OTP leaves its row as Sent.
        assertEquals("Sent", server.table("otps").getJSONObject(0).getString("Status"));
    }

    @Test
    public void theNameMustHaveTwoLetters() throws Exception {
        Activity name = nameStepFor("9876500777");
        // A one-letter first name is rejected with an error on tilName.
        enterName(name, "R", "Kumar");
        assertEquals("Please enter your first name", ((TextInputLayout) name.findViewById(R.id.tilName)).getError());

        enterName(name, "Ravi", "K");
        // The first-name error clears once the first name is valid, and the last name is then
        // checked the same way.
        assertNull(((TextInputLayout) name.findViewById(R.id.tilName)).getError());
        assertEquals("Please enter your last name", ((TextInputLayout) name.findViewById(R.id.tilLastName)).getError());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theNriPathVerifiesAnEmailedOtpAndAResendStoresANewOne() throws Exception {
        LoginUser login = Robolectric.buildActivity(LoginUser.class).setup().get();
        // The NRI path collects an e-mail, a country code and a mobile number, and sends the OTP
        // by e-mail.
        click(login, R.id.tvNriEmail);
        Activity nri = next();
        type(nri, R.id.etEmail, "priya+nri@mail.example");
        type(nri, R.id.etCountryCode, "+44");
        type(nri, R.id.etMobile, "7700900123");
        click(nri, R.id.btnSendOtp);
        // The OTP is stored under the country code joined to the number, here +44.
        String first = storedOtp("+447700900123");
        JSONObject mail = server.table("emails").getJSONObject(0);
        assertEquals("priya+nri@mail.example", mail.getString("Recipients"));
        assertEquals("Your One Time Password is " + first, mail.getString("Body"));

        VerifyOTPNRI verify = (VerifyOTPNRI) next();
        click(verify, R.id.resendotp);
        String second = storedOtp("+447700900123");
        // Resend stores a new OTP and sends a second e-mail to the same address, leaving the
        // verify button enabled.
        assertNotEquals(first, second);
        assertEquals(2, server.table("emails").length());
        assertEquals("priya+nri@mail.example", server.table("emails").getJSONObject(1).getString("Recipients"));
        assertTrue(verify.findViewById(R.id.veriButton).isEnabled());

        // The code is split over four boxes, one character per box; substring(3) takes the rest.
        type(verify, R.id.otp1, second.substring(0, 1));
        type(verify, R.id.otp2, second.substring(1, 2));
        type(verify, R.id.otp3, second.substring(2, 3));
        type(verify, R.id.otp4, second.substring(3));
        click(verify, R.id.veriButton);
        // Verifying starts InsertNriUser, which then starts the name step with the register flag
        // and the e-mail address.
        assertTrue(next() instanceof InsertNriUser);
        Intent name = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EnterNameActivity.class.getName(), name.getComponent().getClassName());
        assertEquals("register", name.getStringExtra("FLAG"));
        assertEquals("priya+nri@mail.example", name.getStringExtra("EMAIL"));
        assertEquals("Verified", server.table("otps").getJSONObject(1).getString("Status"));
    }

    @Test
    public void googleSignsInANewNumberWithTheChosenAccountAndRegistersAtOnce() throws Exception {
        LoginUser login = askOtp("9876500888");
        type(login, R.id.etOtp, storedOtp("+919876500888"));
        // With no Google account on the device, the chooser's answer fails, so a toast shows and
        // nothing starts.
        click(login, R.id.btnGoogle);
        answerGoogleSignIn(login);
        assertEquals("Google sign-in failed, please try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        AccountManager accounts = AccountManager.get(app);
        Account account = new Account("asha@mail.example", "com.google");
        shadowOf(accounts).addAccount(account);
        // The display name is split at its first word, so "Asha Devi Rao" leaves "Devi Rao" as the
        // last name.
        accounts.setUserData(account, "displayName", "Asha Devi Rao");
        click(login, R.id.btnGoogle);
        answerGoogleSignIn(login);
        Activity name = next();
        assertEquals("Google", name.getIntent().getStringExtra("FLAG"));
        assertEquals("Devi Rao", ((EditText) name.findViewById(R.id.etLastName)).getText().toString());
        // Google registration skips the password step and goes from the name step to HomeScreen.
        click(name, R.id.btnSubmit);
        assertTrue(next() instanceof HomeScreen);
        assertEquals("10004", prefs().getString("memID", null));
        assertEquals("9876500888", g40.c);
        JSONObject member = server.db().first("members", "CID", "10004");
        assertEquals("Asha Devi Rao", member.getString("Name"));
        assertEquals("asha@mail.example", member.getString("Email"));
        assertEquals("9876500888", member.getString("Mobile"));
        // With no password typed, the member gets a password eight characters long.
        assertEquals(8, member.getString("Password").length());
    }

    @Test
    public void googleForANumberOnRecordTakesTheLoginStepLikeVerify() throws Exception {
        // For a number on record, Google takes the same route as Verify: the name step with FLAG
        // login and the member's CID.
        shadowOf(AccountManager.get(app)).addAccount(new Account("asha@mail.example", "com.google"));
        LoginUser login = askOtp("9876500001");
        type(login, R.id.etOtp, storedOtp("+919876500001"));
        click(login, R.id.btnGoogle);
        Intent name = next().getIntent();
        assertEquals("login", name.getStringExtra("FLAG"));
        assertEquals("10001", name.getStringExtra("CID"));
    }

    @Test
    public void aRegistrationWithoutCidOpensWelcome() throws Exception {
        // A Google registration with an empty mobile and no CID must open WelcomeActivity and
        // store no memID.
        Intent in = new Intent(app, EnterNameActivity.class).putExtra("FLAG", "Google").putExtra("COUNTRY_CODE", "+91")
                .putExtra("MOBILE", "").putExtra("EMAIL", "asha@mail.example").putExtra("NAME", "Asha Rao");
        click(Robolectric.buildActivity(EnterNameActivity.class, in).setup().get(), R.id.btnSubmit);
        Intent welcome = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertNull(prefs().getString("memID", null));
    }

}
