package app.core;

import com.solrotro.pfm.input.accountsandproducts.commercialdebitcard.DebitCardUpdateInfoMobileOutput;

/**
 * Service that updates a commercial debit card's kmh setting (DebitCardUpdateKmhMobileInput):
 * RequestType.BASE_URL + "debitcardupdatekmh.json", answered with DebitCardUpdateInfoMobileOutput.
 */
public final class DebitCardUpdateKmhBinding extends ListItemFactory {
    public DebitCardUpdateKmhBinding() {
        super(RequestType.BASE_URL + "debitcardupdatekmh.json", DebitCardUpdateInfoMobileOutput.class.getName());
    }
}
