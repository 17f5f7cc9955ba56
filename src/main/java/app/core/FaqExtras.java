package app.core;

import com.solrotro.pfm.output.transactionhowto.TransactionHelpTextMobileOutput;

/**
 * Service of the cs//settings/faq route: RequestType.TRANSACTION_HELP_TEXT_MOBILE, answered with
 * TransactionHelpTextMobileOutput.
 */
public final class FaqExtras extends ListItemFactory {
    public FaqExtras() {
        super(RequestType.TRANSACTION_HELP_TEXT_MOBILE, TransactionHelpTextMobileOutput.class.getName());
    }
}
