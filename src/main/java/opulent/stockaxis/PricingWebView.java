package opulent.stockaxis;

/**
 * Placeholder until its screen is written: shows its title.
 */
public class PricingWebView extends TitleScreen {
}
