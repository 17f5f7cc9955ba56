package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferToAccountUpdateMobileOutput;

/**
 * The service request that answers with QuickMoneyTransferToAccountUpdateMobileOutput (QuickMoneyTransferToAccountUpdate).
 */
public final class QuickMoneyTransferToAccountUpdateRequest extends ListItemFactory {
    public QuickMoneyTransferToAccountUpdateRequest() {
        super(RequestType.BASE_URL + "quickmoneytransfertoaccountupdate.json", QuickMoneyTransferToAccountUpdateMobileOutput.class.getName());
    }
}
