package opulent.stockaxis

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

// Trial pack pricing screen. Holds the view fields used by the expandable sections and the banner,
// and the click handlers that show or hide each panel and update its toggle label.
class TrialPackPricingScreen : AppCompatActivity() {

    // ── View references ──────────────────────────────────────────
    private var scrollContainer: ScrollView? = null
    private var bannerLayout: RelativeLayout? = null

    private var baseAmountText: TextView? = null
    /**
     * toggleTierPanel overwrites this view's text with the up or down indicator string.
     */
    private var discountLabelText: TextView? = null
    /**
     * toggleLimitsPanel overwrites this view's text with the up or down indicator string.
     */
    private var totalAmountText: TextView? = null

    /**
     * Every toggle handler hides these two blocks, along with faq9SubTitle, detailLabelTwo and
     * detailLabelThree. None of the handlers here opens them.
     */
    private var expandableBlockOne: TextView? = null
    private var expandableBlockTwo: TextView? = null
    private var detailsPanel: TextView? = null

    private var detailLabelOne: TextView? = null
    private var detailLabelTwo: TextView? = null
    private var detailLabelThree: TextView? = null
    private var detailsToggleLabel: TextView? = null
    private var faq4Arrow: TextView? = null
    private var faq5Arrow: TextView? = null
    private var faq6Arrow: TextView? = null
    private var faq7Arrow: TextView? = null
    private var faq8Arrow: TextView? = null
    private var contactToggleLabel: TextView? = null

    // ─────────────────────────────────────────────────────────────
    // Sub-title containers (visibility toggles)
    // ─────────────────────────────────────────────────────────────
    private var faq4SubTitle: TextView? = null
    private var faq5SubTitle: TextView? = null
    private var faq6SubTitle: TextView? = null
    private var faq7SubTitle: TextView? = null
    private var faq8SubTitle: TextView? = null
    private var faq9SubTitle: TextView? = null
    private var contactPanel: TextView? = null
    private var faq11SubTitle: TextView? = null

    /**
     * The handlers live in the companion object, which has no instance of its own, so each one
     * takes the activity as context and reaches its private views through it. After any handler
     * runs, at most one of the section panels is VISIBLE: the one it flipped. Every other panel is
     * set GONE.
     */
    companion object {

        /**
         * Opens or closes detailsPanel, with detailsToggleLabel as its indicator, and closes every
         * other section.
         */
        private fun toggleDetailsPanel(context: TrialPackPricingScreen, v: android.view.View?) {
            // The hide list below runs after the flip and leaves this panel out. If the panel were
            // added to it, every click would end with the panel GONE, so it could never open.
            val panel = context.detailsPanel

            val arrow = context.detailsToggleLabel
            // Any state other than VISIBLE, including INVISIBLE, takes the else branch and opens
            // the panel. If the panel view is null, only the label changes, and it reads as up.
            if (panel?.visibility == TextView.VISIBLE) {
                // GONE rather than INVISIBLE, so a closed panel takes no layout space and the
                // sections below it move up.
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
        private fun slideScrollUp(context: TrialPackPricingScreen, v: android.view.View) {
            // The slide_down animation is set on the scroll container, not on the banner.
            context.scrollContainer?.animation = AnimationUtils.loadAnimation(context, R.anim.slide_down)
            // GONE frees the banner's layout space instead of leaving a blank area the size of the
            // banner.
            context.bannerLayout?.visibility = TextView.GONE
        }

        /**
         * Opens or closes faq4SubTitle, with faq4Arrow as its indicator, and closes every other
         * section.
         */
        private fun toggleFeaturesPanel(context: TrialPackPricingScreen, v: android.view.View?) {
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
        private fun togglePricingPanel(context: TrialPackPricingScreen, v: android.view.View?) {
            // Same flip-then-hide pattern: faq5SubTitle is the only panel this handler can open.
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
        private fun toggleFaqPanel(context: TrialPackPricingScreen, v: android.view.View?) {
            // faq6SubTitle is left out of the hide list below so that it can stay open.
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

        /**
         * Opens or closes faq7SubTitle, with faq7Arrow as its indicator, and closes every other
         * section.
         */
        private fun toggleSupportPanel(context: TrialPackPricingScreen, v: android.view.View?) {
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

        /**
         * Opens or closes faq8SubTitle, with faq8Arrow as its indicator, and closes every other
         * section.
         */
        private fun toggleRefundPanel(context: TrialPackPricingScreen, v: android.view.View?) {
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

        /**
         * Opens or closes contactPanel, with contactToggleLabel as its indicator. Any open FAQ
         * answer is closed along with the other sections.
         */
        private fun toggleContactPanel(context: TrialPackPricingScreen, v: android.view.View?) {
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
         * Opens or closes faq11SubTitle. Its indicator text is written into totalAmountText, so
         * whatever that view held before is replaced.
         */
        private fun toggleLimitsPanel(context: TrialPackPricingScreen, v: android.view.View?) {
            val panel = context.faq11SubTitle
            // totalAmountText is the label here, so each click sets it to the up or down string.
            val label = context.totalAmountText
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

        /**
         * Opens or closes detailLabelOne. Its indicator text is written into discountLabelText,
         * which replaces that view's previous text.
         */
        private fun toggleTierPanel(context: TrialPackPricingScreen, v: android.view.View?) {
            val panel = context.detailLabelOne
            // discountLabelText is the label here, so each click sets it to the up or down string.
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
            // detailLabelOne is missing from this list because it is this handler's own panel,
            // while detailLabelTwo and detailLabelThree are still hidden.
            context.detailLabelTwo?.visibility = TextView.GONE
            context.faq9SubTitle?.visibility = TextView.GONE
            context.detailLabelThree?.visibility = TextView.GONE
        }
    }
}
