package opulent.stockaxis;

/**
 * Renewal pricing for the portfolio services: opened with parameter "MB", "ML" or "ST" for that
 * service, or "ALL" for the three together.
 */
public class PricingPageMilers extends PricingPageEquityResearchCombo {

    @Override
    protected String services() {
        String parameter = getIntent().getStringExtra("parameter");
        return parameter == null || parameter.equals("ALL") ? "MB,ML,ST" : parameter;
    }
}
