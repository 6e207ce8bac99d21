package opulent.stockaxis

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.microsoft.clarity.oc.g40
import com.razorpay.Checkout
import org.json.JSONObject

// Trial pack pricing screen: view fields and state, night-theme styling and the Razorpay payment start.
class TrialPackPricingScreen : AppCompatActivity() {
    private var applyButton: TextView? = null
    private var couponAppliedText: TextView? = null
    private var couponButton: TextView? = null
    private var couponInput: EditText? = null
    private var basePriceText: TextView? = null
    private var gstText: TextView? = null
    private var gstAmount: TextView? = null
    private var detailsPanel: TextView? = null
    private var detailsToggleLabel: TextView? = null
    private var contactPanel: TextView? = null
    private var expandableBlockOne: TextView? = null
    private var expandableBlockTwo: TextView? = null
    private var contactToggleLabel: TextView? = null
    private var payableAmountText: TextView? = null
    private var discountedAmountText: TextView? = null
    private var finalAmount: TextView? = null
    private var dueText: TextView? = null
    /**
     * These three values feed startPayment. currentAmount must parse as a number there.
     */
    private var orderId = ""
    private var packageIdValue: String = ""
    private var currentAmount = ""
    private var toolbar: Toolbar? = null
    private var faqArrow: TextView? = null
    private var expandIndicatorOne: TextView? = null
    private var expandIndicatorTwo: TextView? = null
    private var faq4Arrow: TextView? = null
    private var faq5Arrow: TextView? = null
    private var baseAmountText: TextView? = null
    private var faq7Arrow: TextView? = null
    private var faq8Arrow: TextView? = null
    private var faq9Arrow: TextView? = null
    private var faq13Arrow: TextView? = null
    private var durationText: TextView? = null
    private var faq14Arrow: TextView? = null
    private var totalAmountText: TextView? = null
    private var discountLabelText: TextView? = null
    private var faqTitle: TextView? = null
    private var headerText: TextView? = null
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
    private var expectAnsSix: TextView? = null
    private var expectAnsSeven: TextView? = null
    private var expectAnsEight: TextView? = null
    private var expectAnsNine: TextView? = null
    private var planNoteOne: TextView? = null
    private var planNoteTwo: TextView? = null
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
    private var scrollContainer: ScrollView? = null
    private var containerLayout: RelativeLayout? = null
    private var cardPlanOne: CardView? = null
    private var cardPlanTwo: CardView? = null
    private var cardPlanThree: CardView? = null
    private var cardPlanFour: CardView? = null
    private var cardPlanFive: CardView? = null
    private var cardPlanSix: CardView? = null
    private var cardPlanSeven: CardView? = null
    private var expectIconOne: ImageView? = null
    private var expectIconTwo: ImageView? = null
    private var expectIconThree: ImageView? = null
    private var expectIconFour: ImageView? = null
    private var expectIconFive: ImageView? = null
    private var expectIconSix: ImageView? = null
    private var expectIconSeven: ImageView? = null
    private var expectIconEight: ImageView? = null
    private var expectIconNine: ImageView? = null
    private var imageView: ImageView? = null
    private var statusFlag = false
    private var arrow_medium: Drawable? = null
    private var faq1Title: TextView? = null
    private var faq2Title: TextView? = null
    private var faq3Title: TextView? = null
    private var faq4Title: TextView? = null
    private var faq5Title: TextView? = null
    private var faq6Title: TextView? = null
    private var faq7Title: TextView? = null
    private var faq8Title: TextView? = null
    private var faq9Title: TextView? = null
    private var faq11Title: TextView? = null
    private var durationText2: TextView? = null
    private var buttonText: TextView? = null
    private var faq14Title: TextView? = null
    private var faq4SubTitle: TextView? = null
    private var faq5SubTitle: TextView? = null
    private var faq6SubTitle: TextView? = null
    private var faq7SubTitle: TextView? = null
    private var faq8SubTitle: TextView? = null
    private var faq9SubTitle: TextView? = null
    private var faq11SubTitle: TextView? = null
    private var detailLabelOne: TextView? = null
    private var detailLabelTwo: TextView? = null
    private var detailLabelThree: TextView? = null

    /**
     * Every view used with !! must already be bound before this runs. An unbound one throws
     * NullPointerException part-way, leaving earlier views restyled and later ones untouched.
     * containerLayout and the expectIcon views use ?. and are skipped when unbound.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun applyNightTheme() {
        faqTitle!!.setTextColor(resources.getColor(R.color.white))
        couponAppliedText!!.setTextColor(resources.getColor(R.color.white))
        couponButton!!.setBackgroundResource(R.drawable.inactivebuttonlight_night)
        couponButton!!.setTextColor(Color.parseColor("#191919"))
        toolbar!!.setBackgroundColor(resources.getColor(R.color.theme_night_background_primary))
        arrow_medium = resources.getDrawable(R.drawable.whitearrow)
        // supportActionBar is non-null only after a toolbar has been installed as the action bar,
        // so this must run after that setup.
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
        // Setting the flags to 0 drops any light-status-bar flag, so status bar icons draw light
        // on the black bar set above. It also clears every other visibility flag on the decor
        // view.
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

    /**
     * Opens checkout for currentAmount, orderId and packageIdValue, so all three must be set
     * before calling. Each call creates a new Checkout and replaces the previous one.
     */
    fun startPayment() {
        razorpayCheckout = Checkout()
        razorpayCheckout!!.setKeyID("YOUR_RAZORPAY_KEY_ID")
        razorpayCheckout?.setImage(R.drawable.logo)
        val activity: Activity = this

        // Only building the options and open() are guarded. Creating the Checkout and setting its
        // key and image run outside the try, so a failure there reaches the caller.
        try {

            val options = JSONObject()
            // currentAmount must hold a decimal rupee amount as text. An empty or non-numeric
            // value makes toFloat() throw NumberFormatException, which lands in the catch, so
            // checkout never opens.
            var amountFinal = currentAmount
            val finalAmount2 = amountFinal.toFloat()
            // Converts rupees to paise: "499.5" gives 49950. Rounding absorbs Float error, since
            // 19.99f times 100 can land just off 1999 and rounds back to 1999. Math.round on a
            // Float returns Int, so amounts above about 21.47 million rupees clamp at
            // Int.MAX_VALUE paise.
            var amountInPaise = Math.round(finalAmount2 * 100)
            options.put("name", "Acme Investments")
            // packageIdValue is sent as the payment description.
            options.put("description", packageIdValue)
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png")
            // orderId is sent as it stands; nothing here checks that it was assigned.
            options.put("order_id", orderId)
            options.put("theme.color", "#3399cc")
            options.put("currency", "INR")
            options.put("amount", amountInPaise)
            options.put("prefill.email", g40.b)
            options.put("prefill.contact", g40.c)

            // Enables retrying a failed payment inside checkout, capped at 4 attempts.
            val retryObj = JSONObject()
            retryObj.put("enabled", true)
            retryObj.put("max_count", 4)
            options.put("retry", retryObj)
            razorpayCheckout?.open(activity, options)
        } catch (e: Exception) {
            // A failure is only logged. The payer sees no message and stays on this screen.
            Log.e("======>Payment", "Error in starting Razorpay Checkout", e)


        }


    }

    /**
     * Holds the Checkout from the latest startPayment call and stays null until the first call.
     */
    private var razorpayCheckout: Checkout? = null
}
