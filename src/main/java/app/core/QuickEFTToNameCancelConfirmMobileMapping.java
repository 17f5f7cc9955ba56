package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickEFTToNameCancelConfirmMobileOutput;

/**
 * Confirm of cancelling a recorded quick EFT to name: RequestType.BASE_URL + "quickefttonamecancelconfirm.json", answered with QuickEFTToNameCancelConfirmMobileOutput.
 */
public final class QuickEFTToNameCancelConfirmMobileMapping extends ListItemFactory {
    public QuickEFTToNameCancelConfirmMobileMapping() {
        super(RequestType.BASE_URL + "quickefttonamecancelconfirm.json", QuickEFTToNameCancelConfirmMobileOutput.class.getName());
    }
}
