package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickEFtToAccountUpdateConfirmMobileOutput;

/**
 * The service request that answers with QuickEFtToAccountUpdateConfirmMobileOutput (QuickEFtToAccountUpdateConfirm).
 */
public final class QuickEFtToAccountUpdateConfirmMobileMapping2 extends ListItemFactory {
    public QuickEFtToAccountUpdateConfirmMobileMapping2() {
        super(RequestType.BASE_URL + "quickefttoaccountupdateconfirm.json", QuickEFtToAccountUpdateConfirmMobileOutput.class.getName());
    }
}
