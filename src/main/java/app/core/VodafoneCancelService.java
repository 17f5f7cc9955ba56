package app.core;

import com.solrotro.pfm.output.payments.topup.VodafoneDecreasingTopUpEntryConfirmMobileOutput;

/**
 * The service request that answers with VodafoneDecreasingTopUpEntryConfirmMobileOutput (VodafoneDecreasingTopUpEntryConfirm).
 */
public final class VodafoneCancelService extends ListItemFactory {
    public VodafoneCancelService() {
        super(RequestType.BASE_URL + "vodafonedecreasingtopupcancel.json", VodafoneDecreasingTopUpEntryConfirmMobileOutput.class.getName());
    }
}
