package app.core;

import com.solrotro.pfm.input.accountsandproducts.commercialdebitcard.DebitCardUpdateInfoMobileOutput;

/**
 * Service that updates a commercial debit card's investmoney setting (DebitCardUpdateInvestMoneyMobileInput):
 * RequestType.BASE_URL + "debitcardupdateinvestmoney.json", answered with DebitCardUpdateInfoMobileOutput.
 */
public final class DebitCardUpdateInvestMoneyBinding extends ListItemFactory {
    public DebitCardUpdateInvestMoneyBinding() {
        super(RequestType.BASE_URL + "debitcardupdateinvestmoney.json", DebitCardUpdateInfoMobileOutput.class.getName());
    }
}
