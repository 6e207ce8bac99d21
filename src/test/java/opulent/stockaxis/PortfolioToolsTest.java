/*
 * Robolectric tests for the member's portfolio tools: reviewing holdings, recording trades,
 * booking a call, two risk profile questions, feedback and complaints, invoices and lessons. setUp
 * resets the Backend and signs in member 10001; tests that need a paid member record a payment for
 * 10002 through Backend.pay and sign in again. Each test clicks and types into views and calls
 * Backend.settle before checking both the screen and the rows the server stored in its tables.
 * Activities a tap starts are taken from the shadow application and built by hand, so a flow can
 * be followed from one screen to the next.
 */
package opulent.stockaxis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.oc.g40;

import opulent.stockaxis.adapters.InvoiceActivityNew;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** Portfolio review, booking a call, the risk profile questions, feedback, invoices and the lessons. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PortfolioToolsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.reset();
        // Each test starts signed in as member 10001, for whom nothing is paid here; tests needing
        // a paid member pay for 10002 and sign in again.
        signIn("10001", "9876500001", "Arun Example", "arun@mail.example");
    }

    /** Stores the member's session as sign-in does, then lets the launcher load it and the URL settings. */
    private void signIn(String cid, String mobile, String name, String email) {
        Backend.signIn(cid, mobile, name, email);
        g40.i = false;
    }

    private <T extends Activity> T open(Class<T> screen) {
        // A bare intent with no extras, so the screen starts from the signed-in session alone.
        return Backend.open(screen, new Intent(app, screen));
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // ---- portfolio review

    /** Types the text into the search box and picks the result with that name. */
    private void pickStock(PortfolioReview review, String typed, String name) {
        ((EditText) review.findViewById(R.id.searchbarcomp)).setText(typed);
        // Settling lets the search results for the typed text arrive before the list is searched.
        Backend.settle();
        pickResult(review.findViewById(R.id.companymastername), name);
    }

    /** Clicks the search result whose name ("B") is the one given. */
    private static void pickResult(ListView results, String name) {
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            if (name.equals(((Map<?, ?>) results.getItemAtPosition(i)).get("B"))) {
                // performItemClick with a null view still fires the list's item listener; the id
                // passed is just the position.
                results.performItemClick(null, i, i);
                Backend.settle();
                return;
            }
        }
        throw new AssertionError(name + " not among the results");
    }

    private void addStock(PortfolioReview review, String typed, String name, String quantity) {
        pickStock(review, typed, name);
        ((EditText) review.findViewById(R.id.qtyinput)).setText(quantity);
        // Go adds the picked stock with the typed quantity; settling lets that request finish
        // before the next stock or check.
        review.findViewById(R.id.gobutton).performClick();
        Backend.settle();
    }

    @Test
    public void twoStocksAddedForReviewAreSubmittedAndTheResultListsThem() throws Exception {
        PortfolioReview review = open(PortfolioReview.class);
        addStock(review, "Acme", "Acme Industries Ltd.", "10");
        addStock(review, "Orion", "Orion Software Ltd.", "25");
        RecyclerView list = review.findViewById(R.id.listView2);
        assertEquals(2, list.getChildCount());

        // Submit marks each added review row on the server with Status True and starts the result
        // screen.
        review.findViewById(R.id.submit).performClick();
        Backend.settle();
        JSONArray stored = Backend.start().table("reviews");
        assertEquals(2, stored.length());
        for (int i = 0; i < 2; i++) assertEquals("True", stored.getJSONObject(i).getString("Status"));
        // Orion, Fincode 100016, keeps the 25 typed for it, so quantities are not mixed up between
        // rows.
        assertEquals("25", Backend.start().db().first("reviews", "Fincode", "100016").getString("Qty"));

        Intent opened = nextStarted();
        assertEquals(PortfolioReviewResult.class.getName(), opened.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(PortfolioReviewResult.class, opened).setup().get();
        List<String> texts = Launch.texts(result.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Acme Industries Ltd.") && texts.contains("Quantity: 10"));
        assertTrue(texts.toString(), texts.contains("Orion Software Ltd.") && texts.contains("Quantity: 25"));
    }

    @Test
    public void anEmptyQuantityIsAskedForAndNothingIsAdded() {
        PortfolioReview review = open(PortfolioReview.class);
        pickStock(review, "Acme", "Acme Industries Ltd.");
        // With the quantity box left empty, Go only toasts and no review row reaches the server.
        review.findViewById(R.id.gobutton).performClick();
        Backend.settle();
        assertEquals("Please enter the quantity", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Backend.start().table("reviews").length());
    }

    @Test
    public void aQuantityTooLongForANumberIsAskedForAgainAndNothingIsAdded() {
        PortfolioReview review = open(PortfolioReview.class);
        // Eleven digits is past the int maximum of 2,147,483,647; the screen answers with the same
        // toast and adds no row, either on the server or in the list.
        addStock(review, "Acme", "Acme Industries Ltd.", "99999999999");
        assertEquals("Please enter the quantity", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Backend.start().table("reviews").length());
        assertEquals(0, ((RecyclerView) review.findViewById(R.id.listView2)).getChildCount());
    }

    @Test
    public void aStockAlreadyAddedIsRefusedAndItsQuantityIsUpdatedFromTheList() throws Exception {
        PortfolioReview review = open(PortfolioReview.class);
        addStock(review, "Acme", "Acme Industries Ltd.", "10");
        // A second pick of Acme is refused at selection, before any quantity is typed.
        pickStock(review, "Acme", "Acme Industries Ltd.");
        assertEquals("Stock already added. Please update stock from list ..", ShadowToast.getTextOfLatestToast());

        RecyclerView list = review.findViewById(R.id.listView2);
        EditText quantity = list.getChildAt(0).findViewById(R.id.etReviewQty);
        quantity.setText("0");
        // IME_ACTION_DONE on the row's quantity box saves it; zero is refused with the quantity
        // toast and nothing is stored.
        quantity.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Please enter the quantity", ShadowToast.getTextOfLatestToast());
        quantity.setText("15");
        // 15 updates the one existing row in place, and its Status stays Process rather than the
        // True of a submitted list.
        quantity.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Backend.settle();
        JSONArray stored = Backend.start().table("reviews");
        assertEquals(1, stored.length());
        assertEquals("15", stored.getJSONObject(0).getString("Qty"));
        assertEquals("Process", stored.getJSONObject(0).getString("Status"));
        // The row is looked up again from the list, so the 15 checked is what the adapter shows
        // after the update.
        assertEquals("15", ((EditText) list.getChildAt(0).findViewById(R.id.etReviewQty)).getText().toString());
    }

    // ---- my portfolio

    /** Enters a transaction in the form: the company picked from the suggestions, BUY (0) or SELL (1), quantity and price. */
    private void trade(MyPortfolio portfolio, String typed, String name, int buySell, String quantity, String price) {
        // Each call taps Add transaction first, so the form is opened again for every trade.
        portfolio.findViewById(R.id.addtransaction).performClick();
        ((EditText) portfolio.findViewById(R.id.companyname)).setText(typed);
        Backend.settle();
        pickResult(portfolio.findViewById(R.id.listviewComp), name);
        ((Spinner) portfolio.findViewById(R.id.buysellSpinner)).setSelection(buySell);
        ((EditText) portfolio.findViewById(R.id.quantity)).setText(quantity);
        ((EditText) portfolio.findViewById(R.id.price)).setText(price);
        // Settling after Save lets the trade reach the server before holdings are read.
        portfolio.findViewById(R.id.save).performClick();
        Backend.settle();
    }

    @Test
    public void aStockPickedFromTheSuggestionsIsAddedToTheHoldings() throws Exception {
        MyPortfolio portfolio = open(MyPortfolio.class);
        // Acme is held before any trade, so the list starts with that one name.
        assertEquals(List.of("Acme Industries Ltd."), Launch.texts(portfolio.findViewById(R.id.myport)));
        trade(portfolio, "Orion", "Orion Software Ltd.", 0, "25", "310.5");
        assertEquals(List.of("Acme Industries Ltd.", "Orion Software Ltd."), Launch.texts(portfolio.findViewById(R.id.myport)));
        JSONObject added = Backend.start().db().first("holdings", "Symbol", "ORIONSOFT");
        // Joining the four fields into one string lets a single failing assertion show all of
        // them; SellShares stays 0 after a buy.
        assertEquals("10001 25 310.5 0", added.getString("CID") + " " + added.getString("BuyShares") + " " + added.getString("BuyPrice") + " " + added.getString("SellShares"));
    }

    @Test
    public void buyingOrSellingAHeldStockAveragesItsCostOnThatSide() throws Exception {
        MyPortfolio portfolio = open(MyPortfolio.class);
        // For the asserted 15 at 110.0 the Acme holding must start at 10 shares averaging 100: (10
        // × 100 + 5 × 130) ÷ 15 = 1650 ÷ 15 = 110.
        trade(portfolio, "Acme", "Acme Industries Ltd.", 0, "5", "130");
        // The sell is averaged on its own side: with no earlier sells, 4 at 150 gives SellShares 4
        // at 150.0, and the buy side is left as it was.
        trade(portfolio, "Acme", "Acme Industries Ltd.", 1, "4", "150");
        JSONObject held = Backend.start().db().first("holdings", "StockID", "5001");
        assertEquals("15 110.0 4 150.0", held.getString("BuyShares") + " " + held.getString("BuyPrice") + " " + held.getString("SellShares") + " " + held.getString("SellPrice"));
        // Both trades update the one row for StockID 5001, so the table still holds a single
        // holding.
        assertEquals(1, Backend.start().table("holdings").length());
        assertEquals(List.of("Acme Industries Ltd."), Launch.texts(portfolio.findViewById(R.id.myport)));
    }

    @Test
    public void aHoldingIsDeletedOnConfirmation() {
        MyPortfolio portfolio = open(MyPortfolio.class);
        ListView list = portfolio.findViewById(R.id.myport);
        // A long press only asks for confirmation; the dialog's positive button deletes the
        // holding from both the server table and the list's adapter.
        list.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.settle();
        assertEquals(0, Backend.start().table("holdings").length());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aPortfolioInMyPortfoliosDrawerOpensItsNews() {
        MyPortfolio portfolio = open(MyPortfolio.class);
        // The favourite menu item opens the drawer of portfolios; settling lets its rows load
        // before one is tapped.
        shadowOf(portfolio).clickMenuItem(R.id.action_favorite);
        Backend.settle();
        tapRow(portfolio.findViewById(R.id.navList), "Trading");
        // The news screen is built from the intent the drawer tap started and takes its title from
        // the portfolio picked.
        Activity news = Robolectric.buildActivity(PortFolioNews.class, nextStarted()).setup().get();
        Backend.settle();
        assertEquals("Trading", ((TextView) news.findViewById(R.id.activity_title)).getText().toString());
        ListView list = news.findViewById(R.id.newsfeed);
        // Each feed item is a map whose B key holds the headline, as with the search results.
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("Zenith Grid Ltd. board approves dividend", ((Map<?, ?>) list.getItemAtPosition(0)).get("B"));
    }

    // ---- booking a call

    private static Calendar nextDay(int... days) {
        // Starts from tomorrow and steps one day at a time until the weekday is among days, so
        // today is never returned; called on a Friday with the five weekdays, it returns the
        // coming Monday.
        Calendar day = Calendar.getInstance();
        do {
            day.add(Calendar.DAY_OF_MONTH, 1);
        } while (Arrays.stream(days).noneMatch(d -> d == day.get(Calendar.DAY_OF_WEEK)));
        return day;
    }

    private void pickDate(ScheduleOnPhoneMeeting screen, Calendar day) {
        screen.findViewById(R.id.rlSelectDate).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is 0-based and updateDate takes months the same way, so the value passes
        // through unchanged.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.settle();
    }

    private TextView slot(ScheduleOnPhoneMeeting screen, String time) {
        RecyclerView slots = screen.findViewById(R.id.rvTimeSelector);
        for (int i = 0; i < slots.getChildCount(); i++) {
            TextView slot = (TextView) slots.getChildAt(i);
            // Matches the whole label, such as 02:30 PM, among the slots laid out on screen.
            if (slot.getText().toString().equals(time)) return slot;
        }
        throw new AssertionError("no slot " + time);
    }

    @Test
    public void aCallBookedOnAFreeWeekdaySlotIsConfirmedAndTheSlotThenCountsAsBooked() throws Exception {
        // Following the start from the optimisation result must land on the scheduling screen; the
        // cast fails if it lands anywhere else.
        ScheduleOnPhoneMeeting screen = (ScheduleOnPhoneMeeting) Launch.follow(new Intent(app, PortfolioOptimizationResult.class));
        Calendar day = nextDay(Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY);
        // The booking stores its date as yyyy/MM/dd, so the expected texts are built in that form.
        String date = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(day.getTime());
        pickDate(screen, day);
        slot(screen, "02:30 PM").performClick();
        // rlCallMeeting picks the on-call kind of meeting, which the confirmation then names
        // On-Call.
        screen.findViewById(R.id.rlCallMeeting).performClick();
        screen.findViewById(R.id.btSchedule).performClick();
        Backend.settle();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.llThankYou).getVisibility());
        assertEquals("Your On-Call appointment with our Research Analyst on " + date + " at 02:30 PM has been successfully scheduled to review your portfolio in detail.",
                ((TextView) screen.findViewById(R.id.tvSubTitle3_1)).getText().toString());
        JSONObject booked = Backend.start().table("schedules").getJSONObject(0);
        assertEquals("10001", booked.getString("CID"));
        assertEquals("287", booked.getString("AnalystID"));
        assertEquals(date, booked.getString("SchDate"));
        assertEquals("52", booked.getString("RMID"));
        assertEquals(1, Backend.start().db().where("tasks", "TaskName", "schedule_meeting").size());
        // The reminder falls half an hour before the call: for 02:30 PM, that is 14:30, NextRun is
        // the date without slashes followed by 140000.
        assertEquals(date.replace("/", "") + "140000", Backend.start().db().first("tasks", "TaskName", "schedule_reminder").getString("NextRun"));

        // A new screen on the same day sees the slot taken: tapping it shows the booked error and
        // leaves no time selected, so Schedule then asks for one.
        ScheduleOnPhoneMeeting again = open(ScheduleOnPhoneMeeting.class);
        pickDate(again, day);
        slot(again, "02:30 PM").performClick();
        assertEquals("Selected time slot is already booked", ((TextView) again.findViewById(R.id.tvErrorMeeting)).getText().toString());
        again.findViewById(R.id.btSchedule).performClick();
        assertEquals("Please select the time!", ((TextView) again.findViewById(R.id.tvError)).getText().toString());
    }

    @Test
    public void theDateStripOffersTheNextFiveWeekdaysAndATapLoadsThatDaysSlots() throws Exception {
        int[] dayIds = {R.id.tvDay1, R.id.tvDay2, R.id.tvDay3, R.id.tvDay4, R.id.tvDay5};
        int[] dateIds = {R.id.tvDate1, R.id.tvDate2, R.id.tvDate3, R.id.tvDate4, R.id.tvDate5};
        // Builds the five expected labels by skipping Saturday and Sunday at each step; from a
        // Thursday they run Fri, Mon, Tue, Wed, Thu.
        Calendar day = Calendar.getInstance();
        String[] shown = new String[5];
        for (int i = 0; i < 5; i++) {
            do day.add(Calendar.DAY_OF_MONTH, 1);
            while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
            shown[i] = new SimpleDateFormat("EEE dd", Locale.US).format(day.getTime());
        }
        // A booking at 11:00 AM on the fifth day goes straight into the server table before the
        // screen opens, so that day's slots must report it as taken.
        Backend.start().db().add("schedules", new JSONObject().put("SchDate", new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(day.getTime())).put("SchTime", "11:00 AM"));
        ScheduleOnPhoneMeeting screen = open(ScheduleOnPhoneMeeting.class);
        for (int i = 0; i < 5; i++) {
            assertEquals(shown[i], ((TextView) screen.findViewById(dayIds[i])).getText() + " " + ((TextView) screen.findViewById(dateIds[i])).getText());
        }
        screen.findViewById(R.id.tvDate5).performClick();
        Backend.settle();
        // tvMonth shows the full month name of the tapped fifth day, which near the end of a month
        // differs from today's month.
        assertEquals(new SimpleDateFormat("MMMM", Locale.US).format(day.getTime()), ((TextView) screen.findViewById(R.id.tvMonth)).getText().toString());
        slot(screen, "11:00 AM").performClick();
        assertEquals("Selected time slot is already booked", ((TextView) screen.findViewById(R.id.tvErrorMeeting)).getText().toString());
    }

    @Test
    public void aPaidMembersCallGoesStraightToTheAnalystOfTheirRelationshipManager() throws Exception {
        Backend.pay("10002", "ML:30", "2499900", 25);
        signIn("10002", "9876500002", "Meera Sample", "meera@mail.example");
        ScheduleOnPhoneMeeting screen = open(ScheduleOnPhoneMeeting.class);
        // tvDate1 is the first weekday after today, the same day nextDay computes below.
        screen.findViewById(R.id.tvDate1).performClick();
        Backend.settle();
        slot(screen, "10:00 AM").performClick();
        screen.findViewById(R.id.rlZoomMeeting).performClick();
        screen.findViewById(R.id.btSchedule).performClick();
        Backend.settle();
        JSONObject booked = Backend.start().table("schedules").getJSONObject(0);
        Calendar first = nextDay(Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY);
        assertEquals(new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(first.getTime()), booked.getString("SchDate"));
        // Paid member 10002 gets analyst 274 instead of the 287 that member 10001 got, and no
        // getanalystid request is sent.
        assertEquals("274", booked.getString("AnalystID"));
        assertEquals("2", booked.getString("SchTimeFrom"));
        assertTrue(Backend.start().requests().stream().noneMatch(r -> r.contains("getanalystid")));
    }

    /** Runs the main looper's tasks until the server has seen a request for this activity, and no further. */
    private static void runUntilRequested(String activity) throws InterruptedException {
        // Idles the main looper in 10 ms steps for up to 20 seconds; the & after the name keeps it
        // from matching a longer activity name that starts the same way.
        long end = System.currentTimeMillis() + 20000;
        while (Backend.start().requests().stream().noneMatch(r -> r.contains("activity=" + activity + "&"))) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no " + activity + " request");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void anotherSlotScheduledWhileTheFirstBookingIsBeingSavedIsBookedOnce() throws Exception {
        ScheduleOnPhoneMeeting screen = open(ScheduleOnPhoneMeeting.class);
        screen.findViewById(R.id.tvDate1).performClick();
        Backend.settle();
        slot(screen, "10:00 AM").performClick();
        screen.findViewById(R.id.rlCallMeeting).performClick();
        screen.findViewById(R.id.btSchedule).performClick();
        // Stopping as soon as saveschedule is requested leaves the first booking in flight while
        // the second slot is picked and scheduled.
        runUntilRequested("saveschedule");
        slot(screen, "11:00 AM").performClick();
        screen.findViewById(R.id.btSchedule).performClick();
        Backend.settle();
        JSONArray booked = Backend.start().table("schedules");
        // Two rows in tap order: the second Schedule neither repeats the 10:00 AM booking nor is
        // lost behind it.
        assertEquals(2, booked.length());
        assertEquals("10:00 AM", booked.getJSONObject(0).getString("SchTime"));
        assertEquals("11:00 AM", booked.getJSONObject(1).getString("SchTime"));
    }

    @Test
    public void aSaturdayCannotBeScheduled() {
        ScheduleOnPhoneMeeting screen = open(ScheduleOnPhoneMeeting.class);
        // A Saturday is refused as soon as it is picked, so the date keeps its DD.MM.YYYY
        // placeholder and Schedule reports that no date was picked.
        pickDate(screen, nextDay(Calendar.SATURDAY));
        assertEquals("Can't schedule on Saturday.", ((TextView) screen.findViewById(R.id.tvErrorDate)).getText().toString());
        assertEquals("DD.MM.YYYY", ((TextView) screen.findViewById(R.id.tvSelectedDate)).getText().toString());
        screen.findViewById(R.id.btSchedule).performClick();
        assertEquals("Please pick the date!", ((TextView) screen.findViewById(R.id.tvErrorDate)).getText().toString());
    }

    // ---- risk profile

    @Test
    public void answersToQuestionsSixAndSevenStoreTheirScoresAndNextOpensTheNextQuestion() throws Exception {
        QuestionSix six = open(QuestionSix.class);
        // Next stays disabled until an answer is chosen.
        assertFalse(six.findViewById(R.id.nextbutton).isEnabled());
        six.findViewById(R.id.aggresiveequities).performClick();
        // The sixth question's answer lands in scoreFive and answerFive, and the seventh's in
        // scoreSix and answerSix, one below the question number.
        assertEquals(10, RiskProfiling.scoreFive);
        assertEquals("Equities and Equity Mutual Funds", RiskProfiling.answerFive);
        six.findViewById(R.id.nextbutton).performClick();

        Intent toSeven = nextStarted();
        assertEquals(QuestionSeven.class.getName(), toSeven.getComponent().getClassName());
        QuestionSeven seven = Robolectric.buildActivity(QuestionSeven.class, toSeven).setup().get();
        seven.findViewById(R.id.moderate).performClick();
        assertEquals(8, RiskProfiling.scoreSix);
        assertEquals("Provide higher returns on investment and okay with slight losses in short term", RiskProfiling.answerSix);
        seven.findViewById(R.id.nextbutton).performClick();
        // Following the start from question seven must land on QuestionEight, whose screen shows
        // Risk Profile.
        Activity eight = Launch.follow(nextStarted());
        assertTrue(eight instanceof QuestionEight);
        assertTrue(Launch.texts(eight.getWindow().getDecorView()).contains("Risk Profile"));
    }

    // ---- feedback

    @Test
    public void aComplimentIsMailedAndThanked() throws Exception {
        FeedBackForm form = open(FeedBackForm.class);
        ((EditText) form.findViewById(R.id.edtfeedback)).setText("Great calls this quarter");
        // The counter shows characters left of 500: "Great calls this quarter" has 24 characters,
        // and 500 − 24 = 476.
        assertEquals("476 / 500", ((TextView) form.findViewById(R.id.charLimit)).getText().toString());
        form.findViewById(R.id.submit).performClick();
        Backend.settle();
        assertEquals("Your Feedback has been received. Thank you!", ShadowToast.getTextOfLatestToast());
        JSONObject mail = Backend.start().table("emails").getJSONObject(0);
        // Recipients are the research address, HomeScreen.userEmail, then the signed-in member's
        // email, comma separated without spaces; the subject uses the member's name from sign-in.
        assertEquals("research@company.example," + HomeScreen.userEmail + ",arun@mail.example", mail.getString("Recipients"));
        assertEquals("Feedback from Android App by Arun Example", mail.getString("Subject"));
        assertTrue(mail.getString("Body"), mail.getString("Body").contains("Feedback for Compliment: Great calls this quarter"));
        assertEquals("", ((EditText) form.findViewById(R.id.edtfeedback)).getText().toString());
    }

    @Test
    public void emptyFeedbackLeavesSubmitInactive() {
        FeedBackForm form = open(FeedBackForm.class);
        ((EditText) form.findViewById(R.id.edtfeedback)).setText("   ");
        form.findViewById(R.id.submit).performClick();
        Backend.settle();
        assertEquals(0xffc1c1c1, ((TextView) form.findViewById(R.id.submitText)).getCurrentTextColor());
        assertEquals(0xffdb3e34, ((EditText) form.findViewById(R.id.edtfeedback)).getCurrentHintTextColor());
        assertEquals(0, Backend.start().table("emails").length());
    }

    @Test
    public void onlyAnActivePaidMemberGetsTheComplaintTabAndAComplaintIsFiledAsAGrievance() throws Exception {
        // Member 10001 from setUp has nothing paid, so the complaint tab is GONE.
        assertEquals(View.GONE, open(FeedBackForm.class).findViewById(R.id.llFeedbackComplaint).getVisibility());

        Backend.pay("10002", "ML:30", "2499900", 25);
        signIn("10002", "9876500002", "Meera Sample", "meera@mail.example");
        FeedBackForm form = open(FeedBackForm.class);
        assertEquals(View.VISIBLE, form.findViewById(R.id.llFeedbackComplaint).getVisibility());
        form.findViewById(R.id.llFeedbackComplaint).performClick();
        ((EditText) form.findViewById(R.id.edtfeedback)).setText("Call me back & soon");
        // The & is stored as typed, so the complaint reaches the grievance row unchanged.
        form.findViewById(R.id.submit).performClick();
        Backend.settle();
        JSONObject grievance = Backend.start().table("grievances").getJSONObject(0);
        assertEquals("Meera Sample", grievance.getString("Name"));
        assertEquals("9876500002", grievance.getString("Mobile"));
        assertEquals("Call me back & soon", grievance.getString("Msg"));
        // A complaint goes only to the grievance table, and no email is sent for it.
        assertEquals(0, Backend.start().table("emails").length());
    }

    // ---- invoices and lessons

    @Test
    public void invoicesAreListedNewestFirst() {
        Backend.pay("10002", "MB:365,ST:365,EML:365,SOM:365", "4999900", 40);
        Backend.pay("10002", "ML:30", "2499900", 25);
        signIn("10002", "9876500002", "Meera Sample", "meera@mail.example");
        Activity invoices = open(InvoiceActivityNew.class);
        RecyclerView list = invoices.findViewById(R.id.rvMyWallet);
        assertEquals(2, list.getChildCount());
        // Rows are ordered by their on-screen top rather than by child index, so the check holds
        // whichever child the RecyclerView placed first.
        View top = list.getChildAt(0).getTop() < list.getChildAt(1).getTop() ? list.getChildAt(0) : list.getChildAt(1);
        View below = top == list.getChildAt(0) ? list.getChildAt(1) : list.getChildAt(0);
        assertTrue(top.getTop() < below.getTop());
        // The newest invoice is dated 25 days back, matching the 25 passed for the ML payment; its
        // 2499900 shows divided by 100 as 24999.00, and 4999900 likewise as 49999.00.
        String newest = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(
                new Date(System.currentTimeMillis() - 25L * 86400000));
        assertEquals(newest, ((TextView) top.findViewById(R.id.tvInvoiceDate)).getText().toString());
        assertEquals("24999.00", ((TextView) top.findViewById(R.id.tvInvoiceAmount)).getText().toString());
        assertEquals("49999.00", ((TextView) below.findViewById(R.id.tvInvoiceAmount)).getText().toString());
    }

    @Test
    public void offlineInvoicesShowTheErrorAndRefreshLoadsThemOnceOnline() {
        Backend.pay("10002", "MB:365,ST:365,EML:365,SOM:365", "4999900", 40);
        Backend.pay("10002", "ML:30", "2499900", 25);
        signIn("10002", "9876500002", "Meera Sample", "meera@mail.example");
        Backend.setOnline(false);
        Activity invoices = open(InvoiceActivityNew.class);
        assertEquals(View.VISIBLE, invoices.findViewById(R.id.error).getVisibility());
        // Offline, refresh only toasts; once online it reloads in place, hiding the error and
        // listing both invoices.
        invoices.findViewById(R.id.refreshButton).performClick();
        assertEquals("Please Try Again", ShadowToast.getTextOfLatestToast());

        Backend.setOnline(true);
        invoices.findViewById(R.id.refreshButton).performClick();
        Backend.settle();
        assertEquals(View.INVISIBLE, invoices.findViewById(R.id.error).getVisibility());
        assertEquals(2, ((RecyclerView) invoices.findViewById(R.id.rvMyWallet)).getChildCount());
    }

    /** Clicks the row of an adapter view that shows the text, as a tap on it would. */
    private static void tapRow(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Launch.texts(row).contains(text)) {
                // Adding the first visible position turns child index i into the adapter position;
                // for an ExpandableListView this flat position covers group and child rows alike.
                list.performItemClick(row, list.getFirstVisiblePosition() + i, 0);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + Launch.texts(list));
    }

    @Test
    public void aLessonOpensAndReadsItsTextAloud() throws Exception {
        Activity lessons = open(LearnPagesActivity.class);
        ExpandableListView courses = lessons.findViewById(R.id.elvLessons);
        // The first tap expands the Buying Stocks group; settling lets its chapter rows appear
        // before the second tap.
        tapRow(courses, "Buying Stocks");
        Backend.settle();
        tapRow(courses, "3-Sponsorship");
        Intent opened = nextStarted();
        assertEquals("Buying Stocks", opened.getStringExtra("heading"));
        assertEquals(0, opened.getIntExtra("groupPosition", -1));
        // 3-Sponsorship is the third chapter of the first group, so childPosition is 2 and
        // groupPosition 0, both counted from 0.
        assertEquals(2, opened.getIntExtra("childPosition", -1));

        LearnPageDetailsActivity lesson = Robolectric.buildActivity(LearnPageDetailsActivity.class, opened).setup().get();
        Backend.settle();
        // The details screen drops the number prefix, showing Sponsorship for 3-Sponsorship.
        assertEquals("Sponsorship", ((TextView) lesson.findViewById(R.id.tvChapterName)).getText().toString());
        ExpandableListView sections = lesson.findViewById(R.id.navList);
        // Tapping the first section's row expands it, so its child row with the listen button is
        // laid out.
        tapRow(sections, sections.getExpandableListAdapter().getGroup(0).toString());
        Backend.settle();
        String text = sections.getExpandableListAdapter().getChild(0, 0).toString();
        View listen = null;
        // Scans every laid-out row and keeps the last one that has tvListen.
        for (int i = 0; i < sections.getChildCount(); i++) {
            if (sections.getChildAt(i).findViewById(R.id.tvListen) != null) listen = sections.getChildAt(i).findViewById(R.id.tvListen);
        }
        assertNotNull(listen);
        listen.performClick();
        // The speech engine must have spoken exactly the first section's child text.
        assertEquals(text, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void nextLessonOpensTheNextChapterAndNoneAfterTheLast() {
        ExpandableListView courses = open(LearnPagesActivity.class).findViewById(R.id.elvLessons);
        tapRow(courses, "Selling Stocks");
        Backend.settle();
        tapRow(courses, "2-Taking Profits");
        // Next lesson from 2-Taking Profits starts the following chapter of the same group with
        // its heading and chapter name.
        Robolectric.buildActivity(LearnPageDetailsActivity.class, nextStarted()).setup().get().findViewById(R.id.tv_nextLesson).performClick();
        Intent next = nextStarted();
        assertEquals("Selling Stocks", next.getStringExtra("heading"));
        assertEquals("3-Selling Indicators", next.getStringExtra("chapter"));
        assertEquals(2, next.getIntExtra("childPosition", -1));
        Robolectric.buildActivity(LearnPageDetailsActivity.class, next).setup().get().findViewById(R.id.tv_nextLesson).performClick();
        // 3-Selling Indicators is the last chapter of its group, so next lesson there starts
        // nothing.
        assertNull(nextStarted());
    }
}
