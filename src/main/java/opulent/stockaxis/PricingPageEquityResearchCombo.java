/*
 * Loads the plans for the package codes from services(), lists each plan with its price, and adds
 * the prices into one total. Payment is a chain of steps, each started from the previous response:
 * the order number is requested for the total in paise, the transaction is saved, and the Razorpay
 * checkout opens. On success, the server's order status picks the next screen. Subclasses change
 * only services(), so they share all the state here: packages, packageCodes and amount filled by
 * loadPlans, and orderId set in fetchOrderId.
 */
package opulent.stockaxis;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.microsoft.clarity.oc.fl;
import com.microsoft.clarity.oc.g2;
import com.microsoft.clarity.oc.g40;
import com.microsoft.clarity.p2.m;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pricing of the research services: the plans of the services this page is opened for, their
 * price from the server, and the way into payment (order number, transaction, Razorpay checkout,
 * payment status) as on the trial pack screen. Opened with serviceName "lm"/"eml"/"lcf" or
 * parameter "ML" for one service, with no extra for the combo of LM, EML and LCF. The other
 * pricing pages are this page for their own services.
 */
public class PricingPageEquityResearchCombo extends TitleScreen implements PaymentResultListener {

    private static final String PRICING = "https://pricing-service.example/Webservices/android/index.aspx?action=";
    private static final String PAYMENTS = "https://api.example/Webservices/android/index.aspx?action=save&activity=";

    private TextView plansText, finalAmount;
    /** Plan names, e.g. "Little Masters (365 Days)", and codes, e.g. "LM:365", comma separated. */
    private String packages = "", packageCodes = "", orderId = "";
    /**
     * The total in rupees across all loaded plans. It stays 0 until the plans arrive, which keeps
     * the pay button inactive.
     */
    private int amount;

    /** The package codes this page sells, comma separated. */
    protected String services() {
        // serviceName is checked before parameter. Case is ignored, so "eml" becomes "EML", and
        // with neither extra present all three codes are sent together.
        String service = getIntent().getStringExtra("serviceName");
        if (service == null) service = getIntent().getStringExtra("parameter");
        return service == null ? "LM,EML,LCF" : service.toUpperCase(Locale.ROOT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        plansText = findViewById(R.id.tv_plans);
        finalAmount = findViewById(R.id.tv_finalAmount);
        findViewById(R.id.btCard1).setOnClickListener(v -> {
            // A tap is refused until loadPlans has set a positive total. The same message is shown
            // for that case and for having no connection.
            if (amount > 0 && new g2(this).a()) fetchOrderId();
            else fl.a(this, "Please check your Internet Connection", false);
        });
        if (new g2(this).a()) loadPlans();
    }

    private void send(String url, java.util.function.Consumer<String> answer) {
        Log.d("====>pricing", url);
        // Both the URL and any failure are only logged. On an error the callback never runs, so a
        // payment chain stops at that step.
        MyApplication.getInstance().addToRequestQueue(new m(0, url, answer::accept, error -> Log.d("====>pricing", "error " + url)));
    }

    private void loadPlans() {
        // The codes go into PKGName as one comma-separated value, such as "LM,EML,LCF", and the
        // reply's "data" array holds one object per plan.
        send(PRICING + "search&activity=ServicePricing&PKGName=" + services() + "&CID=" + ActivityOnce.memberId, response -> {
            try {
                JSONArray plans = new JSONObject(response).getJSONArray("data");
                StringBuilder lines = new StringBuilder();
                for (int i = 0; i < plans.length(); i++) {
                    JSONObject plan = plans.getJSONObject(i);
                    String name = plan.getString("Package") + " (" + plan.getString("Days") + " Days)";
                    // Separators are added only from the second plan on. For plans A and B this
                    // gives "A, B" here and "A,B" in packageCodes.
                    packages += (i > 0 ? ", " : "") + name;
                    packageCodes += (i > 0 ? "," : "") + plan.getString("PKGCode");
                    // Plans of 1999 and 2999 give an amount of 4998, shown as "Rs. 4998".
                    amount += plan.getInt("Amount");
                    lines.append(i > 0 ? "\n" : "").append(name).append(": Rs. ").append(plan.getInt("Amount"));
                }
                plansText.setText(lines);
                finalAmount.setText("Rs. " + amount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    private void fetchOrderId() {
        // The order number is requested in paise, so a total of 4998 is sent as 499800. Its "id"
        // is later passed to the checkout as order_id.
        send(PRICING + "view&activity=geneateorderno&Amount=" + amount * 100, response -> {
            try {
                orderId = new JSONObject(response).getString("id");
                // The transaction is saved only after orderId is known, since it goes in OrderNo.
                // The checkout opens only once this save answers.
                send(PAYMENTS + "savemstransationsv3&Package=" + Uri.encode(packages) + "&Amount=" + amount + "&OrderNo=" + orderId
                        + "&CID=" + ActivityOnce.memberId + "&CouponCode=&CBA=0&CBW=0&Remarks=Android&PKGCode=" + packageCodes, saved -> startPayment());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    private void startPayment() {
        Checkout checkout = new Checkout();
        checkout.setKeyID("YOUR_RAZORPAY_KEY_ID");
        checkout.setImage(R.drawable.logo);
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Acme Investments");
            options.put("description", packages);
            options.put("order_id", orderId);
            options.put("currency", "INR");
            // Razorpay takes the amount in the smallest currency unit, so this multiplies by 100
            // just as the order request did.
            options.put("amount", amount * 100);
            options.put("prefill.email", g40.b);
            options.put("prefill.contact", g40.c);
            checkout.open(this, options);
        } catch (JSONException e) {
            Log.e("======>Payment", "Error in starting Razorpay Checkout", e);
        }
    }

    /** Razorpay took the payment: the server's status of the order says where to go next. */
    @Override
    public void onPaymentSuccess(String paymentId) {
        // Date and time are taken when the success callback runs, before the status request, and
        // travel to the next screen as extras.
        String date = new SimpleDateFormat("dd MMM, yyyy", Locale.getDefault()).format(new Date());
        String time = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date());
        send(PAYMENTS + "updatepaymentstatusbyordernov4&OrderNo=" + orderId, response -> {
            try {
                String status = new JSONObject(response).getJSONArray("data").getJSONObject(0).getString("success");
                // A status of "1" opens the thank-you page and "2" opens PricingKyc. Any other
                // value leaves the user on this page with no message.
                Class<?> next = status.equals("1") ? RazorPayThankYouPage.class : status.equals("2") ? PricingKyc.class : null;
                if (next == null) return;
                startActivity(new Intent(this, next).putExtra("transactionAmount", String.valueOf(amount)).putExtra("selectedPackage", packages)
                        .putExtra("orderId", orderId).putExtra("transactionDate", date).putExtra("transactionTime", time));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /** The payment did not go through: back home, as from the trial pack screen. */
    @Override
    public void onPaymentError(int code, String response) {
        Log.d("======>Payment", "error " + code + " " + response);
        // CLEAR_TOP with SINGLE_TOP returns to a HomeScreen already in the back stack and closes
        // the screens above it, "comeFrom" included.
        startActivity(new Intent(this, HomeScreen.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("comeFrom", "comboOffer"));
    }

    @Override
    protected int layout() {
        return R.layout.activity_pricing_page;
    }
}
