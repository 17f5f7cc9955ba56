package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferToNameUpdateConfirmMobileOutput;

/**
 * Confirm of updating a recorded quick money transfer to name: RequestType.BASE_URL + "quickmoneytransfertonameupdateconfirm.json", answered with QuickMoneyTransferToNameUpdateConfirmMobileOutput.
 */
public final class QuickMoneyTransferToNameUpdateConfirmBinding extends ListItemFactory {
    public QuickMoneyTransferToNameUpdateConfirmBinding() {
        super(RequestType.BASE_URL + "quickmoneytransfertonameupdateconfirm.json", QuickMoneyTransferToNameUpdateConfirmMobileOutput.class.getName());
    }
}
