package app.core;

import com.solrotro.pfm.output.accountsandproducts.debitcards.DebitCardMainAccountTransactionConfirmMobileOutput;

/**
 * Confirms a debit card's new main account (DebitCardMainAccountTransactionConfirmMobileInput); answers the confirm page's output.
 */
public final class MainAccountConfirmService extends ListItemFactory {
    public MainAccountConfirmService() {
        super(RequestType.BASE_URL + "debitcardmainaccounttransactionconfirm.json", DebitCardMainAccountTransactionConfirmMobileOutput.class.getName());
    }
}
