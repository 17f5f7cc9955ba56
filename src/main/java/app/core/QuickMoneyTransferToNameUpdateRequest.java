package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferToNameUpdateMobileOutput;

/**
 * The service request that answers with QuickMoneyTransferToNameUpdateMobileOutput (QuickMoneyTransferToNameUpdate).
 */
public final class QuickMoneyTransferToNameUpdateRequest extends ListItemFactory {
    public QuickMoneyTransferToNameUpdateRequest() {
        super(RequestType.BASE_URL + "quickmoneytransfertonameupdate.json", QuickMoneyTransferToNameUpdateMobileOutput.class.getName());
    }
}
