package app.core;

import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.POSTPONE_INSTALLMENT_CASH_OK, answered with PostponeInstallmentCashOkMobileOutput.
 */
public final class PostponeInstallmentCashOkRoute extends ListItemFactory {
    public PostponeInstallmentCashOkRoute() {
        super(RequestType.POSTPONE_INSTALLMENT_CASH_OK, PostponeInstallmentCashOkMobileOutput.class.getName());
    }
}
