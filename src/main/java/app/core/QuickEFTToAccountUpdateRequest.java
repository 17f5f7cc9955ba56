package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickEFTToAccountUpdateMobileOutput;

/**
 * The service request that answers with QuickEFTToAccountUpdateMobileOutput (QuickEFTToAccountUpdate).
 */
public final class QuickEFTToAccountUpdateRequest extends ListItemFactory {
    public QuickEFTToAccountUpdateRequest() {
        super(RequestType.BASE_URL + "quickefttoaccountupdate.json", QuickEFTToAccountUpdateMobileOutput.class.getName());
    }
}
