package opulent.stockaxis

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.WindowInsetsController
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

/**
 * Pricing screen for the trial pack. Every lateinit view below must be bound before
 * applyLightTheme runs, or the first access throws UninitializedPropertyAccessException. The
 * nullable views (expectIcon*, containerLayout) are written through safe calls, so a view that was
 * never bound is simply skipped.
 */
class TrialPackPricingScreen : AppCompatActivity() {

    private lateinit var arrowDetailsD: ImageView
    private lateinit var discountLabelOne: TextView
    private lateinit var discountLabelTwo: TextView
    private lateinit var discountLabelThree: TextView
    private lateinit var scrollContainer: ScrollView
    private var expectIconOne: ImageView? = null
    private var expectIconTwo: ImageView? = null
    private var expectIconThree: ImageView? = null
    private var expectIconFour: ImageView? = null
    private var expectIconFive: ImageView? = null
    private var expectIconSix: ImageView? = null
    private var expectIconSeven: ImageView? = null
    private var expectIconEight: ImageView? = null
    private var expectIconNine: ImageView? = null
    private lateinit var cardPlanOne: CardView
    private lateinit var planHeaderOne: TextView
    private lateinit var planHeaderThree: TextView
    private lateinit var cardPlanTwo: CardView
    private lateinit var durationText: TextView
    private lateinit var durationText2: TextView
    private lateinit var priceLabelThree: TextView
    private lateinit var cardPlanThree: CardView
    private lateinit var detailLabelOne: TextView
    private lateinit var detailLabelTwo: TextView
    private lateinit var detailLabelThree: TextView
    private lateinit var cardPlanFour: CardView
    private lateinit var cardPlanFive: CardView
    private lateinit var cardPlanSix: CardView
    private lateinit var cardPlanSeven: CardView
    private lateinit var couponInput: EditText
    private lateinit var couponButton: TextView
    private lateinit var headerText: TextView

    private lateinit var expectTitle: TextView
    private lateinit var faq1Title: TextView
    private lateinit var faq2Title: TextView
    private lateinit var faq3Title: TextView
    private lateinit var faq4Title: TextView
    private lateinit var faq5Title: TextView
    private lateinit var faq6Title: TextView
    private lateinit var faq7Title: TextView
    private lateinit var faq8Title: TextView
    private lateinit var faq9Title: TextView
    private lateinit var faq10Title: TextView
    private lateinit var faq11Title: TextView
    private lateinit var faq12Title: TextView
    private lateinit var faq14Title: TextView

    private lateinit var faq4SubTitle: TextView
    private lateinit var faq5SubTitle: TextView
    private lateinit var faq6SubTitle: TextView
    private lateinit var faq7SubTitle: TextView
    private lateinit var faq8SubTitle: TextView
    private lateinit var faq9SubTitle: TextView
    private lateinit var faq10SubTitle: TextView
    private lateinit var faq11SubTitle: TextView
    private lateinit var faq12SubTitle: TextView

    private lateinit var dueText: TextView

    private lateinit var expectQuestionTwo: TextView
    private lateinit var expectQuestionThree: TextView
    private lateinit var expectQuestionFour: TextView
    private lateinit var expectQuestionFive: TextView
    private lateinit var expectQuestionSix: TextView
    private lateinit var expectQuestionSeven: TextView
    private lateinit var expectQuestionEight: TextView
    private lateinit var expectQuestionNine: TextView

    private lateinit var expectAnsOne: TextView
    private lateinit var expectAnsTwo: TextView
    private lateinit var expectAnsThree: TextView
    private lateinit var expectAnsFour: TextView
    private lateinit var expectAnsFive: TextView
    private lateinit var expectAnsSix: TextView
    private lateinit var expectAnsSeven: TextView
    private lateinit var expectAnsEight: TextView
    private lateinit var expectAnsNine: TextView

    private lateinit var planNoteOne: TextView
    private lateinit var planNoteTwo: TextView
    private lateinit var planNoteThree: TextView
    private lateinit var basePriceText: TextView
    private lateinit var gstText: TextView
    private lateinit var gstAmount: TextView
    private lateinit var payableAmountText: TextView
    private lateinit var discountedAmountText: TextView
    private lateinit var finalAmount: TextView
    private lateinit var couponAppliedText: TextView
    private lateinit var dividerView: View
    private lateinit var faqTitle: TextView
    private lateinit var faqArrow: TextView
    private lateinit var discountLabelText: TextView
    private lateinit var totalAmountText: TextView
    private lateinit var applyButton: TextView
    private lateinit var expandIndicatorOne: TextView
    private lateinit var expandIndicatorTwo: TextView
    private lateinit var faq4Arrow: TextView
    private lateinit var faq5Arrow: TextView
    private lateinit var faq6Arrow: TextView
    private lateinit var faq7Arrow: TextView
    private lateinit var faq8Arrow: TextView
    private lateinit var faq9Arrow: TextView
    private lateinit var faq10Arrow: TextView
    private lateinit var faq13Arrow: TextView
    private lateinit var contactToggleLabel: TextView
    private lateinit var detailsPanel: TextView
    private lateinit var contactPanel: TextView
    private lateinit var expandableBlockOne: TextView
    private lateinit var expandableBlockTwo: TextView
    private lateinit var toolbar: Toolbar
    private var containerLayout: RelativeLayout? = null
    /**
     * Not read or written anywhere in this class; it starts false.
     */
    private var couponApplied = false
    private lateinit var backArrowDrawable: Drawable


    /**
     * Returns couponInput, the same EditText the theme code colours. It throws if called before
     * couponInput is bound.
     */
    fun getEmailInput(): EditText {
        return couponInput
    }

    /**
     * Returns applyButton, which applyLightTheme gives the grey background. It throws if called
     * before applyButton is bound.
     */
    fun getPresentationButton(): TextView {
        return applyButton
    }
    /**
     * The lint suppression covers the Resources.getDrawable calls below, which load drawables
     * without a theme.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun applyLightTheme() {
        headerText.setTextColor(resources.getColor(R.color.black))
        couponAppliedText.setTextColor(resources.getColor(R.color.black))
        couponButton.background = resources.getDrawable(R.drawable.rect_blue_filled_curved)

        couponButton.setTextColor(Color.parseColor("#ffffff"))
        toolbar.setBackgroundColor(resources.getColor(R.color.day_toolbar_color))
        backArrowDrawable = resources.getDrawable(R.drawable.blackarrow)
        // Throws NullPointerException if no action bar is set, so the toolbar must be installed as
        // the support action bar before this runs.
        supportActionBar!!.setHomeAsUpIndicator(backArrowDrawable)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        planHeaderOne.setTextColor(resources.getColor(R.color.black))
        expectTitle.setTextColor(resources.getColor(R.color.black))
        dueText.setTextColor(resources.getColor(R.color.black))
        expectQuestionTwo.setTextColor(resources.getColor(R.color.black))
        expectQuestionThree.setTextColor(resources.getColor(R.color.black))
        expectQuestionFour.setTextColor(resources.getColor(R.color.black))
        expectQuestionFive.setTextColor(resources.getColor(R.color.black))
        expectQuestionSix.setTextColor(resources.getColor(R.color.black))
        expectQuestionSeven.setTextColor(resources.getColor(R.color.black))
        expectQuestionEight.setTextColor(resources.getColor(R.color.black))
        expectQuestionNine.setTextColor(resources.getColor(R.color.black))
        // The answer texts, discount labels and arrow tint use theme_night_text_primary, not black
        // like the question texts above.
        expectAnsOne.setTextColor(resources.getColor(R.color.theme_night_text_primary))

        expectAnsTwo.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        expectAnsThree.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        expectAnsFour.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        expectAnsFive.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        expectAnsSix.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        expectAnsSeven.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        expectAnsEight.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        expectAnsNine.setTextColor(resources.getColor(R.color.theme_night_text_primary))

        planNoteOne.setTextColor(resources.getColor(R.color.black))
        planNoteTwo.setTextColor(resources.getColor(R.color.black))
        planNoteThree.setTextColor(resources.getColor(R.color.black))
        basePriceText.setTextColor(resources.getColor(R.color.black))
        gstText.setTextColor(resources.getColor(R.color.black))
        gstAmount.setTextColor(resources.getColor(R.color.black))
        payableAmountText.setTextColor(resources.getColor(R.color.black))
        discountedAmountText.setTextColor(resources.getColor(R.color.black))
        finalAmount.setTextColor(resources.getColor(R.color.black))
        dividerView.setBackgroundColor(resources.getColor(R.color.black))
        faqTitle.setTextColor(resources.getColor(R.color.black))
        detailLabelOne.setTextColor(resources.getColor(R.color.black))
        detailLabelTwo.setTextColor(resources.getColor(R.color.black))
        detailLabelThree.setTextColor(resources.getColor(R.color.black))
        priceLabelThree.setTextColor(resources.getColor(R.color.black))
        couponInput.setTextColor(resources.getColor(R.color.black))
        discountLabelOne.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        discountLabelTwo.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        discountLabelThree.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        // Tints the arrow image with a colour filter; the image itself is left unchanged.
        arrowDetailsD.setColorFilter(resources.getColor(R.color.theme_night_text_primary))
        scrollContainer.setBackgroundResource(R.drawable.rect_white_filled_top_curved_2)


        faqArrow.setTextColor(Color.parseColor("#000000"))

        // This branch covers API 30 and up, where the decor view's WindowInsetsController exists.
        // The !! throws if the controller comes back null.
        if (Build.VERSION.SDK_INT > 29) {
            // The mask and the appearance hold the same two flags, so both the light-status and
            // light-navigation appearances are turned on. Other appearance bits are left alone.
            window.decorView.windowInsetsController!!.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        or  WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS ,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        or  WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS )

            // The bars are painted white here and in the else branch alike, so the light
            // appearance keeps their icons readable.
            window.navigationBarColor = Color.parseColor("#ffffff")
            window.statusBarColor = Color.parseColor("#ffffff")

        } else {
            // Dark system bar icons on the white bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The outer M check adds nothing, because only API 26 and up sets flags here. On
                // API 23 to 25 the bars turn white but no icon flag is set.
                // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR only exists from API 26.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Assigning systemUiVisibility replaces every other flag already set on the
                    // decor view, not just these two.
                    window.decorView.systemUiVisibility=View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
            }
            window.navigationBarColor = Color.parseColor("#ffffff")
            window.statusBarColor = Color.parseColor("#ffffff")
        }


        // containerLayout is nullable, so the grey page background is applied only when it has
        // been bound.
        containerLayout?.setBackgroundColor(resources.getColor(R.color.grey_f5f7fa))
        cardPlanOne.setCardBackgroundColor(resources.getColor(R.color.white))
        cardPlanTwo.setCardBackgroundColor(resources.getColor(R.color.white))
        cardPlanSeven.setCardBackgroundColor(resources.getColor(R.color.white))
        cardPlanThree.setCardBackgroundColor(resources.getColor(R.color.white))
        cardPlanFour.setCardBackgroundColor(resources.getColor(R.color.white))
        cardPlanFive.setCardBackgroundColor(resources.getColor(R.color.white))
        cardPlanSix.setCardBackgroundColor(resources.getColor(R.color.white))
        // The nine icons are swapped for their light drawables. Any icon left null keeps whatever
        // image it had before.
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
        applyButton.background = resources.getDrawable(R.drawable.presntation_btn_greay)
        applyButton.setTextColor(resources.getColor(R.color.theme_night_text_primary))

        // Expand indicators, arrows and secondary labels share grey_deactive, so they read as
        // dimmer than the black titles.
        expandIndicatorOne.setTextColor(resources.getColor(R.color.grey_deactive))
        expandIndicatorTwo.setTextColor(resources.getColor(R.color.grey_deactive))
        faq4Arrow.setTextColor(resources.getColor(R.color.grey_deactive))
        faq5Arrow.setTextColor(resources.getColor(R.color.grey_deactive))
        faq7Arrow.setTextColor(resources.getColor(R.color.grey_deactive))
        faq8Arrow.setTextColor(resources.getColor(R.color.grey_deactive))
        faq9Arrow.setTextColor(resources.getColor(R.color.grey_deactive))
        faq13Arrow.setTextColor(resources.getColor(R.color.grey_deactive))
        contactToggleLabel.setTextColor(resources.getColor(R.color.grey_deactive))
        totalAmountText.setTextColor(resources.getColor(R.color.grey_deactive))
        discountLabelText.setTextColor(resources.getColor(R.color.grey_deactive))
        planHeaderThree.setTextColor(resources.getColor(R.color.grey_deactive))
        faq6Arrow.setTextColor(resources.getColor(R.color.grey_deactive))
        faq10Arrow.setTextColor(resources.getColor(R.color.grey_deactive))

        faq1Title.setTextColor(resources.getColor(R.color.black))
        faq2Title.setTextColor(resources.getColor(R.color.black))
        faq3Title.setTextColor(resources.getColor(R.color.black))
        faq4Title.setTextColor(resources.getColor(R.color.black))
        faq5Title.setTextColor(resources.getColor(R.color.black))
        faq6Title.setTextColor(resources.getColor(R.color.black))
        faq7Title.setTextColor(resources.getColor(R.color.black))
        faq8Title.setTextColor(resources.getColor(R.color.black))
        faq9Title.setTextColor(resources.getColor(R.color.black))
        durationText.setTextColor(resources.getColor(R.color.black))
        faq11Title.setTextColor(resources.getColor(R.color.black))
        durationText2.setTextColor(resources.getColor(R.color.black))
        faq10Title.setTextColor(resources.getColor(R.color.black))
        faq12Title.setTextColor(resources.getColor(R.color.black))
        // faq14Title is coloured grey_deactive, unlike the other FAQ titles, which are black.
        faq14Title.setTextColor(resources.getColor(R.color.grey_deactive))
        expandableBlockOne.setTextColor(resources.getColor(R.color.grey_deactive))
        expandableBlockTwo.setTextColor(resources.getColor(R.color.grey_deactive))
        detailsPanel.setTextColor(resources.getColor(R.color.grey_deactive))
        faq4SubTitle.setTextColor(resources.getColor(R.color.grey_deactive))
        faq5SubTitle.setTextColor(resources.getColor(R.color.grey_deactive))
        faq6SubTitle.setTextColor(resources.getColor(R.color.grey_deactive))
        faq7SubTitle.setTextColor(resources.getColor(R.color.grey_deactive))
        faq8SubTitle.setTextColor(resources.getColor(R.color.grey_deactive))
        faq9SubTitle.setTextColor(resources.getColor(R.color.grey_deactive))
        contactPanel.setTextColor(resources.getColor(R.color.grey_deactive))
        faq11SubTitle.setTextColor(resources.getColor(R.color.grey_deactive))
        faq10SubTitle.setTextColor(resources.getColor(R.color.grey_deactive))
        faq12SubTitle.setTextColor(resources.getColor(R.color.grey_deactive))
    }


    /**
     * super.onBackPressed is never called, so back does not simply finish this screen. It starts
     * HomeScreen instead. With CLEAR_TOP and SINGLE_TOP, an existing HomeScreen in the task gets
     * onNewIntent, and everything above it, including this screen, is finished. If there is none,
     * a new HomeScreen opens on top and this screen stays in the back stack beneath it.
     */
    override fun onBackPressed() {
        val intent = Intent(this@TrialPackPricingScreen, HomeScreen::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }
}
