package app.core;

import com.solrotro.pfm.input.accountsandproducts.commercialdebitcard.DebitCardAttributeMobileOutput;

/**
 * Service of a commercial debit card's sectors, firms or merchants, a page at a time
 * (CardInfoShowSectorFirmMerchantMobileInput: the list type, offset and session key):
 * RequestType.BASE_URL + "debitcardsectorfirmmerchantlist.json", answered with
 * DebitCardAttributeMobileOutput.
 */
public final class DebitCardSectorFirmMerchantService extends ListItemFactory {
    public DebitCardSectorFirmMerchantService() {
        super(RequestType.BASE_URL + "debitcardsectorfirmmerchantlist.json", DebitCardAttributeMobileOutput.class.getName());
    }
}
