package app.core;

import com.solrotro.pfm.output.payments.topup.VodafoneDecreasingTopUpEntryConfirmMobileOutput;

/**
 * The service request that answers with VodafoneDecreasingTopUpEntryConfirmMobileOutput (VodafoneDecreasingTopUpEntryConfirm).
 */
public final class VodafoneDecreasingTopUpEntryConfirmRequest extends ListItemFactory {
    public VodafoneDecreasingTopUpEntryConfirmRequest() {
        super(RequestType.BASE_URL + "vodafonedecreasingtopupentryconfirm.json", VodafoneDecreasingTopUpEntryConfirmMobileOutput.class.getName());
    }
}
