package app.core;

import com.solrotro.pfm.output.payments.topup.TurkcellRecurringTopUpEntryConfirmMobileOutput;

/**
 * The cancel step of a Turkcell recurring top-up order (TransactionRecurringTopUpDetailActivity),
 * answered with the order's confirm output.
 */
public final class TurkcellRecurringTopUpCancelRequest extends ListItemFactory {
    public TurkcellRecurringTopUpCancelRequest() {
        super(RequestType.BASE_URL + "turkcellrecurringtopupcancel.json", TurkcellRecurringTopUpEntryConfirmMobileOutput.class.getName());
    }
}
