package app.core;

import com.solrotro.pfm.output.payments.topup.TurkcellDecreasingTopUpEntryConfirmMobileOutput;

/**
 * The service request that answers with TurkcellDecreasingTopUpEntryConfirmMobileOutput (TurkcellDecreasingTopUpEntryConfirm).
 */
public final class TurkcellDecreasingTopUpEntryConfirmRequest extends ListItemFactory {
    public TurkcellDecreasingTopUpEntryConfirmRequest() {
        super(RequestType.BASE_URL + "turkcelldecreasingtopupentryconfirm.json", TurkcellDecreasingTopUpEntryConfirmMobileOutput.class.getName());
    }
}
