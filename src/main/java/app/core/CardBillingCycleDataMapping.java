package app.core;

import com.solrotro.pfm.output.accountsandproducts.CardCurrentBillingCycleDataMobileOutput;

/**
 * Transactions of a card's current billing cycle, answered with CardCurrentBillingCycleDataMobileOutput.
 */
public final class CardBillingCycleDataMapping extends ListItemFactory {
    public CardBillingCycleDataMapping() {
        super(RequestType.BASE_URL + "cardbillingcycledata.json", CardCurrentBillingCycleDataMobileOutput.class.getName());
    }
}
