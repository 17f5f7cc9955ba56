package app.core;

import com.solrotro.pfm.output.moneytrasnfers.card.cashadvance.CashAdvanceInstallmentDetailMobileOutput;

/**
 * Service of the cs//crds/cashadvanceinst/detail route:
 * RequestType.CASH_ADVANCE_INSTALLMENT_DETAIL_MOBILE, answered with
 * CashAdvanceInstallmentDetailMobileOutput.
 */
public final class CashAdvanceDetailExtras extends ListItemFactory {
    public CashAdvanceDetailExtras() {
        super(RequestType.CASH_ADVANCE_INSTALLMENT_DETAIL_MOBILE, CashAdvanceInstallmentDetailMobileOutput.class.getName());
    }
}
