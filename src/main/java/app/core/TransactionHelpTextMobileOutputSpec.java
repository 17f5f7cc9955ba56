package app.core;

import com.solrotro.pfm.output.transactionhowto.TransactionHelpTextMobileOutput;

/**
 * Service of the cs//transaction/transactionHowTo route: RequestType.TRANSACTION_HELP_TEXT_MOBILE,
 * answered with TransactionHelpTextMobileOutput.
 */
public final class TransactionHelpTextMobileOutputSpec extends ListItemFactory {
    public TransactionHelpTextMobileOutputSpec() {
        super(RequestType.TRANSACTION_HELP_TEXT_MOBILE, TransactionHelpTextMobileOutput.class.getName());
    }
}
