package app.core;

import com.solrotro.pfm.input.accountsandproducts.commercialdebitcard.DebitCardUpdateInfoMobileOutput;

/**
 * Service that updates the sectors a commercial debit card may shop in (DebitCardUpdateSectorMobileInput):
 * RequestType.BASE_URL + "debitcardupdatesector.json", answered with DebitCardUpdateInfoMobileOutput.
 */
public final class DebitCardUpdateSectorBinding extends ListItemFactory {
    public DebitCardUpdateSectorBinding() {
        super(RequestType.BASE_URL + "debitcardupdatesector.json", DebitCardUpdateInfoMobileOutput.class.getName());
    }
}
