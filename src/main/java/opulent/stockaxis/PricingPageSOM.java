package opulent.stockaxis;

/** Pricing of Large Cap Focus (its callers open it for LCF): the pricing page for that one service. */
public class PricingPageSOM extends PricingPageEquityResearchCombo {

    @Override
    protected String services() {
        return "LCF";
    }
}
