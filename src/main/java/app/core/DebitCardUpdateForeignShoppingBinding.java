package app.core;

import com.solrotro.pfm.input.accountsandproducts.commercialdebitcard.DebitCardUpdateInfoMobileOutput;

/**
 * Service that updates a commercial debit card's foreign shopping setting and its daily and monthly limits (DebitCardUpdateForeignShoppingMobileInput):
 * RequestType.BASE_URL + "debitcardupdateforeignshopping.json", answered with DebitCardUpdateInfoMobileOutput.
 */
public final class DebitCardUpdateForeignShoppingBinding extends ListItemFactory {
    public DebitCardUpdateForeignShoppingBinding() {
        super(RequestType.BASE_URL + "debitcardupdateforeignshopping.json", DebitCardUpdateInfoMobileOutput.class.getName());
    }
}
