package app.core;

import com.solrotro.pfm.output.payments.topup.TurkcellRecurringTopUpEntryConfirmMobileOutput;

/**
 * The service request that answers with TurkcellRecurringTopUpEntryConfirmMobileOutput (TurkcellRecurringTopUpEntryConfirm).
 */
public final class TurkcellRecurringTopUpEntryConfirmRequest extends ListItemFactory {
    public TurkcellRecurringTopUpEntryConfirmRequest() {
        super(RequestType.BASE_URL + "turkcellrecurringtopupentryconfirm.json", TurkcellRecurringTopUpEntryConfirmMobileOutput.class.getName());
    }
}
