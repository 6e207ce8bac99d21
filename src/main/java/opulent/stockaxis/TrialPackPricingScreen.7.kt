package opulent.stockaxis

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.view.WindowCompat

import com.bumptech.glide.Glide
import com.microsoft.clarity.o2.u
import com.microsoft.clarity.oc.g2
import com.microsoft.clarity.oc.s7
import org.json.JSONException
import org.json.JSONObject

/**
 * Trial pack pricing screen. It offers coupon entry, expandable expect and FAQ sections, and
 * payment success and error callbacks. All views are bound in onCreate, and the theme is chosen
 * from a stored preference.
 */
class TrialPackPricingScreen : AppCompatActivity() {
    private var backArrowDrawable: Drawable? = null
    /**
     * Overwritten from preferences in onCreate before either theme method runs.
     */
    private var isLightTheme: Boolean = true
    private var couponApplied = false
    /**
     * Empty until onPaymentSuccess stores the value it receives.
     */
    private var orderNumber: String = ""
    private var isEligible: Boolean = false
    private var toolbar: Toolbar? = null
    private var couponAppliedLayout: RelativeLayout? = null
    private var activityTitle: TextView? = null

    /**
     * Several field names differ from the ids they are bound to in onCreate. The id passed to
     * findViewById, not the field name, tells which view a field holds.
     */
    private var faqArrow: TextView? = null
    private var expectTitle: TextView? = null
    private var dueText: TextView? = null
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
    private var saveAmountOne: TextView? = null
    private var totalAmountText: TextView? = null
    private var planNoteTwo: TextView? = null
    private var couponDiscountText: TextView? = null
    private var couponDiscount: TextView? = null
    private var planNoteThree: TextView? = null
    private var basePriceText: TextView? = null
    private var gstText: TextView? = null
    private var gstAmount: TextView? = null
    private var payableAmountText: TextView? = null
    private var discountedAmountText: TextView? = null

    private var finalAmount: TextView? = null
    private var couponAppliedText: TextView? = null
    private var removeLayout: RelativeLayout? = null

    private var amountText: TextView? = null
    private var discountText: TextView? = null
    private var priceLabelThree: TextView? = null

    private var discountLabelOne: TextView? = null
    private var discountLabelTwo: TextView? = null
    private var discountLabelThree: TextView? = null

    private var featureTwoText: TextView? = null
    private var featureThreeText: TextView? = null

    private var applyButton: TextView? = null
    private var couponErrorText: TextView? = null
    private var couponButton: TextView? = null
    private var couponInput: EditText? = null
    private var headerPriceText: TextView? = null

    private var arrowDetailsD: ImageView? = null
    private var arrowDetailsE: ImageView? = null
    private var arrowDetailsF: ImageView? = null
    private var arrowDetailsG: ImageView? = null
    private var arrowDetailsH: ImageView? = null
    private var arrowDetailsI: ImageView? = null
    private var arrowDetailsJ: ImageView? = null
    private var arrowDetailsK: ImageView? = null
    private var arrowDetailsL: ImageView? = null
    private var arrowDetailsM: ImageView? = null
    private var arrowDetailsN: ImageView? = null

    private var expectIconOne: ImageView? = null
    private var expectIconTwo: ImageView? = null
    private var expectIconThree: ImageView? = null
    private var expectIconFour: ImageView? = null
    private var expectIconFive: ImageView? = null
    private var expectIconSix: ImageView? = null
    private var expectIconSeven: ImageView? = null
    private var expectIconEight: ImageView? = null
    private var expectIconNine: ImageView? = null

    private var expectedLayoutOne: LinearLayout? = null
    private var expectedLayoutTwo: LinearLayout? = null
    private var expectedLayoutThree: LinearLayout? = null
    private var expectedLayoutFour: LinearLayout? = null
    private var detailsContainer: LinearLayout? = null
    private var expectedLayoutSix: LinearLayout? = null
    private var expectedLayoutSeven: LinearLayout? = null
    private var expectedLayoutEight: LinearLayout? = null
    private var expectedLayoutNine: LinearLayout? = null

    private var bannerLayout: RelativeLayout? = null
    private var detailsRowB: RelativeLayout? = null

    private var scrollContainer: ScrollView? = null

    private var faqTitle: TextView? = null

    private var expandIndicatorOne: TextView? = null
    private var expandIndicatorTwo: TextView? = null
    private var detailsToggleLabel: TextView? = null
    private var faq4Arrow: TextView? = null
    private var faq5Arrow: TextView? = null
    private var baseAmountText: TextView? = null
    private var faq7Arrow: TextView? = null
    private var faq8Arrow: TextView? = null
    private var contactToggleLabel: TextView? = null
    private var faq11Arrow: TextView? = null
    private var discountLabelText: TextView? = null
    private var faq13Arrow: TextView? = null
    private var faq9Arrow: TextView? = null
    private var planHeaderThree: TextView? = null

    private var faq1Title: TextView? = null
    private var faq2Title: TextView? = null
    private var faq3Title: TextView? = null
    private var faq4Title: TextView? = null
    private var faq5Title: TextView? = null
    private var faq6Title: TextView? = null
    private var faq7Title: TextView? = null
    private var faq8Title: TextView? = null
    private var durationText: TextView? = null
    private var faq11Title: TextView? = null
    private var durationText2: TextView? = null
    private var buttonText: TextView? = null
    private var faq9Title: TextView? = null
    private var faq14Title: TextView? = null

    private var expandableBlockOne: TextView? = null
    private var expandableBlockTwo: TextView? = null
    private var detailsPanel: TextView? = null
    private var faq4SubTitle: TextView? = null
    private var faq5SubTitle: TextView? = null
    private var faq6SubTitle: TextView? = null
    private var faq7SubTitle: TextView? = null
    private var faq8SubTitle: TextView? = null
    private var faq9SubTitle: TextView? = null
    private var contactPanel: TextView? = null
    private var faq11SubTitle: TextView? = null
    private var detailLabelOne: TextView? = null
    private var detailLabelTwo: TextView? = null
    private var detailLabelThree: TextView? = null

    private var mainLayout: RelativeLayout? = null
    private var containerLayout: RelativeLayout? = null

    private var detailsRowE: RelativeLayout? = null
    private var detailsRowF: RelativeLayout? = null
    private var detailsRowG: RelativeLayout? = null
    private var detailsRowH: RelativeLayout? = null
    private var detailsRowI: RelativeLayout? = null
    private var detailsRowJ: RelativeLayout? = null
    private var detailsRowK: RelativeLayout? = null
    private var detailsRowL: RelativeLayout? = null
    private var detailsRowM: RelativeLayout? = null
    private var detailsRowN: RelativeLayout? = null
    private var detailsRowO: RelativeLayout? = null
    private var detailsRowP: RelativeLayout? = null
    private var detailsRowQ: RelativeLayout? = null
    private var detailsRowR: RelativeLayout? = null


    private var cardPlanOne: CardView? = null
    private var cardPlanTwo: CardView? = null
    private var cardPlanThree: CardView? = null
    private var cardPlanFour: CardView? = null
    private var cardPlanFive: CardView? = null
    private var cardPlanSix: CardView? = null
    private var cardPlanSeven: CardView? = null

    private var dividerView: View?=null

    /**
     * Lint is silenced here for the resources.getDrawable calls in onCreate, including those
     * inside the text watcher declared in this method.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trial_pack_pricing_screen)
        // Chooses the enter animation for this screen. onPause sets a different pair for leaving.
        overridePendingTransition(
            R.anim.activity_open_translate, R.anim.activity_close_scale
        )
        couponAppliedText = findViewById(R.id.tv_coupnApplied)
        removeLayout = findViewById(R.id.rl_remove)
        headerPriceText = findViewById(R.id.tv_remove)
        val session = g2(applicationContext)

        isEligible = session.a()
        toolbar = findViewById(R.id.my_toolbar)
        dividerView = findViewById(R.id.divider)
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

        // The !! requires iv_offerBanner in the layout, or onCreate throws here. Glide loads the
        // image asynchronously, so the view stays blank until the download finishes, and stays
        // blank if it fails.
        Glide.with(this).load("https://assets.example/images/app/App-Pricing-Top-Banner.png").into(arrowDetailsN!!)

        arrowDetailsN?.setOnClickListener { view -> onOfferBannerClicked(this, view) }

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
        detailsContainer = findViewById(R.id.ll_expectedFive)
        expectedLayoutSix = findViewById(R.id.ll_expectedSix)
        expectedLayoutSeven = findViewById(R.id.ll_expectedSeven)
        expectedLayoutEight = findViewById(R.id.ll_expectedEight)
        expectedLayoutNine = findViewById(R.id.ll_expectedNine)

        bannerLayout = findViewById(R.id.rl_faqLayout)
        detailsRowB = findViewById(R.id.rl_ok)
        scrollContainer = findViewById(R.id.sv_faq)

        faqTitle = findViewById(R.id.tv_faqTitle)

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
        durationText = findViewById(R.id.tvFAQExp10Title)
        faq11Title = findViewById(R.id.tvFAQExp11Title)
        durationText2 = findViewById(R.id.tvFAQExp12Title)
        buttonText = findViewById(R.id.tvFAQExp13Title)
        faq9Title = findViewById(R.id.tvFAQExp9Title)
        faq14Title = findViewById(R.id.tvFAQExp14Title)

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

        // createFromAsset throws when the asset is missing, so opening this screen depends on
        // fonts/dmsans_regular.ttf. The one instance is shared by every label styled below.
        val typeface = Typeface.createFromAsset(assets, "fonts/dmsans_regular.ttf")

        // Every arrow view gets both the typeface s7.a returns for the icon font path and the
        // DownIndicator text. An arrow added later needs both set together.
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
        // faqArrow is the only arrow given the icon typeface in bold.
        faqArrow?.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf", this), Typeface.BOLD)
        faqArrow?.text = resources.getString(R.string.DownIndicator)


        mainLayout = findViewById(R.id.rl_mainLayout)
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


        // These use !!, unlike the ?. calls above. A layout missing any of these FAQ title ids
        // makes onCreate throw instead of skipping that view.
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

        // Same rule as the FAQ titles: every subtitle id must exist in the layout, or onCreate
        // throws.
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

        // The single-argument fromHtml is deprecated from API 24 but still parses; <br> becomes
        // the line break in the message.
        couponAppliedText?.text = Html.fromHtml("Congratulations! Coupon applied<br>successfully! 🎉")

        val actionBar = supportActionBar
        actionBar?.setHomeAsUpIndicator(backArrowDrawable)
        // Relies on setSupportActionBar(toolbar) having run earlier in onCreate. Without it,
        // supportActionBar can be null and these !! calls throw.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // A blank title keeps the action bar from showing the activity label.
        supportActionBar!!.title = ""

        // Defaults to true, so a user with no stored choice gets applyLightTheme.
        isLightTheme = getSharedPreferences("myprefrences", MODE_PRIVATE).getBoolean("app_light_theme_mode",true)

        // Must stay before the inline watcher in onCreate. Watcher order decides which styling of
        // couponButton is left on screen.
        setupCouponWatcher()
        if(isLightTheme)
           applyLightTheme()
        else
          applyDarkTheme()

        // This tint is applied whatever theme is active.
        arrowDetailsD?.setColorFilter(resources.getColor(R.color.theme_night_text_primary))
        arrowDetailsD?.setOnClickListener { view -> onFaqIconClicked(this, view) }

        bannerLayout?.setOnClickListener { view -> onFaqLayoutClicked(this, view) }

        detailsRowB?.setOnClickListener { view -> onOkClicked(this, view) }

        faqArrow?.setOnClickListener { view -> onFaqArrowClicked(this, view) }


        expectedLayoutOne?.setOnClickListener { view -> onExpectedOneClicked(this, view) }

        expectedLayoutTwo?.setOnClickListener { view -> onExpectedTwoClicked(this, view) }

        expectedLayoutThree?.setOnClickListener { view -> onExpectedThreeClicked(this, view) }

        expectedLayoutFour?.setOnClickListener { view -> onExpectedFourClicked(this, view) }

        detailsContainer?.setOnClickListener { view -> onExpectedFiveClicked(this, view) }

        expectedLayoutSix?.setOnClickListener { view -> onExpectedSixClicked(this, view) }

        expectedLayoutSeven?.setOnClickListener { view -> onExpectedSevenClicked(this, view) }

        expectedLayoutEight?.setOnClickListener { view -> onExpectedEightClicked(this, view) }

        expectedLayoutNine?.setOnClickListener { view -> onExpectedNineClicked(this, view) }

        // This is the second watcher on couponInput, because setupCouponWatcher has already added
        // one. TextView notifies watchers in the order they were added, so this one runs last on
        // every change. Its background and text colour replace the ones setupCouponWatcher just
        // set on the same view.
        couponInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

                // Check if coupon code is empty or not
                if (getCouponEditText()?.text.toString().length == 0 ) {
                    val inputCouponCode = getCouponEditText()?.text.toString()
                    // An empty field gets the grey background and theme_night_text_primary text.
                    // The label is not reset here, so once set to "Apply" the button keeps that
                    // text after the field is cleared.
                    getCouponApplyButton()?.setBackground(resources.getDrawable(R.drawable.presntation_btn_greay))
                    getCouponApplyButton()?.setTextColor(resources.getColor(R.color.theme_night_text_primary))
                } else {
                    val toCouponApply = getCouponEditText()?.text.toString()
                    // Highlight the apply button once a code has been entered
                    if (toCouponApply.length > 0) {
                        // setBackgroundResource and getColor throw Resources.NotFoundException for
                        // a missing resource. The catch then leaves the button partly styled, and
                        // later changes still reach this watcher.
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
        applyButton?.setOnClickListener { view -> onApplyCouponClicked(this, view) }
        // Set click listener for the coupon button
        couponButton?.setOnClickListener { view -> onCouponButtonClicked(this, view) }

        removeLayout?.setOnClickListener { view -> onRemoveCouponClicked(this, view) }

        detailsRowE?.setOnClickListener { view -> onFaq1Clicked(this, view) }

        detailsRowF?.setOnClickListener { view -> onFaq2Clicked(this, view) }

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

        // Runs last, after every view is bound and every listener is set, with "14DayTrial" as the
        // plan key.
        loadPlanDetails("14DayTrial")

    }




    /**
     * Recolours only the coupon field, the applyText drawable and three separators, and leaves the
     * system bars as they are. Each findViewById result is used without a null check, so a layout
     * lacking view1, view_or, view2 or applyText throws here.
     */
    private fun applyDarkTheme() {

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
     * Only delegates. The toolbar home button also routes through here, so anything added here
     * applies to both paths.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    fun getCouponEditText(): EditText? {
        return couponInput
    }

    /**
     * Returns couponButton (btCard1), not applyButton. The text watcher in onCreate restyles this
     * view through it.
     */
    fun getCouponApplyButton(): TextView? {
        return couponButton
    }

    fun applyLightTheme() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        val view = window.decorView
        val windowInsetsController = WindowCompat.getInsetsController(window, view)
        try {
            windowInsetsController.apply {
                isAppearanceLightStatusBars = true
                isAppearanceLightNavigationBars = true
                window.insetsController?.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
            }
            // Both bars are painted white, matching the light-appearance requests above so their
            // icons stay readable.
            window.statusBarColor = resources.getColor(R.color.white)
            window.navigationBarColor = resources.getColor(opulent.stockaxis.R.color.white)
            // Replaces the flags set at the top of this method with LAYOUT_STABLE,
            // LAYOUT_HIDE_NAVIGATION and LIGHT_STATUS_BAR. LAYOUT_HIDE_NAVIGATION lets content lay
            // out behind the navigation bar without hiding it.
            window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

            // Dark status bar icons on a white status and navigation bar
        } catch (e: Exception) {
            // Fallback for older devices
            window.decorView.systemUiVisibility = 8192 // View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // action_home and action_favorite return true to consume the click with no other effect.
        // Any other id goes to super.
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

    /**
     * Adds the first watcher on couponInput. It styles couponButton with presntation_btn when the
     * field has text and dark_gradient_box when it is empty. The watcher added later in onCreate
     * restyles the same view on every change, so changing colours here alone shows no difference.
     */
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

    /**
     * orderNumber is assigned before completeOrder is called, so the field already holds s during
     * that call.
     */
    fun onPaymentSuccess(s: String) {
        orderNumber = s
        completeOrder()
        Log.d("======>Payment", "Success $s")
    }

    /**
     * Expects s shaped like {"error":{"reason":"..."}}. A null s throws on the first log call,
     * before any parsing. If s is not JSON, has no "error", has an "error" that is not an object,
     * or lacks "reason", JSONException is caught and the screen stays open. Only a payload that
     * parses all the way leads to HomeScreen.
     */
    fun onPaymentError(i: Int, s: String?) {
        Log.d("======>Payment", s!!)
        Log.d("======>Payment", "error $i")
        try {
            var jsonPObj =
                JSONObject(s).get("error").toString()
            var couponjsonPObj = JSONObject(jsonPObj).get("reason").toString()
            Log.d("======>PaymentErrorDisc", couponjsonPObj)
            var intent = Intent(this, HomeScreen::class.java)
            // With CLEAR_TOP and SINGLE_TOP, a HomeScreen already in the task is reused.
            // Activities above it, this one included, are finished, and that instance gets the
            // intent in onNewIntent instead of being recreated.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("comeFrom", "comboOffer")
            startActivity(intent)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Set on pause so leaving the screen, by going back or by starting another activity, uses the
     * scale/translate pair instead of the one from onCreate.
     */
    override fun onPause() {
        super.onPause()
        overridePendingTransition(
            R.anim.activity_open_scale,
            R.anim.activity_close_translate
        )
    }

    /**
     * Replaces the view bound from R.id.divider in onCreate.
     */
    fun setDivider(divider: View?) {
        dividerView = divider
    }

    private fun ignoreExpectIconClick(error: u) {}
    private fun ignoreFaq8Click(error: u) {}
    private fun ignoreFaq13Click(error: u) {}

    private fun ignoreFaq2Click(error: u) {}
}
