// Stand-in for Razorpay Checkout (com.razorpay.Checkout). No payment is ever taken: open() answers
// unpaid, reporting onPaymentError on the main looper to an activity that is a PaymentResultListener.
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Checkout {
    // The code handed to onPaymentError for a payment that did not go through.
    private static final int PAYMENT_FAILED = 1;

    private String keyId;
    private int image;

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void open(Activity activity, JSONObject options) {
        if (!(activity instanceof PaymentResultListener)) return;
        PaymentResultListener listener = (PaymentResultListener) activity;
        String response;
        try {
            JSONObject error = new JSONObject();
            error.put("code", "BAD_REQUEST_ERROR");
            error.put("description", "Payment of " + options.optString("amount") + " " + options.optString("currency")
                    + " for order " + options.optString("order_id") + " was not completed");
            error.put("reason", "payment_failed");
            response = new JSONObject().put("error", error).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onPaymentError(PAYMENT_FAILED, response));
    }
}
