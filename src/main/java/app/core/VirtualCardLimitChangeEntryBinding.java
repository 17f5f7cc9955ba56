package app.core;

import com.solrotro.pfm.output.accountsandproducts.VirtualCardLimitChangeEntryMobileOutput;

/**
 * The virtual card limit change page (cs//crds/limitexchange/entry,
 * VirtualCardsLimitChangeEntryMobileInput): the customer's virtual cards and the chosen one's
 * limit range.
 */
public final class VirtualCardLimitChangeEntryBinding extends ListItemFactory {
    public VirtualCardLimitChangeEntryBinding() {
        super(RequestType.BASE_URL + "virtualcardlimitchangeentry.json", VirtualCardLimitChangeEntryMobileOutput.class.getName());
    }
}
