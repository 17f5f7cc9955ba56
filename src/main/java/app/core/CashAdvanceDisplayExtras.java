package app.core;

import com.solrotro.pfm.output.moneytrasnfers.card.cashadvance.InstallmentCashAdvanceMobileModelOutput;

/**
 * Service of the cs//crds/cashadvanceinst/display route:
 * RequestType.INSTALLMENT_CASH_ADVANCE_MOBILE_MODEL, answered with
 * InstallmentCashAdvanceMobileModelOutput.
 */
public final class CashAdvanceDisplayExtras extends ListItemFactory {
    public CashAdvanceDisplayExtras() {
        super(RequestType.INSTALLMENT_CASH_ADVANCE_MOBILE_MODEL, InstallmentCashAdvanceMobileModelOutput.class.getName());
    }
}
