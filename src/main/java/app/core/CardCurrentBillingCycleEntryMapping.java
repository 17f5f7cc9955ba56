package app.core;

import com.solrotro.pfm.output.accountsandproducts.CardCurrentBillingCycleEntryMobileOutput;

/**
 * Billing cycle entry of a card (future billing cycle tab), answered with CardCurrentBillingCycleEntryMobileOutput.
 */
public final class CardCurrentBillingCycleEntryMapping extends ListItemFactory {
    public CardCurrentBillingCycleEntryMapping() {
        super(RequestType.BASE_URL + "cardcurrentbillingcycleentry.json", CardCurrentBillingCycleEntryMobileOutput.class.getName());
    }
}
