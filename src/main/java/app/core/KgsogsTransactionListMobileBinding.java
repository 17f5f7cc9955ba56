package app.core;

import com.solrotro.pfm.output.payments.hgs.KgsogsTransactionListMobileOutput;

/**
 * Service used by its route (core.NavigationTarget): RequestType.KGSOGS_TRANSACTION_LIST, answered
 * with KgsogsTransactionListMobileOutput.
 */
public final class KgsogsTransactionListMobileBinding extends ListItemFactory {
    public KgsogsTransactionListMobileBinding() {
        super(RequestType.KGSOGS_TRANSACTION_LIST, KgsogsTransactionListMobileOutput.class.getName());
    }
}
