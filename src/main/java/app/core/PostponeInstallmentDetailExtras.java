package app.core;

import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashDetailMobileOutput;

/**
 * Service of the cs//crds/postponeInstallmentCash/detail route:
 * RequestType.POSTPONE_INSTALLMENT_CASH_DETAIL_MOBILE, answered with
 * PostponeInstallmentCashDetailMobileOutput.
 */
public final class PostponeInstallmentDetailExtras extends ListItemFactory {
    public PostponeInstallmentDetailExtras() {
        super(RequestType.POSTPONE_INSTALLMENT_CASH_DETAIL_MOBILE, PostponeInstallmentCashDetailMobileOutput.class.getName());
    }
}
