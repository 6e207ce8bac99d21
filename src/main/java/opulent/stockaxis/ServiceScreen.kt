/*
 * Builds a scrolling services screen that explains a six-principle stock-picking strategy,
 * presents three investment services and links to their pricing and performance screens. onCreate
 * binds every view, applies fonts and fixed text, then picks the light or dark palette from the
 * saved app_light_theme_mode preference; the lightThemeMode field set there is read again by the
 * tab and FAQ handlers. Six headings act as tabs: each selectTab method passes a reordered set of
 * heading, underline and section views to updateTabStyles, while six toggle methods widen or
 * shorten the intro text and show or hide a detail paragraph. A three-page ViewPager hosts
 * per-service performance fragments, and its current page decides which report the performance
 * links open. loadOffers may queue an offers request whose reply fills a scrolling banner and
 * coupon card, and either outcome then leads to sendLeadInsert.
 */
package opulent.stockaxis

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.r
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONException
import org.json.JSONObject

class ServiceScreen : AppCompatActivity() {
    /**
     * Palette chosen in onCreate from the saved preference, true when no value is saved.
     * updateTabStyles and the three FAQ methods read it later to pick black or white text, so it
     * must be set before any heading or description click can run.
     */
    private var lightThemeMode = true

    /**
     * Plain intro for section M, shown in subTitle4M. It is assigned as a raw string, so no markup
     * is interpreted and its leading and trailing newline characters show as blank lines.
     */
    private val bullBearIntro = "\nMarkets everywhere, have moved in Directions, Namely Bull & Bear. It is of utmost importance to identify whether one is dealing in the bull market or the bear market. Just like one cannot fly a kite high up in the east when the winds are moving towards the west, one cannot expect their stocks to go high up in a bear market. Even the strongest winners end up giving average returns if the market direction is not in their favour. Simply put,\n"
    /**
     * HTML detail for section M, parsed with Html.fromHtml into subTitle4M3, the paragraph that
     * toggleMSection shows and hides; the b, i and br tags become bold, italic and line breaks.
     */
    private val marketDirectionText = "<b>Your portfolio will soar high up only if it flies in accordance with the winds of MARKET DIRECTION.</b> <br><br>Although one might initiate buying during the corrections in a bear market, it carries more risk as the markets continue to move in the general downtrend eventually. The goal of <i><b>Milars</i></b> is to perform the quintessential task of protecting your profits while cutting your losses."

    /**
     * Plain intro for section I, shown in subTitleI2 and capped at 11 lines while collapsed.
     */
    private val industryGroupIntro = "Studies show that 37% of a stock’s price movement is directly tied to the performance of the industry group the stock is in. Another 12% is due to strength in its overall sector.\nIt is important to understand which industries or sectors will flourish in certain market circumstances and which sectors have lived past their best days.\n"
    /**
     * HTML detail for section I, parsed into subTitleI3 and toggled by toggleISection.
     */
    private val industryRankingText = "<b><i>Milars</i> has exclusively designed Proprietary systems to be ahead of the curve in identifying the leading industries and ranking it according to their growth performance.</b><br><br>Seasonality, business cycles, changing technology & changing preferences are just the tip of the iceberg in the list of factors which impact industry ranking.The leading industries will most likely be the industries which are experiencing a structural change which will last for some time to come."

    /**
     * Plain intro for section L, shown in subTitleL2.
     */
    private val familiarStocksIntro = "Investors have often sought comfort in familiar stocks which they have heard about over the years. The reason they might be familiar with the stock may be because of their previous performances in the preceding Bull runs. However, these previous leaders may not be leaders anymore.\nAs the saying goes, Past performance does not guarantee future returns. These sentimental favourites often turn out to be the dullest laggards in the next bull market.\n"
    /**
     * HTML detail for section L, parsed into subTitleL3 and toggled by toggleLSection.
     */
    private val leadersText = "<b>At <i>Milars</i>, we only choose leaders.</b><br><br>The next leaders, which are chosen by <i><b>Milars</i></b> usually consist of quality earnings and growth profile. In essence, these companies are expanding. Either by gaining market shares from old/unorganised players or by launching new products/services. These companies may not be blue chips or even large caps. But at times these smaller leaders go on to become big names."

    /**
     * Plain intro for section A, shown in subTitleA2.
     */
    private val earningsIntro = "It is rightly said that profit is the lifeblood of a business. Business earnings have a direct impact on the prices of their stocks. As an investor, what matters most is the earnings of your shares in the company ie the EPS. Accelerating earnings attracts investments from institutional investors. It also denotes expansion which is an ideal feature of quality stocks.\n"
    /**
     * HTML detail for section A, parsed into subTitleA3 and toggled by toggleASection.
     */
    private val earningsText = "<b><i>Milars</i> emphasises on quality in investments & hence focuses on companies with explosive earnings growth showing high price strength.</b><br><br>Recognising real potential & reading between the lines are skills acquired over the years and <i><b>Milars</i></b> Research Analysts constantly screen across the Indian equity markets to spot quality stocks with acceleration in earnings."

    /**
     * Plain intro for section R, shown in subTitleR2.
     */
    private val relativeStrengthIntro = "Relative price strength [RS] comparison is our proprietary rating tool that rates stocks on the basis of their price performance. We have a percentile stock ranking system where we place stocks in different percentiles [1-99] based on their price performance.\nThe price of stocks discounts everything. When something in the underlying company is structurally changing, it is always reflected in the price.\n"
    /**
     * HTML detail for section R, parsed into subTitleR3 and toggled by toggleRSection.
     */
    private val relativeStrengthText = "<b><i>Milars\u2019s</i> Relative Price Strength [RS] comparison is designed to detect when something is up in the company and whether the stock is under accumulation.</b><br><br>Our Research team then actively works on understanding the reasons behind the price changes & determining its sustainability based on various price levels."

    /**
     * Plain intro for section S, shown in subTitleS2.
     */
    private val exitTimingIntro = "Exiting your stock at the right time is as important as selecting it. Most Investors suffer from not being able to exit their positions at the right time and end up losing a substantial stake of their gains despite their investments reaching new peaks during their holding period.\nSimilarly, a lot of investors fail to realise that their stocks will have to generate a return of 100% to just reach the break-even price when in fact it dropped by 50%. It is unlikely for a stock, which dropped by 50% to generate such returns in the short term horizon without any substantial change.\n"
    /**
     * HTML detail for section S, parsed into subTitleS3 and toggled by toggleSSection.
     */
    private val sellingRulesText = "<b>Cut your losses short and let your winners run is the golden rule to optimize profits.</b><br><br>At <i><b>Milars</i></b>, we have strict selling rules for both cutting losses and booking profits. We don\u2019t budge from our rules at any point which helps us to stay in the game for a very long time. We maintain discipline by enforcing strict usage of the stop-loss tool which shields the portfolio from the negativity/euphoria that is created in the market which is fuelled by speculation."

    /**
     * Heading whose text onCreate builds with setStyledHeading from three pieces; the theme
     * methods only change its colour and leave the typeface spans in place.
     */
    lateinit var maximizeWealthText: TextView
    private lateinit var activityTitle: TextView
    lateinit var whyMilText: TextView
    private lateinit var startText: TextView
    lateinit var mlDiscription: TextView
    private lateinit var autoScrollText: TextView
    private lateinit var headingM: TextView
    private lateinit var headingI: TextView
    private lateinit var headingL: TextView
    private lateinit var headingA: TextView
    private lateinit var headingR: TextView
    private lateinit var headingS: TextView

    private lateinit var titleM: TextView
    private lateinit var titleI: TextView
    private lateinit var titleL: TextView
    private lateinit var titleA: TextView
    private lateinit var titleR: TextView
    private lateinit var titleS: TextView

    /**
     * Section M labels and their icon images; the theme methods tint the icons with setColorFilter
     * instead of loading other drawables.
     */
    private lateinit var subTitle2M: TextView
    private lateinit var subTitle2MIcon: ImageView
    private lateinit var subTitle3M: TextView
    private lateinit var subTitle3MIcon: ImageView
    private lateinit var subTitle4M: TextView
    private lateinit var subTitle4M3: TextView
    /**
     * Expand and collapse controls drawn as glyphs: onCreate gives them the Pe-icon-7-stroke
     * typeface and the DownIndicator string, and the expand and collapse methods swap between
     * UpIndicator and DownIndicator.
     */
    private lateinit var readMoreM: TextView
    private lateinit var readMoreI: TextView
    private lateinit var readMoreL: TextView
    private lateinit var readMoreA: TextView
    private lateinit var readMoreR: TextView
    private lateinit var readMoreS: TextView

    private lateinit var subTitleI2: TextView
    private lateinit var subTitleI3: TextView
    private lateinit var subTitleL2: TextView
    private lateinit var subTitleL3: TextView
    private lateinit var subTitleA2: TextView
    private lateinit var subTitleA3: TextView
    private lateinit var subTitleR2: TextView
    private lateinit var subTitleR3: TextView
    private lateinit var subTitleS2: TextView
    private lateinit var subTitleS3: TextView

    /**
     * Section 5 text views; only the Primary and Secondary ones get mixed-typeface text from
     * setStyledHeading, the others keep their layout text and receive only fonts and colours.
     */
    private lateinit var subTitle5One: TextView
    private lateinit var subTitle5Two: TextView
    private lateinit var subTitle5Three: TextView
    private lateinit var subTitle5Four: TextView
    lateinit var subTitle5Primary: TextView
    lateinit var subTitle5Secondary: TextView
    private lateinit var subTitle5ThreeExtra: TextView
    private lateinit var subTitle5FourExtra: TextView

    private lateinit var benefitOne: TextView
    private lateinit var benefitTwo: TextView
    private lateinit var benefitThree: TextView

    /**
     * Offer card title and body, overwritten by handleMarqueeResponse whenever an offer entry
     * carries a non-empty Code.
     */
    private lateinit var greatChoiceTitle: TextView
    private lateinit var greatChoiceDescription: TextView


    private lateinit var applyText: TextView
    private lateinit var threeWaysText: TextView
    private lateinit var informationTitle: TextView
    private lateinit var buttonCard1Text: TextView
    private lateinit var presentationText: TextView

    private lateinit var arrowIcon: ImageView
    private lateinit var lmTitle: TextView
    lateinit var lmDiscription: TextView
    private lateinit var lmStartText: TextView

    private lateinit var emlTitle: TextView
    lateinit var emlDiscription: TextView
    private lateinit var emlStartText: TextView

    private lateinit var lcfTitle: TextView
    lateinit var lcfDiscription: TextView
    private lateinit var lcfStartText: TextView

    private lateinit var benefitStartText: TextView
    private lateinit var presentationImage: ImageView
    private lateinit var playButton: ImageView

    /**
     * Views of the FAQ sheet: faqTitle and serviceDetails are refilled by the three show methods
     * for the service FAQs, and faqArrow is a glyph that closes the sheet.
     */
    private lateinit var faqArrow: TextView
    private lateinit var faqTitle: TextView
    private lateinit var serviceDetails: TextView

    /**
     * Card containers whose backgrounds each theme method replaces with a drawable; cardBenefit
     * also opens the equity research pricing screen and is made visible when an offer carries a
     * coupon code.
     */
    private lateinit var cardM: CardView
    private lateinit var cardI: CardView
    private lateinit var cardPortfolio: CardView
    private lateinit var cardWhyMil: CardView
    private lateinit var cardStart: CardView
    private lateinit var cardLm: CardView
    private lateinit var cardEml: CardView
    private lateinit var cardLcf: CardView
    private lateinit var cardBenefit: CardView

    /**
     * Button backgrounds that carry the click listeners; the text views inside them only take
     * fonts and colours.
     */
    private lateinit var lmStartLayout: RelativeLayout
    private lateinit var emlStartLayout: RelativeLayout
    private lateinit var lcfStartLayout: RelativeLayout
    private lateinit var benefitStartLayout: RelativeLayout
    private lateinit var presentationLayout: RelativeLayout
    private lateinit var btCard1Layout: RelativeLayout
    private lateinit var autoScrollLayout: RelativeLayout

    private lateinit var faqScroll: ScrollView
    /**
     * Underline bars beneath the six headings. They are nullable and replaceable through the
     * setView methods, but both theme methods and every selectTab method dereference them with !!,
     * so a null here throws once any of those runs.
     */
    private var viewM: View? = null
    private var viewI: View? = null
    private var viewL: View? = null
    private var viewA: View? = null
    private var viewR: View? = null
    private var viewS: View? = null

    /**
     * Content blocks of the six sections; updateTabStyles leaves exactly one of them VISIBLE and
     * the other five GONE.
     */
    private lateinit var layoutM: LinearLayout
    private lateinit var layoutI: LinearLayout
    private lateinit var layoutL: LinearLayout
    private lateinit var layoutA: LinearLayout
    private lateinit var layoutR: LinearLayout
    private lateinit var layoutS: LinearLayout
    private lateinit var horizontalLayout: LinearLayout
    private lateinit var toolbar: Toolbar
    private lateinit var rootLayout: RelativeLayout
    private lateinit var faqLayout: RelativeLayout

    private lateinit var bottomNavigation: BottomNavigationView


    /**
     * Adapter created in setupPager; it stays null until then, which is why that method reaches it
     * through safe calls.
     */
    private var pagerAdapter: PerformancePagerAdapter? = null

    /**
     * Backs the performance ViewPager with two parallel lists, fragments and their tab titles,
     * filled only through addFragment so that index n of one always matches index n of the other.
     * A null FragmentManager throws at construction because of the !!.
     */
    class PerformancePagerAdapter(fm: FragmentManager?) : r(fm!!) {
        private val fragmentList = java.util.ArrayList<Fragment>()
        private val titleList = java.util.ArrayList<String>()

        /**
         * Page count equals the number of addFragment calls, three as setupPager uses it.
         */
        override fun getCount(): Int {
            return fragmentList.size
        }

        /**
         * Returns the title stored beside the fragment at the same index;
         * TabLayout.setupWithViewPager reads these titles for its tab labels. An index at or past
         * the list size throws IndexOutOfBoundsException.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return titleList[position]
        }

        /**
         * Returns the same stored fragment instance on every call rather than building a new one
         * per request.
         */
        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        /**
         * Appends to both lists together, which keeps titles and fragments aligned; pages must be
         * added before the adapter is attached, or the pager notified afterwards.
         */
        fun addFragment(fragment: Fragment, title: String) {
            fragmentList.add(fragment)
            titleList.add(title)
        }
    }

    /**
     * Pager whose currentItem, 0, 1 or 2, selects the LM, EML or LCF report in the two
     * openPerformanceReport methods.
     */
    private lateinit var viewPager: ViewPager
    private lateinit var performanceTabLayout: TabLayout
    private lateinit var tvPerformanceLink: TextView
    private lateinit var performanceViewAll: TextView


    private val items: ArrayList<Any> = ArrayList<Any>()

    /**
     * Wires the whole screen in a fixed order. All findViewById calls come first because the theme
     * methods, setStyledHeading and the click handlers read the lateinit fields, and reading one
     * before assignment throws UninitializedPropertyAccessException. The toolbar becomes the
     * action bar before supportActionBar!! is used, the theme is applied before loadOffers and the
     * first tab click, and setupPager runs before applyTypeface because the tab views only exist
     * once the pager is attached.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_screen)
        viewPager = findViewById<ViewPager>(R.id.viewpager)
        performanceTabLayout = findViewById<TabLayout>(R.id.tabs)
        performanceViewAll = findViewById<TextView>(R.id.tv_explorePerformance)
        tvPerformanceLink = findViewById<TextView>(R.id.tv_explorePerformanceIcon)
        // The Typeface obtained here makes the viewMoreIcon string render as a glyph from the
        // Pe-icon-7-stroke icon font.
        val font: Typeface = com.microsoft.clarity.oc.s7.a("fonts/Pe-icon-7-stroke.ttf", this)
        tvPerformanceLink.setTypeface(font)
        tvPerformanceLink.text = resources.getString(R.string.viewMoreIcon)
        rootLayout = findViewById<RelativeLayout>(R.id.relativeLayout)
        presentationLayout = findViewById<RelativeLayout>(R.id.rl_presentation)
        btCard1Layout = findViewById<RelativeLayout>(R.id.rl_btCard1)
        autoScrollLayout = findViewById<RelativeLayout>(R.id.rl_autoScrollText)
        faqScroll = findViewById<ScrollView>(R.id.sv_faq)
        faqArrow = findViewById<TextView>(R.id.tv_downArrowFaq)
        faqTitle = findViewById<TextView>(R.id.tv_faqTitle1)
        serviceDetails = findViewById<TextView>(R.id.tv_serviceDetails)
        faqLayout = findViewById<RelativeLayout>(R.id.rl_faqLayout)
        horizontalLayout = findViewById<LinearLayout>(R.id.horizontalSv)
        toolbar = findViewById(R.id.my_toolbar) as Toolbar
        // Makes the toolbar the action bar; without it supportActionBar stays null and the !!
        // calls further down throw.
        setSupportActionBar(toolbar)
        // Black back arrow used as the first up indicator; each theme method installs its own
        // arrow afterwards.
        val downArrow: Drawable = resources.getDrawable(R.drawable.blackarrow, theme)
        activityTitle = findViewById<TextView>(R.id.activity_title)
        maximizeWealthText = findViewById<TextView>(R.id.tv_maximizeWelth)
        title2 = findViewById<TextView>(R.id.tvTitle2_1)
        threeWaysText = findViewById<TextView>(R.id.tv_threeWays)
        informationTitle = findViewById<TextView>(R.id.tv_informationTitle)
        whyMilText = findViewById<TextView>(R.id.tv_whyMil)
        startText = findViewById<TextView>(R.id.tv_start)
        mlDiscription = findViewById<TextView>(R.id.tv_mlDiscription)
        buttonCard1Text = findViewById<TextView>(R.id.btCard1)
        presentationText = findViewById<TextView>(R.id.tv_presentation)
        autoScrollText = findViewById<TextView>(R.id.tv_autoScrollText)
        // A TextView with marquee ellipsizing scrolls only while it is selected, so the banner is
        // marked selected here and again when offer text arrives.
        autoScrollText.setSelected(true)

        headingM = findViewById<TextView>(R.id.tvHeadingM)
        headingI = findViewById<TextView>(R.id.tvHeadingI)
        headingL = findViewById<TextView>(R.id.tvHeadingL)
        headingA = findViewById<TextView>(R.id.tvHeadingA)
        headingR = findViewById<TextView>(R.id.tvHeadingR)
        headingS = findViewById<TextView>(R.id.tvHeadingS)

        titleM = findViewById<TextView>(R.id.tvTitleM_1)
        titleI = findViewById<TextView>(R.id.tvTitleI_1)
        titleL = findViewById<TextView>(R.id.tvTitleL_1)
        titleA = findViewById<TextView>(R.id.tvTitleA_1)
        titleR = findViewById<TextView>(R.id.tvTitleR_1)
        titleS = findViewById<TextView>(R.id.tvTitleS_1)

        subTitle2M = findViewById<TextView>(R.id.tvSubTitle2M_2)
        subTitle3M = findViewById<TextView>(R.id.tvSubTitle3M_2)
        subTitle4M = findViewById<TextView>(R.id.tvSubTitle4M_2)
        subTitle4M3 = findViewById<TextView>(R.id.tvSubTitle4M_3)


        readMoreM = findViewById<TextView>(R.id.tvMReadMore)
        readMoreI = findViewById<TextView>(R.id.tvIReadMore)
        readMoreL = findViewById<TextView>(R.id.tvLReadMore)
        readMoreA = findViewById<TextView>(R.id.tvAReadMore)
        readMoreR = findViewById<TextView>(R.id.tvRReadMore)
        readMoreS = findViewById<TextView>(R.id.tvSReadMore)


        subTitleI2 = findViewById<TextView>(R.id.tvSubTitleI_2)
        subTitleI3 = findViewById<TextView>(R.id.tvSubTitleI_3)
        subTitleL2 = findViewById<TextView>(R.id.tvSubTitleL_2)
        subTitleL3 = findViewById<TextView>(R.id.tvSubTitleL_3)
        subTitleA2 = findViewById<TextView>(R.id.tvSubTitleA_2)
        subTitleA3 = findViewById<TextView>(R.id.tvSubTitleA_3)
        subTitleR2 = findViewById<TextView>(R.id.tvSubTitleR_2)
        subTitleR3 = findViewById<TextView>(R.id.tvSubTitleR_3)
        subTitleS2 = findViewById<TextView>(R.id.tvSubTitleS_2)
        subTitleS3 = findViewById<TextView>(R.id.tvSubTitleS_3)

        subTitle5One = findViewById<TextView>(R.id.tvSubTitle5_1)
        subTitle5Two = findViewById<TextView>(R.id.tvSubTitle5_2)
        subTitle5Three = findViewById<TextView>(R.id.tvSubTitle5_3)
        subTitle5Four = findViewById<TextView>(R.id.tvSubTitle5_4)
        subTitle5Primary = findViewById<TextView>(R.id.tvSubTitle5_1_1)
        subTitle5Secondary = findViewById<TextView>(R.id.tvSubTitle5_2_1)
        subTitle5ThreeExtra = findViewById<TextView>(R.id.tvSubTitle5_3_1)
        subTitle5FourExtra = findViewById<TextView>(R.id.tvSubTitle5_4_1)

        benefitOne = findViewById<TextView>(R.id.tv_benifitOne)
        benefitTwo = findViewById<TextView>(R.id.tv_benifitTwo)
        benefitThree = findViewById<TextView>(R.id.tv_benifitThree)

        greatChoiceTitle = findViewById<TextView>(R.id.tv_greatChoice)
        greatChoiceDescription = findViewById<TextView>(R.id.tv_discriptionTextGreatChoice)

        applyText = findViewById<TextView>(R.id.tv_apply)
        arrowIcon = findViewById<ImageView>(R.id.iv_arrow)

        lmTitle = findViewById<TextView>(R.id.tv_lmText)
        lmDiscription = findViewById<TextView>(R.id.tv_lmDiscription)
        lmStartLayout = findViewById<RelativeLayout>(R.id.rl_lmStart)
        lmStartText = findViewById<TextView>(R.id.tv_lmStart)

        emlTitle = findViewById<TextView>(R.id.tv_emlText)
        emlDiscription = findViewById<TextView>(R.id.tv_emlDiscription)
        emlStartLayout = findViewById<RelativeLayout>(R.id.rl_emlStart)
        emlStartText = findViewById<TextView>(R.id.tv_emlStart)

        lcfTitle = findViewById<TextView>(R.id.tv_lcfText)
        lcfDiscription = findViewById<TextView>(R.id.tv_lcfDiscription)
        lcfStartLayout = findViewById<RelativeLayout>(R.id.rl_lcfStart)
        lcfStartText = findViewById<TextView>(R.id.tv_lcfStart)

        benefitStartLayout = findViewById<RelativeLayout>(R.id.rl_benifitGetSarted)
        benefitStartText = findViewById<TextView>(R.id.tv_benifitGetSarted)

        presentationImage = findViewById<ImageView>(R.id.iv1_1)
        playButton = findViewById<ImageView>(R.id.iv_playButton)
        subTitle2MIcon = findViewById<ImageView>(R.id.tvSubTitle2M_1)
        subTitle3MIcon = findViewById<ImageView>(R.id.tvSubTitle3M_1)


        cardM = findViewById<CardView>(R.id.cv1)
        cardI = findViewById<CardView>(R.id.cv2)
        cardPortfolio = findViewById<CardView>(R.id.cvPortfolioInformation)
        cardWhyMil = findViewById<CardView>(R.id.cv_whyMil)
        cardStart = findViewById<CardView>(R.id.cv_start)
        cardLm = findViewById<CardView>(R.id.cv_lmService)
        cardEml = findViewById<CardView>(R.id.cv_emlService)
        cardLcf = findViewById<CardView>(R.id.cv_lcfService)
        cardBenefit = findViewById<CardView>(R.id.cv5)
        viewM = findViewById<View>(R.id.viewM)
        viewI = findViewById<View>(R.id.viewI)
        viewL = findViewById<View>(R.id.viewL)
        viewA = findViewById<View>(R.id.viewA)
        viewR = findViewById<View>(R.id.viewR)
        viewS = findViewById<View>(R.id.viewS)
        layoutM = findViewById<LinearLayout>(R.id.llM)
        layoutI = findViewById<LinearLayout>(R.id.llI)
        layoutL = findViewById<LinearLayout>(R.id.llL)
        layoutA = findViewById<LinearLayout>(R.id.llA)
        layoutR = findViewById<LinearLayout>(R.id.llR)
        layoutS = findViewById<LinearLayout>(R.id.llS)


        var fontA: Typeface =
            Typeface.createFromAsset(applicationContext.assets, "fonts/lobster_two_regular.ttf")
        var fontRegular: Typeface =
            Typeface.createFromAsset(applicationContext.assets, "fonts/dmsans_regular.ttf")




        // navigationListener handles taps on the bottom bar; the bar is also passed to wc.b.a
        // before the profile item is marked checked.
        bottomNavigation = findViewById(R.id.navigation)
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener)
        com.microsoft.clarity.wc.b.a(bottomNavigation)

        // Shows the profile entry as the active item while this screen is open.
        bottomNavigation.menu.findItem(R.id.navigation_profile).isChecked = true


        // The up arrow set here is replaced by whichever theme method runs next, and the action
        // bar title is cleared.
        supportActionBar!!.setHomeAsUpIndicator(downArrow)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle("")


        // Only the regular font is applied directly; the script font for the inline words comes
        // from setStyledHeading, which loads its own copies of both fonts.
        activityTitle.setTypeface(fontRegular)
        threeWaysText.setTypeface(fontRegular)
        informationTitle.setTypeface(fontRegular)
        startText.setTypeface(fontRegular)
        buttonCard1Text.setTypeface(fontRegular)
        presentationText.setTypeface(fontRegular)
        autoScrollText.setTypeface(fontRegular)

        // Headings, titles and service names use the bold style of the regular font, body text its
        // plain style.
        headingM.setTypeface(fontRegular, Typeface.BOLD)
        headingI.setTypeface(fontRegular, Typeface.BOLD)
        headingL.setTypeface(fontRegular, Typeface.BOLD)
        headingR.setTypeface(fontRegular, Typeface.BOLD)
        headingA.setTypeface(fontRegular, Typeface.BOLD)
        headingS.setTypeface(fontRegular, Typeface.BOLD)

        titleM.setTypeface(fontRegular, Typeface.BOLD)
        titleI.setTypeface(fontRegular, Typeface.BOLD)
        titleL.setTypeface(fontRegular, Typeface.BOLD)
        titleA.setTypeface(fontRegular, Typeface.BOLD)
        titleR.setTypeface(fontRegular, Typeface.BOLD)
        titleS.setTypeface(fontRegular, Typeface.BOLD)

        subTitle2M.setTypeface(fontRegular)
        subTitle3M.setTypeface(fontRegular)
        subTitle4M.setTypeface(fontRegular)
        subTitle4M3.setTypeface(fontRegular)

        subTitleI2.setTypeface(fontRegular)
        subTitleI3.setTypeface(fontRegular)
        subTitleL2.setTypeface(fontRegular)
        subTitleL3.setTypeface(fontRegular)
        subTitleA2.setTypeface(fontRegular)
        subTitleA3.setTypeface(fontRegular)
        subTitleR2.setTypeface(fontRegular)
        subTitleR3.setTypeface(fontRegular)
        subTitleS2.setTypeface(fontRegular)
        subTitleS3.setTypeface(fontRegular)

        lmTitle.setTypeface(fontRegular, Typeface.BOLD)
        lmStartText.setTypeface(fontRegular)

        emlTitle.setTypeface(fontRegular, Typeface.BOLD)
        emlStartText.setTypeface(fontRegular)

        lcfTitle.setTypeface(fontRegular, Typeface.BOLD)
        lcfStartText.setTypeface(fontRegular)

        benefitStartText.setTypeface(fontRegular)

        subTitle5One.setTypeface(fontRegular, Typeface.BOLD)
        subTitle5Two.setTypeface(fontRegular, Typeface.BOLD)
        subTitle5Three.setTypeface(fontRegular, Typeface.BOLD)
        subTitle5Four.setTypeface(fontRegular, Typeface.BOLD)
        subTitle5Primary.setTypeface(fontRegular)
        subTitle5Secondary.setTypeface(fontRegular)
        subTitle5ThreeExtra.setTypeface(fontRegular)
        subTitle5FourExtra.setTypeface(fontRegular)

        benefitOne.setTypeface(fontRegular)
        benefitTwo.setTypeface(fontRegular)
        benefitThree.setTypeface(fontRegular)

        greatChoiceTitle.setTypeface(fontRegular, Typeface.BOLD)
        greatChoiceDescription.setTypeface(fontRegular)

        applyText.setTypeface(fontRegular, Typeface.BOLD)

        faqTitle.setTypeface(fontRegular, Typeface.BOLD)
        serviceDetails.setTypeface(fontRegular)

        performanceViewAll.setTypeface(fontRegular)


        // The six read-more controls start with the down glyph, the state the collapse methods
        // restore.
        val fontArrows = com.microsoft.clarity.oc.s7.a("fonts/Pe-icon-7-stroke.ttf", this)
        readMoreM.setTypeface(fontArrows)
        readMoreM.setText(resources.getString(R.string.DownIndicator))
        readMoreI.setTypeface(fontArrows)
        readMoreI.setText(resources.getString(R.string.DownIndicator))
        readMoreL.setTypeface(fontArrows)
        readMoreL.setText(resources.getString(R.string.DownIndicator))
        readMoreA.setTypeface(fontArrows)
        readMoreA.setText(resources.getString(R.string.DownIndicator))
        readMoreR.setTypeface(fontArrows)
        readMoreR.setText(resources.getString(R.string.DownIndicator))
        readMoreS.setTypeface(fontArrows)
        readMoreS.setText(resources.getString(R.string.DownIndicator))

        // Intros go in as plain strings while the detail texts below are parsed as HTML, so only
        // the detail paragraphs render their tags.
        subTitle4M.text = bullBearIntro
        subTitleI2.text = industryGroupIntro
        subTitleL2.text = familiarStocksIntro
        subTitleA2.text = earningsIntro
        subTitleR2.text = relativeStrengthIntro
        subTitleS2.text = exitTimingIntro


        subTitle4M3.text = Html.fromHtml(marketDirectionText)
        subTitleI3.text = Html.fromHtml(industryRankingText)
        subTitleL3.text = Html.fromHtml(leadersText)
        subTitleA3.text = Html.fromHtml(earningsText)
        subTitleR3.text = Html.fromHtml(relativeStrengthText)
        subTitleS3.text = Html.fromHtml(sellingRulesText)

        val fontAwesome = com.microsoft.clarity.oc.s7.a("fonts/Pe-icon-7-stroke.ttf", this)

        faqArrow.setTypeface(fontAwesome, Typeface.BOLD)
        faqArrow.setText(resources.getString(R.string.DownIndicator))


        // Each button layout forwards its click to a method that starts a pricing or information
        // screen.
        lmStartLayout.setOnClickListener { v -> openLmPricing(v) }
        emlStartLayout.setOnClickListener { v -> openEquityResearchPlan(v) }
        lcfStartLayout.setOnClickListener { v -> openSomPricing(v) }
        benefitStartLayout.setOnClickListener { v -> openComboPricing(v) }
        presentationImage.setOnClickListener { v -> playIntroVideo(v) }
        // Glide loads the remote image into the presentation thumbnail asynchronously; tapping the
        // thumbnail goes to playIntroVideo, while tapping the surrounding layout opens
        // openLearnMilars.
        Glide.with(this).load("https://www.northvale.example/images/MILARS-Presentation.jpg").into(presentationImage)
        presentationLayout.setOnClickListener { v -> openLearnMilars(v) }
        btCard1Layout.setOnClickListener { v -> openMlSignup(v) }


        // Reads app_light_theme_mode from the private myprefrences file; a missing key counts as
        // light.
        val sharedPreferences =
            this.getSharedPreferences("myprefrences", MODE_PRIVATE)
        lightThemeMode = sharedPreferences.getBoolean("app_light_theme_mode", true)

        if (lightThemeMode) {
            applyLightTheme()
        } else {
            applyDarkTheme()
        }


        // The offers request is queued only after the theme has coloured the banner and card that
        // its reply may fill.
        loadOffers()
        // Posted rather than called, so the click runs on a later main-thread pass after onCreate
        // returns; by then the heading listeners set below exist, and the click styles section M
        // as the selected tab.
        headingM.post { clickHeadingM() }


        // Starting line caps: 6 for the M intro and 11 for the other five, the same collapsed
        // values the toggle methods restore.
        setSectionMaxLines(6, 11, 11, 11, 11, 11)
        headingM.setOnClickListener { v -> selectTabM(v) }
        headingI.setOnClickListener { v -> selectTabI(v) }
        headingL.setOnClickListener { v -> selectTabL(v) }
        headingA.setOnClickListener { v -> selectTabA(v) }
        headingR.setOnClickListener { v -> selectTabR(v) }
        headingS.setOnClickListener { v -> selectTabS(v) }
        // Each read-more glyph toggles only its own section's detail paragraph, although the line
        // caps it sets apply to all six intros.
        readMoreS.setOnClickListener { v -> toggleSSection(v) }
        readMoreR.setOnClickListener { v -> toggleRSection(v) }
        readMoreA.setOnClickListener { v -> toggleASection(v) }
        readMoreL.setOnClickListener { v -> toggleLSection(v) }
        readMoreI.setOnClickListener { v -> toggleISection(v) }
        readMoreM.setOnClickListener { v -> toggleMSection(v) }
        cardBenefit.setOnClickListener { v -> openEquityResearchFromCard(v) }


        // Tapping a service description opens that service's FAQ sheet; tapping the sheet's
        // background or its arrow closes it.
        lmDiscription.setOnClickListener { v -> showLittleMastersFaq(v) }
        emlDiscription.setOnClickListener { v -> showEmergingLeadersFaq(v) }
        lcfDiscription.setOnClickListener { v -> showLargeCapFaq(v) }
        faqLayout.setOnClickListener { v -> hideFaqFromLayout(v) }
        faqArrow.setOnClickListener { v -> hideFaqFromButton(v) }
        // Builds the three performance pages and links the tabs to the pager; it must come before
        // applyTypeface, which walks the tab views created here.
        setupPager(viewPager)
        // Keeps up to three pages on each side of the current one alive, so with three pages none
        // is destroyed while swiping.
        viewPager.offscreenPageLimit = 3
        applyTypeface()

        // Both performance links read viewPager.currentItem at click time, so they follow
        // whichever tab is showing.
        tvPerformanceLink.setOnClickListener { v -> openPerformanceReportFromIcon(v) }
        performanceViewAll.setOnClickListener { v -> openPerformanceReportFromText(v) }


        // The three pieces are joined in order and only the middle one gets the script font. The
        // first piece is 26 characters, so the spans cover 0 to 26, 26 to 33 and 33 to 37, and its
        // newline splits the heading across two lines.
        val word1 = "Maximize your wealth:\nThe "
        val word2 = "Milars "
        val word3 = "way!"
        setStyledHeading(word1, word2, word3, maximizeWealthText)

        setStyledHeading("The ", "Milars ", "Strategy", title2)

        setStyledHeading(
            "",
            "Milars ",
            "is a growth stock picking & investment strategy based on six guiding principles.",
            mlDiscription
        )

        setStyledHeading("Why Northvale", " Milars ", "?", whyMilText)

        // The trailing Read more in these three descriptions makes setStyledHeading colour their
        // last 10 characters blue; the extra spaces in the first one only widen the gap before it.
        setStyledHeading(
            "Invest in up-trending Smallcap stocks screened through ",
            "Milars ",
            "strategy to generate wealth.    " + " Read more",
            lmDiscription
        )
        setStyledHeading(
            "Generate wealth by riding momentum in Midcap stocks screened through ",
            "Milars ",
            "strategy. Read more",
            emlDiscription
        )
        setStyledHeading(
            "Achieve stable growth in your portfolio by investing in Bluechip stocks passed through ",
            "Milars ",
            "strategy. Read more",
            lcfDiscription
        )
        // Long descriptions go through the same three-piece styling, so the inline word keeps the
        // script font inside body text.
        setStyledHeading(
            "Stock selection is based on ",
            "Milars ",
            "strategy which consists of screening the companies with Leadership Qualities / Belonging to a Leading Industry / Showing Acceleration in Earnings and High Relative Strength.",
            subTitle5Primary
        )
        setStyledHeading(
            "Northvale Flagship & ",
            "Milars ",
            "Strategy \" has consistently outperformed the benchmark across market cycles since its inception.",
            subTitle5Secondary
        )
    }

    /**
     * Builds one Spannable from three pieces and gives each its own CustomTypefaceSpan:
     * dmsans_regular for the first and third, lobster_two_regular for the middle. Span bounds come
     * from the piece lengths; for a first piece of "The ", a 7-character middle and "Strategy"
     * they are 0 to 4, 4 to 11 and 11 to 19. Both fonts are loaded from assets again on every
     * call.
     */
    fun setStyledHeading(
        firstWord: String,
        secondWord: String,
        thirdWord: String,
        textView: TextView
    ) {
        val fontA =
            Typeface.createFromAsset(applicationContext.assets, "fonts/lobster_two_regular.ttf")
        val fontRegular =
            Typeface.createFromAsset(applicationContext.assets, "fonts/dmsans_regular.ttf")
        val ss1: Spannable = SpannableString(firstWord + secondWord + thirdWord)
        ss1.setSpan(
            com.microsoft.clarity.common.CustomTypefaceSpan("fonts/dmsans_regular.ttf", fontRegular),
            0,
            firstWord.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss1.setSpan(
            com.microsoft.clarity.common.CustomTypefaceSpan("fonts/lobster_two_regular.ttf", fontA),
            firstWord.length,
            firstWord.length + secondWord.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss1.setSpan(
            com.microsoft.clarity.common.CustomTypefaceSpan("fonts/dmsans_regular.ttf", fontRegular),
            firstWord.length + secondWord.length,
            firstWord.length + secondWord.length + thirdWord.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = ss1
        // A third piece containing Read more gets its last 10 characters coloured blue_2, which
        // covers the nine characters of Read more plus the space before them, such as " Read more"
        // at the end of "strategy. Read more". The check is a substring test, but the colour
        // always lands on the final 10 characters of the whole text.
        if (thirdWord.contains("Read more")) {
            Log.d("ReadMore ", "inside")
            // The colour span is added to the same Spannable after its first assignment, and the
            // view is then given that Spannable again.
            ss1.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.blue_2)),
                textView.text.length - 10,
                textView.text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = ss1
        }
    }

    /**
     * Sets the offers request's MemType from g40.i: true hides the signup button and sends Paid,
     * false shows it and sends Free. The request is queued only when g2(this).a() returns true;
     * its success goes to handleMarqueeResponse and its failure to onOffersError, both of which
     * end in sendLeadInsert. When a() is false nothing is queued, so sendLeadInsert is never
     * reached from here.
     */
    fun loadOffers() {
        val activity: String
        if (com.microsoft.clarity.oc.g40.i) {
            btCard1Layout.visibility = View.GONE
            activity = "Paid"
        } else {
            btCard1Layout.visibility = View.VISIBLE
            activity = "Free"
        }
        val userSession = com.microsoft.clarity.oc.g2(this)
        if (userSession.a()) {
            val url =
                "https://northvale.example/Webservices/android/index.aspx?action=view&activity=viewoffersv1&DisType=services&Advisory=RA&MemType=" + activity
            val request =
                com.microsoft.clarity.p2.m(0, url, { response ->
                    handleMarqueeResponse(
                        response
                    )
                }, { error ->
                    onOffersError(
                        error
                    )
                })
            // Queued through MyApplication's addToRequestQueue; handleMarqueeResponse or
            // onOffersError receives the outcome later, after onCreate has returned.
            MyApplication.getInstance().addToRequestQueue(request)
        }
    }

    /**
     * Public lateinit heading assigned near the start of onCreate; both theme methods colour it,
     * so they must not run before that assignment.
     */
    lateinit var title2: TextView


    /**
     * These setters replace the underline views used by the theme and tab code; passing null makes
     * the next selectTab or theme call throw at its !! dereference.
     */
    fun setViewM(view: View?) {
        viewM = view
    }

    fun setViewI(view: View?) {
        viewI = view
    }

    fun setViewL(view: View?) {
        viewL = view
    }

    fun setViewA(view: View?) {
        viewA = view
    }

    fun setViewR(view: View?) {
        viewR = view
    }

    fun setViewS(view: View?) {
        viewS = view
    }

    /**
     * The up button, android.R.id.home, goes back through onBackPressed; action_favorite and
     * action_home are consumed with no action, and any other id falls through to the superclass,
     * whose result is returned instead of true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_favorite -> {}
            R.id.action_home -> {}
            android.R.id.home -> super.onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Builds one ColorStateList that serves both item text and icon tint. Android uses the first
     * state set that matches, so the -state_checked set maps to uncheckedColor and the
     * state_checked set to checkedColor; the light theme, for instance, passes blue_1 as checked
     * and dark_gray_1 as unchecked.
     */
    fun setNavigationColors(
        bottomNavigationView: BottomNavigationView,
        checkedColor: Int,
        uncheckedColor: Int
    ) {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            uncheckedColor,
            checkedColor
        )
        val colorStateList = ColorStateList(states, colors)
        bottomNavigationView.itemTextColor = colorStateList
        bottomNavigationView.itemIconTintList = colorStateList
    }

    /**
     * Recolours the screen for the dark palette: black system bars, white or
     * theme_night_text_primary text, grey card drawables, inactive-style buttons with near-black
     * text and a dark FAQ sheet. Called from onCreate when the preference is false.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun applyDarkTheme() {
        window.statusBarColor = Color.parseColor("#000000")
        window.navigationBarColor = resources.getColor(R.color.black)
        // Zero clears every flag set through systemUiVisibility, including the light status and
        // navigation bar flags that applyLightTheme sets on older versions.
        window.decorView.systemUiVisibility = 0


        // White back arrow in place of the black one installed in onCreate.
        val arrow: Drawable = resources.getDrawable(R.drawable.whitearrow, theme)
        supportActionBar!!.setHomeAsUpIndicator(arrow)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        maximizeWealthText.setTextColor(resources.getColor(R.color.white))
        activityTitle.setTextColor(resources.getColor(R.color.white))
        title2.setTextColor(resources.getColor(R.color.white))
        threeWaysText.setTextColor(resources.getColor(R.color.white))
        informationTitle.setTextColor(resources.getColor(R.color.white))
        whyMilText.setTextColor(resources.getColor(R.color.white))
        startText.setTextColor(resources.getColor(R.color.white))
        mlDiscription.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        toolbar.setBackgroundColor(resources.getColor(R.color.theme_night_background_primary))
        rootLayout.setBackgroundColor(Color.parseColor("#000000"))
        // The night item background plus the shared colour list from setNavigationColors give the
        // bottom bar its dark look.
        bottomNavigation.setItemBackgroundResource(R.color.bgBottomNavigation_night)
        setNavigationColors(
            bottomNavigation,
            resources.getColor(R.color.bottom_nav_night_active),
            resources.getColor(R.color.bottom_nav_night_inactive)
        )



        Glide.with(this).load(R.drawable.play_button_grey).into(playButton)


        presentationLayout.setBackgroundResource(R.drawable.presntation_btn_greay)
        presentationText.setTextColor(Color.parseColor("#aeaeae"))

        // In the dark palette the action buttons use an inactive-style background with #191919
        // text, the reverse of the light palette's blue buttons with white text.
        btCard1Layout.setBackgroundResource(R.drawable.inactivebuttonlight_night)
        lmStartLayout.setBackgroundResource(R.drawable.inactivebuttonlight_night)
        emlStartLayout.setBackgroundResource(R.drawable.inactivebuttonlight_night)
        lcfStartLayout.setBackgroundResource(R.drawable.inactivebuttonlight_night)
        benefitStartLayout.setBackgroundResource(R.drawable.inactivebuttonlight_night)

        buttonCard1Text.setTextColor(Color.parseColor("#191919"))
        lmStartText.setTextColor(Color.parseColor("#191919"))
        emlStartText.setTextColor(Color.parseColor("#191919"))
        lcfStartText.setTextColor(Color.parseColor("#191919"))
        benefitStartText.setTextColor(Color.parseColor("#191919"))


        cardM.background = resources.getDrawable(R.drawable.shadowdrawable_gray, theme)
        cardI.background = resources.getDrawable(R.drawable.shadowdrawable_gray, theme)
        cardPortfolio.background = resources.getDrawable(R.drawable.shadowdrawable_gray, theme)
        cardWhyMil.background = resources.getDrawable(R.drawable.shadowdrawable_gray, theme)
        cardStart.background = resources.getDrawable(R.drawable.shadowdrawable_gray, theme)
        cardBenefit.background = resources.getDrawable(R.drawable.shadowdrawable_gray, theme)

        cardLm.background = resources.getDrawable(R.drawable.grey_card_backgound, theme)
        cardEml.background = resources.getDrawable(R.drawable.grey_card_backgound, theme)
        cardLcf.background = resources.getDrawable(R.drawable.grey_card_backgound, theme)

        horizontalLayout.setBackgroundColor(resources.getColor(R.color.black))
        autoScrollLayout.setBackgroundColor(resources.getColor(R.color.theme_night_text_primary))

        // Heading M is white and its underline #ffffff while the others are dimmer, the same
        // pattern updateTabStyles applies in dark mode when M is selected.
        headingM.setTextColor(resources.getColor(R.color.white))
        headingI.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        headingL.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        headingA.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        headingR.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        headingS.setTextColor(resources.getColor(R.color.theme_night_text_primary))


        viewM!!.setBackgroundColor(Color.parseColor("#ffffff"))
        viewI!!.setBackgroundColor(Color.parseColor("#aeaeae"))
        viewL!!.setBackgroundColor(Color.parseColor("#aeaeae"))
        viewA!!.setBackgroundColor(Color.parseColor("#aeaeae"))
        viewR!!.setBackgroundColor(Color.parseColor("#aeaeae"))
        viewS!!.setBackgroundColor(Color.parseColor("#aeaeae"))

        titleM.setTextColor(resources.getColor(R.color.white))
        titleI.setTextColor(resources.getColor(R.color.white))
        titleL.setTextColor(resources.getColor(R.color.white))
        titleA.setTextColor(resources.getColor(R.color.white))
        titleR.setTextColor(resources.getColor(R.color.white))
        titleS.setTextColor(resources.getColor(R.color.white))

        subTitle2MIcon.setColorFilter(resources.getColor(R.color.theme_night_text_primary))
        subTitle3MIcon.setColorFilter(resources.getColor(R.color.theme_night_text_primary))

        subTitle2M.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        subTitle3M.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        subTitle4M.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        subTitle4M3.setTextColor(resources.getColor(R.color.theme_night_text_primary))

        readMoreM.setTextColor(Color.parseColor("#01c1f2"))
        readMoreI.setTextColor(Color.parseColor("#01c1f2"))
        readMoreL.setTextColor(Color.parseColor("#01c1f2"))
        readMoreA.setTextColor(Color.parseColor("#01c1f2"))
        readMoreR.setTextColor(Color.parseColor("#01c1f2"))
        readMoreS.setTextColor(Color.parseColor("#01c1f2"))

        subTitleI2.setTextColor(resources.getColor(R.color.white))
        subTitleI3.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        subTitleL2.setTextColor(resources.getColor(R.color.white))
        subTitleL3.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        subTitleA2.setTextColor(resources.getColor(R.color.white))
        subTitleA3.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        subTitleR2.setTextColor(resources.getColor(R.color.white))
        subTitleR3.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        subTitleS2.setTextColor(resources.getColor(R.color.white))
        subTitleS3.setTextColor(resources.getColor(R.color.theme_night_text_primary))

        subTitle5One.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        subTitle5Two.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        subTitle5Three.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        subTitle5Four.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        subTitle5Primary.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        subTitle5Secondary.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        subTitle5ThreeExtra.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        subTitle5FourExtra.setTextColor(resources.getColor(R.color.theme_night_text_primary))

        benefitOne.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        benefitTwo.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        benefitThree.setTextColor(resources.getColor(R.color.theme_night_text_primary))

        greatChoiceTitle.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        greatChoiceDescription.setTextColor(resources.getColor(R.color.theme_night_text_primary))

        applyText.setTextColor(resources.getColor(R.color.theme_night_text_primary))

        performanceViewAll.setTextColor(resources.getColor(R.color.theme_night_text_primary))

        lmDiscription.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        emlDiscription.setTextColor(resources.getColor(R.color.theme_night_text_primary))
        lcfDiscription.setTextColor(resources.getColor(R.color.theme_night_text_primary))

        var arrowIcon1: Drawable? = ContextCompat.getDrawable(this, R.drawable.rightarrow)
        if (arrowIcon1 != null) {
            arrowIcon.setImageDrawable(arrowIcon1)
        }
        // A separately loaded copy of rightarrow is tinted with SRC_IN, which keeps the arrow's
        // shape and replaces its colour with the night text colour; API 29 and up use
        // BlendModeColorFilter, older versions the PorterDuff form.
        arrowIcon1 = ContextCompat.getDrawable(this, R.drawable.rightarrow)
        if (arrowIcon1 != null) {
            if (Build.VERSION.SDK_INT >= 29) {
                arrowIcon1.colorFilter = BlendModeColorFilter(
                    resources.getColor(R.color.theme_night_text_primary),
                    BlendMode.SRC_IN
                )
            } else {
                arrowIcon1.setColorFilter(
                    resources.getColor(R.color.theme_night_text_primary),
                    PorterDuff.Mode.SRC_IN
                )
            }
            arrowIcon.setImageDrawable(arrowIcon1)
        }

        // The FAQ sheet gets a black top-curved background with grey text; the FAQ HTML adds its
        // own white font colour to its labels in this mode.
        faqScroll.setBackgroundResource(R.drawable.rect_black_filled_top_curved_2)
        faqArrow.setTextColor(Color.parseColor("#aeaeae"))
        faqTitle.setTextColor(Color.parseColor("#aeaeae"))
        serviceDetails.setTextColor(Color.parseColor("#aeaeae"))


        // Tab labels are grey when unselected and near-white when selected, with a white
        // indicator.
        performanceTabLayout.setBackground(resources.getDrawable(R.drawable.tablayoutdrawable_night))
        performanceTabLayout.setTabTextColors(
            Color.parseColor("#aeaeae"),
            Color.parseColor("#f1f1f1")
        )
        performanceTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ffffff"))


    }

    /**
     * Fills the FAQ sheet with the large-cap service text and slides it up. The HTML differs
     * between themes only in the font colour of the bold label, #000000 on the light sheet and
     * #ffffff on the dark one; the rest takes the colour the theme methods set on serviceDetails.
     */
    private fun showLargeCapFaq(v: View) {
        faqTitle.text = "Large Cap Focus"
        if (lightThemeMode) {
            serviceDetails.setText(
                Html.fromHtml(
                    "<b><font color='#000000'>Stock Selection Criteria:</font></b> An investment solution based on the <i><b>Milars</b></i> Strategy that helps you invest in trending Bluechip stocks that can give steady growth to their investments. Ideal for investors who prioritize stability in their investments.<br><br>Defining the universe: Large-cap stocks that are classified as the top 100 stocks in terms of full market capitalization. 12 - 15 Bluechip companies are picked that offer stability & are on a growth trajectory."
                )
            )
        } else {
            serviceDetails.setText(
                Html.fromHtml(
                    "<b><font color='#ffffff'>Stock Selection Criteria:</font></b> An investment solution based on the <i><b>Milars</b></i> Strategy that helps you invest in trending Bluechip stocks that can give steady growth to their investments. Ideal for investors who prioritize stability in their investments.<br><br>Defining the universe: Large-cap stocks that are classified as the top 100 stocks in terms of full market capitalization. 12 - 15 Bluechip companies are picked that offer stability & are on a growth trajectory."
                )
            )
        }

        // The sheet is made visible and then given the slide_bottom_to_top animation; the hide
        // methods attach slide_down first and then set GONE.
        faqLayout.visibility = View.VISIBLE
        faqScroll.animation = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_to_top)
    }

    /**
     * Same flow as showLargeCapFaq for the midcap service; here both the selection-criteria and
     * the universe labels carry the theme's font colour.
     */
    private fun showEmergingLeadersFaq(v: View) {
        faqTitle.text = "Emerging Market Leaders"
        if (lightThemeMode) {
            serviceDetails.setText(
                Html.fromHtml(
                    "<b><font color='#000000'>Stock Selection Criteria:</font></b> An investment solution based on the <i><b>Milars</b></i> Strategy that  helps you invest in midcap stocks showing high price strength while striking a balance between volatility and rewards.<br><br>Ideal for investors seeking favorable growth in their investments while safeguarding their investments against excessive volatility from small caps can choose this service.<br><br><b><font color='#000000'>Defining the universe:</font></b> Mid-cap companies that rank from 101 to 250 in terms of full market capitalizatiotn.<br><br>12 - 15 stocks are picked from the midcap universe which belongs to the leading industries that are showing high price strength."
                )
            )
        } else {
            serviceDetails.setText(
                Html.fromHtml(
                    "<b><font color='#ffffff'>Stock Selection Criteria:</font></b> An investment solution based on the <i><b>Milars</b></i> Strategy that  helps you invest in midcap stocks showing high price strength while striking a balance between volatility and rewards.<br><br>Ideal for investors seeking favorable growth in their investments while safeguarding their investments against excessive volatility from small caps can choose this service.<br><br><b><font color='#ffffff'>Defining the universe:</font></b> Mid-cap companies that rank from 101 to 250 in terms of full market capitalizatiotn.<br><br>12 - 15 stocks are picked from the midcap universe which belongs to the leading industries that are showing high price strength."
                )
            )
        }
        faqLayout.visibility = View.VISIBLE
        faqScroll.animation = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_to_top)
    }

    /**
     * Same flow for the smallcap service; only the first label is coloured per theme.
     */
    private fun showLittleMastersFaq(v: View) {
        faqTitle.text = "Little Masters"
        if (lightThemeMode) {
            serviceDetails.setText(
                Html.fromHtml(
                    "<b><font color='#000000'>Stock Selection Criteria:</font></b> An investment solution based on the <i><b>Milars</b></i> Strategy that aims to generate high returns from the up-trending smallcap stocks. Ideal for investors seeking high growth returns from their investments.<br><br>Defining the universe: Companies that are ranked from 251 and beyond in terms of full market capitalization. Invest in 12 - 15 stocks that are chosen from this universe which can offer maximum growth potential. These stocks may experience high volatility.<br><br>As per the foundational principles of the <i><b>Milars</b></i> strategy, Little Masters brings you stocks from leading industries & top sectors which are showing high price strength."
                )
            )
        } else {
            serviceDetails.setText(
                Html.fromHtml(
                    "<b><font color='#ffffff'>Stock Selection Criteria:</font></b> An investment solution based on the <i><b>Milars</b></i> Strategy that aims to generate high returns from the up-trending smallcap stocks. Ideal for investors seeking high growth returns from their investments.<br><br>Defining the universe: Companies that are ranked from 251 and beyond in terms of full market capitalization. Invest in 12 - 15 stocks that are chosen from this universe which can offer maximum growth potential. These stocks may experience high volatility.<br><br>As per the foundational principles of the <i><b>Milars</b></i> strategy, Little Masters brings you stocks from leading industries & top sectors which are showing high price strength."
                )
            )
        }
        faqLayout.visibility = View.VISIBLE
        faqScroll.animation = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_to_top)
    }

    /**
     * Closes the sheet when its background layout is tapped; it does the same as
     * hideFaqFromButton, which serves the arrow glyph.
     */
    private fun hideFaqFromLayout(v: View) {
        faqScroll.animation = AnimationUtils.loadAnimation(this, R.anim.slide_down)
        faqLayout.visibility = View.GONE
    }

    /**
     * Closes the sheet from the arrow glyph with the same slide_down animation and GONE state.
     */
    private fun hideFaqFromButton(v: View) {
        faqScroll.animation = AnimationUtils.loadAnimation(this, R.anim.slide_down)
        faqLayout.visibility = View.GONE
    }

    /**
     * Maps the current pager page to the code passed as the parameter extra to PerformanceReport:
     * 0 gives LM, 1 gives EML and 2 gives LCF, the order in which setupPager adds the fragments.
     * Any other index starts nothing, and with three pages swiping never produces one.
     */
    private fun openPerformanceReportFromIcon(v: View) {
        if (viewPager.currentItem == 0) {
            val i = Intent(this, PerformanceReport::class.java)
            i.putExtra("parameter", "LM")
            startActivity(i)
        } else if (viewPager.currentItem == 1) {
            val i = Intent(this, PerformanceReport::class.java)
            i.putExtra("parameter", "EML")
            startActivity(i)
        } else if (viewPager.currentItem == 2) {
            val i = Intent(this, PerformanceReport::class.java)
            i.putExtra("parameter", "LCF")
            startActivity(i)
        }
    }

    /**
     * Text-link twin of openPerformanceReportFromIcon with the same page-to-code mapping; a change
     * to the page order has to be made in both.
     */
    private fun openPerformanceReportFromText(v: View) {
        if (viewPager.currentItem == 0) {
            val i = Intent(this, PerformanceReport::class.java)
            i.putExtra("parameter", "LM")
            startActivity(i)
        } else if (viewPager.currentItem == 1) {
            val i = Intent(this, PerformanceReport::class.java)
            i.putExtra("parameter", "EML")
            startActivity(i)
        } else if (viewPager.currentItem == 2) {
            val i = Intent(this, PerformanceReport::class.java)
            i.putExtra("parameter", "LCF")
            startActivity(i)
        }
    }

    /**
     * Light counterpart of applyDarkTheme: white system bars with dark icons, black or dark-blue
     * text, white and blue card drawables and blue filled buttons with white text. Called from
     * onCreate when the preference is true or missing.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun applyLightTheme() {
        // Above API 29, light bars are requested through WindowInsetsController; from API 26 to
        // 29, through systemUiVisibility flags; from API 23 to 25 only the light status bar flag
        // is set. Below 23 no light-bar flag is set and only the bar colours change.
        // windowInsetsController is dereferenced with !!.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            window.decorView.windowInsetsController!!.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            )
            window.navigationBarColor = Color.parseColor("#ffffff")
            window.setStatusBarColor(Color.parseColor("#ffffff"))
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                } else {
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
            window.navigationBarColor = Color.parseColor("#ffffff")
            window.setStatusBarColor(Color.parseColor("#ffffff"))
        }
        //Back Arrow
        val arrow: Drawable = resources.getDrawable(R.drawable.blackarrow, theme)
        supportActionBar!!.setHomeAsUpIndicator(arrow)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        maximizeWealthText.setTextColor(resources.getColor(R.color.black))
        activityTitle.setTextColor(resources.getColor(R.color.black))
        title2.setTextColor(resources.getColor(R.color.black))
        threeWaysText.setTextColor(resources.getColor(R.color.black))
        informationTitle.setTextColor(resources.getColor(R.color.black))
        whyMilText.setTextColor(resources.getColor(R.color.black))
        startText.setTextColor(resources.getColor(R.color.black))
        mlDiscription.setTextColor(resources.getColor(R.color.black))
        toolbar.setBackgroundColor(resources.getColor(R.color.day_toolbar_color))
        // The #f2f2f6 root colour sits behind the white card drawables so the cards stand out.
        rootLayout.setBackgroundColor(Color.parseColor("#f2f2f6"))
        bottomNavigation.setItemBackgroundResource(R.color.bgBottomNavigation)
        // Checked bottom-bar items use blue_1 and unchecked ones dark_gray_1 through the shared
        // colour list.
        setNavigationColors(
            bottomNavigation,
            resources.getColor(R.color.blue_1),
            resources.getColor(R.color.dark_gray_1)
        )
        Glide.with(this)
            .load(R.drawable.play_button_blue)
            .into(playButton)

        // The five action buttons share the blue filled drawable, and their labels are set to
        // white just below so they read on it.
        btCard1Layout.background =
            resources.getDrawable(R.drawable.rect_blue_filled_curved, theme)
        lmStartLayout.background =
            resources.getDrawable(R.drawable.rect_blue_filled_curved, theme)
        emlStartLayout.background =
            resources.getDrawable(R.drawable.rect_blue_filled_curved, theme)
        lcfStartLayout.background =
            resources.getDrawable(R.drawable.rect_blue_filled_curved, theme)
        benefitStartLayout.background =
            resources.getDrawable(R.drawable.rect_blue_filled_curved, theme)

        buttonCard1Text.setTextColor(Color.parseColor("#ffffff"))
        lmStartText.setTextColor(Color.parseColor("#ffffff"))
        emlStartText.setTextColor(Color.parseColor("#ffffff"))
        lcfStartText.setTextColor(Color.parseColor("#ffffff"))
        benefitStartText.setTextColor(Color.parseColor("#ffffff"))


        presentationLayout.background =
            resources.getDrawable(R.drawable.presentation_btn_blue, theme)
        presentationText.setTextColor(resources.getColor(R.color.blue_2))


        cardM.background =
            resources.getDrawable(R.drawable.rect_white_filled_curved_3, theme)
        cardI.background =
            resources.getDrawable(R.drawable.rect_white_filled_curved_3, theme)
        cardPortfolio.background =
            resources.getDrawable(R.drawable.rect_white_filled_curved_3, theme)
        cardWhyMil.background =
            resources.getDrawable(R.drawable.rect_white_filled_curved_3, theme)
        cardStart.background =
            resources.getDrawable(R.drawable.rect_white_filled_curved_3, theme)

        cardLm.background =
            resources.getDrawable(R.drawable.blue_card_background, theme)
        cardEml.background =
            resources.getDrawable(R.drawable.blue_emlcard_background, theme)
        cardLcf.background =
            resources.getDrawable(R.drawable.blue_card_background, theme)
        // Only in the light palette does the benefit card get a drawable different from the other
        // plain cards.
        cardBenefit.background =
            resources.getDrawable(R.drawable.limited_period_offer_yellow_card, theme)


        horizontalLayout.setBackgroundColor(resources.getColor(R.color.white))
        autoScrollLayout.setBackgroundColor(resources.getColor(R.color.blue_0b2239))

        // Heading M starts dark blue and the others grey; the first posted click then recolours
        // them to #000000 and #aeaeae through updateTabStyles.
        headingM.setTextColor(Color.parseColor("#1b2566"))
        headingI.setTextColor(Color.parseColor("#727682"))
        headingL.setTextColor(Color.parseColor("#727682"))
        headingA.setTextColor(Color.parseColor("#727682"))
        headingR.setTextColor(Color.parseColor("#727682"))
        headingS.setTextColor(Color.parseColor("#727682"))


        // M's underline uses the rect_blue_1 drawable here, whereas updateTabStyles later gives
        // the selected underline custom_round_ui_shape.
        viewM!!.background = resources.getDrawable(R.drawable.rect_blue_1)
        viewI!!.setBackgroundColor(Color.parseColor("#dedfe4"))
        viewL!!.setBackgroundColor(Color.parseColor("#dedfe4"))
        viewA!!.setBackgroundColor(Color.parseColor("#dedfe4"))
        viewR!!.setBackgroundColor(Color.parseColor("#dedfe4"))
        viewS!!.setBackgroundColor(Color.parseColor("#dedfe4"))

        titleM.setTextColor(Color.parseColor("#151c30"))
        titleI.setTextColor(Color.parseColor("#151c30"))
        titleL.setTextColor(Color.parseColor("#151c30"))
        titleA.setTextColor(Color.parseColor("#151c30"))
        titleR.setTextColor(Color.parseColor("#151c30"))
        titleS.setTextColor(Color.parseColor("#151c30"))

        subTitle2MIcon.setColorFilter(Color.parseColor("#000000"))
        subTitle3MIcon.setColorFilter(Color.parseColor("#000000"))

        subTitle2M.setTextColor(Color.parseColor("#000000"))
        subTitle3M.setTextColor(Color.parseColor("#000000"))
        subTitle4M.setTextColor(Color.parseColor("#000000"))
        subTitle4M3.setTextColor(Color.parseColor("#000000"))

        readMoreM.setTextColor(Color.parseColor("#01c1f2"))
        readMoreI.setTextColor(Color.parseColor("#01c1f2"))
        readMoreL.setTextColor(Color.parseColor("#01c1f2"))
        readMoreA.setTextColor(Color.parseColor("#01c1f2"))
        readMoreR.setTextColor(Color.parseColor("#01c1f2"))
        readMoreS.setTextColor(Color.parseColor("#01c1f2"))

        subTitleI2.setTextColor(Color.parseColor("#000000"))
        subTitleI3.setTextColor(Color.parseColor("#000000"))
        subTitleL2.setTextColor(Color.parseColor("#000000"))
        subTitleL3.setTextColor(Color.parseColor("#000000"))
        subTitleA2.setTextColor(Color.parseColor("#000000"))
        subTitleA3.setTextColor(Color.parseColor("#000000"))
        subTitleR2.setTextColor(Color.parseColor("#000000"))
        subTitleR3.setTextColor(Color.parseColor("#000000"))
        subTitleS2.setTextColor(Color.parseColor("#000000"))
        subTitleS3.setTextColor(Color.parseColor("#000000"))

        subTitle5One.setTextColor(Color.parseColor("#000000"))
        subTitle5Two.setTextColor(Color.parseColor("#000000"))
        subTitle5Three.setTextColor(Color.parseColor("#000000"))
        subTitle5Four.setTextColor(Color.parseColor("#000000"))
        subTitle5Primary.setTextColor(Color.parseColor("#000000"))
        subTitle5Secondary.setTextColor(Color.parseColor("#000000"))
        subTitle5ThreeExtra.setTextColor(Color.parseColor("#000000"))
        subTitle5FourExtra.setTextColor(Color.parseColor("#000000"))

        benefitOne.setTextColor(Color.parseColor("#000000"))
        benefitTwo.setTextColor(Color.parseColor("#000000"))
        benefitThree.setTextColor(Color.parseColor("#000000"))

        greatChoiceTitle.setTextColor(Color.parseColor("#000000"))
        greatChoiceDescription.setTextColor(Color.parseColor("#000000"))

        applyText.setTextColor(resources.getColor(R.color.black))

        performanceViewAll.setTextColor(resources.getColor(R.color.blue_2))

        lmDiscription.setTextColor(resources.getColor(R.color.black))
        emlDiscription.setTextColor(resources.getColor(R.color.black))
        lcfDiscription.setTextColor(resources.getColor(R.color.black))

        var arrowIcon1: Drawable? = ContextCompat.getDrawable(this, R.drawable.rightarrow)
        if (arrowIcon1 != null) {
            arrowIcon.setImageDrawable(arrowIcon1)
        }
        // Same SRC_IN tint as in the dark theme, here with black and checked against
        // VERSION_CODES.Q, which is API 29.
        arrowIcon1 = ContextCompat.getDrawable(this, R.drawable.rightarrow)
        if (arrowIcon1 != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                arrowIcon1.colorFilter = BlendModeColorFilter(
                    resources.getColor(R.color.black),
                    BlendMode.SRC_IN
                )
            } else {
                arrowIcon1.setColorFilter(
                    resources.getColor(R.color.black),
                    PorterDuff.Mode.SRC_IN
                )
            }
            arrowIcon.setImageDrawable(arrowIcon1)
        }

        faqScroll.setBackgroundResource(R.drawable.rect_white_filled_top_curved_2)
        faqArrow.setTextColor(Color.parseColor("#000000"))
        faqTitle.setTextColor(Color.parseColor("#000000"))
        serviceDetails.setTextColor(Color.parseColor("#000000"))

        // Unselected tabs are grey, while the selected tab label and its indicator use #043d7c.
        performanceTabLayout.setTabTextColors(
            Color.parseColor("#aeaeae"),
            Color.parseColor("#043d7c")
        )
        performanceTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#043d7c"));
        performanceTabLayout.setBackground(resources.getDrawable(R.drawable.tablayoutdrawable))

    }

    /**
     * Creates the adapter on the activity's support fragment manager and adds three pages in a
     * fixed order, LM, EML and LCF, which the performance links depend on. The newline inside each
     * title splits that tab label across two lines.
     */
    private fun setupPager(viewPager: ViewPager) {
        pagerAdapter = PerformancePagerAdapter(supportFragmentManager)
        pagerAdapter?.addFragment(LMPerformanceHome.newInstance(), "Little \nMasters")
        pagerAdapter?.addFragment(EMLPerformanceHome.newInstance(), "Emerging \nMarket Leaders")
        pagerAdapter?.addFragment(LCFPerformanceHome.newInstance(), "Large Cap \nFocus")
        viewPager.adapter = pagerAdapter

        pagerAdapter?.notifyDataSetChanged()

        // Creates one tab per page from getPageTitle; it reads the viewPager field, which onCreate
        // also passes in as the parameter, so both name the same pager.
        performanceTabLayout.setupWithViewPager(this.viewPager)

        // Opens on the first page, LM.
        this.viewPager.currentItem = 0
    }

    /**
     * Puts M's heading, underline and section first in each group of six. updateTabStyles treats
     * the first view of each group as selected and the other five as unselected, so every
     * selectTab method passes the same 18 views in a different order.
     */
    private fun selectTabM(view: View) {
        updateTabStyles(
            headingM, headingI, headingL, headingA, headingR, headingS,
            viewM!!, viewI!!, viewL!!, viewA!!, viewR!!, viewS!!,
            layoutM, layoutI, layoutL, layoutA, layoutR, layoutS
        )
    }

    private fun selectTabI(view: View) {
        updateTabStyles(
            headingI, headingM, headingL, headingA, headingR, headingS,
            viewI!!, viewM!!, viewL!!, viewA!!, viewR!!, viewS!!,
            layoutI, layoutM, layoutL, layoutA, layoutR, layoutS
        )
    }

    /**
     * Same as selectTabM with L moved to the front of each group.
     */
    private fun selectTabL(view: View) {
        updateTabStyles(
            headingL, headingM, headingI, headingA, headingR, headingS,
            viewL!!, viewM!!, viewI!!, viewA!!, viewR!!, viewS!!,
            layoutL, layoutM, layoutI, layoutA, layoutR, layoutS
        )
    }

    /**
     * Same as selectTabM with A moved to the front of each group.
     */
    private fun selectTabA(view: View) {
        updateTabStyles(
            headingA, headingM, headingI, headingL, headingR, headingS,
            viewA!!, viewM!!, viewI!!, viewL!!, viewR!!, viewS!!,
            layoutA, layoutM, layoutI, layoutL, layoutR, layoutS
        )
    }

    /**
     * Same as selectTabM with R moved to the front of each group.
     */
    private fun selectTabR(view: View) {
        updateTabStyles(
            headingR, headingM, headingI, headingL, headingA, headingS,
            viewR!!, viewM!!, viewI!!, viewL!!, viewA!!, viewS!!,
            layoutR, layoutM, layoutI, layoutL, layoutA, layoutS
        )
    }

    /**
     * Same as selectTabM with S moved to the front of each group.
     */
    private fun selectTabS(view: View) {
        updateTabStyles(
            headingS, headingM, headingI, headingL, headingA, headingR,
            viewS!!, viewM!!, viewI!!, viewL!!, viewA!!, viewR!!,
            layoutS, layoutM, layoutI, layoutL, layoutA, layoutR
        )
    }

    /**
     * Applies one tab selection to three groups of six views, headings, underlines and section
     * layouts, each with the selected view first. In light mode the selected heading is #000000
     * and its underline gets custom_round_ui_shape; in dark mode both are white; unselected
     * headings and underlines are #aeaeae in either mode. Underline heights and section visibility
     * are then set, and because later assignments win, a view passed twice ends in the unselected
     * state.
     */
    private fun updateTabStyles(
        selectedHeading: TextView,
        otherHeading1: TextView,
        otherHeading2: TextView,
        otherHeading3: TextView,
        otherHeading4: TextView,
        otherHeading5: TextView,
        selectedView: View,
        otherView1: View,
        otherView2: View,
        otherView3: View,
        otherView4: View,
        otherView5: View,
        selectedSection: LinearLayout,
        otherSection1: LinearLayout,
        otherSection2: LinearLayout,
        otherSection3: LinearLayout,
        otherSection4: LinearLayout,
        otherSection5: LinearLayout
    ) {
        if (lightThemeMode) {
            selectedHeading.setTextColor(Color.parseColor("#000000"))
            otherHeading1.setTextColor(Color.parseColor("#aeaeae"))
            otherHeading2.setTextColor(Color.parseColor("#aeaeae"))
            otherHeading3.setTextColor(Color.parseColor("#aeaeae"))
            otherHeading4.setTextColor(Color.parseColor("#aeaeae"))
            otherHeading5.setTextColor(Color.parseColor("#aeaeae"))




            selectedView.background = resources.getDrawable(R.drawable.custom_round_ui_shape)
            otherView1.setBackgroundColor(Color.parseColor("#aeaeae"))
            otherView2.setBackgroundColor(Color.parseColor("#aeaeae"))
            otherView3.setBackgroundColor(Color.parseColor("#aeaeae"))
            otherView4.setBackgroundColor(Color.parseColor("#aeaeae"))
            otherView5.setBackgroundColor(Color.parseColor("#aeaeae"))
        } else {
            selectedHeading.setTextColor(Color.parseColor("#ffffff"))
            otherHeading1.setTextColor(Color.parseColor("#aeaeae"))
            otherHeading2.setTextColor(Color.parseColor("#aeaeae"))
            otherHeading3.setTextColor(Color.parseColor("#aeaeae"))
            otherHeading4.setTextColor(Color.parseColor("#aeaeae"))
            otherHeading5.setTextColor(Color.parseColor("#aeaeae"))

            selectedView.setBackgroundColor(Color.parseColor("#ffffff"))
            otherView1.setBackgroundColor(Color.parseColor("#aeaeae"))
            otherView2.setBackgroundColor(Color.parseColor("#aeaeae"))
            otherView3.setBackgroundColor(Color.parseColor("#aeaeae"))
            otherView4.setBackgroundColor(Color.parseColor("#aeaeae"))
            otherView5.setBackgroundColor(Color.parseColor("#aeaeae"))
        }

        // Adjust height for selectedView and otherViews
        val selectedViewParams = selectedView.layoutParams
        // Heights on LayoutParams are raw pixels, so the selected bar is 4 px and the others 1 px
        // whatever the screen density; assigning layoutParams back makes each view request a new
        // layout.
        selectedViewParams.height = 4
        selectedView.layoutParams = selectedViewParams

        val otherView1Params = otherView1.layoutParams
        val otherView2Params = otherView2.layoutParams
        val otherView3Params = otherView3.layoutParams
        val otherView4Params = otherView4.layoutParams
        val otherView5Params = otherView5.layoutParams

        otherView1Params.height = 1
        otherView2Params.height = 1
        otherView3Params.height = 1
        otherView4Params.height = 1
        otherView5Params.height = 1

        otherView1.layoutParams = otherView1Params
        otherView2.layoutParams = otherView2Params
        otherView3.layoutParams = otherView3Params
        otherView4.layoutParams = otherView4Params
        otherView5.layoutParams = otherView5Params

        // Make only the selected section visible
        selectedSection.visibility = View.VISIBLE
        otherSection1.visibility = View.GONE
        otherSection2.visibility = View.GONE
        otherSection3.visibility = View.GONE
        otherSection4.visibility = View.GONE
        otherSection5.visibility = View.GONE
    }

    /**
     * Caps the intro text of all six sections, taken in M, I, L, A, R, S order. The collapsed set
     * is 6, 11, 11, 11, 11, 11 and the expanded set is 50 for each; lines beyond the cap are cut
     * off.
     */
    private fun setSectionMaxLines(
        m: Int,
        i: Int,
        l: Int,
        a: Int,
        r: Int,
        s: Int
    ) {
        subTitle4M.setMaxLines(m)
        subTitleI2.setMaxLines(i)
        subTitleL2.setMaxLines(l)
        subTitleA2.setMaxLines(a)
        subTitleR2.setMaxLines(r)
        subTitleS2.setMaxLines(s)
    }

    /**
     * Fires headingM's click listener, which runs selectTabM; onCreate posts it once so the first
     * tab is styled after layout setup.
     */
    private fun clickHeadingM() {
        headingM.performClick()
    }

    /**
     * Collapsed state for M: down glyph and hidden detail paragraph subTitle4M3.
     */
    private fun collapseMSection() {
        readMoreM.setText(resources.getString(R.string.DownIndicator))
        subTitle4M3.visibility = View.GONE
    }

    /**
     * Shows S's detail paragraph and flips its glyph to UpIndicator; runs 100 ms after the line
     * caps are raised.
     */
    private fun expandSSection() {
        subTitleS3.visibility = View.VISIBLE
        readMoreS.setText(resources.getString(R.string.UpIndicator))
    }

    /**
     * Shows R's detail paragraph and flips its glyph to UpIndicator.
     */
    private fun expandRSection() {
        subTitleR3.visibility = View.VISIBLE
        readMoreR.setText(resources.getString(R.string.UpIndicator))
    }

    /**
     * Shows A's detail paragraph and flips its glyph to UpIndicator.
     */
    private fun expandASection() {
        subTitleA3.visibility = View.VISIBLE
        readMoreA.setText(resources.getString(R.string.UpIndicator))
    }


    /**
     * Shows L's detail paragraph and flips its glyph to UpIndicator.
     */
    private fun expandLSection() {
        subTitleL3.visibility = View.VISIBLE
        readMoreL.setText(resources.getString(R.string.UpIndicator))
    }


    /**
     * Shows I's detail paragraph and flips its glyph to UpIndicator.
     */
    private fun expandISection() {
        subTitleI3.visibility = View.VISIBLE
        readMoreI.setText(resources.getString(R.string.UpIndicator))
    }

    /**
     * Walks the TabLayout view tree to restyle the tab labels: child 0 of the TabLayout is cast to
     * a ViewGroup holding one ViewGroup per tab, and each TextView inside a tab gets
     * dmsans_regular at 13. The casts throw ClassCastException if that structure differs, and the
     * walk must come after setupWithViewPager has created the tabs, or it finds none.
     */
    private fun applyTypeface() {
        val typeface: Typeface =
            Typeface.createFromAsset(getAssets(), "fonts/dmsans_regular.ttf")

        val vg = performanceTabLayout.getChildAt(0) as ViewGroup
        val tabsCount = vg.childCount
        for (j in 0..<tabsCount) {
            val vgTab = vg.getChildAt(j) as ViewGroup
            val tabChildsCount = vgTab.childCount
            for (i in 0..<tabChildsCount) {
                val tabViewChild = vgTab.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.setTypeface(typeface)
                    // A bare float passed to setTextSize is read in sp units.
                    tabViewChild.textSize = 13f
                }
            }
        }
    }

    /**
     * Opens YouTubePlayerActivity with the fixed id in the vdoId extra when g2(this).a() returns
     * true; otherwise it passes an internet-connection message to fl.a and stays on this screen.
     */
    private fun playIntroVideo(v: View) {
        val userSession = com.microsoft.clarity.oc.g2(this)
        if (userSession.a()) {
            val i = Intent(this@ServiceScreen, YouTubePlayerActivity::class.java)
            i.putExtra("vdoId", "fEQLZAYqiLU")
            startActivity(i)
        } else {
            com.microsoft.clarity.oc.fl.a(
                this@ServiceScreen,
                "Please check your Internet Connection",
                false
            )
        }
    }

    /**
     * Opens PricingWebView with LearnMilars as the parameter extra.
     */
    private fun openLearnMilars(v: View) {
        val `in` = Intent(this@ServiceScreen, PricingWebView::class.java)
        `in`.putExtra("parameter", "LearnMilars")
        startActivity(`in`)
    }

    /**
     * Logs the signup_start_get_ml_services analytics event and then opens the combo pricing
     * screen with parameter ML. The logging sits in try/catch, so any exception from it is printed
     * and the navigation still happens.
     */
    private fun openMlSignup(v: View) {
        try {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val bundle1 = Bundle()
            bundle1.putString(
                "signup_start_get_ml_services",
                "signup_start_get_ml_services"
            )
            mFirebaseAnalytics.logEvent(
                "signup_start_get_ml_services",
                bundle1
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        val openSocialNetwork = Intent(this, PricingPageEquityResearchCombo::class.java)
        openSocialNetwork.putExtra("parameter", "ML")
        startActivity(openSocialNetwork)
    }

    /**
     * Opens PricingPageLM with no extras.
     */
    private fun openLmPricing(v: View) {
        val openSocialNetwork = Intent(this, PricingPageLM::class.java)
        startActivity(openSocialNetwork)
    }

    /**
     * Opens PricingPageSOM with no extras.
     */
    private fun openSomPricing(v: View) {
        val openSocialNetwork = Intent(this, PricingPageSOM::class.java)
        startActivity(openSocialNetwork)
    }

    /**
     * Opens PricingPageEquityResearch with no extras.
     */
    private fun openEquityResearchPlan(v: View) {
        val openSocialNetwork = Intent(this, PricingPageEquityResearch::class.java)
        startActivity(openSocialNetwork)
    }

    /**
     * Same destination as openEquityResearchPlan, reached from the benefit card.
     */
    private fun openEquityResearchFromCard(v: View) {
        val openSocialNetwork = Intent(this, PricingPageEquityResearch::class.java)
        startActivity(openSocialNetwork)
    }

    /**
     * Opens the combo pricing screen without the parameter extra that openMlSignup adds.
     */
    private fun openComboPricing(v: View) {
        val openSocialNetwork = Intent(this, PricingPageEquityResearchCombo::class.java)
        startActivity(openSocialNetwork)
    }

    /**
     * Collapsed state for A: down glyph and hidden detail paragraph.
     */
    private fun collapseASection() {
        readMoreA.setText(resources.getString(R.string.DownIndicator))
        subTitleA3.visibility = View.GONE
    }


    /**
     * Collapsed state for L: down glyph and hidden detail paragraph.
     */
    private fun collapseLSection() {
        readMoreL.setText(resources.getString(R.string.DownIndicator))
        subTitleL3.visibility = View.GONE
    }

    /**
     * Collapsed state for I: down glyph and hidden detail paragraph.
     */
    private fun collapseISection() {
        readMoreI.setText(resources.getString(R.string.DownIndicator))
        subTitleI3.visibility = View.GONE
    }

    /**
     * Collapsed state for R: down glyph and hidden detail paragraph.
     */
    private fun collapseRSection() {
        readMoreR.setText(resources.getString(R.string.DownIndicator))
        subTitleR3.visibility = View.GONE
    }

    /**
     * Collapsed state for S: down glyph and hidden detail paragraph.
     */
    private fun collapseSSection() {
        readMoreS.setText(resources.getString(R.string.DownIndicator))
        subTitleS3.visibility = View.GONE
    }

    /**
     * Shows M's detail paragraph and flips its glyph to UpIndicator.
     */
    private fun expandMSection() {
        subTitle4M3.visibility = View.VISIBLE
        readMoreM.setText(resources.getString(R.string.UpIndicator))
    }

    /**
     * Chooses the direction from the current visibility of S's detail paragraph: VISIBLE means
     * collapse, INVISIBLE or GONE means expand. The six intro caps change at once and the
     * paragraph and glyph change 100 ms later through a Handler on the main thread's Looper, so a
     * second tap inside that window still sees the old visibility and repeats the same direction.
     */
    private fun toggleSSection(v: View) {
        if (subTitleS3.visibility == View.VISIBLE) {
            setSectionMaxLines(6, 11, 11, 11, 11, 11)
            Handler().postDelayed({
                collapseSSection()
            }, 100)
        } else {
            setSectionMaxLines(50, 50, 50, 50, 50, 50)
            Handler().postDelayed({
                expandSSection()
            }, 100)
        }
    }

    /**
     * Same two-step toggle as toggleSSection, for section R.
     */
    private fun toggleRSection(v: View) {
        if (subTitleR3.visibility == View.VISIBLE) {
            setSectionMaxLines(6, 11, 11, 11, 11, 11)
            Handler().postDelayed({
                collapseRSection()
            }, 100)
        } else {
            setSectionMaxLines(50, 50, 50, 50, 50, 50)
            Handler().postDelayed({
                expandRSection()
            }, 100)
        }
    }

    /**
     * Same two-step toggle as toggleSSection, for section A.
     */
    private fun toggleASection(v: View) {
        if (subTitleA3.visibility == View.VISIBLE) {
            setSectionMaxLines(6, 11, 11, 11, 11, 11)
            Handler().postDelayed({
                collapseASection()
            }, 100)
        } else {
            setSectionMaxLines(50, 50, 50, 50, 50, 50)
            Handler().postDelayed({
                expandASection()
            }, 100)
        }
    }

    /**
     * Same two-step toggle as toggleSSection, for section L.
     */
    private fun toggleLSection(v: View) {
        if (subTitleL3.visibility == View.VISIBLE) {
            setSectionMaxLines(6, 11, 11, 11, 11, 11)
            Handler().postDelayed({
                collapseLSection()
            }, 100)
        } else {
            setSectionMaxLines(50, 50, 50, 50, 50, 50)
            Handler().postDelayed({
                expandLSection()
            }, 100)
        }
    }

    /**
     * Same two-step toggle as toggleSSection, for section I.
     */
    private fun toggleISection(v: View) {
        if (subTitleI3.visibility == View.VISIBLE) {
            setSectionMaxLines(6, 11, 11, 11, 11, 11)
            Handler().postDelayed({
                collapseISection()
            }, 100)
        } else {
            setSectionMaxLines(50, 50, 50, 50, 50, 50)
            Handler().postDelayed({
                expandISection()
            }, 100)
        }
    }

    /**
     * Same two-step toggle as toggleSSection, for section M; collapsing restores the 6-line cap on
     * M's own intro.
     */
    private fun toggleMSection(v: View) {
        if (subTitle4M3.visibility == View.VISIBLE) {
            setSectionMaxLines(6, 11, 11, 11, 11, 11)
            Handler().postDelayed({
                collapseMSection()
            }, 100)
        } else {
            setSectionMaxLines(50, 50, 50, 50, 50, 50)
            Handler().postDelayed({
                expandMSection()
            }, 100)
        }
    }


    /**
     * Routes bottom-bar taps: home, search, profile and more each start their screen and finish
     * this one, so back does not return here, and profile opens the combo pricing screen. The
     * WhatsApp item only calls wc.j.a and keeps this screen open. Returning true lets the bar show
     * the item as selected; unknown ids return false and change nothing.
     */
    private val navigationListener: BottomNavigationView.OnNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item: MenuItem ->
            when (item.itemId) {
                R.id.navigation_home -> {
                    val homeIntent = Intent(this@ServiceScreen, HomeScreen::class.java)
                    startActivity(homeIntent)
                    finish()
                    return@OnNavigationItemSelectedListener true
                }

                R.id.navigation_search -> {
                    val searchIntent = Intent(this@ServiceScreen, SearchCompany::class.java)
                    startActivity(searchIntent)
                    finish()
                    return@OnNavigationItemSelectedListener true
                }

                R.id.navigation_profile -> {
                    startActivity(Intent(this@ServiceScreen, PricingPageEquityResearchCombo::class.java))
                    finish()
                    return@OnNavigationItemSelectedListener true
                }

                R.id.navigation_more -> {
                    val moreIntent = Intent(this@ServiceScreen, MoreActivity::class.java)
                    startActivity(moreIntent)
                    finish()
                    return@OnNavigationItemSelectedListener true
                }

                R.id.navigation_WhatsApp -> {
                    com.microsoft.clarity.wc.j.a(this@ServiceScreen)
                    return@OnNavigationItemSelectedListener true
                }

                else -> return@OnNavigationItemSelectedListener false
            }
        }

    /**
     * Parses the offers reply as an object with a data array. On every pass the banner text comes
     * from entry 0's MarqueeText, while the coupon card uses entry i's Code, Description and
     * TagLine. A null response does nothing, not even sendLeadInsert; a JSONException ends the
     * loop where it occurs, keeps earlier changes and still reaches sendLeadInsert.
     */
    private fun handleMarqueeResponse(response: String?) {
        if (response != null) {
            try {
                val obj = JSONObject(response)
                val offersArray = obj.getJSONArray("data")
                // An empty data array skips the loop, leaving the banner and card as the layout
                // and theme left them.
                for (i in 0..<offersArray.length()) {
                    var string: String? =
                        offersArray.getJSONObject(0).getString("MarqueeText")


                    // Trim leading and trailing whitespace
                    var resultt = ""
                    if (!string!!.isEmpty()) {
                        var strano: String = string
                        var
                                start: Int = 0
                        var end: Int = string.length - 1
                        var beforeTrim: Boolean = true
                        // Hand-written trim: start moves right past characters at or below a
                        // space, which covers control characters, then end moves left the same
                        // way. For "  Sale " start stops at 2 and end at 5, giving "Sale"; for an
                        // all-blank string start runs past end and the slice is empty.
                        while (start <= end) {
                            val charAtStart: Char = string[if (beforeTrim) start else end]
                            val isWhitespace: Boolean = charAtStart <= ' '
                            if (beforeTrim) {
                                if (isWhitespace) {
                                    ++start
                                } else {
                                    beforeTrim = false
                                }
                            } else {
                                if (!isWhitespace) {
                                    break
                                }
                                --end
                            }
                        }
                        strano = string.subSequence(start, end + 1)
                            .toString()

                        resultt = strano
                    }
                    // The trimmed value only decides blank or not: blank text becomes empty,
                    // otherwise MarqueeText is read again untrimmed and shown with its surrounding
                    // whitespace.
                    if (resultt == "") {
                        string = ""
                    } else {
                        string =
                            offersArray.getJSONObject(0).getString("MarqueeText")
                    }

                    // Non-empty text shows the banner layout and marks the view selected; empty
                    // text hides the whole banner layout.
                    if (string!!.isNotEmpty()) {
                        autoScrollText.isSelected = true
                        autoScrollLayout.visibility = View.VISIBLE
                        autoScrollText.text = string
                    } else {
                        autoScrollLayout.visibility = View.GONE
                    }

                    val couponCode = offersArray.getJSONObject(i).getString("Code")
                    val description = offersArray.getJSONObject(i).getString("Description")
                    val tagLine = offersArray.getJSONObject(i).getString("TagLine")
                    // An entry with an empty Code leaves the card untouched; when several entries
                    // carry codes the last one processed wins, because each writes to the same
                    // views. The code is appended in bold after the description HTML.
                    if (couponCode.isNotEmpty()) {
                        cardBenefit.visibility = View.VISIBLE
                        greatChoiceDescription.text =
                            Html.fromHtml(description + "<font><b>" + couponCode + "</b></font>")
                        greatChoiceTitle.text = tagLine
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Runs after parsing whether or not it succeeded.
            sendLeadInsert()
        }
    }

    /**
     * A failed offers request still leads to sendLeadInsert, so the lead request does not depend
     * on the offers succeeding.
     */
    private fun onOffersError(error: com.microsoft.clarity.o2.u?) {
        sendLeadInsert()
    }

    /**
     * Success callback of the lead request; the reply body is not read.
     */
    private fun handleLeadInsertResponse(response: String?) {
    }

    /**
     * Logs the error's string form at info level.
     */
    private fun handleLeadInsertError(error: com.microsoft.clarity.o2.u) {
        Log.i("Milars", error.toString())
    }

    /**
     * Queues the lead request only when ActivityOnce.memberId is non-null and not the empty
     * string; otherwise it calls wc.d.b(this). The member id is joined into the query string, then
     * spaces become %20 and plus signs %2B, so a member id of "AB 12+3" is sent as "AB%2012%2B3";
     * only those two characters are encoded.
     */
    private fun sendLeadInsert() {
        if (ActivityOnce.memberId != null && !ActivityOnce.memberId.equals("", ignoreCase = true)) {
            var url =
                ("https://www.northvale.example/Webservices/android/index.aspx?action=save&activity=insertmstleadV1&CID="
                        + ActivityOnce.memberId + "&Intrest=MILARS-Android&UniqueID=0")
            url = url.replace(" ", "%20").replace("+", "%2B")
            val stringRequest = com.microsoft.clarity.p2.m(
                0,
                url,
                { response -> handleLeadInsertResponse(response) },
                { error -> handleLeadInsertError(error) })
            MyApplication.getInstance().addToRequestQueue(stringRequest)
        } else {
            com.microsoft.clarity.wc.d.b(this)
        }
    }

}
