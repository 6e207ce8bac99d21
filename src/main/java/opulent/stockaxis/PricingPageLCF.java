package opulent.stockaxis;

/** Pricing of Large Cap Focus: the pricing page for that one service. */
public class PricingPageLCF extends PricingPageEquityResearchCombo {

    @Override
    protected String services() {
        return "LCF";
    }
}
