package opulent.stockaxis

import android.content.Intent
import android.graphics.PorterDuff
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.microsoft.clarity.o2.p
import com.microsoft.clarity.o2.u
import com.microsoft.clarity.o2.v
import com.microsoft.clarity.oc.g2
import com.microsoft.clarity.p2.m
import com.microsoft.clarity.zb.w
import java.net.URLEncoder
import java.text.DecimalFormat
import org.json.JSONException
import org.json.JSONObject

class TrialPackPricingScreen : AppCompatActivity() {

    // ---------- Views ----------
    private var bannerLayout: RelativeLayout? = null
    private var planHeaderThree: TextView? = null
    private var planTitleText: TextView? = null
    private var durationText2: TextView? = null
    private var planNoteOne: TextView? = null
    private var baseAmountText: TextView? = null
    private var totalAmountText: TextView? = null
    private var saveAmountOne: TextView? = null
    private var detailsRowD: RelativeLayout? = null
    private var arrowDetailsN: ImageView? = null
    private var detailsContainer: LinearLayout? = null
    private var expectedLayoutEight: LinearLayout? = null
    private var expectIconTwo: ImageView? = null
    private var expectIconThree: ImageView? = null
    private var expectIconFour: ImageView? = null

    private var detailsRowK: RelativeLayout? = null
    private var arrowDetailsI: ImageView? = null
    private var faq1Title: TextView? = null
    private var faq2Title: TextView? = null
    private var faq3Title: TextView? = null
    private var faq4Title: TextView? = null
    private var faq4SubTitle: TextView? = null

    private var basePriceText: TextView? = null
    private var gstAmount: TextView? = null
    private var finalAmount: TextView? = null

    private var couponInput: EditText? = null
    private var applyButton: TextView? = null
    private var couponErrorText: TextView? = null

    private var couponAppliedLayout: RelativeLayout? = null
    private var couponDiscountText: TextView? = null
    private var couponDiscount: TextView? = null
    private var discountLabelText: TextView? = null
    private var discountedAmountText: TextView? = null
    private var faq7Arrow: TextView? = null
    private var faq8Title: TextView? = null
    private var faq8Arrow: TextView? = null
    private var faq13Arrow: TextView? = null

    private var cardPlanFour: CardView? = null
    private var cardPlanSix: CardView? = null

    // ---------- State ----------
    private var orderId = ""
    private var currentAmount = ""
    private var originalAmount = ""
    private var billingAmount = ""
    private var orderStatusValue = ""
    private var appliedDiscount = "0"
    private var packageIdValue = ""
    private var couponApplied = false
    private var couponCode = ""

    private var amountFormat = DecimalFormat("######0")

    private fun insertLead(s: String) {
        var leadBody: JSONObject? = null
        try {
            leadBody = JSONObject()
            leadBody.put("CID", ActivityOnce.memberId)
            if (w.a == "14DayTrial"){
                leadBody.put("intrest", s)
            }else{
                leadBody.put("intrest", s+couponCode)
            }
            leadBody.put("isDisplay", 0)
            leadBody.put("platforms", "Android")
            leadBody.put("channel", "Auto")
            leadBody.put("isNotify", 0)
            leadBody.put("remarks", "")

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // request a JSON response from the provided URL.
        val jsonRequest: JsonObjectRequest = object : JsonObjectRequest(
            Request.Method.POST,
            "https://api.pricing-service.example/api/v1/Lead/Add",
            leadBody,
            p.b { response -> logLeadResponse(response) },
            p.a { error -> logLeadError(error) }) {
            override fun getHeaders(): Map<String, String>? {
                val headers: MutableMap<String, String> = HashMap()
                headers["Content-Type"] = "application/json; charset=UTF-8"
                return headers
            }
        }
        MyApplication.getInstance().addToRequestQueue(jsonRequest)
    }

    private fun fetchCouponValue(s: String) {
        Log.d("====>CouponCode", "called")
        if (g2(this@TrialPackPricingScreen).a()) {
            val CouponApi = "https://pricing-service.example/Webservices/android/index.aspx?action=view&activity=getcouponvalueV1&Coupon=${URLEncoder.encode(s, "UTF-8")}&CID=" + ActivityOnce.memberId
            Log.d("====>OfferAPi", CouponApi)
            // method 0 is a GET request
            val stringRequest = m(0, CouponApi, p.b { response: String? ->
                applyCouponResponse(this@TrialPackPricingScreen, response)
            }
            ) { error -> ignoreFaq8Click(error) }
            MyApplication.getInstance().addToRequestQueue(stringRequest)
        }
    }

    private fun fetchOrderId() {
        if (g2(this@TrialPackPricingScreen).a()) {

            val rawAmount = this.finalAmount!!.text.toString()
                // strip the "Rs." prefix, ".00" and commas
                .replace("Rs.", "")
                .replace(".00", "")
                .replace(",", "")

            val amountValue = rawAmount.trim { it <= ' ' }.toInt() * 100
            val getOrderId =
                "https://pricing-service.example/Webservices/android/index.aspx?action=view&activity=geneateorderno&Amount=$amountValue"
            Log.d("====>getOrderId", getOrderId)
            // method 0 is a GET request
            val stringRequest = m(
                0, getOrderId, p.b { response: String? ->
                    handleOrderIdResponse(this@TrialPackPricingScreen, response)
                }
            ) { error -> ignoreFaq13Click(error) }
            MyApplication.getInstance().addToRequestQueue(stringRequest)
        }
    }
    private fun fetchPricing() {
        if (g2(this@TrialPackPricingScreen).a()) {
            val pricingApi = "https://www.pricing-service.example/webservices/android/index.aspx?action=search&activity=TrialPricing&CID=" + ActivityOnce.memberId
            Log.d("====>getPricing", pricingApi)

            // method 0 is a GET request
            val stringRequest = m(0, pricingApi, p.b { response: String? ->
                applyPackageResponse(response)
            }
            ) { error ->  ignoreFaq2Click(error) }
            MyApplication.getInstance().addToRequestQueue(stringRequest)
        }
    }

    companion object {
        private fun handlePaymentResponse(screen: TrialPackPricingScreen, s: String?, s1: String?, s2: String?) {
            if (s2 != null) {
                try {
                    val jsonobj = JSONObject(s2)
                    val jsonarr = jsonobj.getJSONArray("data")
                    for (i in 0 until jsonarr.length()) {
                        val alldata = jsonarr.getJSONObject(i)
                        val payment_status = alldata.getString("success")
                        Log.d("success====>1", payment_status)
                        if (payment_status == "2") {
                            val amount = screen.finalAmount!!.text.toString().replace("Rs.", "").replace(".00", "").replace(",", "").trim { it <= ' ' }
                            val intent = Intent(screen, PricingKyc::class.java)
                            intent.putExtra("transactionAmount", amount)
                            intent.putExtra("selectedPackage", screen.packageIdValue)
                            intent.putExtra("orderId", screen.orderId)
                            intent.putExtra("transactionDate", s)
                            intent.putExtra("transactionTime", s1)
                            screen.startActivity(intent)
                        } else if (payment_status == "1") {
                            val amount = screen.finalAmount!!.text.toString().replace("Rs.", "").replace(".00", "").replace(",", "").trim { it <= ' ' }
                            val intent = Intent(screen, RazorPayThankYouPage::class.java)
                            intent.putExtra("transactionAmount", amount)
                            intent.putExtra("selectedPackage", screen.packageIdValue)
                            intent.putExtra("orderId", screen.orderId)
                            intent.putExtra("transactionDate", s)
                            intent.putExtra("transactionTime", s1)
                            screen.startActivity(intent)
                        }
                    }
                } catch (e: Exception) {}
            }
        }
        private fun logLeadResponse(response: JSONObject) {
            Log.d("InsertInMstLeadPackage", "url " + response)
        }
        private fun logLeadError(error: u) {
            v.b("InsertInMstLeadPackage", "Error: url " + error.message)
        }

        private fun applyCouponResponse(screen: TrialPackPricingScreen, s: String?) {
            if (s != null) {
                try {
                    val jsonObj = JSONObject(s)
                    val jsonArray = jsonObj.getJSONArray("data")
                    if (jsonArray.length() > 0) {
                        for (i in 0 until jsonArray.length()) {
                            val couponObj = jsonArray.getJSONObject(i)
                            val couponValue = couponObj.getString("CouponCode_Prize")
                            val billingAmt = couponObj.getString("Billing_Amount")
                            couponObj.getString("Coupon_value")
                            if (billingAmt.toInt() <= screen.currentAmount.toInt()) {
                                screen.couponDiscountText?.text = "Coupon Discount"

                                screen.couponDiscount?.text = "-Rs. " + screen.amountFormat.format(couponValue.toDouble())

                                screen.currentAmount = ((screen.currentAmount.toInt()) - (couponValue.toInt())).toString()
                                screen.applyButton!!.setBackgroundResource(R.drawable.presntation_btn_red)
                                screen.applyButton!!.setTextColor(screen.resources.getColor(R.color.red_db3e34))
                                screen.applyButton!!.text = "Remove"
                                screen.couponAppliedLayout?.visibility = View.VISIBLE
                                screen.discountedAmountText?.text = "Rs. " + screen.amountFormat.format(screen.currentAmount.toDouble())
                                screen.finalAmount?.text = "Rs. " + screen.amountFormat.format(screen.currentAmount.toDouble())
                                screen.couponApplied = true
                                screen.appliedDiscount = ((screen.billingAmount.toInt()) - (screen.currentAmount.toInt())).toString()
                                if (screen.appliedDiscount == "0") {
                                    screen.detailsRowD?.visibility = View.GONE
                                } else {
                                    screen.detailsRowD?.visibility = View.VISIBLE
                                    screen.saveAmountOne?.text = "You will save Rs. " + screen.amountFormat.format(screen. appliedDiscount.toDouble())+" on this plan"
                                }
                                screen.couponErrorText!!.visibility = View.GONE
                                screen.couponInput!!.background.setColorFilter(ContextCompat.getColor(screen, R.color.theme_night_text_primary), PorterDuff.Mode.SRC_ATOP)

                                var baseAmountPrice = (screen.currentAmount.toDouble() * 100) / 118
                                var gstAmountPrice = (18 * baseAmountPrice) / 100
                                screen.basePriceText?.text = "Rs. "+screen.amountFormat.format(baseAmountPrice)
                                screen.gstAmount?.text = "Rs. "+screen.amountFormat.format(gstAmountPrice)
                                screen.cardPlanFour!!.visibility = View.GONE
                                screen.couponErrorText!!.setTextColor(screen.resources.getColor(R.color.green_008800))
                                screen.couponInput!!.background.setColorFilter(ContextCompat.getColor(screen, R.color.theme_night_text_primary), PorterDuff.Mode.SRC_ATOP)
                                screen.cardPlanSix!!.visibility = View.VISIBLE
                                screen.cardPlanFour!!.visibility = View.GONE

                                screen.insertLead("CouponApply|")
                            } else {
                                screen.couponAppliedLayout?.visibility = View.GONE
                                screen.cardPlanFour!!.visibility = View.VISIBLE
                                screen.applyButton?.visibility = View.VISIBLE
                                screen.couponErrorText!!.setTextColor(screen.resources.getColor(R.color.red_db3e34))
                                screen.couponInput!!.background.setColorFilter(ContextCompat.getColor(screen, R.color.red_db3e34), PorterDuff.Mode.SRC_ATOP)
                                screen.couponErrorText!!.text = "Invalid Coupon code"
                                screen.couponErrorText!!.visibility = View.VISIBLE
                                screen.cardPlanSix!!.visibility = View.GONE
                                screen.cardPlanFour!!.visibility = View.VISIBLE
                                screen.applyButton?.visibility = View.VISIBLE

                                screen.currentAmount = screen.originalAmount
                                screen.billingAmount = screen.orderStatusValue
                                screen.appliedDiscount = "0"
                                screen.applyButton?.setBackgroundResource(R.drawable.rect_blue_filled_curved)
                                screen.applyButton?.setTextColor(screen.resources.getColor(R.color.white))
                                screen.applyButton?.text = "Apply"

                            }
                        }
                    } else {
                        screen.couponAppliedLayout?.visibility = View.GONE
                        screen.cardPlanFour!!.visibility = View.VISIBLE
                        screen.applyButton?.visibility = View.VISIBLE
                        screen.couponErrorText!!.setTextColor(screen.resources.getColor(R.color.red_db3e34))
                        screen.couponInput!!.background.setColorFilter(ContextCompat.getColor(screen, R.color.red_db3e34), PorterDuff.Mode.SRC_ATOP)
                        screen.couponErrorText!!.text = "Invalid Coupon code"
                        screen.couponErrorText!!.visibility = View.VISIBLE
                        screen.cardPlanSix!!.visibility = View.GONE
                        screen.cardPlanFour!!.visibility = View.VISIBLE
                        screen.applyButton?.visibility = View.VISIBLE

                        screen.currentAmount = screen.originalAmount
                        screen.billingAmount = screen.orderStatusValue
                        screen.appliedDiscount = "0"
                        screen.applyButton?.setBackgroundResource(R.drawable.rect_blue_filled_curved)
                        screen.applyButton?.setTextColor(screen.resources.getColor(R.color.white))
                        screen.applyButton?.text = "Apply"
                    }

                } catch (e: JSONException) {
                    screen.couponAppliedLayout?.visibility = View.GONE
                    screen.cardPlanFour!!.visibility = View.VISIBLE
                    screen.applyButton?.visibility = View.VISIBLE
                    screen.couponErrorText!!.setTextColor(screen.resources.getColor(R.color.red_db3e34))
                    screen.couponInput!!.background.setColorFilter(ContextCompat.getColor(screen, R.color.red_db3e34), PorterDuff.Mode.SRC_ATOP)
                    screen.couponErrorText!!.text = "Invalid Coupon code"
                    screen.couponErrorText!!.visibility = View.VISIBLE
                    e.printStackTrace()
                    screen.cardPlanSix!!.visibility = View.GONE
                    screen.cardPlanFour!!.visibility = View.VISIBLE
                    screen.applyButton?.visibility = View.VISIBLE

                    screen.currentAmount = screen.originalAmount
                    screen.billingAmount = screen.orderStatusValue
                    screen.appliedDiscount = "0"
                    screen.applyButton?.setBackgroundResource(R.drawable.rect_blue_filled_curved)
                    screen.applyButton?.setTextColor(screen.resources.getColor(R.color.white))
                    screen.applyButton?.text = "Apply"

                }
            }
        }

        private fun handleOrderIdResponse(screen: TrialPackPricingScreen, s: String?) {
            if (s != null) {
                try {
                    val jsonObj = JSONObject(s)
                    Log.d("rezorPayOrderId", jsonObj.getString("id"))
                    screen.orderId = jsonObj.getString("id")
                    screen.startTransactionRequest()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
