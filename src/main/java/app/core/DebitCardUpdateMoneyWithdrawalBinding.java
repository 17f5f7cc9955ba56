package app.core;

import com.solrotro.pfm.input.accountsandproducts.commercialdebitcard.DebitCardUpdateInfoMobileOutput;

/**
 * Service that updates a commercial debit card's money withdrawal setting and its daily and monthly limits (DebitCardUpdateMoneyWithdrawalMobileInput):
 * RequestType.BASE_URL + "debitcardupdatemoneywithdrawal.json", answered with DebitCardUpdateInfoMobileOutput.
 */
public final class DebitCardUpdateMoneyWithdrawalBinding extends ListItemFactory {
    public DebitCardUpdateMoneyWithdrawalBinding() {
        super(RequestType.BASE_URL + "debitcardupdatemoneywithdrawal.json", DebitCardUpdateInfoMobileOutput.class.getName());
    }
}
