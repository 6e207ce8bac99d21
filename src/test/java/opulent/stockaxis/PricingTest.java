/*
 * Robolectric tests that drive the trial pack screen, the combo and single-plan pricing pages, and
 * the receipt screen against the test Backend, with one fixed member signed in before each test.
 * Each test opens a screen with Backend.open and presses views by id through click, which calls
 * Backend.settle after every press. It then reads what is shown through text or texts, checks
 * which activity was started through nextStarted, and checks server state through lastOrder and
 * member. Payment runs in a fixed order: the pay button creates an order and starts the home
 * screen, Backend.capturePayment captures that order, and only then does onPaymentSuccess lead to
 * the receipt.
 */
package opulent.stockaxis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.microsoft.clarity.common.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The trial pack screen, the pricing pages, Razorpay checkout and the receipt. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PricingTest {

    /**
     * Its shadow records every started activity, and nextStarted takes them from it one at a time,
     * so each call uses up one intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        // Resetting before signing in keeps orders, leads and requests made by an earlier test out
        // of this test's reads.
        Backend.reset();
        Backend.signIn("10001", "9876500001", "Arun Example", "arun@mail.example");
    }

    private static TrialPackPricingScreen trial() {
        // A null intent gives the screen no extras, so it shows its default plan and the prefilled
        // coupon.
        return Backend.open(TrialPackPricingScreen.class, null);
    }

    private static void click(Activity screen, int id) {
        // Settling after every press lets the assertions that follow see the screen and the server
        // tables after the work the press started.
        screen.findViewById(id).performClick();
        Backend.settle();
    }

    private static List<String> texts(Activity screen) {
        // Collects the text shown anywhere in the window, for checks that do not name a single
        // view id.
        return Launch.texts(screen.getWindow().getDecorView());
    }

    private static String text(Activity screen, int id) {
        // The cast needs the id to name a TextView or a subclass; EditText is one, so the coupon
        // field can be read this way too.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void typeCoupon(Activity screen, String code) {
        ((EditText) screen.findViewById(R.id.et_couponCodeLimitedPeriod)).setText(code);
        // The field is replaced first and apply is pressed after, so an empty string tests the
        // screen's own empty-code check.
        click(screen, R.id.tv_applyCouponLimitedPeriod);
    }

    private Intent nextStarted() {
        // Returns null when nothing has been started since the last call, which is how tests show
        // that no navigation happened.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The member's latest order on the server. */
    private static JSONObject lastOrder() throws Exception {
        // The orders table must not be empty: with no rows the index is -1 and getJSONObject
        // throws.
        JSONArray orders = Backend.start().table("orders");
        return orders.getJSONObject(orders.length() - 1);
    }

    private String member(String urlKey) {
        // The URL is the preference stored under urlKey with the mobile number appended;
        // CHECK_MOBILE also gets an Email parameter set to the same number, and tests search the
        // fetched body for "Free", "Paid" or an order number.
        String url = app.getSharedPreferences("myprefrences", 0).getString(urlKey, "") + "9876500001";
        return new ApiClient().fetch(urlKey.equals("CHECK_MOBILE") ? url + "&Email=9876500001" : url);
    }

    @Test
    public void theTrialScreenShowsItsPlansAndThePriceWithGst() {
        TrialPackPricingScreen screen = trial();
        // With no discount applied yet, 2964 research fee plus 533 GST gives 3497, so total and
        // final match even though WELCOME is already in the field.
        assertEquals("Rs. 2964", text(screen, R.id.tv_researchFeeAmount));
        assertEquals("Rs. 533", text(screen, R.id.tv_gstAmount));
        assertEquals("Rs. 3497", text(screen, R.id.tv_totalAmount));
        assertEquals("Rs. 3497", text(screen, R.id.tv_finalAmount));
        assertEquals("WELCOME", text(screen, R.id.et_couponCodeLimitedPeriod));
    }

    @Test
    public void aValidCouponShowsItsDiscount() throws Exception {
        TrialPackPricingScreen screen = trial();
        ((EditText) screen.findViewById(R.id.et_couponCodeLimitedPeriod)).setText("");
        click(screen, R.id.iv_offerBanner);
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.tv_applyCouponLimitedPeriod);
        // The 500 discount takes the final amount from 3497 to 2997, and the research fee shown
        // drops to 2540. The apply button turns into Remove, and a lead with Intrest
        // "CouponApply|" is logged.
        assertTrue(texts(screen).containsAll(List.of("Coupon Discount", "-Rs. 500", "You will save Rs. 500 on this plan")));
        assertEquals("Rs. 2997", text(screen, R.id.tv_finalAmount));
        assertEquals("Rs. 2540", text(screen, R.id.tv_researchFeeAmount));
        assertEquals("Remove", text(screen, R.id.tv_applyCouponLimitedPeriod));
        JSONArray leads = Backend.start().table("leads");
        assertEquals("CouponApply|", leads.getJSONObject(leads.length() - 1).getString("Intrest"));
    }

    @Test
    public void anEmptyOrUnknownCouponIsRefused() {
        TrialPackPricingScreen screen = trial();
        typeCoupon(screen, "");
        assertEquals("Enter Coupon code", text(screen, R.id.tv_limitedPerioderrorMessage));
        // An empty code is refused without any getcouponvalueV1 request. An unknown code does
        // reach the server, but the final amount stays at 3497.
        assertFalse(Backend.start().requests().stream().anyMatch(r -> r.contains("getcouponvalueV1")));

        typeCoupon(screen, "NOSUCHCODE");
        assertEquals("Invalid Coupon code", text(screen, R.id.tv_limitedPerioderrorMessage));
        assertEquals("Rs. 3497", text(screen, R.id.tv_finalAmount));
    }

    @Test
    public void anUnpaidCheckoutReturnsHomeFromTheComboOffer() throws Exception {
        TrialPackPricingScreen screen = trial();
        // Paying without a capture still records an order: status "created", the three 14-day
        // plans as package code, a return home marked comboOffer, and a member who is still Free.
        click(screen, R.id.btCard1);
        Intent home = nextStarted();
        assertEquals(HomeScreen.class.getName(), home.getComponent().getClassName());
        assertEquals("comboOffer", home.getStringExtra("comeFrom"));
        JSONObject order = lastOrder();
        assertEquals("10001", order.getString("CID"));
        assertEquals("LM:14,EML:14,LCF:14", order.getString("PKGCode"));
        assertEquals("created", order.getString("Status"));
        assertTrue(member("CHECK_MOBILE").contains("\"Free\""));
    }

    @Test
    public void aPaidOrderGivesTheReceiptAndMakesTheMemberPaid() throws Exception {
        TrialPackPricingScreen screen = trial();
        click(screen, R.id.btCard1);
        // The home intent from the pay button is discarded here so that the next call reads the
        // receipt intent.
        nextStarted();
        String orderNo = lastOrder().getString("id");
        assertTrue(Backend.capturePayment(orderNo));
        // The success callback comes after capturePayment; the next test shows that without a
        // capture no receipt follows.
        screen.onPaymentSuccess("pay_1");
        Backend.settle();

        Intent next = nextStarted();
        assertEquals(RazorPayThankYouPage.class.getName(), next.getComponent().getClassName());
        RazorPayThankYouPage receipt = Backend.open(RazorPayThankYouPage.class, next);
        List<String> shown = texts(receipt);
        assertTrue(shown.contains("Thank You for payment of Rs. 3497"));
        assertTrue(shown.containsAll(List.of("3497", orderNo, "Arun Example", "9876500001")));
        assertTrue(shown.contains("Little Masters (14 Days), Emerging Market Leaders (14 Days), Large Cap Focus (14 Days)"));

        click(receipt, R.id.rl_dwnld);
        // The download button opens the invoice URL with this order's number as its data.
        assertEquals("https://www.payments.example/DownloadPDF/InvoiceToPDF?orderNo=" + orderNo, nextStarted().getDataString());
        click(receipt, R.id.cv_done);
        assertEquals(HomeScreen.class.getName(), nextStarted().getComponent().getClassName());

        // After capture and success the member's status reads Paid and the invoice list holds the
        // new order.
        assertTrue(member("CHECK_MOBILE").contains("\"Paid\""));
        assertTrue(member("GET_INVOICE").contains(orderNo));
    }

    @Test
    public void eachPricingPageShowsThePlansItsCallerNames() {
        PricingPageEquityResearchCombo combo = Backend.open(PricingPageEquityResearchCombo.class, null);
        // With no extras the combo page lists all three 365-day plans, and 11999 + 14999 + 9999 =
        // 36997. A serviceName or parameter extra narrows or changes the plans, as the cases below
        // show.
        assertEquals("Little Masters (365 Days): Rs. 11999\nEmerging Market Leaders (365 Days): Rs. 14999\nLarge Cap Focus (365 Days): Rs. 9999",
                text(combo, R.id.tv_plans));
        assertEquals("Rs. 36997", text(combo, R.id.tv_finalAmount));

        Intent eml = new Intent(app, PricingPageEquityResearchCombo.class).putExtra("serviceName", "eml");
        assertEquals("Emerging Market Leaders (365 Days): Rs. 14999", text(Backend.open(PricingPageEquityResearchCombo.class, eml), R.id.tv_plans));
        Intent milars = new Intent(app, PricingPageEquityResearchCombo.class).putExtra("parameter", "ML");
        assertEquals("Rs. 24999", text(Backend.open(PricingPageEquityResearchCombo.class, milars), R.id.tv_finalAmount));
        assertEquals("Large Cap Focus (365 Days): Rs. 9999", text(Backend.open(PricingPageSOM.class, null), R.id.tv_plans));
        Intent all = new Intent(app, PricingPageMilers.class).putExtra("parameter", "ALL");
        assertEquals("Rs. 49997", text(Backend.open(PricingPageMilers.class, all), R.id.tv_finalAmount));
        Intent st = new Intent(app, PricingPageMilers.class).putExtra("parameter", "ST");
        assertEquals("Short Term (365 Days): Rs. 9999", text(Backend.open(PricingPageMilers.class, st), R.id.tv_plans));
    }

    @Test
    public void aPricingPageLeadsIntoPaymentAndTheReceipt() throws Exception {
        PricingPageLM page = Backend.open(PricingPageLM.class, null);
        click(page, R.id.btCard1);
        Intent home = nextStarted();
        assertEquals("comboOffer", home.getStringExtra("comeFrom"));
        JSONObject order = lastOrder();
        assertEquals("LM:365", order.getString("PKGCode"));
        // Amount holds the price times 100 (11999 becomes 1199900), while the receipt intent
        // carries plain rupees as transactionAmount.
        assertEquals("1199900", order.getString("Amount"));

        // A success callback for an order that has not been captured starts nothing.
        page.onPaymentSuccess("pay_2");
        Backend.settle();
        assertNull("no receipt for an order the gateway did not capture", nextStarted());

        Backend.capturePayment(order.getString("id"));
        page.onPaymentSuccess("pay_2");
        Backend.settle();
        Intent next = nextStarted();
        assertEquals(RazorPayThankYouPage.class.getName(), next.getComponent().getClassName());
        assertEquals("11999", next.getStringExtra("transactionAmount"));
        assertEquals("Little Masters (365 Days)", next.getStringExtra("selectedPackage"));
    }

    @Test
    public void theOrderCarriesTheCouponOnlyWhileItIsApplied() throws Exception {
        TrialPackPricingScreen screen = trial();
        // Pressing apply on the prefilled WELCOME gives an order carrying that code:
        // TransactionAmount is 2997 and Amount is 299700.
        click(screen, R.id.tv_applyCouponLimitedPeriod);
        click(screen, R.id.btCard1);
        nextStarted();
        JSONObject order = lastOrder();
        assertEquals("WELCOME", order.getString("CouponCode"));
        assertEquals("299700", order.getString("Amount"));
        assertEquals("2997", order.getString("TransactionAmount"));

        // Remove restores 3497 and hides the savings row, and the next order has an empty
        // CouponCode and Amount 349700.
        click(screen, R.id.rl_remove);
        assertEquals("Rs. 3497", text(screen, R.id.tv_finalAmount));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_saveAmountOne).getVisibility());
        click(screen, R.id.btCard1);
        nextStarted();
        assertEquals("", lastOrder().getString("CouponCode"));
        assertEquals("349700", lastOrder().getString("Amount"));
    }

    @Test
    public void aCouponAboveItsBillingLimitIsInvalid() {
        TrialPackPricingScreen screen = trial();
        // The screen treats BIGSAVE like an unknown code: it shows the error, leaves the price
        // alone and keeps the Apply label.
        typeCoupon(screen, "BIGSAVE");
        assertEquals("Invalid Coupon code", text(screen, R.id.tv_limitedPerioderrorMessage));
        assertEquals("Rs. 3497", text(screen, R.id.tv_finalAmount));
        assertEquals("Apply", text(screen, R.id.tv_applyCouponLimitedPeriod));
    }

    @Test
    public void offlineThePayButtonOnlyAsksForAConnection() throws Exception {
        // The order count is taken before going offline so it can show that the press created no
        // order.
        int orders = Backend.start().table("orders").length();
        Backend.setOnline(false);
        TrialPackPricingScreen screen = trial();
        click(screen, R.id.btCard1);
        assertEquals("Please check your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, Backend.start().table("orders").length());
        assertNull(nextStarted());
    }

    @Test
    public void theSectionsOpenOneAtATime() {
        TrialPackPricingScreen screen = trial();
        // The first expected-section answer is open to begin with, so one tap on its header hides
        // it.
        click(screen, R.id.ll_expectedOne);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_expectAnsOne).getVisibility());
        click(screen, R.id.iv_faq);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_faqLayout).getVisibility());
        click(screen, R.id.rl_faq1);
        // Opening FAQ 13 after FAQ 1 closes FAQ 1 and shows 13's up arrow, so only one FAQ answer
        // is open at a time.
        click(screen, R.id.rl_faq13);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvFAQExp13SubTitle).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tvFAQExp1SubTitle).getVisibility());
        assertEquals(screen.getString(R.string.UpIndicator), text(screen, R.id.tvFAQExp13Arrow));
        // Opening FAQ 11 closes 13 in turn, while the price summary label stays in place.
        click(screen, R.id.rl_faq11);
        assertEquals(screen.getString(R.string.UpIndicator), text(screen, R.id.tvFAQExp11Arrow));
        assertEquals("Total amount", text(screen, R.id.tv_totalAmountText));
        assertEquals(View.GONE, screen.findViewById(R.id.tvFAQExp13SubTitle).getVisibility());
        // The down arrow closes the whole FAQ panel.
        click(screen, R.id.tv_downArrowFaq);
        assertFalse(screen.findViewById(R.id.rl_faqLayout).isShown());
    }
}
