package app.core;

import com.solrotro.pfm.output.payments.topup.TurkcellDecreasingTopUpEntryConfirmMobileOutput;

/**
 * The service request that answers with TurkcellDecreasingTopUpEntryConfirmMobileOutput (TurkcellDecreasingTopUpEntryConfirm).
 */
public final class TurkcellCancelService extends ListItemFactory {
    public TurkcellCancelService() {
        super(RequestType.BASE_URL + "turkcelldecreasingtopupcancel.json", TurkcellDecreasingTopUpEntryConfirmMobileOutput.class.getName());
    }
}
