package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferConfirmMobileOutput;

/**
 * Quick money transfer confirm with the commission account picked on the commission page: RequestType.BASE_URL + "quickmoneytransfercommissionconfirm.json", answered with QuickMoneyTransferConfirmMobileOutput.
 */
public final class QuickMoneyTransferConfirmMobileMapping extends ListItemFactory {
    public QuickMoneyTransferConfirmMobileMapping() {
        super(RequestType.BASE_URL + "quickmoneytransfercommissionconfirm.json", QuickMoneyTransferConfirmMobileOutput.class.getName());
    }
}
