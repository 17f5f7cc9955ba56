package app.core;

import com.solrotro.pfm.output.moneytrasnfers.card.cashadvance.CashAdvanceInstallmentEntryMobileOutput;

/**
 * Service of the cs//crds/cashadvanceinst/entry route:
 * RequestType.CASH_ADVANCE_INSTALLMENT_ENTRY_MOBILE, answered with
 * CashAdvanceInstallmentEntryMobileOutput.
 */
public final class CashAdvanceExtras extends ListItemFactory {
    public CashAdvanceExtras() {
        super(RequestType.CASH_ADVANCE_INSTALLMENT_ENTRY_MOBILE, CashAdvanceInstallmentEntryMobileOutput.class.getName());
    }
}
