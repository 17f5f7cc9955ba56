package app.core;

import com.solrotro.pfm.output.moneytrasnfers.card.cashadvance.CashAdvanceInstallmentConfirmMobileOutput;

/**
 * Installment cash advance confirm: RequestType.BASE_URL + "cashadvanceinstallmentconfirm.json", answered with CashAdvanceInstallmentConfirmMobileOutput.
 */
public final class ConfirmResponseParser extends ListItemFactory {
    public ConfirmResponseParser() {
        super(RequestType.BASE_URL + "cashadvanceinstallmentconfirm.json", CashAdvanceInstallmentConfirmMobileOutput.class.getName());
    }
}
