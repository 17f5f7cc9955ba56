package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickEFtToAccountUpdateConfirmMobileOutput;

/**
 * The service request that answers with QuickEFtToAccountUpdateConfirmMobileOutput (QuickEFtToAccountUpdateConfirm).
 */
public final class QuickEFTToNameUpdateConfirmMapper extends ListItemFactory {
    public QuickEFTToNameUpdateConfirmMapper() {
        super(RequestType.BASE_URL + "quickefttonameupdateconfirm.json", QuickEFtToAccountUpdateConfirmMobileOutput.class.getName());
    }
}
