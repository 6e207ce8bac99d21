package opulent.stockaxis;

/** Pricing of Emerging Market Leaders: the pricing page for that one service. */
public class PricingPageEquityResearch extends PricingPageEquityResearchCombo {

    @Override
    protected String services() {
        return "EML";
    }
}
