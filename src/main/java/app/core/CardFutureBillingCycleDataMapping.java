package app.core;

import com.solrotro.pfm.output.accountsandproducts.CardCurrentBillingCycleDataMobileOutput;

/**
 * Transactions of a card's future billing cycle, answered with CardCurrentBillingCycleDataMobileOutput.
 */
public final class CardFutureBillingCycleDataMapping extends ListItemFactory {
    public CardFutureBillingCycleDataMapping() {
        super(RequestType.BASE_URL + "cardfuturebillingcycledata.json", CardCurrentBillingCycleDataMobileOutput.class.getName());
    }
}
