package o;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.accountsandproducts.debitcards.DebitCardTransactionsModelMobileOutput;

/**
 * A debit card's transactions for one term (DebitCardTransactionsMobileInput), answered with
 * DebitCardTransactionsModelMobileOutput.
 */
public final class forTag extends ListItemFactory {
    public forTag() {
        super(RequestType.BASE_URL + "debitcardtransactions.json", DebitCardTransactionsModelMobileOutput.class.getName());
    }
}
