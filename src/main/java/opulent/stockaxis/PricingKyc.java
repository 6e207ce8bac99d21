package opulent.stockaxis;

/**
 * Where a payment whose status comes back "2" goes, with the order's transactionAmount,
 * selectedPackage, orderId, transactionDate and transactionTime: the code knows no more of it,
 * so it shows its title.
 */
public class PricingKyc extends TitleScreen {
}
