package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickEFTToAccountCancelConfirmMobileOutput;

/**
 * Confirm of cancelling a recorded quick EFT to account: RequestType.BASE_URL + "quickefttoaccountcancelconfirm.json", answered with QuickEFTToAccountCancelConfirmMobileOutput.
 */
public final class QuickEFTToAccountCancelConfirmMobileMapping extends ListItemFactory {
    public QuickEFTToAccountCancelConfirmMobileMapping() {
        super(RequestType.BASE_URL + "quickefttoaccountcancelconfirm.json", QuickEFTToAccountCancelConfirmMobileOutput.class.getName());
    }
}
