/*
 * Runs the checkout screen for a trial pack. It loads the pack price, shows the base and GST
 * split, lets the user apply or remove a coupon, and takes payment through Razorpay Checkout.
 * onCreate binds the views, styles them from a stored light or dark preference, wires the click
 * handlers and requests the pricing. That reply fills currentAmount, originalAmount,
 * billingAmount, orderStatusValue, packageCodes and couponCode. Payment follows a fixed chain:
 * couponButton leads to fetchOrderId, then handleOrderIdResponse stores orderId and calls
 * startTransactionRequest, which calls startPayment; onPaymentSuccess then leads to completeOrder
 * and handlePaymentResponse, which opens the next screen. Many fields are "by this::" aliases of
 * other fields, so two names can reach one view, and the coupon, FAQ and expect handlers only
 * change those shared views and the amount fields.
 */
package opulent.stockaxis

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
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
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.bumptech.glide.Glide
import com.microsoft.clarity.o2.n as Request
import com.microsoft.clarity.o2.p
import com.microsoft.clarity.o2.u
import com.microsoft.clarity.o2.v
import com.microsoft.clarity.oc.fl
import com.microsoft.clarity.oc.g2
import com.microsoft.clarity.oc.g40
import com.microsoft.clarity.oc.s7
import com.microsoft.clarity.p2.i as JsonObjectRequest
import com.microsoft.clarity.p2.m
import com.microsoft.clarity.zb.w
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
import java.net.URLEncoder
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

// Pricing and checkout screen for the trial pack.
// Trial pack pricing screen. Holds the view fields used by the expandable sections and the banner,
// and the click handlers that show or hide each panel and update its toggle label.
// Trial pack pricing screen: view fields and state, night-theme styling and the Razorpay payment start.
/**
 * Trial pack pricing screen. It offers coupon entry, expandable expect and FAQ sections, and
 * payment success and error callbacks. All views are bound in onCreate, and the theme is chosen
 * from a stored preference. The views are nullable and the theme code writes them through safe
 * calls, so a view that was never bound is simply skipped.
 */
class TrialPackPricingScreen : AppCompatActivity(), PaymentResultListener {
    private var textView1: TextView? = null
    /**
     * InAppPltCm24 has no storage of its own. The delegate this::detailLabelOne reads and writes
     * that property at each access, so both names always hold the same view. Every other "by
     * this::" property in this class works the same way, which is why a view that onCreate binds
     * to the target is also seen through the alias, even though the target is declared further
     * down.
     */
    private var InAppPltCm24: TextView? by this::detailLabelOne
    /**
     * Alias of scrollContainer, the sv_faq view that onOkClicked and onFaqArrowClicked slide down
     * and onFaqIconClicked slides up.
     */
    private var ContentInScrollView: ScrollView? by this::scrollContainer
    private var view1: View? = null
    /**
     * Alias of detailLabelTwo, the tvFAQExp13SubTitle answer that onFaq13Clicked opens and closes
     * and the other accordion handlers hide.
     */
    private var InAppPltCm3: TextView? by this::detailLabelTwo
    private var textView2: TextView? = null
    /**
     * Alias of detailLabelThree, the tvFAQExp14SubTitle answer that onFaq14Clicked toggles.
     */
    private var InAppPltCm5: TextView? by this::detailLabelThree
    private var cardView1: CardView? = null
    private var textView3: TextView? = null
    private var textView4: TextView? = null
    private var cardView2: CardView? = null
    private var textView5: TextView? = null
    /**
     * Alias of couponInput. startTransactionRequest reads the coupon code to send from it under
     * this name.
     */
    private var btnSPP: EditText? by this::couponInput
    private var cardView3: CardView? = null
    private var textView6: TextView? = null
    private var imageView1: ImageView? = null
    private var cardView4: CardView? = null
    private var textView7: TextView? = null
    /**
     * arrowDetailsC, arrowDetailsC1, arrowDetailsB3, arrowDetailsB and arrowDetailsB1 alias
     * arrowDetailsE to arrowDetailsI, the arrows of the first five expect rows, which
     * onExpectedOneClicked to onExpectedFiveClicked rotate.
     */
    private var arrowDetailsC: ImageView? by this::arrowDetailsE
    private var cardView5: CardView? = null
    private var textView8: TextView? = null
    private var arrowDetailsC1: ImageView? by this::arrowDetailsF
    private var cardView6: CardView? = null
    private var textView9: TextView? = null
    private var arrowDetailsB3: ImageView? by this::arrowDetailsG
    private var cardView7: CardView? = null
    private var textView10: TextView? = null
    private var arrowDetailsB: ImageView? by this::arrowDetailsH
    private var textView11: TextView? = null
    private var arrowDetailsB1: ImageView? by this::arrowDetailsI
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
    /**
     * Alias of couponAppliedLayout. Its visibility decides whether startTransactionRequest sends a
     * coupon code with the transaction.
     */
    private var removeCupnc: RelativeLayout? by this::couponAppliedLayout
    private var textView22: TextView? = null
    private var textView23: TextView? = null
    private var imageView10: ImageView? = null
    private var flag2: Boolean = false
    private var textView24: TextView? = null
    private var textView25: TextView? = null
    private var imageView11: ImageView? = null
    private var mCheckout: Checkout? = null
    private var textView26: TextView? = null
    /**
     * Alias of faq9Arrow, the indicator that onFaq9Clicked switches between DownIndicator and
     * UpIndicator.
     */
    private var arrowDetailsA2: TextView? by this::faq9Arrow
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
    /**
     * Alias of faq13Arrow, the indicator that onFaq13Clicked switches.
     */
    private var arrowDetails1: TextView? by this::faq13Arrow
    private var linearLayout1: LinearLayout? = null
    private var textView34: TextView? = null
    /**
     * Alias of planHeaderThree, which onCreate binds to tvFAQExp14Arrow. onFaq14Clicked uses it as
     * the indicator of the fourteenth answer.
     */
    private var arrowDetailsA1: TextView? by this::planHeaderThree
    private var linearLayout2: LinearLayout? = null
    private var textView35: TextView? = null
    private var textView36: TextView? = null
    private var linearLayout3: LinearLayout? = null
    private var textView37: TextView? = null
    private var textView38: TextView? = null
    private var linearLayout4: LinearLayout? = null
    /**
     * InAppAns10 to InAppAns14 alias expectAnsOne to expectAnsFive, the answers of the first five
     * expect rows.
     */
    private var InAppAns10: TextView? by this::expectAnsOne
    private var textView39: TextView? = null
    private var linearLayout5: LinearLayout? = null
    private var InAppAns11: TextView? by this::expectAnsTwo
    private var textView40: TextView? = null
    private var linearLayout6: LinearLayout? = null
    private var InAppAns12: TextView? by this::expectAnsThree
    private var textView41: TextView? = null
    private var linearLayout7: LinearLayout? = null
    private var InAppAns13: TextView? by this::expectAnsFour
    private var textView42: TextView? = null
    private var linearLayout8: LinearLayout? = null
    private var InAppAns14: TextView? by this::expectAnsFive
    private var textView43: TextView? = null
    private var linearLayout9: LinearLayout? = null
    private var textView44: TextView? = null
    private var textView45: TextView? = null
    /**
     * Alias of bannerLayout, the rl_faqLayout panel that onFaqIconClicked shows and onOkClicked,
     * onFaqArrowClicked and onFaqLayoutClicked hide.
     */
    private var DlgBnr: RelativeLayout? by this::bannerLayout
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
    /**
     * InAppPltCn1 and InAppPltCm1 alias expandableBlockOne and expandableBlockTwo, the answers of
     * FAQ rows one and two. InAppPltCm below aliases detailsPanel, the answer of row three.
     */
    private var InAppPltCn1: TextView? by this::expandableBlockOne
    private var relativeLayout7: RelativeLayout? = null
    private var textView59: TextView? = null
    private var InAppPltCm1: TextView? by this::expandableBlockTwo
    private var relativeLayout8: RelativeLayout? = null
    private var textView60: TextView? = null
    private var InAppPltCm: TextView? by this::detailsPanel
    private var relativeLayout9: RelativeLayout? = null
    private var textView61: TextView? = null
    /**
     * InAppPltCm2, InAppPltCm18, InAppPltCm19, InAppPltCm23 and InAppPltCm20 alias the answers of
     * FAQ rows four to eight, in that order.
     */
    private var InAppPltCm2: TextView? by this::faq4SubTitle
    private var relativeLayout10: RelativeLayout? = null
    private var textView62: TextView? = null
    private var InAppPltCm18: TextView? by this::faq5SubTitle
    private var relativeLayout11: RelativeLayout? = null
    private var textView63: TextView? = null
    private var InAppPltCm19: TextView? by this::faq6SubTitle
    private var relativeLayout12: RelativeLayout? = null
    private var textView64: TextView? = null
    private var InAppPltCm23: TextView? by this::faq7SubTitle
    private var relativeLayout13: RelativeLayout? = null
    private var textView65: TextView? = null
    private var InAppPltCm20: TextView? by this::faq8SubTitle
    private var relativeLayout14: RelativeLayout? = null
    private var finalAmount: TextView? = null
    /**
     * Alias of faq9SubTitle, the ninth answer, which onFaq9Clicked toggles.
     */
    private var InAppPltCm4: TextView? by this::faq9SubTitle
    private var relativeLayout15: RelativeLayout? = null
    private var textView66: TextView? = null
    /**
     * InAppPltCm21 aliases contactPanel, the tenth answer. InAppPltCm22 below aliases
     * faq11SubTitle, the eleventh.
     */
    private var InAppPltCm21: TextView? by this::contactPanel
    private var relativeLayout16: RelativeLayout? = null
    private var relativeLayout17: RelativeLayout? = null
    private var InAppPltCm22: TextView? by this::faq11SubTitle
    private var relativeLayout18: RelativeLayout? = null
    /**
     * Alias of orderId. handleOrderIdResponse writes orderId, and startTransactionRequest and
     * completeOrder read the same value through this name.
     */
    private var orderID: String by this::orderId
    private var value1: String = ""
    private var flag3: Boolean = true
    private var value2: String = ""
    private var value3: String = ""
    private var value4: String = ""
    private var value5: String = ""
    private var value6: String = "0"
    /**
     * packcd and pid alias packageCodes and packageIdValue, which applyPackageResponse fills.
     * startTransactionRequest sends them as PKGCode and Package.
     */
    private var packcd: String by this::packageCodes
    private var pid: String by this::packageIdValue
    private var value7: String = ""
    /**
     * completeOrder declares its own local df for the date, which shadows this field inside that
     * method.
     */
    private var df: DecimalFormat = DecimalFormat("######0")

    // Expands or collapses the first plan detail and collapses the other plan details.
    private fun onFaq13Clicked(screen: TrialPackPricingScreen, view: View) {

        // onCreate binds this handler to rl_faq13, whose answer is detailLabelTwo under the alias
        // InAppPltCm3. A visible answer closes and its arrow shows DownIndicator. Any other state,
        // including a view that was never bound, takes the else branch, and the arrow shows
        // UpIndicator.
        if (screen.InAppPltCm3 != null && screen.InAppPltCm3!!.visibility == View.VISIBLE){
            screen.InAppPltCm3?.visibility = View.GONE

            screen.arrowDetails1?.setText(screen.resources.getString(R.string.DownIndicator))
        } else {
            screen.InAppPltCm3?.visibility = View.VISIBLE

            screen.arrowDetails1?.setText(screen.resources.getString(R.string.UpIndicator))
        }

        // Closes the thirteen other answers, so at most one FAQ answer stays open. Only the
        // clicked row's indicator changes here; the indicators of the answers closed by these
        // lines keep whatever text they had.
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

    private fun onFaq9Clicked(screen: TrialPackPricingScreen, view: View) {

        // Bound to rl_faq9. It toggles faq9SubTitle, reached as InAppPltCm4, with faq9Arrow as its
        // indicator, using the same visible-or-not test as onFaq13Clicked.
        if (screen.InAppPltCm4 != null && screen.InAppPltCm4!!.visibility == View.VISIBLE){
            screen.InAppPltCm4?.visibility = View.GONE

            screen.arrowDetailsA2?.setText(screen.resources.getString(R.string.DownIndicator))
        } else {
            screen.InAppPltCm4?.visibility = View.VISIBLE

            screen.arrowDetailsA2?.setText(screen.resources.getString(R.string.UpIndicator))
        }

        // Same rule as onFaq13Clicked: this list leaves out InAppPltCm4 so its own toggle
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

    private fun onOkClicked(screen: TrialPackPricingScreen, view: View) {

        // setAnimation only attaches slide_down to the scroll container. A freshly loaded
        // animation has no start time, so it runs from the next time the container is drawn.
        screen.ContentInScrollView?.setAnimation(
            AnimationUtils.loadAnimation(
                screen,
                R.anim.slide_down
            )
        )

        // Hides the banner panel and then opens HomeScreen. This handler is bound to rl_ok;
        // onFaqArrowClicked and onFaqLayoutClicked do the same close without leaving the screen.
        screen.DlgBnr?.visibility = View.GONE

        // Starts HomeScreen with no intent flags and does not finish this screen, unlike
        // onBackPressed, which adds CLEAR_TOP and SINGLE_TOP.
        screen.startActivity(Intent(screen, HomeScreen::class.java))

    }

    private fun onFaq14Clicked(screen: TrialPackPricingScreen, view: View) {

        // Bound to rl_faq14. It toggles detailLabelThree through InAppPltCm5, and planHeaderThree,
        // reached as arrowDetailsA1, shows the indicator.
        if (screen.InAppPltCm5 != null && screen.InAppPltCm5!!.visibility == View.VISIBLE){
            screen.InAppPltCm5?.visibility = View.GONE

            screen.arrowDetailsA1?.setText(screen.resources.getString(R.string.DownIndicator))
        } else {
            screen.InAppPltCm5?.visibility = View.VISIBLE

            screen.arrowDetailsA1?.setText(screen.resources.getString(R.string.UpIndicator))
        }

        // Closes the thirteen other answers. InAppPltCm5 is left out so that the toggle above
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
        screen.InAppPltCm4?.visibility = View.GONE

    }

    private fun onFaqArrowClicked(screen: TrialPackPricingScreen, view: View) {

        // Bound to tv_downArrowFaq. It plays the same closing slide as onOkClicked and hides the
        // banner, but stays on this screen.
        screen.ContentInScrollView?.setAnimation(
            AnimationUtils.loadAnimation(
                screen,
                R.anim.slide_down
            )
        )

        screen.DlgBnr?.visibility = View.GONE

    }

    // Each of these shows or hides one answer and turns its arrow accordingly.
    private fun onExpectedOneClicked(screen: TrialPackPricingScreen, view: View) {
        // Only an answer that is GONE opens, and its arrow turns to 270 degrees. VISIBLE and
        // INVISIBLE both fall to the else branch, which hides the answer and sets 90 degrees.
        // Expect rows are independent: opening one leaves the others as they are.
        if (screen.InAppAns10 != null && screen.InAppAns10!!.visibility == View.GONE) {
            screen.InAppAns10?.visibility = View.VISIBLE
            screen.arrowDetailsC?.rotation = 270f
        } else {
            screen.InAppAns10?.visibility = View.GONE
            screen.arrowDetailsC?.rotation = 90f
        }
    }

    private fun onExpectedTwoClicked(screen: TrialPackPricingScreen, view: View) {
        // Second expect row: expectAnsTwo, reached as InAppAns11, with arrowDetailsF, reached as
        // arrowDetailsC1, as its arrow.
        if (screen.InAppAns11 != null && screen.InAppAns11!!.visibility == View.GONE) {
            screen.InAppAns11?.visibility = View.VISIBLE
            screen.arrowDetailsC1?.rotation = 270f
        } else {
            screen.InAppAns11?.visibility = View.GONE
            screen.arrowDetailsC1?.rotation = 90f
        }
    }

    private fun onExpectedThreeClicked(screen: TrialPackPricingScreen, view: View) {
        // Third expect row: expectAnsThree with arrowDetailsG, under the aliases InAppAns12 and
        // arrowDetailsB3.
        if (screen.InAppAns12 != null && screen.InAppAns12!!.visibility == View.GONE) {
            screen.InAppAns12?.visibility = View.VISIBLE
            screen.arrowDetailsB3?.rotation = 270f
        } else {
            screen.InAppAns12?.visibility = View.GONE
            screen.arrowDetailsB3?.rotation = 90f
        }
    }

    private fun onExpectedFourClicked(screen: TrialPackPricingScreen, view: View) {
        // Fourth expect row: expectAnsFour with arrowDetailsH, under the aliases InAppAns13 and
        // arrowDetailsB.
        if (screen.InAppAns13 != null && screen.InAppAns13!!.visibility == View.GONE) {
            screen.InAppAns13?.visibility = View.VISIBLE
            screen.arrowDetailsB?.rotation = 270f
        } else {
            screen.InAppAns13?.visibility = View.GONE
            screen.arrowDetailsB?.rotation = 90f
        }
    }

    private fun onExpectedFiveClicked(screen: TrialPackPricingScreen, view: View) {
        // Fifth expect row, clicked through detailsContainer (ll_expectedFive): expectAnsFive with
        // arrowDetailsI.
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

        // The request is built only when g2(this).a() is true. Otherwise the chain stops here with
        // the retry toast, and startPayment is never reached.
        if (g2(this@TrialPackPricingScreen).a()) {
            // Turns the shown total into a plain rupee number. For example, "Rs. 1,000.00" loses
            // "Rs.", ".00" and the comma and becomes " 1000", which is trimmed below. Unlike
            // fetchOrderId, this amount is not multiplied by 100.
            val finalAmount = this.finalAmount!!.text.toString().replace("Rs.", "").replace(".00", "").replace(",", "")

            // A coupon code is sent only while the applied-coupon row is visible.
            // applyCouponResponse shows that row on success, and the rejection and
            // onRemoveCouponClicked paths hide it. URLEncoder escapes characters such as spaces
            // and ampersands, so the code stays inside the CouponCode parameter.
            val couponCode = if (removeCupnc!!.visibility == View.VISIBLE) {
                URLEncoder.encode(btnSPP!!.text.toString(), "UTF-8")
            } else {
                ""
            }

            // orderID must already hold the id from handleOrderIdResponse, which calls this method
            // only after storing it.
            val url =
                "https://api.example/Webservices/android/index.aspx?action=save&activity=savemstransationsv3&Package=" + pid + "&Amount=" + finalAmount.trim { it <= ' ' } +
                        "&OrderNo=" + orderID + "&CID=" + ActivityOnce.memberId + "&CouponCode=" + couponCode +
                        "&CBA=0&CBW=0&Remarks=Android&PKGCode=" + packcd

            Log.d("====>TransactionAmount", url)

            // The first lambda gets the response text. The second lambda's only action is the
            // retry toast.
            val stringRequest = m(0, url,
                { response: String? ->
                    if (response != null) {
                        try {
                            // startPayment runs only if the body parses as a JSON object with a
                            // data key. A missing key makes jsonObject["data"] throw
                            // JSONException, which is caught and printed, so no payment starts and
                            // nothing appears on screen. A null body is ignored the same way.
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
            // Hands the request to the queue held by MyApplication.getInstance(). startPayment
            // runs from the response lambda above, not from this method.
            MyApplication.getInstance().addToRequestQueue(stringRequest)
        }
        else {
            Toast.makeText(this@TrialPackPricingScreen, "Please try again", Toast.LENGTH_LONG).show()

        }
    }

    // Asks the server to update the payment status of the current order.
    private fun completeOrder() {

        // Runs only when g2(this).a() is true. Unlike startTransactionRequest, there is no toast
        // when it is false, so the order then gets no status update from here.
        if (g2(this@TrialPackPricingScreen).a()) {
            // Date and time are taken when this method runs, before the request is sent, and are
            // passed on to the next screen. The date pattern gives day, short month name, a comma
            // and a four-digit year in the default locale. The time pattern gives 12-hour time
            // with an am/pm marker.
            val c = Calendar.getInstance().time
            val df = SimpleDateFormat("dd MMM, yyyy", Locale.getDefault())
            val formattedDate = df.format(c)
            val dateFormat = SimpleDateFormat("hh:mm a")
            val date = Date()

            val time = dateFormat.format(date)

            // Identifies the order by orderId from fetchOrderId. The string that onPaymentSuccess
            // receives is kept in orderNumber and is not part of this URL.
            val url =
                "https://api.example/Webservices/android/index.aspx?action=save&activity=updatepaymentstatusbyordernov4&OrderNo=" + orderID

            Log.d("====>updatePAyment", url)

            // The body goes to handlePaymentResponse, which picks the next screen. A failed
            // request goes to ignoreExpectIconClick, which does nothing.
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

    // ---------- Views ----------
    private var bannerLayout: RelativeLayout? = null
    /**
     * Bound to tvFAQExp14Arrow in onCreate. Through the alias arrowDetailsA1 it serves as the
     * fourteenth FAQ indicator.
     */
    private var planHeaderThree: TextView? = null
    private var planTitleText: TextView? = null
    private var durationText2: TextView? = null
    private var planNoteOne: TextView? = null
    /**
     * baseAmountText is bound to tvFAQExp6Arrow and is the target of the faq6Arrow alias, so it
     * carries the sixth FAQ indicator, not an amount.
     */
    private var baseAmountText: TextView? = null
    /**
     * Bound to tv_totalAmountText. Only the theme methods touch it, to set its text colour.
     */
    private var totalAmountText: TextView? = null
    /**
     * Shows the savings sentence that applyCouponResponse writes when appliedDiscount is not "0".
     */
    private var saveAmountOne: TextView? = null
    /**
     * Alias of containerLayout (rl_saveAmountOne), the savings row. applyCouponResponse shows it
     * only when a discount remains, and onRemoveCouponClicked hides it.
     */
    private var detailsRowD: RelativeLayout? by this::containerLayout
    /**
     * Bound to iv_offerBanner. Glide loads the banner image into it, and a tap runs
     * onOfferBannerClicked.
     */
    private var arrowDetailsN: ImageView? = null
    /**
     * Bound to ll_expectedFive. It is the click target of the fifth expect row.
     */
    private var detailsContainer: LinearLayout? = null
    private var expectedLayoutEight: LinearLayout? = null
    private var expectIconTwo: ImageView? = null
    private var expectIconThree: ImageView? = null
    private var expectIconFour: ImageView? = null
    private var detailsRowK: RelativeLayout? = null
    /**
     * Bound to iv_downArrowFiveEx and rotated through the alias arrowDetailsB1.
     */
    private var arrowDetailsI: ImageView? = null
    private var faq1Title: TextView? = null
    private var faq2Title: TextView? = null
    private var faq3Title: TextView? = null
    private var faq4Title: TextView? = null
    /**
     * Answer of FAQ row four. onFaq4Clicked toggles it, and every other accordion handler hides
     * it.
     */
    private var faq4SubTitle: TextView? = null
    private var basePriceText: TextView? = null
    /**
     * Shows the GST part of the price, 18 percent of the base. For a total of 1000, the base is
     * 1000 × 100 / 118 ≈ 847.46 and the GST ≈ 152.54, which amountFormat prints as 847 and 153.
     */
    private var gstAmount: TextView? = null
    /**
     * The coupon field. applyPackageResponse and onOfferBannerClicked fill it with couponCode, and
     * two TextWatchers restyle couponButton from its text.
     */
    private var couponInput: EditText? = null
    /**
     * The Apply/Remove control bound to tv_applyCouponLimitedPeriod. applyCouponResponse changes
     * its label to Remove, and the rejection and onRemoveCouponClicked paths set Apply again.
     */
    private var applyButton: TextView? = null
    /**
     * Carries both the empty-code and the invalid-code messages. applyCouponResponse hides it on
     * success.
     */
    private var couponErrorText: TextView? = null
    /**
     * rl_couponDiscount, visible only while a coupon is applied. startTransactionRequest checks it
     * through removeCupnc.
     */
    private var couponAppliedLayout: RelativeLayout? = null
    private var couponDiscountText: TextView? = null
    private var couponDiscount: TextView? = null
    private var discountLabelText: TextView? = null
    private var discountedAmountText: TextView? = null
    /**
     * faq7Arrow, faq8Arrow and faq13Arrow start as DownIndicator in onCreate, and their handlers
     * switch them.
     */
    private var faq7Arrow: TextView? = null
    private var faq8Title: TextView? = null
    private var faq8Arrow: TextView? = null
    private var faq13Arrow: TextView? = null
    /**
     * cv_limitedPeriodOffer. It is hidden while a coupon is applied and shown again whenever a
     * coupon is removed or rejected.
     */
    private var cardPlanFour: CardView? = null
    /**
     * cv_coupnApplied, the success card. It becomes visible only after applyCouponResponse accepts
     * a coupon.
     */
    private var cardPlanSix: CardView? = null
    // ---------- State ----------
    /**
     * orderId, packageIdValue and currentAmount feed startPayment. currentAmount must parse as a
     * number there.
     */
    private var orderId = ""
    /**
     * The payable amount as integer text. applyPackageResponse sets it from Amount, and an
     * accepted coupon lowers it by the prize value.
     */
    private var currentAmount = ""
    /**
     * The price before any coupon. It restores currentAmount when a coupon is removed or rejected.
     */
    private var originalAmount = ""
    /**
     * Base for the savings figure: appliedDiscount is billingAmount minus the discounted
     * currentAmount.
     */
    private var billingAmount = ""
    /**
     * Also set from Amount. It restores billingAmount when a coupon is removed or rejected.
     */
    private var orderStatusValue = ""
    /**
     * Savings as text. The value "0" hides the savings row.
     */
    private var appliedDiscount = "0"
    private var packageIdValue = ""
    /**
     * Set to true after applyCouponResponse accepts a coupon. onApplyCouponClicked uses it to
     * choose between applying and removing.
     */
    private var couponApplied = false
    /**
     * The coupon code from the pricing reply, not what the user typed. insertLead appends it to
     * the interest, and onOfferBannerClicked copies it.
     */
    private var couponCode = ""
    /**
     * Rounds to a whole number with no grouping separator, so 152.54 prints as 153 and 762.71 as
     * 763.
     */
    private var amountFormat = DecimalFormat("######0")

    private fun insertLead(s: String) {
        // Builds the body of the lead request. s is the interest prefix, such as "CouponApply|"
        // from applyCouponResponse.
        var leadBody: JSONObject? = null
        try {
            leadBody = JSONObject()
            leadBody.put("CID", ActivityOnce.memberId)
            // loadPlanDetails stores its argument in w.a. While that value equals "14DayTrial",
            // which is what onCreate passes, the interest is s alone; otherwise couponCode is
            // appended to s.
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
            // A JSONException is only printed. leadBody may then be partly filled, and it is still
            // sent.
            e.printStackTrace()
        }

        // request a JSON response from the provided URL.
        val jsonRequest: JsonObjectRequest = object : JsonObjectRequest(
            Request.Method.POST,
            "https://api.pricing-service.example/api/v1/Lead/Add",
            leadBody,
            p.b { response -> logLeadResponse(response) },
            p.a { error -> logLeadError(error) }) {
            // The map returned here holds just the JSON content type header for this request.
            override fun getHeaders(): Map<String, String>? {
                val headers: MutableMap<String, String> = HashMap()
                headers["Content-Type"] = "application/json; charset=UTF-8"
                return headers
            }
        }
        // The response and the error are only logged, by logLeadResponse and logLeadError. Nothing
        // on screen depends on this request.
        MyApplication.getInstance().addToRequestQueue(jsonRequest)
    }

    private fun fetchCouponValue(s: String) {
        // Called from onApplyCouponClicked with the non-empty text of couponInput.
        Log.d("====>CouponCode", "called")
        if (g2(this@TrialPackPricingScreen).a()) {
            // The code is URL-encoded as UTF-8, so any character the user typed stays inside the
            // Coupon parameter.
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
        // The first link of the payment chain, reached from couponButton through
        // onCouponButtonClicked. When g2(this).a() is false, it returns without a message.
        if (g2(this@TrialPackPricingScreen).a()) {

            val rawAmount = this.finalAmount!!.text.toString()
                // strip the "Rs." prefix, ".00" and commas
                .replace("Rs.", "")
                .replace(".00", "")
                .replace(",", "")

            // Converts rupees to paise: a text of "Rs. 1000" gives 1000 × 100 = 100000. The text
            // must reduce to a whole number, because toInt throws NumberFormatException on
            // anything else, such as an amount with paise other than .00.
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
            // The reply goes to handleOrderIdResponse, which stores the order id and continues
            // with startTransactionRequest. A failure goes to ignoreFaq13Click, which does
            // nothing, so the chain stops without a message.
            MyApplication.getInstance().addToRequestQueue(stringRequest)
        }
    }

    private fun loadPlanDetails(s: String) {
        // Stores s in w.a before any request is made, so insertLead sees it even when the pricing
        // request is skipped.
        w.a = s
        if (g2(this@TrialPackPricingScreen).a()) {
            // Asks for the trial pricing of the member in ActivityOnce.memberId.
            // applyPackageResponse fills the amounts, package codes and coupon from the reply.
            // ignoreFaq2Click drops failures, which leaves the amount views as the layout set
            // them.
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

    /**
     * Handlers in the companion have no screen instance of their own. Each one takes the screen as
     * a parameter and reaches its private fields and methods through it.
     */
    companion object {
        private fun handlePaymentResponse(screen: TrialPackPricingScreen, s: String?, s1: String?, s2: String?) {
            // s is the date and s1 the time captured by completeOrder. s2 is the response body,
            // and a null body is ignored.
            if (s2 != null) {
                // Any exception, from parsing or from an unbound finalAmount, is swallowed. A
                // malformed reply therefore leaves the user on this screen with no message.
                try {
                    val jsonobj = JSONObject(s2)
                    val jsonarr = jsonobj.getJSONArray("data")
                    // Each entry in data is checked. A success value of "2" opens PricingKyc, "1"
                    // opens RazorPayThankYouPage, and any other value opens nothing. If several
                    // entries match, each one starts its own screen.
                    for (i in 0 until jsonarr.length()) {
                        val alldata = jsonarr.getJSONObject(i)
                        val payment_status = alldata.getString("success")
                        Log.d("success====>1", payment_status)
                        if (payment_status == "2") {
                            // Both target screens get the same extras: the stripped total,
                            // packageIdValue, orderId, and the date and time captured when
                            // completeOrder ran.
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
            // The error message goes to v.b under the same tag as the success log.
            v.b("InsertInMstLeadPackage", "Error: url " + error.message)
        }

        private fun applyCouponResponse(screen: TrialPackPricingScreen, s: String?) {
            // s is the body of the coupon lookup. A null body changes nothing, while text that is
            // not valid JSON takes the catch below and shows the invalid-code state.
            if (s != null) {
                try {
                    val jsonObj = JSONObject(s)
                    val jsonArray = jsonObj.getJSONArray("data")
                    // An empty data array takes the else branch below, which shows the
                    // invalid-code state and restores the amounts.
                    if (jsonArray.length() > 0) {
                        for (i in 0 until jsonArray.length()) {
                            val couponObj = jsonArray.getJSONObject(i)
                            // CouponCode_Prize is the amount taken off the total. Billing_Amount
                            // is compared with currentAmount below to decide whether the coupon is
                            // accepted.
                            val couponValue = couponObj.getString("CouponCode_Prize")
                            val billingAmt = couponObj.getString("Billing_Amount")
                            // The result is discarded. getString still throws JSONException when
                            // Coupon_value is missing, which sends the whole reply to the
                            // invalid-code catch.
                            couponObj.getString("Coupon_value")
                            // Accepts the coupon when Billing_Amount is not above the current
                            // payable amount, with both read through toInt. Only JSONException is
                            // caught here, so non-integer text throws NumberFormatException out of
                            // this handler.
                            if (billingAmt.toInt() <= screen.currentAmount.toInt()) {
                                screen.couponDiscountText?.text = "Coupon Discount"

                                screen.couponDiscount?.text = "-Rs. " + screen.amountFormat.format(couponValue.toDouble())

                                // Lowers the payable amount by the prize: 1000 - 100 gives 900.
                                // Each qualifying entry in data repeats this subtraction on the
                                // already lowered value.
                                screen.currentAmount = ((screen.currentAmount.toInt()) - (couponValue.toInt())).toString()
                                screen.applyButton!!.setBackgroundResource(R.drawable.presntation_btn_red)
                                screen.applyButton!!.setTextColor(screen.resources.getColor(R.color.red_db3e34))
                                screen.applyButton!!.text = "Remove"
                                screen.couponAppliedLayout?.visibility = View.VISIBLE
                                screen.discountedAmountText?.text = "Rs. " + screen.amountFormat.format(screen.currentAmount.toDouble())
                                screen.finalAmount?.text = "Rs. " + screen.amountFormat.format(screen.currentAmount.toDouble())
                                screen.couponApplied = true
                                // Savings equal billingAmount minus currentAmount. With
                                // billingAmount 1000 from the pricing reply and currentAmount 900,
                                // this gives "100", so the savings row appears with Rs. 100.
                                screen.appliedDiscount = ((screen.billingAmount.toInt()) - (screen.currentAmount.toInt())).toString()
                                if (screen.appliedDiscount == "0") {
                                    screen.detailsRowD?.visibility = View.GONE
                                } else {
                                    screen.detailsRowD?.visibility = View.VISIBLE
                                    screen.saveAmountOne?.text = "You will save Rs. " + screen.amountFormat.format(screen. appliedDiscount.toDouble())+" on this plan"
                                }
                                screen.couponErrorText!!.visibility = View.GONE
                                screen.couponInput!!.background.setColorFilter(ContextCompat.getColor(screen, R.color.theme_night_text_primary), PorterDuff.Mode.SRC_ATOP)

                                // Recomputes the GST split for the new total: 900 × 100 / 118 ≈
                                // 762.71 as the base, and 18 percent of that ≈ 137.29 as GST,
                                // printed as 763 and 137.
                                var baseAmountPrice = (screen.currentAmount.toDouble() * 100) / 118
                                var gstAmountPrice = (18 * baseAmountPrice) / 100
                                screen.basePriceText?.text = "Rs. "+screen.amountFormat.format(baseAmountPrice)
                                screen.gstAmount?.text = "Rs. "+screen.amountFormat.format(gstAmountPrice)
                                screen.cardPlanFour!!.visibility = View.GONE
                                screen.couponErrorText!!.setTextColor(screen.resources.getColor(R.color.green_008800))
                                screen.couponInput!!.background.setColorFilter(ContextCompat.getColor(screen, R.color.theme_night_text_primary), PorterDuff.Mode.SRC_ATOP)
                                screen.cardPlanSix!!.visibility = View.VISIBLE
                                screen.cardPlanFour!!.visibility = View.GONE

                                // Records the accepted coupon through insertLead, whose interest
                                // string gets couponCode appended unless w.a is "14DayTrial".
                                screen.insertLead("CouponApply|")
                            } else {
                                // Rejected because Billing_Amount is above currentAmount. The code
                                // shows the invalid-code message in red, swaps back to the offer
                                // card and restores the amounts from originalAmount and
                                // orderStatusValue.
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

                                // Resetting these three fields undoes any discount that an earlier
                                // entry in this loop applied.
                                screen.currentAmount = screen.originalAmount
                                screen.billingAmount = screen.orderStatusValue
                                screen.appliedDiscount = "0"
                                screen.applyButton?.setBackgroundResource(R.drawable.rect_blue_filled_curved)
                                screen.applyButton?.setTextColor(screen.resources.getColor(R.color.white))
                                screen.applyButton?.text = "Apply"

                            }
                        }
                    } else {
                        // The same invalid-code state as the rejection branch, here for an empty
                        // data array.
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
                    // The same invalid-code state for a reply that is not valid JSON or lacks
                    // data, CouponCode_Prize, Billing_Amount or Coupon_value.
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
            // s must be a JSON object with an id field. Without it, the JSONException is printed
            // and the payment chain stops here.
            if (s != null) {
                try {
                    val jsonObj = JSONObject(s)
                    Log.d("rezorPayOrderId", jsonObj.getString("id"))
                    // orderId must be set before startTransactionRequest, which puts it in the
                    // transaction URL, and before startPayment, which passes it as order_id.
                    screen.orderId = jsonObj.getString("id")
                    screen.startTransactionRequest()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }


        private fun onFaq3Clicked(context: TrialPackPricingScreen, v: android.view.View?) {
            // Bound to rl_faq3. The panel is detailsPanel, and the indicator is
            // detailsToggleLabel, bound to tvFAQExp3Arrow.
            val panel = context.detailsPanel

            val arrow = context.detailsToggleLabel
            // A null panel does not compare equal to VISIBLE, so the else branch runs and only the
            // indicator changes.
            if (panel?.visibility == TextView.VISIBLE) {
                panel?.visibility = TextView.GONE
                arrow?.text = context.resources.getString(R.string.DownIndicator)
            } else {
                panel?.visibility = TextView.VISIBLE
                arrow?.text = context.resources.getString(R.string.UpIndicator)
            }
            //Hide other open sections
            context.expandableBlockOne?.visibility = TextView.GONE
            context.expandableBlockTwo?.visibility = TextView.GONE
            context.faq4SubTitle?.visibility = TextView.GONE
            context.faq5SubTitle?.visibility = TextView.GONE
            context.faq6SubTitle?.visibility = TextView.GONE
            context.faq7SubTitle?.visibility = TextView.GONE
            context.faq8SubTitle?.visibility = TextView.GONE
            context.contactPanel?.visibility = TextView.GONE
            context.faq11SubTitle?.visibility = TextView.GONE
            context.detailLabelOne?.visibility = TextView.GONE
            context.detailLabelTwo?.visibility = TextView.GONE
            context.faq9SubTitle?.visibility = TextView.GONE
            context.detailLabelThree?.visibility = TextView.GONE
        }

        // Applies the slide-down animation to the scroll container and hides the banner.
        private fun onFaqLayoutClicked(context: TrialPackPricingScreen, v: android.view.View) {
            // Bound to rl_faqLayout itself, so a tap on the banner panel closes it the same way as
            // onFaqArrowClicked.
            context.scrollContainer?.animation = AnimationUtils.loadAnimation(context, R.anim.slide_down)
            context.bannerLayout?.visibility = TextView.GONE
        }

        private fun onFaq4Clicked(context: TrialPackPricingScreen, v: android.view.View?) {
            // Bound to rl_faq4. It toggles faq4SubTitle with faq4Arrow and closes the thirteen
            // other answers.
            val panel = context.faq4SubTitle
            val arrow = context.faq4Arrow
            if (panel?.visibility == TextView.VISIBLE) {
                panel?.visibility = TextView.GONE
                arrow?.text = context.resources.getString(R.string.DownIndicator)
            } else {
                panel?.visibility = TextView.VISIBLE
                arrow?.text = context.resources.getString(R.string.UpIndicator)
            }
            //Hide other open sections
            context.expandableBlockOne?.visibility = TextView.GONE
            context.expandableBlockTwo?.visibility = TextView.GONE
            context.detailsPanel?.visibility = TextView.GONE
            context.faq5SubTitle?.visibility = TextView.GONE
            context.faq6SubTitle?.visibility = TextView.GONE
            context.faq7SubTitle?.visibility = TextView.GONE
            context.faq8SubTitle?.visibility = TextView.GONE
            context.contactPanel?.visibility = TextView.GONE
            context.faq11SubTitle?.visibility = TextView.GONE
            context.detailLabelOne?.visibility = TextView.GONE
            context.detailLabelTwo?.visibility = TextView.GONE
            context.faq9SubTitle?.visibility = TextView.GONE
            context.detailLabelThree?.visibility = TextView.GONE
        }

        // Toggles the pricing detail panel and updates its arrow label.
        private fun onFaq5Clicked(context: TrialPackPricingScreen, v: android.view.View?) {
            // Bound to rl_faq5. The panel is faq5SubTitle, the fifth FAQ answer, and faq5Arrow is
            // its indicator.
            val panel = context.faq5SubTitle
            val arrow = context.faq5Arrow
            if (panel?.visibility == TextView.VISIBLE) {
                panel?.visibility = TextView.GONE
                arrow?.text = context.resources.getString(R.string.DownIndicator)
            } else {
                panel?.visibility = TextView.VISIBLE
                arrow?.text = context.resources.getString(R.string.UpIndicator)
            }
            //Hide other open sections
            context.expandableBlockOne?.visibility = TextView.GONE
            context.expandableBlockTwo?.visibility = TextView.GONE
            context.detailsPanel?.visibility = TextView.GONE
            context.faq4SubTitle?.visibility = TextView.GONE
            context.faq6SubTitle?.visibility = TextView.GONE
            context.faq7SubTitle?.visibility = TextView.GONE
            context.faq8SubTitle?.visibility = TextView.GONE
            context.contactPanel?.visibility = TextView.GONE
            context.faq11SubTitle?.visibility = TextView.GONE
            context.detailLabelOne?.visibility = TextView.GONE
            context.detailLabelTwo?.visibility = TextView.GONE
            context.faq9SubTitle?.visibility = TextView.GONE
            context.detailLabelThree?.visibility = TextView.GONE
        }

        // Toggles the FAQ panel and updates its arrow label.
        private fun onFaq6Clicked(context: TrialPackPricingScreen, v: android.view.View?) {
            // Bound to rl_faq6. faq6Arrow is an alias of baseAmountText, which onCreate binds to
            // tvFAQExp6Arrow.
            val panel = context.faq6SubTitle
            val arrow = context.faq6Arrow
            if (panel?.visibility == TextView.VISIBLE) {
                panel?.visibility = TextView.GONE
                arrow?.text = context.resources.getString(R.string.DownIndicator)
            } else {
                panel?.visibility = TextView.VISIBLE
                arrow?.text = context.resources.getString(R.string.UpIndicator)
            }
            //Hide other open sections
            context.expandableBlockOne?.visibility = TextView.GONE
            context.expandableBlockTwo?.visibility = TextView.GONE
            context.detailsPanel?.visibility = TextView.GONE
            context.faq4SubTitle?.visibility = TextView.GONE
            context.faq5SubTitle?.visibility = TextView.GONE
            context.faq7SubTitle?.visibility = TextView.GONE
            context.faq8SubTitle?.visibility = TextView.GONE
            context.contactPanel?.visibility = TextView.GONE
            context.faq11SubTitle?.visibility = TextView.GONE
            context.detailLabelOne?.visibility = TextView.GONE
            context.detailLabelTwo?.visibility = TextView.GONE
            context.faq9SubTitle?.visibility = TextView.GONE
            context.detailLabelThree?.visibility = TextView.GONE
        }

        private fun onFaq7Clicked(context: TrialPackPricingScreen, v: android.view.View?) {
            // Bound to rl_faq7. It toggles faq7SubTitle with faq7Arrow as its indicator.
            val panel = context.faq7SubTitle
            val arrow = context.faq7Arrow
            if (panel?.visibility == TextView.VISIBLE) {
                panel?.visibility = TextView.GONE
                arrow?.text = context.resources.getString(R.string.DownIndicator)
            } else {
                panel?.visibility = TextView.VISIBLE
                arrow?.text = context.resources.getString(R.string.UpIndicator)
            }
            //Hide other open sections
            context.expandableBlockOne?.visibility = TextView.GONE
            context.expandableBlockTwo?.visibility = TextView.GONE
            context.detailsPanel?.visibility = TextView.GONE
            context.faq4SubTitle?.visibility = TextView.GONE
            context.faq5SubTitle?.visibility = TextView.GONE
            context.faq6SubTitle?.visibility = TextView.GONE
            context.faq8SubTitle?.visibility = TextView.GONE
            context.contactPanel?.visibility = TextView.GONE
            context.faq11SubTitle?.visibility = TextView.GONE
            context.detailLabelOne?.visibility = TextView.GONE
            context.detailLabelTwo?.visibility = TextView.GONE
            context.faq9SubTitle?.visibility = TextView.GONE
            context.detailLabelThree?.visibility = TextView.GONE
        }

        private fun onFaq8Clicked(context: TrialPackPricingScreen, v: android.view.View?) {
            // Bound to rl_faq8. It toggles faq8SubTitle with faq8Arrow as its indicator.
            val panel = context.faq8SubTitle
            val arrow = context.faq8Arrow
            if (panel?.visibility == TextView.VISIBLE) {
                panel?.visibility = TextView.GONE
                arrow?.text = context.resources.getString(R.string.DownIndicator)
            } else {
                panel?.visibility = TextView.VISIBLE
                arrow?.text = context.resources.getString(R.string.UpIndicator)
            }
            //Hide other open sections
            context.expandableBlockOne?.visibility = TextView.GONE
            context.expandableBlockTwo?.visibility = TextView.GONE
            context.detailsPanel?.visibility = TextView.GONE
            context.faq4SubTitle?.visibility = TextView.GONE
            context.faq5SubTitle?.visibility = TextView.GONE
            context.faq6SubTitle?.visibility = TextView.GONE
            context.faq7SubTitle?.visibility = TextView.GONE
            context.contactPanel?.visibility = TextView.GONE
            context.faq11SubTitle?.visibility = TextView.GONE
            context.detailLabelOne?.visibility = TextView.GONE
            context.detailLabelTwo?.visibility = TextView.GONE
            context.faq9SubTitle?.visibility = TextView.GONE
            context.detailLabelThree?.visibility = TextView.GONE
        }

        private fun onFaq10Clicked(context: TrialPackPricingScreen, v: android.view.View?) {
            // Bound to rl_faq10. contactPanel is tvFAQExp10SubTitle, and contactToggleLabel is its
            // indicator.
            val panel = context.contactPanel
            val labelText = context.contactToggleLabel
            if (panel?.visibility == TextView.VISIBLE) {
                panel?.visibility = TextView.GONE
                labelText?.text = context.resources.getString(R.string.DownIndicator)
            } else {
                panel?.visibility = TextView.VISIBLE
                labelText?.text = context.resources.getString(R.string.UpIndicator)
            }
            //Hide other open sections
            context.expandableBlockOne?.visibility = TextView.GONE
            context.expandableBlockTwo?.visibility = TextView.GONE
            context.detailsPanel?.visibility = TextView.GONE
            context.faq4SubTitle?.visibility = TextView.GONE
            context.faq5SubTitle?.visibility = TextView.GONE
            context.faq6SubTitle?.visibility = TextView.GONE
            context.faq7SubTitle?.visibility = TextView.GONE
            context.faq8SubTitle?.visibility = TextView.GONE
            context.faq11SubTitle?.visibility = TextView.GONE
            context.detailLabelOne?.visibility = TextView.GONE
            context.detailLabelTwo?.visibility = TextView.GONE
            context.faq9SubTitle?.visibility = TextView.GONE
            context.detailLabelThree?.visibility = TextView.GONE
        }

        /**
         * Opens or closes faq11SubTitle, with faq11Arrow as its indicator, and closes every other
         * section.
         */
        private fun onFaq11Clicked(context: TrialPackPricingScreen, v: android.view.View?) {
            val panel = context.faq11SubTitle
            val label = context.faq11Arrow
            if (panel?.visibility == TextView.VISIBLE) {
                panel?.visibility = TextView.GONE
                label?.text = context.resources.getString(R.string.DownIndicator)
            } else {
                panel?.visibility = TextView.VISIBLE
                label?.text = context.resources.getString(R.string.UpIndicator)
            }
            //Hide other open sections
            context.expandableBlockOne?.visibility = TextView.GONE
            context.expandableBlockTwo?.visibility = TextView.GONE
            context.detailsPanel?.visibility = TextView.GONE
            context.faq4SubTitle?.visibility = TextView.GONE
            context.faq5SubTitle?.visibility = TextView.GONE
            context.faq6SubTitle?.visibility = TextView.GONE
            context.faq7SubTitle?.visibility = TextView.GONE
            context.faq8SubTitle?.visibility = TextView.GONE
            context.contactPanel?.visibility = TextView.GONE
            context.detailLabelOne?.visibility = TextView.GONE
            context.detailLabelTwo?.visibility = TextView.GONE
            context.faq9SubTitle?.visibility = TextView.GONE
            context.detailLabelThree?.visibility = TextView.GONE
        }

        private fun onFaq12Clicked(context: TrialPackPricingScreen, v: android.view.View?) {
            // Bound to rl_faq12. detailLabelOne is tvFAQExp12SubTitle, and discountLabelText,
            // bound to tvFAQExp12Arrow, is its indicator.
            val panel = context.detailLabelOne
            val labelText = context.discountLabelText
            if (panel?.visibility == TextView.VISIBLE) {
                panel?.visibility = TextView.GONE
                labelText?.text = context.resources.getString(R.string.DownIndicator)
            } else {
                panel?.visibility = TextView.VISIBLE
                labelText?.text = context.resources.getString(R.string.UpIndicator)
            }
            //Hide other open sections
            context.expandableBlockOne?.visibility = TextView.GONE
            context.expandableBlockTwo?.visibility = TextView.GONE
            context.detailsPanel?.visibility = TextView.GONE
            context.faq4SubTitle?.visibility = TextView.GONE
            context.faq5SubTitle?.visibility = TextView.GONE
            context.faq6SubTitle?.visibility = TextView.GONE
            context.faq7SubTitle?.visibility = TextView.GONE
            context.faq8SubTitle?.visibility = TextView.GONE
            context.contactPanel?.visibility = TextView.GONE
            context.faq11SubTitle?.visibility = TextView.GONE
            context.detailLabelTwo?.visibility = TextView.GONE
            context.faq9SubTitle?.visibility = TextView.GONE
            context.detailLabelThree?.visibility = TextView.GONE
        }
    }

    private var headerText:TextView? = null
    private var btnOk:TextView? = null
    private var durationText:TextView? = null
    private var btnRight:TextView? = null
    private var btnWrong:TextView? = null
    /**
     * sv_faq, the container that the banner handlers animate. Both theme methods also set its
     * top-curved background.
     */
    private var scrollContainer: ScrollView? = null
    private var faq5Title: TextView? = null
    private var faq5SubTitle:TextView? = null
    private var faq6Title: TextView? = null
    private var faq6SubTitle:TextView? = null
    private var faq7Title: TextView? = null
    private var faq7SubTitle:TextView? = null
    private var faq8SubTitle:TextView? = null
    private var faq9Title: TextView? = null
    private var faq9SubTitle:TextView? = null
    private var faq11Title: TextView? = null
    private var faq11SubTitle:TextView? = null
    private var faq14Title: TextView? = null
    private var detailLabelOne: TextView? = null
    private var detailLabelTwo: TextView? = null
    private var contactPanel: TextView? = null
    /**
     * Package codes from the pricing reply. applyPackageResponse tests them by substring to build
     * packageIdValue.
     */
    private var packageCodes = ""
    private var arrowDetailsJ: ImageView? = null
    private var arrowDetailsK: ImageView? = null
    private var arrowDetailsL: ImageView? = null
    private var arrowDetailsM: ImageView? = null
    /**
     * Indicators of FAQ rows one and two, switched by onFaq1Clicked and onFaq2Clicked.
     */
    private var expandIndicatorOne: TextView? = null
    private var expandIndicatorTwo: TextView? = null
    /**
     * planNoteTwo is bound to tv_totalAmount and shows the current total after every amount
     * update.
     */
    private var planNoteTwo: TextView? = null
    /**
     * expectAnsSix to expectAnsNine belong to the last four expect rows. onExpectedSixClicked to
     * onExpectedNineClicked toggle them without aliases.
     */
    private var expectAnsSix: TextView? = null
    private var expectAnsSeven: TextView? = null
    private var expectAnsEight: TextView? = null
    private var expectAnsNine: TextView? = null
    /**
     * The result of g2(applicationContext).a(), taken once in onCreate. onCouponButtonClicked goes
     * on to fetchOrderId only if it was true at that moment.
     */
    private var isEligible =false
    /**
     * Answers of FAQ rows one to three. The accordion handlers open them or hide them.
     */
    private var expandableBlockOne: TextView? = null
    private var expandableBlockTwo: TextView? = null
    private var detailsPanel: TextView? = null

    // Handle trial package response
    private fun applyPackageResponse(response: String?) {
        val n: Int

            // A null or empty body leaves every amount field unchanged.
            if (response != null && !response.equals("", ignoreCase = true)) {
                val jobj: JSONObject
                try {
                    jobj = JSONObject(response)
                    val jsonArray1 = jobj.getJSONArray("data")
                    n = jsonArray1.length()
                    // Each entry overwrites the same fields, so when there are several entries,
                    // the last one's Amount, Package and Coupon win.
                    for (i in 0 until n) {
                        val jobjPlanTwo = jsonArray1.getJSONObject(i)
                        // Amount fills four fields. Coupons lower currentAmount; originalAmount
                        // and orderStatusValue later restore currentAmount and billingAmount;
                        // billingAmount is the base of the savings figure.
                        originalAmount = jobjPlanTwo.getString("Amount")
                        currentAmount = jobjPlanTwo.getString("Amount")
                        orderStatusValue = jobjPlanTwo.getString("Amount")
                        billingAmount = jobjPlanTwo.getString("Amount")
                        packageCodes = jobjPlanTwo.getString("Package")
                        couponCode = jobjPlanTwo.getString("Coupon")



                        // toInt requires Amount to be an integer string; for example, "1000" shows
                        // as Rs. 1000. A decimal string throws NumberFormatException, which the
                        // JSONException catch below does not handle.
                        planNoteTwo?.text = "Rs. " + amountFormat.format(currentAmount.toInt())
                        discountedAmountText?.text = "Rs. " + amountFormat.format(currentAmount.toInt())
                        finalAmount?.text = "Rs. " + amountFormat.format(currentAmount.toInt())

                        // GST calculations
                        val amount = currentAmount.toDouble()
                        // Splits the total into a base and 18 percent GST, with base = total × 100
                        // / 118. A total of 1180 gives a base of 1000 and GST of 180.
                        val basePrice = (amount * 100) / 118
                        val gstAmt = basePrice * 18 / 100

                        basePriceText?.text = "Rs. " + amountFormat.format(basePrice)
                        gstAmount?.text = "Rs. " + amountFormat.format(gstAmt)


                        // Putting the coupon code into the field fires both TextWatchers, so
                        // couponButton is restyled as soon as the pricing arrives.
                        couponInput?.setText(couponCode)

                        // Packages logic
                        val packageBuilder = StringBuilder(packageIdValue)
                        // The builder starts from the current packageIdValue and keeps any text
                        // already there. Each code found by contains adds its display name, and
                        // the EML and LCF names get a ", " separator first when the builder is not
                        // empty. For example, "LM:14,LCF:14" yields the LM:14 name, a comma, then
                        // the LCF:14 name.
                        if (packageCodes.contains("LM:14")) packageBuilder.append("Little Masters (14 Days)")
                        if (packageCodes.contains("EML:14")) {
                            if (packageBuilder.isNotEmpty()) packageBuilder.append(", ")
                            packageBuilder.append("Emerging Market Leaders (14 Days)")
                        }
                        if (packageCodes.contains("LCF:14")) {
                            if (packageBuilder.isNotEmpty()) packageBuilder.append(", ")
                            packageBuilder.append("Large Cap Focus (14 Days)")
                        }
                        // packageIdValue is later sent as Package in the transaction, used as the
                        // Checkout description, and passed as the selectedPackage extra.
                        packageIdValue = packageBuilder.toString()
                        Log.d("packages====>", packageIdValue)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

    }

    // Copy Coupon Code
    private fun onOfferBannerClicked() {
        // Runs when the offer banner image is tapped. Nothing happens while currentAmount is "0".
        if (currentAmount != "0") {
            // setText fires both TextWatchers, which restyle couponButton. The two lines below
            // then restyle applyButton.
            couponInput?.setText(couponCode)
            applyButton?.setBackgroundResource(R.drawable.rect_blue_filled_curved)
            applyButton?.setTextColor(resources.getColor(R.color.white))
            // The code goes to the clipboard as plain text with the label Coupon code. fl.a is
            // then called with the text Copied.
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Coupon code", couponCode)
            clipboard.setPrimaryClip(clip)
            fl.a(this@TrialPackPricingScreen, "Copied", false)
        }
    }

    // Show banner panel with slide-up animation
    private fun onFaqIconClicked(loaderView: View?) {
        // Bound to iv_faq. It shows the banner and slides the scroll container up; the close
        // handlers slide it down again.
        bannerLayout?.visibility = View.VISIBLE
        scrollContainer?.let {
            it.animation = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_to_top)
        }
    }

    // Expandable sections
    private fun onExpectedSixClicked(view: View?) {
        // The same open-on-GONE rule as the first five expect rows, here for expectAnsSix with
        // arrowDetailsJ.
        if (expectAnsSix?.visibility == View.GONE) {
            expectAnsSix?.visibility = View.VISIBLE
            arrowDetailsJ?.rotation = 270f
        } else {
            expectAnsSix?.visibility = View.GONE
            arrowDetailsJ?.rotation = 90f
        }
    }

    private fun onExpectedSevenClicked(view: View?) {
        // Seventh expect row: expectAnsSeven with arrowDetailsK.
        if (expectAnsSeven?.visibility == View.GONE) {
            expectAnsSeven?.visibility = View.VISIBLE
            arrowDetailsK?.rotation = 270f
        } else {
            expectAnsSeven?.visibility = View.GONE
            arrowDetailsK?.rotation = 90f
        }
    }

    private fun onExpectedEightClicked(view: View?) {
        // Eighth expect row: expectAnsEight with arrowDetailsL.
        if (expectAnsEight?.visibility == View.GONE) {
            expectAnsEight?.visibility = View.VISIBLE
            arrowDetailsL?.rotation = 270f
        } else {
            expectAnsEight?.visibility = View.GONE
            arrowDetailsL?.rotation = 90f
        }
    }

    private fun onExpectedNineClicked(view: View?) {
        // Ninth expect row: expectAnsNine with arrowDetailsM.
        if (expectAnsNine?.visibility == View.GONE) {
            expectAnsNine?.visibility = View.VISIBLE
            arrowDetailsM?.rotation = 270f
        } else {
            expectAnsNine?.visibility = View.GONE
            arrowDetailsM?.rotation = 90f
        }
    }

    // Apply Coupon
    private fun onApplyCouponClicked(view: View?) {
        // couponApplied selects the branch. When false, a non-empty code goes to fetchCouponValue,
        // and an empty one shows the enter-code error. When true, the coupon is removed.
        if (!couponApplied) {
            // For an unbound field, couponInput?.text.toString() gives the text "null", which is
            // not empty and would be sent as a code.
            if (couponInput?.text.toString().isNotEmpty()) {
                fetchCouponValue(couponInput?.text.toString())
            } else {
                couponErrorText?.visibility = View.VISIBLE
                couponErrorText?.text = "Enter Coupon code"
                couponErrorText?.setTextColor(resources.getColor(R.color.red_db3e34))
                couponInput?.background?.setColorFilter(ContextCompat.getColor(this, R.color.red_db3e34), PorterDuff.Mode.SRC_ATOP)
                Log.d("===>tv_applyCoupon","clicked")
            }
        } else {
            // Remove coupon
            currentAmount = originalAmount
            // This branch resets the amounts, totals and GST split only. The cards, the Apply
            // label, the savings row and the applied-coupon row are reset by
            // onRemoveCouponClicked, which is bound to removeLayout.
            billingAmount = orderStatusValue
            appliedDiscount = "0"

            planNoteTwo?.text = "Rs. " + amountFormat.format(currentAmount.toInt())
            discountedAmountText?.text = "Rs. " + amountFormat.format(currentAmount.toInt())
            finalAmount?.text = "Rs. " + amountFormat.format(currentAmount.toInt())

            val amount = currentAmount.toDouble()
            // The same base and GST split as in applyPackageResponse, now computed from the
            // restored amount.
            val basePrice = (amount * 100) / 118
            val gstAmt = basePrice * 18 / 100

            basePriceText?.text = "Rs. " + amountFormat.format(basePrice)
            gstAmount?.text = "Rs. " + amountFormat.format(gstAmt)

            couponApplied = false
        }

        // Hide keyboard
        try {
            // currentFocus!! throws when no view has focus. The empty catch absorbs that, so
            // hiding the keyboard is simply skipped.
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(this.currentFocus!!.windowToken, 0)
        } catch (e: Exception) {}
    }

    // Internet retry
    private fun onCouponButtonClicked(view: View?) {
        // The entry to payment, since onCreate wires couponButton (btCard1) here. When isEligible
        // is true it calls fetchOrderId; otherwise fl.a is called with a connection message.
        if (isEligible) {
            fetchOrderId()
        } else {
            fl.a(this@TrialPackPricingScreen, "Please check your Internet Connection", false)
        }
    }

    // Remove applied coupon
    private fun onRemoveCouponClicked(view: View?) {
        // Bound to removeLayout (rl_remove). It restores the pre-coupon amounts and totals, then
        // brings back the offer card and the Apply button.
        currentAmount = originalAmount
        billingAmount = orderStatusValue
        appliedDiscount = "0"

        planNoteTwo?.text = "Rs. " + amountFormat.format(currentAmount.toInt())
        discountedAmountText?.text = "Rs. " + amountFormat.format(currentAmount.toInt())
        finalAmount?.text = "Rs. " + amountFormat.format(currentAmount.toInt())

        val amount = currentAmount.toDouble()
        // With an original total of 1000, the base of 847 and the GST of 153 are shown again.
        val basePrice = (amount * 100) / 118
        val gstAmt = basePrice * 18 / 100

        basePriceText?.text = "Rs. " + amountFormat.format(basePrice)
        gstAmount?.text = "Rs. " + amountFormat.format(gstAmt)

        // Clearing couponApplied lets the next tap on applyButton fetch a coupon again.
        couponApplied = false
        cardPlanSix!!.visibility = View.GONE
        cardPlanFour!!.visibility = View.VISIBLE
        detailsRowD?.visibility = View.GONE
        couponAppliedLayout?.visibility = View.GONE
        applyButton?.visibility = View.VISIBLE
        applyButton?.setBackgroundResource(R.drawable.rect_blue_filled_curved)
        applyButton?.setTextColor(resources.getColor(R.color.white))
        applyButton?.text = "Apply"
    }

    // Expandable Blocks
    private fun onFaq1Clicked(view: View?) {
        // Bound to rl_faq1. It toggles expandableBlockOne with expandIndicatorOne as its
        // indicator. An unbound block does not compare as VISIBLE, so only the indicator changes
        // to UpIndicator.
        if (expandableBlockOne?.visibility == View.VISIBLE) {
            expandableBlockOne?.visibility = View.GONE
            expandIndicatorOne?.text = resources.getString(R.string.DownIndicator)

        } else {
            expandableBlockOne?.visibility = View.VISIBLE
            expandIndicatorOne?.text = resources.getString(R.string.UpIndicator)

        }
        // These thirteen lines list every answer except the first, the same set the companion
        // handlers close.
        expandableBlockTwo?.visibility = View.GONE
        detailsPanel?.visibility = View.GONE
        faq4SubTitle?.visibility = View.GONE
        faq5SubTitle?.visibility = View.GONE
        faq6SubTitle?.visibility = View.GONE
        faq7SubTitle?.visibility = View.GONE
        faq8SubTitle?.visibility = View.GONE
        faq9SubTitle?.visibility = View.GONE
        faq11SubTitle?.visibility = View.GONE
        contactPanel?.visibility = View.GONE
        detailLabelOne?.visibility = View.GONE
        detailLabelTwo?.visibility = View.GONE
        detailLabelThree?.visibility = View.GONE
    }

    /**
     * Mirror of onFaq1Clicked, with the roles of block one and block two swapped.
     */
    private fun onFaq2Clicked(view: View?) {
        if (expandableBlockTwo?.visibility == View.VISIBLE) {
            expandableBlockTwo?.visibility = View.GONE
            expandIndicatorTwo?.text = resources.getString(R.string.DownIndicator)
        } else {
            expandableBlockTwo?.visibility = View.VISIBLE
            expandIndicatorTwo?.text = resources.getString(R.string.UpIndicator)
        }
        expandableBlockOne?.visibility = View.GONE
        detailsPanel?.visibility = View.GONE
        faq4SubTitle?.visibility = View.GONE
        faq5SubTitle?.visibility = View.GONE
        faq6SubTitle?.visibility = View.GONE
        faq7SubTitle?.visibility = View.GONE
        faq8SubTitle?.visibility = View.GONE
        faq9SubTitle?.visibility = View.GONE
        contactPanel?.visibility = View.GONE
        faq11SubTitle?.visibility = View.GONE
        detailLabelOne?.visibility = View.GONE
        detailLabelTwo?.visibility = View.GONE
        detailLabelThree?.visibility = View.GONE
    }

    private var detailLabelThree: TextView? = null
    private var detailsToggleLabel: TextView? = null
    private var faq4Arrow: TextView? = null
    private var faq5Arrow: TextView? = null
    private var faq6Arrow: TextView? by this::baseAmountText
    private var contactToggleLabel: TextView? = null

    private var couponAppliedText: TextView? = null
    private var couponButton: TextView? = null
    private var gstText: TextView? = null
    private var payableAmountText: TextView? = null
    private var dueText: TextView? = null
    private var faqArrow: TextView? = null
    private var faq9Arrow: TextView? = null
    private var faq14Arrow: TextView? = null
    private var faqTitle: TextView? = null
    private var expectTitle: TextView? = null
    private var expectQuestionTwo: TextView? = null
    private var expectQuestionThree: TextView? = null
    private var expectQuestionFour: TextView? = null
    private var expectQuestionFive: TextView? = null
    private var expectQuestionSix: TextView? = null
    private var expectQuestionSeven: TextView? = null
    private var expectQuestionEight: TextView? = null
    private var expectQuestionNine: TextView? = null
    private var expectAnsOne: TextView? = null
    private var expectAnsTwo: TextView? = null
    private var expectAnsThree: TextView? = null
    private var expectAnsFour: TextView? = null
    private var expectAnsFive: TextView? = null
    private var planNoteThree: TextView? = null
    private var dividerView: View? = null
    private var featureTwoText: TextView? = null
    private var amountText: TextView? = null
    private var discountText: TextView? = null
    private var priceLabelThree: TextView? = null
    private var featureThreeText: TextView? = null
    private var discountLabelOne: TextView? = null
    private var discountLabelTwo: TextView? = null
    private var discountLabelThree: TextView? = null
    private var arrowDetailsD: ImageView? = null
    private var containerLayout: RelativeLayout? = null
    private var cardPlanOne: CardView? = null
    private var cardPlanTwo: CardView? = null
    private var cardPlanThree: CardView? = null
    private var cardPlanFive: CardView? = null
    private var cardPlanSeven: CardView? = null
    private var expectIconOne: ImageView? = null
    private var expectIconFive: ImageView? = null
    private var expectIconSix: ImageView? = null
    private var expectIconSeven: ImageView? = null
    private var expectIconEight: ImageView? = null
    private var expectIconNine: ImageView? = null
    private var imageView: ImageView? = null
    private var statusFlag = false
    private var arrow_medium: Drawable? = null
    private var buttonText: TextView? = null
    private var razorpayCheckout: Checkout? = null

    @SuppressLint("UseCompatLoadingForDrawables")
    fun applyNightTheme() {
        // Night styling. Most views here are dereferenced with !!, so each must be bound first, or
        // a NullPointerException stops the method partway. supportActionBar!! also needs
        // setSupportActionBar from onCreate to have run.
        faqTitle!!.setTextColor(resources.getColor(R.color.white))
        couponAppliedText!!.setTextColor(resources.getColor(R.color.white))
        couponButton!!.setBackgroundResource(R.drawable.inactivebuttonlight_night)
        couponButton!!.setTextColor(Color.parseColor("#191919"))
        toolbar!!.setBackgroundColor(resources.getColor(R.color.theme_night_background_primary))
        // Swaps the back arrow for the whitearrow drawable on the dark toolbar.
        arrow_medium = resources.getDrawable(R.drawable.whitearrow)
        supportActionBar!!.setHomeAsUpIndicator(arrow_medium)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        headerText!!.setTextColor(resources.getColor(R.color.white))
        headerText!!.setTextColor(resources.getColor(R.color.white))
        expectTitle!!.setTextColor(resources.getColor(R.color.white))
        dueText!!.setTextColor(resources.getColor(R.color.white))
        expectQuestionTwo!!.setTextColor(resources.getColor(R.color.white))
        expectQuestionThree!!.setTextColor(resources.getColor(R.color.white))
        expectQuestionFour!!.setTextColor(resources.getColor(R.color.white))
        expectQuestionFive!!.setTextColor(resources.getColor(R.color.white))
        expectQuestionSix!!.setTextColor(resources.getColor(R.color.white))
        expectQuestionSeven!!.setTextColor(resources.getColor(R.color.white))
        expectQuestionEight!!.setTextColor(resources.getColor(R.color.white))
        expectQuestionNine!!.setTextColor(resources.getColor(R.color.white))
        expectAnsOne!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        expectAnsTwo!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        expectAnsThree!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        expectAnsFour!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        expectAnsFive!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        expectAnsSix!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        expectAnsSeven!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        expectAnsEight!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        expectAnsNine!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        planNoteOne!!.setTextColor(resources.getColor(R.color.white))
        planNoteTwo!!.setTextColor(resources.getColor(R.color.white))
        planNoteThree!!.setTextColor(resources.getColor(R.color.white))
        basePriceText!!.setTextColor(resources.getColor(R.color.white))
        gstText!!.setTextColor(resources.getColor(R.color.white))
        gstAmount!!.setTextColor(resources.getColor(R.color.white))
        payableAmountText!!.setTextColor(resources.getColor(R.color.white))
        discountedAmountText!!.setTextColor(resources.getColor(R.color.white))
        finalAmount!!.setTextColor(resources.getColor(R.color.white))
        dividerView!!.setBackgroundColor(resources.getColor(R.color.white))
        featureTwoText!!.setTextColor(resources.getColor(R.color.white))
        amountText!!.setTextColor(resources.getColor(R.color.white))
        discountText!!.setTextColor(resources.getColor(R.color.white))
        priceLabelThree!!.setTextColor(resources.getColor(R.color.white))
        featureThreeText!!.setTextColor(resources.getColor(R.color.white))
        couponInput!!.setTextColor(resources.getColor(R.color.white))
        discountLabelOne!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        discountLabelTwo!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        discountLabelThree!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        arrowDetailsD!!.setColorFilter(resources.getColor(R.color.theme_night_text_primary))
        scrollContainer!!.setBackgroundResource(R.drawable.rect_black_filled_top_curved_2)
        faqArrow!!.setTextColor(Color.parseColor("#aeaeae"))
        window.statusBarColor = Color.parseColor("#000000")
        window.navigationBarColor = resources.getColor(R.color.black)
        val decorView1 = window.decorView
        // Setting systemUiVisibility to 0 clears the light-bar flags, so the system icons draw
        // light on the black bars set above.
        decorView1.systemUiVisibility = 0
        containerLayout?.setBackgroundColor(resources.getColor(R.color.black))
        cardPlanOne!!.setCardBackgroundColor(resources.getColor(R.color.theme_night_background_primary))
        cardPlanTwo!!.setCardBackgroundColor(resources.getColor(R.color.theme_night_background_primary))
        cardPlanSeven!!.setCardBackgroundColor(resources.getColor(R.color.theme_night_background_primary))
        cardPlanThree!!.setCardBackgroundColor(resources.getColor(R.color.theme_night_background_primary))
        cardPlanFour!!.setCardBackgroundColor(resources.getColor(R.color.theme_night_background_primary))
        cardPlanFive!!.setCardBackgroundColor(resources.getColor(R.color.theme_night_background_primary))
        cardPlanSix!!.setCardBackgroundColor(resources.getColor(R.color.theme_night_background_primary))
        expectIconOne?.setImageDrawable(resources.getDrawable(R.drawable.expect_icon_one_dark))
        expectIconTwo?.setImageDrawable(resources.getDrawable(R.drawable.expect_icon_two_dark))
        expectIconThree?.setImageDrawable(resources.getDrawable(R.drawable.expect_icon_three_dark))
        expectIconFour?.setImageDrawable(resources.getDrawable(R.drawable.expect_icon_four_dark))
        expectIconFive?.setImageDrawable(resources.getDrawable(R.drawable.expect_icon_five_dark))
        expectIconSix?.setImageDrawable(resources.getDrawable(R.drawable.expect_icon_six_dark))
        expectIconSeven?.setImageDrawable(resources.getDrawable(R.drawable.expect_icon_seven_dark))
        expectIconEight?.setImageDrawable(resources.getDrawable(R.drawable.expect_icon_eight_dark))
        expectIconNine?.setImageDrawable(resources.getDrawable(R.drawable.expect_icon_nine_dark))
        applyButton!!.setBackgroundResource(R.drawable.presntation_btn_greay)
        applyButton!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        expandIndicatorOne!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        expandIndicatorTwo!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        detailsToggleLabel!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        faq4Arrow!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        faq5Arrow!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        // baseAmountText is the sixth FAQ indicator here, as the target of the faq6Arrow alias.
        baseAmountText!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        faq7Arrow!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        faq8Arrow!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        contactToggleLabel!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        totalAmountText!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        discountLabelText!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        faq13Arrow!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        faq9Arrow!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        faq14Arrow!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        faq1Title!!.setTextColor(resources.getColor(R.color.white))
        faq2Title!!.setTextColor(resources.getColor(R.color.white))
        faq3Title!!.setTextColor(resources.getColor(R.color.white))
        faq4Title!!.setTextColor(resources.getColor(R.color.white))
        faq5Title!!.setTextColor(resources.getColor(R.color.white))
        faq6Title!!.setTextColor(resources.getColor(R.color.white))
        faq7Title!!.setTextColor(resources.getColor(R.color.white))
        faq8Title!!.setTextColor(resources.getColor(R.color.white))
        faq9Title!!.setTextColor(resources.getColor(R.color.white))
        durationText!!.setTextColor(resources.getColor(R.color.white))
        faq11Title!!.setTextColor(resources.getColor(R.color.white))
        durationText2!!.setTextColor(resources.getColor(R.color.white))
        buttonText!!.setTextColor(resources.getColor(R.color.white))
        faq14Title!!.setTextColor(resources.getColor(R.color.white))
        expandableBlockOne!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        expandableBlockTwo!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        detailsPanel!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        faq4SubTitle!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        faq5SubTitle!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        faq6SubTitle!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        faq7SubTitle!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        faq8SubTitle!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        faq9SubTitle!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        contactPanel!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        faq11SubTitle!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        detailLabelOne!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        detailLabelTwo!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        detailLabelThree!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))

    }

    fun startPayment() {
        // Each call replaces razorpayCheckout with a new Checkout before setting its key and
        // image.
        razorpayCheckout = Checkout()
        razorpayCheckout!!.setKeyID("YOUR_RAZORPAY_KEY_ID")
        razorpayCheckout?.setImage(R.drawable.logo)
        val activity: Activity = this

        try {

            val options = JSONObject()
            // The amount comes from currentAmount, not from the shown total. "900" becomes 900.0f
            // × 100 = 90000 after Math.round, the amount in paise.
            var amountFinal = currentAmount
            val finalAmount2 = amountFinal.toFloat()
            var amountInPaise = Math.round(finalAmount2 * 100)
            options.put("name", "Acme Investments")
            options.put("description", packageIdValue)
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png")
            // Must be the id stored by handleOrderIdResponse. fetchOrderId requested that id for
            // the shown total in paise.
            options.put("order_id", orderId)
            options.put("theme.color", "#3399cc")
            options.put("currency", "INR")
            options.put("amount", amountInPaise)
            options.put("prefill.email", g40.b)
            options.put("prefill.contact", g40.c)

            val retryObj = JSONObject()
            retryObj.put("enabled", true)
            retryObj.put("max_count", 4)
            options.put("retry", retryObj)
            // The result returns through onPaymentSuccess or onPaymentError, which this class
            // implements as a PaymentResultListener.
            razorpayCheckout?.open(activity, options)
        } catch (e: Exception) {
            // Any failure while building the options, such as a currentAmount that does not parse
            // as a float, is only logged, and no checkout appears.
            Log.e("======>Payment", "Error in starting Razorpay Checkout", e)


        }


    }

    private var planHeaderOne: TextView? = null
    private var faq10Title: TextView? = null
    private var faq12Title: TextView? = null
    private var faq10SubTitle: TextView? = null
    private var faq12SubTitle: TextView? = null
    private var faq10Arrow: TextView? = null

    fun getEmailInput(): EditText {
        // Throws NullPointerException if called before onCreate binds couponInput.
        return couponInput!!
    }

    fun getPresentationButton(): TextView {
        // Throws NullPointerException if called before onCreate binds applyButton.
        return applyButton!!
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun applyLightTheme() {
        // Light styling through safe calls, so an unbound view is skipped. Only supportActionBar
        // and the API 30 insets controller use !!, and the former needs setSupportActionBar to
        // have run.
        headerText?.setTextColor(resources.getColor(R.color.black))
        couponAppliedText?.setTextColor(resources.getColor(R.color.black))
        couponButton?.background = resources.getDrawable(R.drawable.rect_blue_filled_curved)

        couponButton?.setTextColor(Color.parseColor("#ffffff"))
        toolbar?.setBackgroundColor(resources.getColor(R.color.day_toolbar_color))
        backArrowDrawable = resources.getDrawable(R.drawable.blackarrow)
        supportActionBar!!.setHomeAsUpIndicator(backArrowDrawable)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        planHeaderOne?.setTextColor(resources.getColor(R.color.black))
        expectTitle?.setTextColor(resources.getColor(R.color.black))
        dueText?.setTextColor(resources.getColor(R.color.black))
        expectQuestionTwo?.setTextColor(resources.getColor(R.color.black))
        expectQuestionThree?.setTextColor(resources.getColor(R.color.black))
        expectQuestionFour?.setTextColor(resources.getColor(R.color.black))
        expectQuestionFive?.setTextColor(resources.getColor(R.color.black))
        expectQuestionSix?.setTextColor(resources.getColor(R.color.black))
        expectQuestionSeven?.setTextColor(resources.getColor(R.color.black))
        expectQuestionEight?.setTextColor(resources.getColor(R.color.black))
        expectQuestionNine?.setTextColor(resources.getColor(R.color.black))
        expectAnsOne?.setTextColor(resources.getColor(R.color.theme_night_text_primary))

        expectAnsTwo?.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        expectAnsThree?.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        expectAnsFour?.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        expectAnsFive?.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        expectAnsSix?.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        expectAnsSeven?.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        expectAnsEight?.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        expectAnsNine?.setTextColor(resources.getColor(R.color.theme_night_text_primary))

        planNoteOne?.setTextColor(resources.getColor(R.color.black))
        planNoteTwo?.setTextColor(resources.getColor(R.color.black))
        planNoteThree?.setTextColor(resources.getColor(R.color.black))
        basePriceText?.setTextColor(resources.getColor(R.color.black))
        gstText?.setTextColor(resources.getColor(R.color.black))
        gstAmount?.setTextColor(resources.getColor(R.color.black))
        payableAmountText?.setTextColor(resources.getColor(R.color.black))
        discountedAmountText?.setTextColor(resources.getColor(R.color.black))
        finalAmount?.setTextColor(resources.getColor(R.color.black))
        dividerView?.setBackgroundColor(resources.getColor(R.color.black))
        faqTitle?.setTextColor(resources.getColor(R.color.black))
        detailLabelOne?.setTextColor(resources.getColor(R.color.black))
        detailLabelTwo?.setTextColor(resources.getColor(R.color.black))
        detailLabelThree?.setTextColor(resources.getColor(R.color.black))
        priceLabelThree?.setTextColor(resources.getColor(R.color.black))
        couponInput?.setTextColor(resources.getColor(R.color.black))
        discountLabelOne?.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        discountLabelTwo?.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        discountLabelThree?.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        arrowDetailsD?.setColorFilter(resources.getColor(R.color.theme_night_text_primary))
        scrollContainer?.setBackgroundResource(R.drawable.rect_white_filled_top_curved_2)


        faqArrow?.setTextColor(Color.parseColor("#000000"))

        // API 30 and above: setSystemBarsAppearance turns on both light-bar appearance bits, with
        // the same value as the mask, so dark icons draw on the white bars set next.
        if (Build.VERSION.SDK_INT > 29) {
            window.decorView.windowInsetsController!!.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        or  WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS ,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        or  WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS )

            window.navigationBarColor = Color.parseColor("#ffffff")
            window.statusBarColor = Color.parseColor("#ffffff")

        } else {
            // Dark system bar icons on the white bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // API 26 and up sets both flags here. On API 23 to 25 the bars turn white and only
                // the light status bar flag is set.
                // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR only exists from API 26.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.decorView.systemUiVisibility=View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                } else {
                    window.decorView.systemUiVisibility=View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
            // Below API 23 no flag is set, but the bars still turn white.
            window.navigationBarColor = Color.parseColor("#ffffff")
            window.statusBarColor = Color.parseColor("#ffffff")
        }


        // Sets grey_f5f7fa on containerLayout, which is also reached as detailsRowD.
        containerLayout?.setBackgroundColor(resources.getColor(R.color.grey_f5f7fa))
        cardPlanOne?.setCardBackgroundColor(resources.getColor(R.color.white))
        cardPlanTwo?.setCardBackgroundColor(resources.getColor(R.color.white))
        cardPlanSeven?.setCardBackgroundColor(resources.getColor(R.color.white))
        cardPlanThree?.setCardBackgroundColor(resources.getColor(R.color.white))
        cardPlanFour?.setCardBackgroundColor(resources.getColor(R.color.white))
        cardPlanFive?.setCardBackgroundColor(resources.getColor(R.color.white))
        cardPlanSix?.setCardBackgroundColor(resources.getColor(R.color.white))
        expectIconOne?.setImageDrawable(
            resources.getDrawable(
                R.drawable. expect_icon_one_light
            )
        )
        expectIconTwo?.setImageDrawable(resources.getDrawable(R.drawable. expect_icon_two_light))
        expectIconThree?.setImageDrawable(resources.getDrawable(R.drawable. expect_icon_three_light))
        expectIconFour?.setImageDrawable(resources.getDrawable(R.drawable.expect_icon_four_light))
        expectIconFive?.setImageDrawable(resources.getDrawable(R.drawable. expect_icon_five_light))
        expectIconSix?.setImageDrawable(resources.getDrawable(R.drawable. expect_icon_six_light))
        expectIconSeven?.setImageDrawable(resources.getDrawable(R.drawable. expect_icon_seven_light))
        expectIconEight?.setImageDrawable(resources.getDrawable(R.drawable.expect_icon_eight_light))
        expectIconNine?.setImageDrawable(resources.getDrawable(R.drawable.expect_icon_nine_light))
        applyButton?.background = resources.getDrawable(R.drawable.presntation_btn_greay)
        applyButton?.setTextColor(resources.getColor(R.color.theme_night_text_primary))

        expandIndicatorOne?.setTextColor(resources.getColor(R.color.grey_deactive))
        expandIndicatorTwo?.setTextColor(resources.getColor(R.color.grey_deactive))
        faq4Arrow?.setTextColor(resources.getColor(R.color.grey_deactive))
        faq5Arrow?.setTextColor(resources.getColor(R.color.grey_deactive))
        faq7Arrow?.setTextColor(resources.getColor(R.color.grey_deactive))
        faq8Arrow?.setTextColor(resources.getColor(R.color.grey_deactive))
        faq9Arrow?.setTextColor(resources.getColor(R.color.grey_deactive))
        faq13Arrow?.setTextColor(resources.getColor(R.color.grey_deactive))
        contactToggleLabel?.setTextColor(resources.getColor(R.color.grey_deactive))
        totalAmountText?.setTextColor(resources.getColor(R.color.grey_deactive))
        discountLabelText?.setTextColor(resources.getColor(R.color.grey_deactive))
        planHeaderThree?.setTextColor(resources.getColor(R.color.grey_deactive))
        faq6Arrow?.setTextColor(resources.getColor(R.color.grey_deactive))
        faq10Arrow?.setTextColor(resources.getColor(R.color.grey_deactive))

        faq1Title?.setTextColor(resources.getColor(R.color.black))
        faq2Title?.setTextColor(resources.getColor(R.color.black))
        faq3Title?.setTextColor(resources.getColor(R.color.black))
        faq4Title?.setTextColor(resources.getColor(R.color.black))
        faq5Title?.setTextColor(resources.getColor(R.color.black))
        faq6Title?.setTextColor(resources.getColor(R.color.black))
        faq7Title?.setTextColor(resources.getColor(R.color.black))
        faq8Title?.setTextColor(resources.getColor(R.color.black))
        faq9Title?.setTextColor(resources.getColor(R.color.black))
        durationText?.setTextColor(resources.getColor(R.color.black))
        faq11Title?.setTextColor(resources.getColor(R.color.black))
        durationText2?.setTextColor(resources.getColor(R.color.black))
        faq10Title?.setTextColor(resources.getColor(R.color.black))
        faq12Title?.setTextColor(resources.getColor(R.color.black))
        faq14Title?.setTextColor(resources.getColor(R.color.grey_deactive))
        expandableBlockOne?.setTextColor(resources.getColor(R.color.grey_deactive))
        expandableBlockTwo?.setTextColor(resources.getColor(R.color.grey_deactive))
        detailsPanel?.setTextColor(resources.getColor(R.color.grey_deactive))
        faq4SubTitle?.setTextColor(resources.getColor(R.color.grey_deactive))
        faq5SubTitle?.setTextColor(resources.getColor(R.color.grey_deactive))
        faq6SubTitle?.setTextColor(resources.getColor(R.color.grey_deactive))
        faq7SubTitle?.setTextColor(resources.getColor(R.color.grey_deactive))
        faq8SubTitle?.setTextColor(resources.getColor(R.color.grey_deactive))
        faq9SubTitle?.setTextColor(resources.getColor(R.color.grey_deactive))
        contactPanel?.setTextColor(resources.getColor(R.color.grey_deactive))
        faq11SubTitle?.setTextColor(resources.getColor(R.color.grey_deactive))
        faq10SubTitle?.setTextColor(resources.getColor(R.color.grey_deactive))
        faq12SubTitle?.setTextColor(resources.getColor(R.color.grey_deactive))
    }

    override fun onBackPressed() {
        // Back always goes to HomeScreen and never calls super, so this screen is not finished
        // directly. CLEAR_TOP closes it only if a HomeScreen is already below it in the task, and
        // SINGLE_TOP then reuses that instance.
        val intent = Intent(this@TrialPackPricingScreen, HomeScreen::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

    private var isLightTheme: Boolean = true
    private var orderNumber: String = ""
    private var activityTitle: TextView? = null
    private var removeLayout: RelativeLayout? = null
    private var headerPriceText: TextView? = null
    private var arrowDetailsE: ImageView? = null
    private var arrowDetailsF: ImageView? = null
    private var arrowDetailsG: ImageView? = null
    private var arrowDetailsH: ImageView? = null
    private var expectedLayoutOne: LinearLayout? = null
    private var expectedLayoutTwo: LinearLayout? = null
    private var expectedLayoutThree: LinearLayout? = null
    private var expectedLayoutFour: LinearLayout? = null
    private var expectedLayoutSix: LinearLayout? = null
    private var expectedLayoutSeven: LinearLayout? = null
    private var expectedLayoutNine: LinearLayout? = null
    private var detailsRowB: RelativeLayout? = null
    private var faq11Arrow: TextView? = null
    private var mainLayout: RelativeLayout? = null
    private var detailsRowE: RelativeLayout? = null
    private var detailsRowF: RelativeLayout? = null
    private var detailsRowG: RelativeLayout? = null
    private var detailsRowH: RelativeLayout? = null
    private var detailsRowI: RelativeLayout? = null
    private var detailsRowJ: RelativeLayout? = null
    private var detailsRowL: RelativeLayout? = null
    private var detailsRowM: RelativeLayout? = null
    private var detailsRowN: RelativeLayout? = null
    private var detailsRowO: RelativeLayout? = null
    private var detailsRowP: RelativeLayout? = null
    private var detailsRowQ: RelativeLayout? = null
    private var detailsRowR: RelativeLayout? = null

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters here. Views are bound first, the theme methods need setSupportActionBar,
        // setupCouponWatcher must precede the inline TextWatcher, and loadPlanDetails runs last,
        // once the amount views exist.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trial_pack_pricing_screen)
        // Sets the opening transition for this screen. onPause sets the pair used when the screen
        // is left.
        overridePendingTransition(
            R.anim.activity_open_translate, R.anim.activity_close_scale
        )
        couponAppliedText = findViewById(R.id.tv_coupnApplied)
        removeLayout = findViewById(R.id.rl_remove)
        headerPriceText = findViewById(R.id.tv_remove)
        // isEligible keeps the value of g2(applicationContext).a() from this moment. Later taps on
        // couponButton do not ask again.
        val session = g2(applicationContext)

        isEligible = session.a()
        toolbar = findViewById(R.id.my_toolbar)
        dividerView = findViewById(R.id.divider)
        // Must come before any supportActionBar use, which the theme methods and the lines near
        // the end of onCreate rely on.
        setSupportActionBar(toolbar)
        backArrowDrawable = resources.getDrawable(R.drawable.blackarrow)
        couponAppliedLayout = findViewById(R.id.rl_couponDiscount)

        activityTitle = findViewById(R.id.activity_title)
        faqArrow = findViewById(R.id.tv_downArrowFaq)
        expectTitle = findViewById(R.id.tv_expectTitle)
        dueText = findViewById(R.id.tv_expectQuestionOne)
        expectQuestionTwo = findViewById(R.id.tv_expectQuestionTwo)
        expectQuestionThree = findViewById(R.id.tv_expectQuestionThree)
        expectQuestionFour = findViewById(R.id.tv_expectQuestionFour)
        expectQuestionFive = findViewById(R.id.tv_expectQuestionFive)
        expectQuestionSix = findViewById(R.id.tv_expectQuestionSix)
        expectQuestionSeven = findViewById(R.id.tv_expectQuestionSeven)
        expectQuestionEight = findViewById(R.id.tv_expectQuestionEight)
        expectQuestionNine = findViewById(R.id.tv_expectQuestionNine)

        expectAnsOne = findViewById(R.id.tv_expectAnsOne)
        expectAnsTwo = findViewById(R.id.tv_expectAnsTwo)
        expectAnsThree = findViewById(R.id.tv_expectAnsThree)
        expectAnsFour = findViewById(R.id.tv_expectAnsFour)
        expectAnsFive = findViewById(R.id.tv_expectAnsFive)
        expectAnsSix = findViewById(R.id.tv_expectAnsSix)
        expectAnsSeven = findViewById(R.id.tv_expectAnsSeven)
        expectAnsEight = findViewById(R.id.tv_expectAnsEight)
        expectAnsNine = findViewById(R.id.tv_expectAnsNine)
        saveAmountOne = findViewById(R.id.tv_saveAmountOne)
        totalAmountText = findViewById(R.id.tv_totalAmountText)
        planNoteTwo = findViewById(R.id.tv_totalAmount)
        couponDiscountText = findViewById(R.id.tv_couponDiscountText)
        couponDiscount = findViewById(R.id.tv_couponDiscount)
        planNoteThree = findViewById(R.id.tv_researchFeeText)
        basePriceText = findViewById(R.id.tv_researchFeeAmount)
        gstText = findViewById(R.id.tv_gstText)
        gstAmount = findViewById(R.id.tv_gstAmount)
        payableAmountText = findViewById(R.id.tv_payableAmountText)
        discountedAmountText = findViewById(R.id.tv_payableAmount)
        finalAmount = findViewById(R.id.tv_finalAmount)
        amountText = findViewById(R.id.tv_processQuestionOne)
        discountText = findViewById(R.id.tv_processQuestionTwo)
        priceLabelThree = findViewById(R.id.tv_processQuestionThree)
        discountLabelOne = findViewById(R.id.tv_processAnsOne)
        discountLabelTwo = findViewById(R.id.tv_processAnsTwo)
        discountLabelThree = findViewById(R.id.tv_processAnsThree)
        featureTwoText = findViewById(R.id.tv_processTitle)
        featureThreeText = findViewById(R.id.tv_limitedPeriodOffers)
        applyButton = findViewById(R.id.tv_applyCouponLimitedPeriod)
        couponErrorText = findViewById(R.id.tv_limitedPerioderrorMessage)
        couponButton = findViewById(R.id.btCard1)
        couponInput = findViewById(R.id.et_couponCodeLimitedPeriod)
        arrowDetailsD = findViewById(R.id.iv_faq)

        // These five bindings also fill the aliases arrowDetailsC, arrowDetailsC1, arrowDetailsB3,
        // arrowDetailsB and arrowDetailsB1.
        arrowDetailsE = findViewById(R.id.iv_downArrowOneEx)
        arrowDetailsF = findViewById(R.id.iv_downArrowTwoEx)
        arrowDetailsG = findViewById(R.id.iv_downArrowThreeEx)
        arrowDetailsH = findViewById(R.id.iv_downArrowFourEx)
        arrowDetailsI = findViewById(R.id.iv_downArrowFiveEx)
        arrowDetailsJ = findViewById(R.id.iv_downArrowSixEx)
        arrowDetailsK = findViewById(R.id.iv_downArrowSevenEx)
        arrowDetailsL = findViewById(R.id.iv_downArrowEightEx)
        arrowDetailsM = findViewById(R.id.iv_downArrowNineEx)
        arrowDetailsN = findViewById(R.id.iv_offerBanner)

        // arrowDetailsN!! throws if the layout has no iv_offerBanner. Glide loads the banner image
        // into that view.
        Glide.with(this).load("https://assets.example/images/app/App-Pricing-Top-Banner.png").into(arrowDetailsN!!)

        arrowDetailsN?.setOnClickListener { view -> onOfferBannerClicked() }

        expectIconOne = findViewById(R.id.iv_expectIconOne)
        expectIconTwo = findViewById(R.id.iv_expectIconTwo)
        expectIconThree = findViewById(R.id.iv_expectIconThree)
        expectIconFour = findViewById(R.id.iv_expectIconFour)
        expectIconFive = findViewById(R.id.iv_expectIconFive)
        expectIconSix = findViewById(R.id.iv_expectIconSix)
        expectIconSeven = findViewById(R.id.iv_expectIconSeven)
        expectIconEight = findViewById(R.id.iv_expectIconEight)
        expectIconNine = findViewById(R.id.iv_expectIconNine)

        expectedLayoutOne = findViewById(R.id.ll_expectedOne)
        expectedLayoutTwo = findViewById(R.id.ll_expectedTwo)
        expectedLayoutThree = findViewById(R.id.ll_expectedThree)
        expectedLayoutFour = findViewById(R.id.ll_expectedFour)
        // ll_expectedFive goes into detailsContainer, the click target for the fifth expect row.
        detailsContainer = findViewById(R.id.ll_expectedFive)
        expectedLayoutSix = findViewById(R.id.ll_expectedSix)
        expectedLayoutSeven = findViewById(R.id.ll_expectedSeven)
        expectedLayoutEight = findViewById(R.id.ll_expectedEight)
        expectedLayoutNine = findViewById(R.id.ll_expectedNine)

        // rl_faqLayout becomes bannerLayout, also reached as DlgBnr. rl_ok becomes detailsRowB,
        // whose tap runs onOkClicked.
        bannerLayout = findViewById(R.id.rl_faqLayout)
        detailsRowB = findViewById(R.id.rl_ok)
        scrollContainer = findViewById(R.id.sv_faq)

        faqTitle = findViewById(R.id.tv_faqTitle)

        // Several indicators land in fields whose names do not match their row. For example,
        // tvFAQExp6Arrow goes into baseAmountText, tvFAQExp12Arrow into discountLabelText, and
        // tvFAQExp14Arrow into planHeaderThree.
        expandIndicatorOne = findViewById(R.id.tvFAQExp1Arrow)
        expandIndicatorTwo = findViewById(R.id.tvFAQExp2Arrow)
        detailsToggleLabel = findViewById(R.id.tvFAQExp3Arrow)
        faq4Arrow = findViewById(R.id.tvFAQExp4Arrow)
        faq5Arrow = findViewById(R.id.tvFAQExp5Arrow)
        baseAmountText = findViewById(R.id.tvFAQExp6Arrow)
        faq7Arrow = findViewById(R.id.tvFAQExp7Arrow)
        faq8Arrow = findViewById(R.id.tvFAQExp8Arrow)
        contactToggleLabel = findViewById(R.id.tvFAQExp10Arrow)
        faq11Arrow = findViewById(R.id.tvFAQExp11Arrow)
        discountLabelText = findViewById(R.id.tvFAQExp12Arrow)
        faq13Arrow = findViewById(R.id.tvFAQExp13Arrow)
        faq9Arrow = findViewById(R.id.tvFAQExp9Arrow)
        planHeaderThree = findViewById(R.id.tvFAQExp14Arrow)

        faq1Title = findViewById(R.id.tvFAQExp1Title)
        faq2Title = findViewById(R.id.tvFAQExp2Title)
        faq3Title = findViewById(R.id.tvFAQExp3Title)
        faq4Title = findViewById(R.id.tvFAQExp4Title)
        faq5Title = findViewById(R.id.tvFAQExp5Title)
        faq6Title = findViewById(R.id.tvFAQExp6Title)
        faq7Title = findViewById(R.id.tvFAQExp7Title)
        faq8Title = findViewById(R.id.tvFAQExp8Title)
        // durationText, durationText2 and buttonText hold the titles of FAQ rows 10, 12 and 13.
        durationText = findViewById(R.id.tvFAQExp10Title)
        faq11Title = findViewById(R.id.tvFAQExp11Title)
        durationText2 = findViewById(R.id.tvFAQExp12Title)
        buttonText = findViewById(R.id.tvFAQExp13Title)
        faq9Title = findViewById(R.id.tvFAQExp9Title)
        faq14Title = findViewById(R.id.tvFAQExp14Title)

        // The answers of FAQ rows one to fourteen. Each accordion handler opens its own answer and
        // closes the others.
        expandableBlockOne = findViewById(R.id.tvFAQExp1SubTitle)
        expandableBlockTwo = findViewById(R.id.tvFAQExp2SubTitle)
        detailsPanel = findViewById(R.id.tvFAQExp3SubTitle)
        faq4SubTitle = findViewById(R.id.tvFAQExp4SubTitle)
        faq5SubTitle = findViewById(R.id.tvFAQExp5SubTitle)
        faq6SubTitle = findViewById(R.id.tvFAQExp6SubTitle)
        faq7SubTitle = findViewById(R.id.tvFAQExp7SubTitle)
        faq8SubTitle = findViewById(R.id.tvFAQExp8SubTitle)

        contactPanel = findViewById(R.id.tvFAQExp10SubTitle)
        faq11SubTitle = findViewById(R.id.tvFAQExp11SubTitle)
        detailLabelOne = findViewById(R.id.tvFAQExp12SubTitle)
        detailLabelTwo = findViewById(R.id.tvFAQExp13SubTitle)
        faq9SubTitle = findViewById(R.id.tvFAQExp9SubTitle)
        detailLabelThree = findViewById(R.id.tvFAQExp14SubTitle)

        val typeface = Typeface.createFromAsset(assets, "fonts/dmsans_regular.ttf")

        // Each indicator gets the typeface that s7.a returns for the given font asset path. It
        // starts as DownIndicator, the text the handlers show for a closed answer.
        expandIndicatorOne?.typeface = s7.a("fonts/Pe-icon-7-stroke.ttf", this)
        expandIndicatorOne?.text = resources.getString(R.string.DownIndicator)
        expandIndicatorTwo?.typeface = s7.a("fonts/Pe-icon-7-stroke.ttf", this)
        expandIndicatorTwo?.text = resources.getString(R.string.DownIndicator)
        detailsToggleLabel?.typeface = s7.a("fonts/Pe-icon-7-stroke.ttf", this)
        detailsToggleLabel?.text = resources.getString(R.string.DownIndicator)
        faq4Arrow?.typeface = s7.a("fonts/Pe-icon-7-stroke.ttf", this)
        faq4Arrow?.text = resources.getString(R.string.DownIndicator)
        faq5Arrow?.typeface = s7.a("fonts/Pe-icon-7-stroke.ttf", this)
        faq5Arrow?.text = resources.getString(R.string.DownIndicator)
        baseAmountText?.typeface = s7.a("fonts/Pe-icon-7-stroke.ttf", this)
        baseAmountText?.text = resources.getString(R.string.DownIndicator)
        faq7Arrow?.typeface = s7.a("fonts/Pe-icon-7-stroke.ttf", this)
        faq7Arrow?.text = resources.getString(R.string.DownIndicator)
        faq8Arrow?.typeface = s7.a("fonts/Pe-icon-7-stroke.ttf", this)
        faq8Arrow?.text = resources.getString(R.string.DownIndicator)
        contactToggleLabel?.typeface = s7.a("fonts/Pe-icon-7-stroke.ttf", this)
        contactToggleLabel?.text = resources.getString(R.string.DownIndicator)
        faq11Arrow?.typeface = s7.a("fonts/Pe-icon-7-stroke.ttf", this)
        faq11Arrow?.text = resources.getString(R.string.DownIndicator)
        discountLabelText?.typeface = s7.a("fonts/Pe-icon-7-stroke.ttf", this)
        discountLabelText?.text = resources.getString(R.string.DownIndicator)
        faq13Arrow?.typeface = s7.a("fonts/Pe-icon-7-stroke.ttf", this)
        faq13Arrow?.text = resources.getString(R.string.DownIndicator)
        faq9Arrow?.typeface = s7.a("fonts/Pe-icon-7-stroke.ttf", this)
        faq9Arrow?.text = resources.getString(R.string.DownIndicator)
        planHeaderThree?.typeface = s7.a("fonts/Pe-icon-7-stroke.ttf", this)
        planHeaderThree?.text = resources.getString(R.string.DownIndicator)
        faqArrow?.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf", this), Typeface.BOLD)
        faqArrow?.text = resources.getString(R.string.DownIndicator)


        mainLayout = findViewById(R.id.rl_mainLayout)
        // rl_saveAmountOne goes into containerLayout, the target of detailsRowD and the savings
        // row.
        containerLayout = findViewById(R.id.rl_saveAmountOne)
        cardPlanOne = findViewById(R.id.cv_walletBalance)
        cardPlanTwo = findViewById(R.id.cv_expect)
        cardPlanSeven = findViewById(R.id.cv_countingView)
        cardPlanThree = findViewById(R.id.cv_process)
        cardPlanFour = findViewById(R.id.cv_limitedPeriodOffer)
        cardPlanFive = findViewById(R.id.cv_finalPayment)
        cardPlanSix = findViewById(R.id.cv_coupnApplied)
        detailsRowE = findViewById(R.id.rl_faq1)
        detailsRowF = findViewById(R.id.rl_faq2)
        detailsRowG = findViewById(R.id.rl_faq3)
        detailsRowH = findViewById(R.id.rl_faq4)
        detailsRowI = findViewById(R.id.rl_faq5)
        detailsRowJ = findViewById(R.id.rl_faq6)
        detailsRowK = findViewById(R.id.rl_faq7)
        detailsRowL = findViewById(R.id.rl_faq8)
        detailsRowN = findViewById(R.id.rl_faq10)
        detailsRowO = findViewById(R.id.rl_faq11)
        detailsRowP = findViewById(R.id.rl_faq12)
        detailsRowQ = findViewById(R.id.rl_faq13)
        detailsRowM = findViewById(R.id.rl_faq9)
        detailsRowR = findViewById(R.id.rl_faq14)

        activityTitle?.typeface = typeface
        expectTitle?.setTypeface(typeface, Typeface.BOLD)
        dueText?.setTypeface(typeface, Typeface.BOLD)
        expectQuestionTwo?.setTypeface(typeface, Typeface.BOLD)
        expectQuestionThree?.setTypeface(typeface, Typeface.BOLD)
        expectQuestionFour?.setTypeface(typeface, Typeface.BOLD)
        expectQuestionFive?.setTypeface(typeface, Typeface.BOLD)
        expectQuestionSix?.setTypeface(typeface, Typeface.BOLD)
        expectQuestionSeven?.setTypeface(typeface, Typeface.BOLD)
        expectQuestionEight?.setTypeface(typeface, Typeface.BOLD)
        expectQuestionNine?.setTypeface(typeface, Typeface.BOLD)
        featureTwoText?.setTypeface(typeface, Typeface.BOLD)
        amountText?.setTypeface(typeface, Typeface.BOLD)
        discountText?.setTypeface(typeface, Typeface.BOLD)
        priceLabelThree?.setTypeface(typeface, Typeface.BOLD)

        featureThreeText?.setTypeface(typeface, Typeface.BOLD)
        payableAmountText?.setTypeface(typeface, Typeface.BOLD)
        discountedAmountText?.setTypeface(typeface, Typeface.BOLD)
        finalAmount?.setTypeface(typeface, Typeface.BOLD)
        couponAppliedText?.setTypeface(typeface, Typeface.BOLD)
        faqTitle?.setTypeface(typeface, Typeface.BOLD)


        // The FAQ titles and answers use !!, so these ids must exist in the layout. The other
        // typeface lines skip unbound views.
        faq1Title!!.typeface = typeface
        faq2Title!!.typeface = typeface
        faq3Title!!.typeface = typeface
        faq4Title!!.typeface = typeface
        faq5Title!!.typeface = typeface
        faq6Title!!.typeface = typeface
        faq7Title!!.typeface = typeface
        faq8Title!!.typeface = typeface
        durationText!!.typeface = typeface
        faq11Title!!.typeface = typeface
        durationText2!!.typeface = typeface
        buttonText!!.typeface = typeface
        faq9Title!!.typeface = typeface
        faq14Title!!.typeface = typeface

        expectAnsOne?.typeface = typeface
        expectAnsTwo?.typeface = typeface
        expectAnsThree?.typeface = typeface
        expectAnsFour?.typeface = typeface
        expectAnsFive?.typeface = typeface
        expectAnsSix?.typeface = typeface
        expectAnsSeven?.typeface = typeface
        expectAnsEight?.typeface = typeface
        expectAnsNine?.typeface = typeface
        saveAmountOne?.typeface = typeface
        totalAmountText?.typeface = typeface
        planNoteTwo?.typeface = typeface
        couponDiscountText?.typeface = typeface
        couponDiscount?.typeface = typeface
        planNoteThree?.typeface = typeface
        basePriceText?.typeface = typeface
        gstText?.typeface = typeface
        gstAmount?.typeface = typeface
        discountLabelOne?.typeface = typeface
        discountLabelTwo?.typeface = typeface
        discountLabelThree?.typeface = typeface
        couponInput?.typeface = typeface
        applyButton?.typeface = typeface
        couponErrorText?.typeface = typeface
        couponButton?.typeface = typeface
        headerPriceText?.typeface = typeface

        expandableBlockOne!!.typeface = typeface
        expandableBlockTwo!!.typeface = typeface
        detailsPanel!!.typeface = typeface
        faq4SubTitle!!.typeface = typeface
        faq5SubTitle!!.typeface = typeface
        faq6SubTitle!!.typeface = typeface
        faq7SubTitle!!.typeface = typeface
        faq8SubTitle!!.typeface = typeface
        contactPanel!!.typeface = typeface
        faq11SubTitle!!.typeface = typeface
        detailLabelOne!!.typeface = typeface
        detailLabelTwo!!.typeface = typeface
        faq9SubTitle!!.typeface = typeface
        detailLabelThree!!.typeface = typeface

        // Html.fromHtml turns the br tag into a line break in the success text.
        couponAppliedText?.text = Html.fromHtml("Congratulations! Coupon applied<br>successfully! 🎉")

        val actionBar = supportActionBar
        actionBar?.setHomeAsUpIndicator(backArrowDrawable)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = ""

        // Reads the preference app_light_theme_mode in myprefrences, in private mode. A missing
        // key counts as light.
        isLightTheme = getSharedPreferences("myprefrences", MODE_PRIVATE).getBoolean("app_light_theme_mode",true)

        // Registered before the inline TextWatcher below. TextView calls watchers in the order
        // they were added, so the later watcher's couponButton styling wins on each change.
        setupCouponWatcher()
        if(isLightTheme)
           applyLightTheme()
        else
          applyDarkTheme()

        // Reapplied after the theme so that iv_faq gets this tint even when applyDarkTheme, which
        // does not tint it, ran.
        arrowDetailsD?.setColorFilter(resources.getColor(R.color.theme_night_text_primary))
        arrowDetailsD?.setOnClickListener { view -> onFaqIconClicked(view) }

        bannerLayout?.setOnClickListener { view -> onFaqLayoutClicked(this, view) }

        detailsRowB?.setOnClickListener { view -> onOkClicked(this, view) }

        faqArrow?.setOnClickListener { view -> onFaqArrowClicked(this, view) }


        // The first five expect rows use the handlers that take the screen plus the aliases; the
        // last four use the direct fields. Both sets follow the same open-on-GONE rule.
        expectedLayoutOne?.setOnClickListener { view -> onExpectedOneClicked(this, view) }

        expectedLayoutTwo?.setOnClickListener { view -> onExpectedTwoClicked(this, view) }

        expectedLayoutThree?.setOnClickListener { view -> onExpectedThreeClicked(this, view) }

        expectedLayoutFour?.setOnClickListener { view -> onExpectedFourClicked(this, view) }

        detailsContainer?.setOnClickListener { view -> onExpectedFiveClicked(this, view) }

        expectedLayoutSix?.setOnClickListener { view -> onExpectedSixClicked(view) }

        expectedLayoutSeven?.setOnClickListener { view -> onExpectedSevenClicked(view) }

        expectedLayoutEight?.setOnClickListener { view -> onExpectedEightClicked(view) }

        expectedLayoutNine?.setOnClickListener { view -> onExpectedNineClicked(view) }

        couponInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            // getCouponApplyButton returns couponButton, so this watcher restyles btCard1.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

                // Check if coupon code is empty or not
                if (getCouponEditText()?.text.toString().length == 0 ) {
                    // Empty field: the presntation_btn_greay background with
                    // theme_night_text_primary text.
                    val inputCouponCode = getCouponEditText()?.text.toString()
                    getCouponApplyButton()?.setBackground(resources.getDrawable(R.drawable.presntation_btn_greay))
                    getCouponApplyButton()?.setTextColor(resources.getColor(R.color.theme_night_text_primary))
                } else {
                    val toCouponApply = getCouponEditText()?.text.toString()
                    // Highlight the apply button once a code has been entered
                    if (toCouponApply.length > 0) {
                        // A non-empty field gets the blue background, white text and the label
                        // Apply. A missing resource only prints its NotFoundException.
                        try {
                            getCouponApplyButton()?.setBackgroundResource(R.drawable.rect_blue_filled_curved)
                            getCouponApplyButton()?.setTextColor(resources.getColor(R.color.white))
                            getCouponApplyButton()?.setText("Apply")

                        } catch (e: Resources.NotFoundException) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })

        // Set click listener for the coupon apply button
        applyButton?.setOnClickListener { view -> onApplyCouponClicked(view) }
        // Set click listener for the coupon button
        couponButton?.setOnClickListener { view -> onCouponButtonClicked(view) }

        // removeLayout (rl_remove) runs the full coupon removal in onRemoveCouponClicked.
        removeLayout?.setOnClickListener { view -> onRemoveCouponClicked(view) }

        // Rows one to fourteen each run their own accordion handler. onFaq1Clicked and
        // onFaq2Clicked use the fields directly; the others take this as a parameter.
        detailsRowE?.setOnClickListener { view -> onFaq1Clicked(view) }

        detailsRowF?.setOnClickListener { view -> onFaq2Clicked(view) }

        detailsRowG?.setOnClickListener { view -> onFaq3Clicked(this, view) }

        detailsRowH?.setOnClickListener { view -> onFaq4Clicked(this, view) }

        detailsRowI?.setOnClickListener { view -> onFaq5Clicked(this, view) }

        detailsRowJ?.setOnClickListener { view -> onFaq6Clicked(this, view) }

        detailsRowK?.setOnClickListener { view -> onFaq7Clicked(this, view) }

        detailsRowL?.setOnClickListener { view -> onFaq8Clicked(this, view) }

        detailsRowN?.setOnClickListener { view -> onFaq10Clicked(this, view) }

        detailsRowO?.setOnClickListener { view -> onFaq11Clicked(this, view) }

        detailsRowP?.setOnClickListener { view -> onFaq12Clicked(this, view) }

        detailsRowQ?.setOnClickListener { view -> onFaq13Clicked(this, view) }

        detailsRowM?.setOnClickListener { view -> onFaq9Clicked(this, view) }

        detailsRowR?.setOnClickListener { view -> onFaq14Clicked(this, view) }

        // Starts the pricing request and sets w.a to "14DayTrial" before insertLead can read it.
        loadPlanDetails("14DayTrial")

    }

    private fun applyDarkTheme() {

        // Dark styling on top of the layout defaults: the hint and text colours, the applyText
        // drawable through UtilMethods, and three divider backgrounds. The findViewById calls here
        // are not null-checked, so view1, view_or, view2 and applyText must exist, and applyText
        // must be a TextView.
        couponInput!!.setHintTextColor(resources.getColor(R.color.theme_night_text_primary))

        UtilMethods().changeColorOfDrawable(
            this, true,
            R.drawable.ic_arrow_right_rounded, findViewById<View>(R.id.applyText) as TextView
        )

        couponInput!!.setTextColor(resources.getColor(R.color.white))
        findViewById<View>(R.id.view1).setBackgroundColor(resources.getColor(R.color.even_darker_whiter_blue))
        findViewById<View>(R.id.view_or).setBackgroundColor(resources.getColor(R.color.even_darker_whiter_blue))
        findViewById<View>(R.id.view2).setBackgroundColor(resources.getColor(R.color.even_darker_whiter_blue))
    }

    /**
     * Only delegates: the plain back that finishes this screen. The onBackPressed in force (and
     * so the toolbar home button) opens HomeScreen instead.
     */
    fun closeScreen() {
        super.onBackPressed()
    }

    /**
     * Returns the couponInput field, possibly null, for the inline TextWatcher.
     */
    fun getCouponEditText(): EditText? {
        return couponInput
    }

    /**
     * Returns couponButton, the btCard1 view that starts the payment chain.
     */
    fun getCouponApplyButton(): TextView? {
        return couponButton
    }

    /**
     * Light system bars only. applyLightTheme, which onCreate calls, sets the same light bars
     * along with every view's colours.
     */
    fun applyLightSystemBars() {
        // Sets the light status bar flag. The flags set at the end of the try block below replace
        // it.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        val view = window.decorView
        val windowInsetsController = WindowCompat.getInsetsController(window, view)
        try {
            windowInsetsController.apply {
                isAppearanceLightStatusBars = true
                isAppearanceLightNavigationBars = true
                window.insetsController?.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
            }
            window.statusBarColor = resources.getColor(R.color.white)
            window.navigationBarColor = resources.getColor(opulent.stockaxis.R.color.white)
            // Replaces the whole flag set with stable layout, layout as if the navigation bar were
            // hidden, and a light status bar.
            window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

            // Dark status bar icons on a white status and navigation bar
        } catch (e: Exception) {
            // Fallback for older devices
            window.decorView.systemUiVisibility = 8192 // View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Home goes through the onBackPressed override to HomeScreen. action_home and
        // action_favorite are consumed with no action, and other items go to the superclass.
        when (item.getItemId()) {
            (android.R.id.home) -> {
                onBackPressed()
                return true
            }
            R.id.action_home -> {
                return true
            }
            R.id.action_favorite -> {
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }

    }

    private fun setupCouponWatcher() {
        couponInput!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                if (!couponInput!!.getText().toString().equals("")) {
                    couponButton!!.background = resources.getDrawable(R.drawable.presntation_btn)
                    couponButton!!.setTextColor(resources.getColor(R.color.theme_night_text_primary))
                } else {
                    couponButton!!.background = resources.getDrawable(R.drawable.dark_gradient_box)
                    couponButton!!.setTextColor(resources.getColor(R.color.white))
                }

            }
        })
    }

    override fun onPaymentSuccess(s: String) {
        // s is the payment id that Checkout reports. It is kept in orderNumber, while
        // completeOrder asks for the status update by orderId.
        orderNumber = s
        completeOrder()
        Log.d("======>Payment", "Success $s")
    }

    override fun onPaymentError(i: Int, s: String?) {
        Log.d("======>Payment", s!!)
        Log.d("======>Payment", "error $i")
        try {
            // The description is parsed as JSON with an error object, and only its reason is
            // logged. HomeScreen then opens with comeFrom set to comboOffer. A description of
            // another shape throws JSONException, which is printed, and the user stays on this
            // screen.
            var jsonPObj =
                JSONObject(s).get("error").toString()
            var couponjsonPObj = JSONObject(jsonPObj).get("reason").toString()
            Log.d("======>PaymentErrorDisc", couponjsonPObj)
            var intent = Intent(this, HomeScreen::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("comeFrom", "comboOffer")
            startActivity(intent)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        // Setting the transition in onPause applies the scale and translate pair whenever this
        // screen is left, whether another screen starts or this one finishes.
        super.onPause()
        overridePendingTransition(
            R.anim.activity_open_scale,
            R.anim.activity_close_translate
        )
    }

    fun setDivider(divider: View?) {
        // Replaces the divider that the theme methods colour. The new view gets no colour until a
        // theme method runs again.
        dividerView = divider
    }

    /**
     * The error callback of completeOrder. It ignores the error, so a failed status update shows
     * nothing and opens no screen.
     */
    private fun ignoreExpectIconClick(error: u) {}

    /**
     * The error callback of fetchCouponValue. The coupon stays unapplied and no message appears.
     */
    private fun ignoreFaq8Click(error: u) {}

    /**
     * The error callback of fetchOrderId. The payment chain stops without a message.
     */
    private fun ignoreFaq13Click(error: u) {}

    /**
     * The error callback of loadPlanDetails. The amount views keep the text the layout gave them.
     */
    private fun ignoreFaq2Click(error: u) {}
}
