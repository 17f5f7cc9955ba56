package app.core;

import com.solrotro.pfm.input.accountsandproducts.commercialdebitcard.DebitCardAttributeMobileModelOutput;

/**
 * Service of a commercial debit card's properties (DebitCardChangeInfoEntryMobileInput: the card),
 * reloaded after one of them is edited: RequestType.BASE_URL + "debitcardchangeinfoentry.json",
 * answered with DebitCardAttributeMobileModelOutput.
 */
public final class DebitCardChangeInfoEntryService extends ListItemFactory {
    public DebitCardChangeInfoEntryService() {
        super(RequestType.BASE_URL + "debitcardchangeinfoentry.json", DebitCardAttributeMobileModelOutput.class.getName());
    }
}
