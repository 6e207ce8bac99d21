package opulent.stockaxis

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.PorterDuff
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.microsoft.clarity.oc.fl
import java.text.DecimalFormat
import org.json.JSONException
import org.json.JSONObject

class TrialPackPricingScreen : AppCompatActivity() {
    private var headerText:TextView? = null


    private var bannerLayout:RelativeLayout? = null
    private var btnOk:TextView? = null

    private var basePriceText:TextView? = null
    private var gstAmount:TextView? = null
    private var durationText:TextView? = null
    private var durationText2:TextView? = null
    private var totalAmountText:TextView? = null
    private var discountedAmountText:TextView? = null

    private var btnRight:TextView? = null
    private var btnWrong:TextView? = null
    private var scrollContainer: ScrollView? = null
    private var detailsContainer: LinearLayout?= null

    //FAQ
    private var faq1Title: TextView? = null
    private var faq3Title: TextView? = null
    private var faq4Title: TextView? = null
    private var faq4SubTitle:TextView? = null
    private var faq5Title: TextView? = null
    private var faq5SubTitle:TextView? = null
    private var faq6Title: TextView? = null
    private var faq6SubTitle:TextView? = null
    private var faq7Title: TextView? = null
    private var faq7SubTitle:TextView? = null
    private var faq8Title: TextView? = null
    private var faq8SubTitle:TextView? = null
    private var faq9Title: TextView? = null
    private var faq9SubTitle:TextView? = null
    private var faq11Title: TextView? = null
    private var faq11SubTitle:TextView? = null
    private var faq14Title: TextView? = null
    private var detailLabelOne: TextView? = null
    private var detailLabelTwo: TextView? = null
    private var contactPanel: TextView? = null

    private var packageIdValue:String="";

    // Trial package details
    private var originalAmount = ""
    private var currentAmount = ""
    private var orderStatusValue = ""
    private var billingAmount = ""
    private var packageCodes = ""
    private var couponCode = ""
    private var couponInput:EditText? = null

    // Coupon State
    private var cardPlanSix: CardView? = null
    private var cardPlanFour: CardView? = null
    private var applyButton: TextView? = null
    private var arrowDetailsJ: ImageView? = null
    private var arrowDetailsK: ImageView? = null
    private var arrowDetailsL: ImageView? = null
    private var arrowDetailsM: ImageView? = null
    private var expandIndicatorOne: TextView? = null
    private var expandIndicatorTwo: TextView? = null
    private var planNoteTwo: TextView? = null
    private var expectAnsSix: TextView? = null
    private var expectAnsSeven: TextView? = null
    private var expectAnsEight: TextView? = null
    private var expectAnsNine: TextView? = null
    private var detailsRowD: RelativeLayout? = null
    private var couponAppliedLayout: RelativeLayout? = null
    private var couponErrorText: TextView? = null

    private var finalAmount: TextView? = null

    private var couponApplied = false


    private var appliedDiscount = "0"
    private var isEligible =false

    private var expandableBlockOne: TextView? = null
    private var expandableBlockTwo: TextView? = null
    private var detailsPanel: TextView? = null

    private var amountFormat = DecimalFormat("######0")



    // Handle trial package response
    private fun handleApplyPackageResponse(response: String?) {
        val n: Int

            if (response != null && !response.equals("", ignoreCase = true)) {
                val jobj: JSONObject
                try {
                    jobj = JSONObject(response)
                    val jsonArray1 = jobj.getJSONArray("data")
                    n = jsonArray1.length()
                    // Every element overwrites the amount and coupon fields, so the last element's
                    // values are the ones that stay. Package names instead pile up across
                    // elements.
                    for (i in 0 until n) {
                        val jobjPlanTwo = jsonArray1.getJSONObject(i)
                        originalAmount = jobjPlanTwo.getString("Amount")
                        currentAmount = jobjPlanTwo.getString("Amount")
                        // orderStatusValue keeps an untouched copy of "Amount". Removing a coupon
                        // restores billingAmount from it.
                        orderStatusValue = jobjPlanTwo.getString("Amount")
                        billingAmount = jobjPlanTwo.getString("Amount")
                        packageCodes = jobjPlanTwo.getString("Package")
                        couponCode = jobjPlanTwo.getString("Coupon")



                        // "Amount" must be an integer string here. A value like "999.00" makes
                        // toInt() throw NumberFormatException, and the JSONException catch below
                        // does not handle that.
                        planNoteTwo?.text = "Rs. " + amountFormat.format(currentAmount.toInt())
                        discountedAmountText?.text = "Rs. " + amountFormat.format(currentAmount.toInt())
                        finalAmount?.text = "Rs. " + amountFormat.format(currentAmount.toInt())

                        // GST calculations
                        val amount = currentAmount.toDouble()
                        // The amount already includes 18% GST, so the base is amount × 100 / 118.
                        // For example, 1180 gives a base of 1000 and GST of 180. With "######0"
                        // there are no decimals: 999 shows a base of 847 and GST of 152.
                        val basePrice = (amount * 100) / 118
                        val gstAmt = basePrice * 18 / 100

                        basePriceText?.text = "Rs. " + amountFormat.format(basePrice)
                        gstAmount?.text = "Rs. " + amountFormat.format(gstAmt)


                        couponInput?.setText(couponCode)

                        // Packages logic
                        val packageBuilder = StringBuilder(packageIdValue)
                        if (packageCodes.contains("LM:14")) packageBuilder.append("Little Masters (14 Days)")
                        if (packageCodes.contains("EML:14")) {
                            if (packageBuilder.isNotEmpty()) packageBuilder.append(", ")
                            packageBuilder.append("Emerging Market Leaders (14 Days)")
                        }
                        if (packageCodes.contains("LCF:14")) {
                            if (packageBuilder.isNotEmpty()) packageBuilder.append(", ")
                            packageBuilder.append("Large Cap Focus (14 Days)")
                        }
                        packageIdValue = packageBuilder.toString()
                        Log.d("packages====>", packageIdValue)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

    }

    // Copy Coupon Code
    private fun copyCouponCode() {
        // Copying is skipped while the amount is the string "0". Any other value, including "0.0",
        // passes this check.
        if (currentAmount != "0") {
            couponInput?.setText(couponCode)
            applyButton?.setBackgroundResource(R.drawable.rect_blue_filled_curved)
            applyButton?.setTextColor(resources.getColor(R.color.white))
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Coupon code", couponCode)
            clipboard.setPrimaryClip(clip)
            fl.a(this@TrialPackPricingScreen, "Copied", false)
        }
    }

    // Show banner panel with slide-up animation
    private fun showLoadingOverlay(loaderView: View?) {
        bannerLayout?.visibility = View.VISIBLE
        scrollContainer?.let {
            it.animation = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_to_top)
        }
    }

    // Expandable sections
    private fun toggleSectionOne(view: View?) {
        // A section opens only from GONE. Any other visibility, INVISIBLE included, counts as
        // open, so a tap hides it. The arrow turns to 270° when open and 90° when closed.
        if (expectAnsSix?.visibility == View.GONE) {
            expectAnsSix?.visibility = View.VISIBLE
            arrowDetailsJ?.rotation = 270f
        } else {
            expectAnsSix?.visibility = View.GONE
            arrowDetailsJ?.rotation = 90f
        }
    }

    private fun toggleSectionTwo(view: View?) {
        if (expectAnsSeven?.visibility == View.GONE) {
            expectAnsSeven?.visibility = View.VISIBLE
            arrowDetailsK?.rotation = 270f
        } else {
            expectAnsSeven?.visibility = View.GONE
            arrowDetailsK?.rotation = 90f
        }
    }

    private fun toggleSectionThree(view: View?) {
        if (expectAnsEight?.visibility == View.GONE) {
            expectAnsEight?.visibility = View.VISIBLE
            arrowDetailsL?.rotation = 270f
        } else {
            expectAnsEight?.visibility = View.GONE
            arrowDetailsL?.rotation = 90f
        }
    }

    private fun toggleSectionFour(view: View?) {
        if (expectAnsNine?.visibility == View.GONE) {
            expectAnsNine?.visibility = View.VISIBLE
            arrowDetailsM?.rotation = 270f
        } else {
            expectAnsNine?.visibility = View.GONE
            arrowDetailsM?.rotation = 90f
        }
    }

    // Apply Coupon
    private fun onApplyCouponClick(view: View?) {
        // One button does both jobs: with no coupon applied it validates and fetches, otherwise it
        // reverts to the original amount. An empty field only shows the red error and tints the
        // input; no request is made.
        if (!couponApplied) {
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
            billingAmount = orderStatusValue
            appliedDiscount = "0"

            planNoteTwo?.text = "Rs. " + amountFormat.format(currentAmount.toInt())
            discountedAmountText?.text = "Rs. " + amountFormat.format(currentAmount.toInt())
            finalAmount?.text = "Rs. " + amountFormat.format(currentAmount.toInt())

            val amount = currentAmount.toDouble()
            val basePrice = (amount * 100) / 118
            val gstAmt = basePrice * 18 / 100

            basePriceText?.text = "Rs. " + amountFormat.format(basePrice)
            gstAmount?.text = "Rs. " + amountFormat.format(gstAmt)

            couponApplied = false
        }

        // Hide keyboard
        try {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // currentFocus is null when no view has focus. The `!!` then throws, and the empty
            // catch swallows it, so the keyboard is simply left as it is.
            imm.hideSoftInputFromWindow(this.currentFocus!!.windowToken, 0)
        } catch (e: Exception) {}
    }

    // Internet retry
    private fun onRetryClick(view: View?) {
        // The order id is fetched only once isEligible is true. Otherwise the tap just shows the
        // connectivity message.
        if (isEligible) {
            fetchOrderId()
        } else {
            fl.a(this@TrialPackPricingScreen, "Please check your Internet Connection", false)
        }
    }

    // Remove applied coupon
    private fun removeCoupon(view: View?) {
        currentAmount = originalAmount
        billingAmount = orderStatusValue
        appliedDiscount = "0"

        planNoteTwo?.text = "Rs. " + amountFormat.format(currentAmount.toInt())
        discountedAmountText?.text = "Rs. " + amountFormat.format(currentAmount.toInt())
        finalAmount?.text = "Rs. " + amountFormat.format(currentAmount.toInt())

        val amount = currentAmount.toDouble()
        val basePrice = (amount * 100) / 118
        val gstAmt = basePrice * 18 / 100

        basePriceText?.text = "Rs. " + amountFormat.format(basePrice)
        gstAmount?.text = "Rs. " + amountFormat.format(gstAmt)

        couponApplied = false
        // The `!!` throws if cardPlanSix or cardPlanFour has not been bound. The other views here
        // are skipped quietly when null.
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
    private fun toggleExpandableBlockOne(view: View?) {
        if (expandableBlockOne?.visibility == View.VISIBLE) {
            expandableBlockOne?.visibility = View.GONE
            expandIndicatorOne?.text = resources.getString(R.string.DownIndicator)

        } else {
            expandableBlockOne?.visibility = View.VISIBLE
            expandIndicatorOne?.text = resources.getString(R.string.UpIndicator)

        }
        // These hides run whether the block was just opened or just closed.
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
        faq14Title?.visibility = View.GONE
    }

    /**
     * Mirror of toggleExpandableBlockOne, with the roles of block one and block two swapped.
     */
    private fun toggleExpandableBlockTwo(view: View?) {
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
        faq14Title?.visibility = View.GONE
    }
}
