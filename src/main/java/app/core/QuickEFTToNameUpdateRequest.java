package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickEFTToNameUpdateMobileOutput;

/**
 * The service request that answers with QuickEFTToNameUpdateMobileOutput (QuickEFTToNameUpdate).
 */
public final class QuickEFTToNameUpdateRequest extends ListItemFactory {
    public QuickEFTToNameUpdateRequest() {
        super(RequestType.BASE_URL + "quickefttonameupdate.json", QuickEFTToNameUpdateMobileOutput.class.getName());
    }
}
