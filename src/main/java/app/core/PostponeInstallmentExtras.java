package app.core;

import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashEntryMobileOutput;

/**
 * Service of the cs//crds/postponeInstallmentCash/entry route:
 * RequestType.POSTPONE_INSTALLMENT_CASH_ENTRY_MOBILE, answered with
 * PostponeInstallmentCashEntryMobileOutput.
 */
public final class PostponeInstallmentExtras extends ListItemFactory {
    public PostponeInstallmentExtras() {
        super(RequestType.POSTPONE_INSTALLMENT_CASH_ENTRY_MOBILE, PostponeInstallmentCashEntryMobileOutput.class.getName());
    }
}
