package opulent.stockaxis;

/** Pricing of Little Masters: the pricing page for that one service. */
public class PricingPageLM extends PricingPageEquityResearchCombo {

    @Override
    protected String services() {
        return "LM";
    }
}
