package app.core;

import com.solrotro.pfm.output.transactionhowto.TransactionHelpTextMobileOutput;

/**
 * Transaction how-to texts: RequestType.TRANSACTION_HELP_TEXT_MOBILE, answered with
 * TransactionHelpTextMobileOutput.
 */
public final class TransactionHelpTextMobileBinding extends ListItemFactory {
    public TransactionHelpTextMobileBinding() {
        super(RequestType.TRANSACTION_HELP_TEXT_MOBILE, TransactionHelpTextMobileOutput.class.getName());
    }
}
