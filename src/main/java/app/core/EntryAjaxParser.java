package app.core;

import com.solrotro.pfm.output.moneytrasnfers.card.cashadvance.CashAdvanceInstallmentEntryAjaxMobileOutput;

/**
 * Installment cash advance entry data for the picked card: RequestType.BASE_URL + "cashadvanceinstallmententryajax.json", answered with CashAdvanceInstallmentEntryAjaxMobileOutput.
 */
public final class EntryAjaxParser extends ListItemFactory {
    public EntryAjaxParser() {
        super(RequestType.BASE_URL + "cashadvanceinstallmententryajax.json", CashAdvanceInstallmentEntryAjaxMobileOutput.class.getName());
    }
}
