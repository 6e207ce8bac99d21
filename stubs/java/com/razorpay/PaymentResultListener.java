// Stand-in for Razorpay's PaymentResultListener (com.razorpay.PaymentResultListener): the activity
// that opened checkout hears the payment's outcome.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String response);
}
