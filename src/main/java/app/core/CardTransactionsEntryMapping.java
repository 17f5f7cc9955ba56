package app.core;

import com.solrotro.pfm.output.accountsandproducts.CardCurrentBillingCycleEntryMobileOutput;

/**
 * Billing cycle entry of a card (transactions tab), answered with CardCurrentBillingCycleEntryMobileOutput.
 */
public final class CardTransactionsEntryMapping extends ListItemFactory {
    public CardTransactionsEntryMapping() {
        super(RequestType.BASE_URL + "cardtransactionsentry.json", CardCurrentBillingCycleEntryMobileOutput.class.getName());
    }
}
