package opulent.stockaxis

import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.microsoft.clarity.oc.g2
import com.microsoft.clarity.p2.m
import com.razorpay.Checkout
import java.net.URLEncoder
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

// Pricing and checkout screen for the trial pack.
class TrialPackPricingScreen : AppCompatActivity() {
    private var textView1: TextView? = null
    private var InAppPltCm24: TextView? = null
    private var ContentInScrollView: ScrollView? = null
    private var view1: View? = null
    private var InAppPltCm3: TextView? = null
    private var textView2: TextView? = null
    private var InAppPltCm5: TextView? = null
    private var cardView1: CardView? = null
    private var textView3: TextView? = null
    private var textView4: TextView? = null
    private var cardView2: CardView? = null
    private var textView5: TextView? = null
    private var btnSPP: EditText? = null
    private var cardView3: CardView? = null
    private var textView6: TextView? = null
    private var imageView1: ImageView? = null
    private var cardView4: CardView? = null
    private var textView7: TextView? = null
    private var arrowDetailsC: ImageView? = null
    private var cardView5: CardView? = null
    private var textView8: TextView? = null
    private var arrowDetailsC1: ImageView? = null
    private var cardView6: CardView? = null
    private var textView9: TextView? = null
    private var arrowDetailsB3: ImageView? = null
    private var cardView7: CardView? = null
    private var textView10: TextView? = null
    private var arrowDetailsB: ImageView? = null
    private var textView11: TextView? = null
    private var arrowDetailsB1: ImageView? = null
    private var textView12: TextView? = null
    private var imageView2: ImageView? = null
    private var textView13: TextView? = null
    private var imageView3: ImageView? = null
    private var textView14: TextView? = null
    private var imageView4: ImageView? = null
    private var flag1: Boolean = false
    private var textView15: TextView? = null
    private var imageView5: ImageView? = null
    private var toolbar: Toolbar? = null
    private var textView16: TextView? = null
    private var imageView6: ImageView? = null
    private var backArrowDrawable: Drawable? = null
    private var textView17: TextView? = null
    private var imageView7: ImageView? = null
    private var textView18: TextView? = null
    private var textView19: TextView? = null
    private var imageView8: ImageView? = null
    private var textView20: TextView? = null
    private var textView21: TextView? = null
    private var imageView9: ImageView? = null
    private var removeCupnc: RelativeLayout? = null
    private var textView22: TextView? = null
    private var textView23: TextView? = null
    private var imageView10: ImageView? = null
    private var flag2: Boolean = false
    private var textView24: TextView? = null
    private var textView25: TextView? = null
    private var imageView11: ImageView? = null
    private var mCheckout: Checkout? = null
    private var textView26: TextView? = null
    private var arrowDetailsA2: TextView? = null
    private var imageView12: ImageView? = null
    private var textView27: TextView? = null
    private var textView28: TextView? = null
    private var imageView13: ImageView? = null
    private var textView29: TextView? = null
    private var textView30: TextView? = null
    private var imageView14: ImageView? = null
    private var textView31: TextView? = null
    private var textView32: TextView? = null
    private var imageView15: ImageView? = null
    private var textView33: TextView? = null
    private var arrowDetails1: TextView? = null
    private var linearLayout1: LinearLayout? = null
    private var textView34: TextView? = null
    private var arrowDetailsA1: TextView? = null
    private var linearLayout2: LinearLayout? = null
    private var textView35: TextView? = null
    private var textView36: TextView? = null
    private var linearLayout3: LinearLayout? = null
    private var textView37: TextView? = null
    private var textView38: TextView? = null
    private var linearLayout4: LinearLayout? = null
    private var InAppAns10: TextView? = null
    private var textView39: TextView? = null
    private var linearLayout5: LinearLayout? = null
    private var InAppAns11: TextView? = null
    private var textView40: TextView? = null
    private var linearLayout6: LinearLayout? = null
    private var InAppAns12: TextView? = null
    private var textView41: TextView? = null
    private var linearLayout7: LinearLayout? = null
    private var InAppAns13: TextView? = null
    private var textView42: TextView? = null
    private var linearLayout8: LinearLayout? = null
    private var InAppAns14: TextView? = null
    private var textView43: TextView? = null
    private var linearLayout9: LinearLayout? = null
    private var textView44: TextView? = null
    private var textView45: TextView? = null
    private var DlgBnr: RelativeLayout? = null
    private var textView46: TextView? = null
    private var textView47: TextView? = null
    private var relativeLayout1: RelativeLayout? = null
    private var textView48: TextView? = null
    private var textView49: TextView? = null
    private var relativeLayout2: RelativeLayout? = null
    private var textView50: TextView? = null
    private var textView51: TextView? = null
    private var relativeLayout3: RelativeLayout? = null
    private var textView52: TextView? = null
    private var textView53: TextView? = null
    private var relativeLayout4: RelativeLayout? = null
    private var textView54: TextView? = null
    private var textView55: TextView? = null
    private var relativeLayout5: RelativeLayout? = null
    private var textView56: TextView? = null
    private var textView57: TextView? = null
    private var relativeLayout6: RelativeLayout? = null
    private var textView58: TextView? = null
    private var InAppPltCn1: TextView? = null
    private var relativeLayout7: RelativeLayout? = null
    private var textView59: TextView? = null
    private var InAppPltCm1: TextView? = null
    private var relativeLayout8: RelativeLayout? = null
    private var textView60: TextView? = null
    private var InAppPltCm: TextView? = null
    private var relativeLayout9: RelativeLayout? = null
    private var textView61: TextView? = null
    private var InAppPltCm2: TextView? = null
    private var relativeLayout10: RelativeLayout? = null
    private var textView62: TextView? = null
    private var InAppPltCm18: TextView? = null
    private var relativeLayout11: RelativeLayout? = null
    private var textView63: TextView? = null
    private var InAppPltCm19: TextView? = null
    private var relativeLayout12: RelativeLayout? = null
    private var textView64: TextView? = null
    private var InAppPltCm23: TextView? = null
    private var relativeLayout13: RelativeLayout? = null
    private var textView65: TextView? = null
    private var InAppPltCm20: TextView? = null
    private var relativeLayout14: RelativeLayout? = null
    private var finalAmount: TextView? = null
    private var InAppPltCm4: TextView? = null
    private var relativeLayout15: RelativeLayout? = null
    private var textView66: TextView? = null
    private var InAppPltCm21: TextView? = null
    private var relativeLayout16: RelativeLayout? = null
    private var relativeLayout17: RelativeLayout? = null
    private var InAppPltCm22: TextView? = null
    private var relativeLayout18: RelativeLayout? = null
    /**
     * Empty until an order number is assigned. Both server calls put it into their URLs as it
     * stands.
     */
    private var orderID: String = ""
    private var value1: String = ""
    private var flag3: Boolean = true
    private var value2: String = ""
    private var value3: String = ""
    private var value4: String = ""
    private var value5: String = ""
    private var value6: String = "0"
    private var packcd: String = ""
    private var pid: String = ""
    private var value7: String = ""
    /**
     * No fraction digits and at least one integer digit, rounding half-even: 1499.6 formats as
     * "1500", 2.5 as "2", 0.4 as "0".
     */
    private var df: DecimalFormat = DecimalFormat("######0")

    // Expands or collapses the first plan detail and collapses the other plan details.
    private fun toggleSectionOne(screen: TrialPackPricingScreen, view: View) {

        // A null detail view falls to the else branch. There the ?. call does nothing, but the
        // arrow is still set to "up".
        if (screen.InAppPltCm3 != null && screen.InAppPltCm3!!.visibility == View.VISIBLE){
            screen.InAppPltCm3?.visibility = View.GONE

            screen.arrowDetails1?.setText(screen.resources.getString(R.string.DownIndicator))
        } else {
            screen.InAppPltCm3?.visibility = View.VISIBLE

            screen.arrowDetails1?.setText(screen.resources.getString(R.string.UpIndicator))
        }

        // Every other plan detail is collapsed after the toggle, so at most one of them is open.
        // This list leaves out InAppPltCm3 so the toggle above is not undone.
        screen.InAppPltCn1?.visibility = View.GONE
        screen.InAppPltCm1?.visibility = View.GONE
        screen.InAppPltCm?.visibility = View.GONE
        screen.InAppPltCm2?.visibility = View.GONE
        screen.InAppPltCm18?.visibility = View.GONE
        screen.InAppPltCm19?.visibility = View.GONE
        screen.InAppPltCm23?.visibility = View.GONE
        screen.InAppPltCm20?.visibility = View.GONE
        screen.InAppPltCm21?.visibility = View.GONE
        screen.InAppPltCm22?.visibility = View.GONE
        screen.InAppPltCm24?.visibility = View.GONE
        screen.InAppPltCm4?.visibility = View.GONE
        screen.InAppPltCm5?.visibility = View.GONE

    }

    private fun toggleSectionTwo(screen: TrialPackPricingScreen, view: View) {

        if (screen.InAppPltCm4 != null && screen.InAppPltCm4!!.visibility == View.VISIBLE){
            screen.InAppPltCm4?.visibility = View.GONE

            screen.arrowDetailsA2?.setText(screen.resources.getString(R.string.DownIndicator))
        } else {
            screen.InAppPltCm4?.visibility = View.VISIBLE

            screen.arrowDetailsA2?.setText(screen.resources.getString(R.string.UpIndicator))
        }

        // Same rule as toggleSectionOne: this list leaves out InAppPltCm4 so its own toggle
        // stands.
        screen.InAppPltCn1?.visibility = View.GONE
        screen.InAppPltCm1?.visibility = View.GONE
        screen.InAppPltCm?.visibility = View.GONE
        screen.InAppPltCm2?.visibility = View.GONE
        screen.InAppPltCm18?.visibility = View.GONE
        screen.InAppPltCm19?.visibility = View.GONE
        screen.InAppPltCm23?.visibility = View.GONE
        screen.InAppPltCm20?.visibility = View.GONE
        screen.InAppPltCm21?.visibility = View.GONE
        screen.InAppPltCm22?.visibility = View.GONE
        screen.InAppPltCm24?.visibility = View.GONE
        screen.InAppPltCm3?.visibility = View.GONE
        screen.InAppPltCm5?.visibility = View.GONE

    }

    private fun openHomeScreen(screen: TrialPackPricingScreen, view: View) {

        // The animation is only attached with setAnimation, not started, and the banner is hidden
        // in the same call.
        screen.ContentInScrollView?.setAnimation(
            AnimationUtils.loadAnimation(
                screen,
                R.anim.slide_down
            )
        )

        screen.DlgBnr?.visibility = View.GONE

        // This activity is not finished here, so Back from HomeScreen returns to this screen.
        screen.startActivity(Intent(screen, HomeScreen::class.java))

    }

    private fun toggleSectionThree(screen: TrialPackPricingScreen, view: View) {

        if (screen.InAppPltCm5 != null && screen.InAppPltCm5!!.visibility == View.VISIBLE){
            screen.InAppPltCm5?.visibility = View.GONE

            screen.arrowDetailsA1?.setText(screen.resources.getString(R.string.DownIndicator))
        } else {
            screen.InAppPltCm5?.visibility = View.VISIBLE

            screen.arrowDetailsA1?.setText(screen.resources.getString(R.string.UpIndicator))
        }

        // Same rule again: InAppPltCm5 is left out so its toggle stands.
        screen.InAppPltCn1?.visibility = View.GONE
        screen.InAppPltCm1?.visibility = View.GONE
        screen.InAppPltCm?.visibility = View.GONE
        screen.InAppPltCm2?.visibility = View.GONE
        screen.InAppPltCm18?.visibility = View.GONE
        screen.InAppPltCm19?.visibility = View.GONE
        screen.InAppPltCm23?.visibility = View.GONE
        screen.InAppPltCm20?.visibility = View.GONE
        screen.InAppPltCm21?.visibility = View.GONE
        screen.InAppPltCm22?.visibility = View.GONE
        screen.InAppPltCm24?.visibility = View.GONE
        screen.InAppPltCm3?.visibility = View.GONE
        screen.InAppPltCm4?.visibility = View.GONE

    }

    private fun dismissOverlay(screen: TrialPackPricingScreen, view: View) {

        screen.ContentInScrollView?.setAnimation(
            AnimationUtils.loadAnimation(
                screen,
                R.anim.slide_down
            )
        )

        screen.DlgBnr?.visibility = View.GONE

    }

    // Each of these shows or hides one answer and turns its arrow accordingly.
    private fun toggleDetailsD(screen: TrialPackPricingScreen, view: View) {
        // The test is for GONE, not VISIBLE, so an INVISIBLE answer counts as open and is hidden.
        // The arrow is at 270 degrees when the answer is open and 90 when it is closed. If the
        // answer view is null, only the arrow is set to 90.
        if (screen.InAppAns10 != null && screen.InAppAns10!!.visibility == View.GONE) {
            screen.InAppAns10?.visibility = View.VISIBLE
            screen.arrowDetailsC?.rotation = 270f
        } else {
            screen.InAppAns10?.visibility = View.GONE
            screen.arrowDetailsC?.rotation = 90f
        }
    }

    private fun toggleDetailsE(screen: TrialPackPricingScreen, view: View) {
        if (screen.InAppAns11 != null && screen.InAppAns11!!.visibility == View.GONE) {
            screen.InAppAns11?.visibility = View.VISIBLE
            screen.arrowDetailsC1?.rotation = 270f
        } else {
            screen.InAppAns11?.visibility = View.GONE
            screen.arrowDetailsC1?.rotation = 90f
        }
    }

    private fun toggleDetailsF(screen: TrialPackPricingScreen, view: View) {
        if (screen.InAppAns12 != null && screen.InAppAns12!!.visibility == View.GONE) {
            screen.InAppAns12?.visibility = View.VISIBLE
            screen.arrowDetailsB3?.rotation = 270f
        } else {
            screen.InAppAns12?.visibility = View.GONE
            screen.arrowDetailsB3?.rotation = 90f
        }
    }

    private fun toggleDetailsG(screen: TrialPackPricingScreen, view: View) {
        if (screen.InAppAns13 != null && screen.InAppAns13!!.visibility == View.GONE) {
            screen.InAppAns13?.visibility = View.VISIBLE
            screen.arrowDetailsB?.rotation = 270f
        } else {
            screen.InAppAns13?.visibility = View.GONE
            screen.arrowDetailsB?.rotation = 90f
        }
    }

    private fun toggleDetailsH(screen: TrialPackPricingScreen, view: View) {
        if (screen.InAppAns14 != null && screen.InAppAns14!!.visibility == View.GONE) {
            screen.InAppAns14?.visibility = View.VISIBLE
            screen.arrowDetailsB1?.rotation = 270f
        } else {
            screen.InAppAns14?.visibility = View.GONE
            screen.arrowDetailsB1?.rotation = 90f
        }
    }

    // Saves the transaction on the server, then starts the payment.
    private fun startTransactionRequest() {

        // Nothing is sent unless g2(...).a() returns true. Otherwise the user sees the same retry
        // toast as for a failed request.
        if (g2(this@TrialPackPricingScreen).a()) {
            // Strips the currency prefix, an exact ".00" and thousands separators from the shown
            // total, so "Rs.1,499.00" becomes "1499". Any other fraction is kept, so "Rs.1,499.50"
            // becomes "1499.50".
            val finalAmount = this.finalAmount!!.text.toString().replace("Rs.", "").replace(".00", "").replace(",", "")

            // The coupon is sent only while the remove-coupon row is visible, which stands for an
            // applied coupon. It is URL-encoded because it is typed text placed in the query
            // string. Otherwise the parameter is sent empty.
            val couponCode = if (removeCupnc!!.visibility == View.VISIBLE) {
                URLEncoder.encode(btnSPP!!.text.toString(), "UTF-8")
            } else {
                ""
            }

            // The amount is trimmed of spaces and control characters (every char up to ' ') at
            // both ends before it is placed in the URL. The order number, member id and package
            // values are placed as they are.
            val url =
                "https://api.example/Webservices/android/index.aspx?action=save&activity=savemstransationsv3&Package=" + pid + "&Amount=" + finalAmount.trim { it <= ' ' } +
                        "&OrderNo=" + orderID + "&CID=" + ActivityOnce.memberId + "&CouponCode=" + couponCode +
                        "&CBA=0&CBW=0&Remarks=Android&PKGCode=" + packcd

            // The logged URL carries the order number, member id and coupon.
            Log.d("====>TransactionAmount", url)

            val stringRequest = m(0, url,
                { response: String? ->
                    if (response != null) {
                        // startPayment runs only when the body parses as JSON and has a "data"
                        // key, since a missing key also throws JSONException. A null body, bad
                        // JSON or a missing key leaves the payment unstarted with no message to
                        // the user.
                        try {
                            val jsonObject = JSONObject(response)
                            Log.d("====>responce", jsonObject["data"].toString())
                            startPayment()

                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                },
                { _ ->
                    Toast.makeText(this@TrialPackPricingScreen, "Please try again", Toast.LENGTH_LONG).show()

                })
            // Both requests go through the shared queue from MyApplication rather than one owned
            // by this screen.
            MyApplication.getInstance().addToRequestQueue(stringRequest)
        }
        else {
            Toast.makeText(this@TrialPackPricingScreen, "Please try again", Toast.LENGTH_LONG).show()

        }
    }

    // Asks the server to update the payment status of the current order.
    private fun sendPaymentStatusUpdate() {

        // Unlike startTransactionRequest, there is no else branch here, so when the check fails
        // the update is skipped without any message.
        if (g2(this@TrialPackPricingScreen).a()) {
            // Date and time come from the device clock and default locale when the request is
            // built, not when the reply arrives. They are passed to handlePaymentResponse along
            // with the reply.
            val c = Calendar.getInstance().time
            // This local df shadows the DecimalFormat field for the rest of this block.
            val df = SimpleDateFormat("dd MMM, yyyy", Locale.getDefault())
            val formattedDate = df.format(c)
            val dateFormat = SimpleDateFormat("hh:mm a")
            val date = Date()

            val time = dateFormat.format(date)

            val url =
                "https://api.example/Webservices/android/index.aspx?action=save&activity=updatepaymentstatusbyordernov4&OrderNo=" + orderID

            Log.d("====>updatePAyment", url)

            val stringRequest = m(0, url,
                { response ->

                    handlePaymentResponse(this@TrialPackPricingScreen,
                        formattedDate,
                        time,
                        response
                    )

                },
                { error ->
                    ignoreExpectIconClick(error)

                })
            MyApplication.getInstance().addToRequestQueue(stringRequest)
        }
    }
}
