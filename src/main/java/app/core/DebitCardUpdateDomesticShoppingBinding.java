package app.core;

import com.solrotro.pfm.input.accountsandproducts.commercialdebitcard.DebitCardUpdateInfoMobileOutput;

/**
 * Service that updates a commercial debit card's domestic shopping setting and its daily and monthly limits (DebitCardUpdateDomesticShoppingMobileInput):
 * RequestType.BASE_URL + "debitcardupdatedomesticshopping.json", answered with DebitCardUpdateInfoMobileOutput.
 */
public final class DebitCardUpdateDomesticShoppingBinding extends ListItemFactory {
    public DebitCardUpdateDomesticShoppingBinding() {
        super(RequestType.BASE_URL + "debitcardupdatedomesticshopping.json", DebitCardUpdateInfoMobileOutput.class.getName());
    }
}
