package app.core;

import com.solrotro.pfm.output.moneytrasnfers.card.cashadvance.CashAdvanceInstallmentOkMobileOutput;

/**
 * Cash advance ok page: RequestType.CASH_ADVANCE_OK, answered with
 * CashAdvanceInstallmentOkMobileOutput.
 */
public final class CashAdvanceOkRoute extends ListItemFactory {
    public CashAdvanceOkRoute() {
        super(RequestType.CASH_ADVANCE_OK, CashAdvanceInstallmentOkMobileOutput.class.getName());
    }
}
